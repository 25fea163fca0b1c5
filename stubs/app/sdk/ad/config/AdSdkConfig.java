/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.config;

import android.content.Context;

public class AdSdkConfig {

    public AdSdkConfig(Context context, String appId, String appKey) {
    }

    public AdSdkConfig setUserId(String userId) {
        return this;
    }

    public AdSdkConfig setPackageName(String packageName) {
        return this;
    }
}
