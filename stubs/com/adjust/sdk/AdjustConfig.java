/* Stand-in for the Adjust attribution SDK: see Adjust. */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    public static final String ENVIRONMENT_PRODUCTION = "production";

    OnAttributionChangedListener listener;

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    /**
     * The level is ignored in this stub, unlike Adjust, which applies it to its own logging.
     */
    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.listener = listener;
    }
}
