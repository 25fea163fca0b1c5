/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.builder;

import app.sdk.ad.core.AdPlacement;

import java.util.ArrayList;
import java.util.List;

public class AdSdkBuilder {

    public final List<AdPlacement> placements = new ArrayList<>();

    private String appId;
    private String appKey;

    public void setPlatform(String platform) {
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void addNative(String placementId, String group, boolean isDefault) {
        placements.add(new AdPlacement(AdPlacement.NATIVE, placementId, group, isDefault));
    }

    public void addBanner(String placementId, String group, boolean isDefault) {
        placements.add(new AdPlacement(AdPlacement.BANNER, placementId, group, isDefault));
    }

    public void addInterstitial(String placementId, String group, boolean isDefault) {
        placements.add(new AdPlacement(AdPlacement.INTERSTITIAL, placementId, group, isDefault));
    }

    public void addReward(String placementId, String group, boolean isDefault) {
        placements.add(new AdPlacement(AdPlacement.REWARD, placementId, group, isDefault));
    }

    public void addSplash(String placementId, String group, boolean isDefault) {
        placements.add(new AdPlacement(AdPlacement.SPLASH, placementId, group, isDefault));
    }
}
