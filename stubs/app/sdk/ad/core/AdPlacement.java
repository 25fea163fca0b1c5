/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core;

import app.sdk.ad.core.listener.AdLoadListener;
import app.sdk.ad.core.request.type.BannerRequest;
import app.sdk.ad.core.request.type.InterstitialRequest;
import app.sdk.ad.core.request.type.NativeRequest;
import app.sdk.ad.core.request.type.RewardRequest;
import app.sdk.ad.core.request.type.SplashRequest;

import android.app.Activity;
import android.text.TextUtils;

public class AdPlacement {

    public static final String NATIVE = "native";
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";
    public static final String SPLASH = "splash";

    final String format;
    final String placementId;
    final String group;
    final boolean isDefault;

    boolean autoLoad = false;
    private boolean loaded = false;

    public AdPlacement(String format, String placementId, String group, boolean isDefault) {
        this.format = format;
        this.placementId = placementId;
        this.group = group;
        this.isDefault = isDefault;
    }

    /**
     * On: loaded now and again after each show.
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad && !loaded) {
            load(null);
        }
    }

    public boolean isReady() {
        return loaded;
    }

    public AdRequest with(Activity activity) {
        switch (format) {
            case NATIVE:
                return new NativeRequest(this, activity);
            case BANNER:
                return new BannerRequest(this, activity);
            case INTERSTITIAL:
                return new InterstitialRequest(this, activity);
            case REWARD:
                return new RewardRequest(this, activity);
            default:
                return new SplashRequest(this, activity);
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    boolean load(AdLoadListener listener) {
        loaded = !TextUtils.isEmpty(placementId);
        if (null != listener) {
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onLoadFailed();
            }
        }
        return loaded;
    }

    void shown() {
        loaded = false;
        if (autoLoad) {
            load(null);
        }
    }
}
