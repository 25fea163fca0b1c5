/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.config;

import android.content.Context;

public class AdSdkConfig {

    private String userId;
    private String packageName;

    public AdSdkConfig(Context context, String appId, String appKey) {
    }

    public AdSdkConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AdSdkConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
}
