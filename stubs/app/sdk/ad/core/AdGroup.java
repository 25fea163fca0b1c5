/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core;

public class AdGroup {

    private final String name;

    AdGroup(String name) {
        this.name = name;
    }

    public AdPlacement getInterstitial() {
        return AdHub.find(AdPlacement.INTERSTITIAL, name);
    }
}
