/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.init;

import app.sdk.ad.config.AdSdkConfig;
import app.sdk.ad.core.builder.AdSdkBuilder;

import android.content.Context;

public class SdkInitListener {

    public final AdSdkBuilder builder;

    public SdkInitListener(Context context, AdSdkBuilder builder, AdSdkConfig config) {
        this.builder = builder;
    }
}
