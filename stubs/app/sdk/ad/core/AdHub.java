/*
 * Stand-in for the maker's TopOn-based ad mediation SDK, an ad service that is neither served nor
 * rebuilt. With no ad network here, a placement with a placement id loads a plain placeholder ad
 * (a coloured view with a word on it) and one without fails to load; a tap on a shown placeholder
 * clicks and closes it.
 */
package app.sdk.ad.core;

import app.sdk.ad.core.init.SdkInitListener;
import app.sdk.ad.core.listener.AdEventListener;

import java.util.List;

public class AdHub {

    static AdEventListener adEventListener;

    private static List<AdPlacement> placements;

    public static void setDebug(boolean debug) {
    }

    public static void init(SdkInitListener listener) {
        placements = listener.builder.placements;
    }

    public static boolean isInitialized() {
        return null != placements;
    }

    public static AdPlacement getNative() {
        return find(AdPlacement.NATIVE, null);
    }

    public static AdPlacement getBanner() {
        return find(AdPlacement.BANNER, null);
    }

    public static AdPlacement getInterstitial() {
        return find(AdPlacement.INTERSTITIAL, null);
    }

    public static AdPlacement getReward() {
        return find(AdPlacement.REWARD, null);
    }

    public static AdPlacement getSplash() {
        return find(AdPlacement.SPLASH, null);
    }

    public static AdGroup getGroup(String name) {
        return new AdGroup(name);
    }

    public static void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    /**
     * The placement of that format added under the group, or its default one for a null group.
     */
    static AdPlacement find(String format, String group) {
        for (AdPlacement placement : placements) {
            if (placement.format.equals(format) && (null == group ? placement.isDefault : group.equals(placement.group))) {
                return placement;
            }
        }
        return null;
    }
}
