/*
 * Wraps a static ad hub for the app: initSdk reads the TopOn placements from remote config,
 * registers them with AdHub and installs a hub-wide listener that counts shows. The show, preload
 * and readiness methods then route each request to one slot. Every entry point first checks
 * isAdSdkEnabled, AdHub.isInitialized or isAdEnabled, so calls made before initSdk, or while
 * remote config turns ads off, return false, do nothing or report failure to the caller's
 * listener. Show methods build a request with with(activity), attach load and event listeners that
 * toggle the container's visibility or forward to the caller, then call show(). The only state
 * kept across calls is the adSdk config, held after init for later user id updates.
 */
package app.ads.manager;

import app.ui.util.display.DimenUtils;
import app.ui.util.display.ScreenUtils;
import app.ads.core.manager.callback.AdCallback;
import app.ads.core.manager.callback.TimeoutAdListener;
import app.sdk.ad.core.request.type.BannerRequest;
import app.sdk.ad.core.request.type.InterstitialRequest;
import app.sdk.ad.core.request.type.NativeRequest;
import app.sdk.ad.core.request.type.RewardRequest;
import app.sdk.ad.core.request.type.SplashRequest;
import app.sdk.ad.core.listener.AdEventListener;
import app.sdk.ad.core.listener.AdLoadListener;
import app.sdk.ad.core.listener.AdSdkClient;
import app.sdk.ad.core.builder.AdSdkBuilder;
import app.sdk.ad.core.init.SdkInitListener;
import app.sdk.ad.config.AdSdkConfig;
import app.sdk.ui.core.listener.AdShowListener;
import app.sdk.ad.core.AdHub;
import app.analytics.RemoteConfigManager;
import app.attribution.AttributionManager;
import app.core.PrefStore;
import app.ads.core.data.log.AdLogger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import model.TopOnConfig;

import com.app.main.AppContext;

public class AdManager {

    /**
     * Log tag passed to every AdLogger call in this class.
     */
    public static final String TAG = "a";

    /**
     * Null until initSdk gets past its enabled check; setUserId skips updates while it is null.
     */
    public static AdSdkConfig adSdk;

    /**
     * Computed once at class load from the screen width less a 32dp margin; for example, a 1080 px
     * screen where dpToPx(32) returns 96 gives 984.
     */
    public static final int adWidth = ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(32.0f);

    /**
     * Height keeps a 3.1:1 ratio and the cast truncates toward zero: 984 / 3.1 is about 317.4,
     * stored as 317. showNativeAd2 uses this pair as its fixed size.
     */
    public static final int adHeight = (int) (adWidth / 3.1f);

    /**
     * Returns false before init instead of reaching into the hub's interstitial slot.
     */
    public static boolean isInterstitialReady() {
        if (AdHub.isInitialized()) {
            return AdHub.getInterstitial().isReady();
        }
        return false;
    }

    /**
     * Reads the interstitial registered under the "video" group in initSdk, which is separate from
     * the default interstitial.
     */
    public static boolean isInterstitialVideoReady() {
        if (AdHub.isInitialized()) {
            return AdHub.getGroup("video").getInterstitial().isReady();
        }
        return false;
    }

    /**
     * Same guard as above, applied to the reward slot.
     */
    public static boolean isRewardedReady() {
        if (AdHub.isInitialized()) {
            return AdHub.getReward().isReady();
        }
        return false;
    }

    /**
     * Returns at once when the hub is already initialized, so a repeated call does not register
     * placements a second time.
     */
    public static void initSdk(Context context) {
        if (AdHub.isInitialized()) {
            return;
        }

        // When this check fails, only an error is logged: nothing is registered and adSdk stays
        // null.
        if (isAdSdkEnabled()) {
            AdLogger.debug(TAG, "_initSdk()==>");

            // isAdSdkEnabled has just found this config non-null with a non-empty app id and key,
            // so the getters below read it without a null check.
            TopOnConfig toponCfg = RemoteConfigManager.getInstance().getTopOnConfig();

            AdHub.setDebug(false);

            AdSdkBuilder builder = new AdSdkBuilder();

            builder.setPlatform("topon");
            builder.setAppId(toponCfg.getApp_id());
            builder.setAppKey(toponCfg.getApp_key());

            // Each default slot is registered with a null group and true as its third argument.
            builder.addNative(toponCfg.getPlacement_id_native(), null, true);

            builder.addBanner(toponCfg.getPlacement_id_banner(), null, true);

            builder.addInterstitial(toponCfg.getPlacement_id_inter(), null, true);

            // The second interstitial goes under the "video" group with false as its third
            // argument; every getGroup("video") call in this class resolves to this placement.
            builder.addInterstitial(toponCfg.getPlacement_id_video(), "video", false);

            builder.addReward(toponCfg.getPlacement_id_reward(), null, true);

            builder.addSplash(toponCfg.getPlacement_id_splash(), null, true);

            // The user id comes from PrefStore at init time; setUserId later pushes changes into
            // this same object.
            adSdk = new AdSdkConfig(context, builder.getAppId(), builder.getAppKey()).setUserId(PrefStore.getUserId()).setPackageName(context.getPackageName());

            // The builder and config reach the hub through the init listener, and the slot getters
            // below are only called after this call.
            AdHub.init(new SdkInitListener(context, builder, adSdk));

            // Auto-load is switched on for native, both interstitials and splash, but not for
            // banner or reward.
            AdHub.getNative().setAutoLoad(true);
            AdHub.getInterstitial().setAutoLoad(true);
            AdHub.getGroup("video").getInterstitial().setAutoLoad(true);
            AdHub.getSplash().setAutoLoad(true);

            // One hub-wide event listener is set after init, separate from the per-request
            // listeners attached in the show methods. Only onAdShown does work here; fail, click
            // and close events are ignored at hub level.
            AdHub.setAdEventListener(new AdEventListener() {

                // Fires for every ad format registered with the hub. A non-null client counts one ad
                // show and runs attribution's init, on each show and not just the first.
                @Override
                public void onAdShown(AdSdkClient adSdk) {
                    if (null != adSdk) {
                        PrefStore.addTotalAdShows(1);
                        AttributionManager.initAttribution(AppContext.getInstance());
                    }
                }

                @Override
                public void onAdFailed(AdSdkClient adSdk) {
                }

                @Override
                public void onAdClicked(AdSdkClient adSdk) {
                }

                @Override
                public void onAdClosed() {
                }
            });
        } else {
            AdLogger.error(TAG, "_initSdk()==>useAdSdk=false");
        }
    }

    /**
     * A stricter gate than isAdSdkEnabled, because it also needs an initialized hub and the remote
     * splash flag. The splash-slot methods and pause/resume depend on it.
     */
    public static boolean isAdEnabled() {
        return AdHub.isInitialized() && isAdSdkEnabled() && RemoteConfigManager.getInstance().isSplashEnabled();
    }

    /**
     * Readiness is read from the splash slot, the same slot that showBannerAd and
     * showBannerAdWithListener render into.
     */
    public static boolean isBannerReady() {
        if (!isAdEnabled()) {
            return false;
        }

        return AdHub.getSplash().isReady();
    }

    /**
     * Forwards the activity's pause to the splash slot only when ads are enabled. resumeAds
     * mirrors it, so both can be called from lifecycle callbacks without the caller checking
     * first.
     */
    public static void pauseAds(Activity activity) {
        if (isAdEnabled()) {
            AdHub.getSplash().onPause(activity);
        }
    }

    public static void resumeAds(Activity activity) {
        if (isAdEnabled()) {
            AdHub.getSplash().onResume(activity);
        }
    }

    /**
     * The disabled check logs and returns before any hub access; when ads are enabled but the hub
     * is not initialized, the method skips without a log.
     */
    public static void preloadInterstitialVideo(Activity activity) {
        if (!isAdSdkEnabled()) {
            AdLogger.error(TAG, "preloadInterVideo()==>useAdSdk=false!!!");
            return;
        }
        AdLogger.debug(TAG, "preloadInterVideo()==>");

        if (AdHub.isInitialized()) {
            ((InterstitialRequest) AdHub.getGroup("video").getInterstitial().with(activity)).preload();
        }
    }

    /**
     * The size is set on this preload request only; showNativeAdWithSize sets its own size again
     * on its request.
     */
    public static void preloadNative2(Activity activity, int width, int height) {
        if (!isAdSdkEnabled()) {
            AdLogger.error(TAG, "preloadNative()==>useAdSdk=false!!!");
            return;
        }
        AdLogger.debug(TAG, "preloadNative()==>");

        if (AdHub.isInitialized()) {
            ((NativeRequest) AdHub.getNative().with(activity)).setSize(width, height).preload();
        }
    }

    public static void setUserId(String userid) {
        if (null != adSdk) {
            adSdk.setUserId(userid);
        }
    }

    /**
     * Renders through the banner slot. Returns true as soon as show() is issued, which says
     * nothing about whether an ad loads, and false when ads are disabled or the hub is not
     * initialized.
     */
    public static boolean showSplashAd(Activity activity, ViewGroup container, final int width, final int height, AdEventListener adListener) {
        if (!isAdSdkEnabled()) {
            AdLogger.error(TAG, "useAdSdk=false!!!");
            return false;
        }

        if (AdHub.isInitialized()) {
            ((BannerRequest) AdHub.getBanner().with(activity)).setSize(width, height).setContainer(container).setLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // The container turns visible on load or show and gone on load failure or
                    // close.
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed() {
                    container.setVisibility(View.GONE);
                }
            }).setEventListener(new AdEventListener() {
                @Override
                public void onAdFailed(AdSdkClient adSdk) {
                    // adListener may be null; each event is forwarded only when one is present.
                    if (null != adListener) {
                        adListener.onAdFailed(adSdk);
                    }
                }

                @Override
                public void onAdShown(AdSdkClient adSdk) {
                    container.setVisibility(View.VISIBLE);

                    if (null != adListener) {
                        adListener.onAdShown(adSdk);
                    }
                }

                @Override
                public void onAdClicked(AdSdkClient adSdk) {
                    if (null != adListener) {
                        adListener.onAdClicked(adSdk);
                    }
                }

                @Override
                public void onAdClosed() {
                    container.setVisibility(View.GONE);

                    if (null != adListener) {
                        adListener.onAdClosed();
                    }
                }
            }).show();
            return true;
        }

        return false;
    }

    /**
     * Both gates are checked together, so the same error line is logged whether ads are disabled
     * or the hub is simply not initialized.
     */
    public static boolean showInterstitialAd(Activity activity, AdLoadListener adLoadListener, AdEventListener adEventListener) {
        if (isAdSdkEnabled() && AdHub.isInitialized()) {
            // The caller's event listener is wrapped in a TimeoutAdListener built with 30000L,
            // while load events go to adLoadListener unwrapped.
            AdLogger.debug(TAG, "showInter()==>");

            ((InterstitialRequest) AdHub.getInterstitial().with(activity)).setLoadListener(adLoadListener).setEventListener(new TimeoutAdListener(adEventListener, 30000L)).show();
            return true;
        }
        AdLogger.error(TAG, "showInter()==>useAdSdk=false!!!");
        return false;
    }

    /**
     * Same flow as showInterstitialAd, but on the "video" group's interstitial.
     */
    public static boolean showInterstitialVideoAd(Activity activity, AdLoadListener adLoadListener, AdEventListener adEventListener) {
        if (isAdSdkEnabled() && AdHub.isInitialized()) {
            AdLogger.debug(TAG, "showInterVideo()==>");

            ((InterstitialRequest) AdHub.getGroup("video").getInterstitial().with(activity)).setLoadListener(adLoadListener).setEventListener(new TimeoutAdListener(adEventListener, 30000L)).show();
            return true;
        }
        AdLogger.error(TAG, "showInterVideo()==>useAdSdk=false!!!");
        return false;
    }

    /**
     * The body mirrors showSplashAd, except that it uses the native slot and logs before the init
     * check.
     */
    public static boolean showNativeAdWithSize(Activity activity, ViewGroup container, final int width, final int height, AdEventListener adListener) {
        if (!isAdSdkEnabled()) {
            AdLogger.error(TAG, "preloadNative()==>useAdSdk=false!!!");
            return false;
        }
        AdLogger.debug(TAG, "showNativeAd()==>");

        if (AdHub.isInitialized()) {
            ((NativeRequest) AdHub.getNative().with(activity)).setSize(width, height).setContainer(container).setLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed() {
                    container.setVisibility(View.GONE);
                }
            }).setEventListener(new AdEventListener() {
                @Override
                public void onAdFailed(AdSdkClient adSdk) {
                    if (null != adListener) {
                        adListener.onAdFailed(adSdk);
                    }
                }

                @Override
                public void onAdShown(AdSdkClient adSdk) {
                    container.setVisibility(View.VISIBLE);

                    if (null != adListener) {
                        adListener.onAdShown(adSdk);
                    }
                }

                @Override
                public void onAdClicked(AdSdkClient adSdk) {
                    if (null != adListener) {
                        adListener.onAdClicked(adSdk);
                    }
                }

                @Override
                public void onAdClosed() {
                    container.setVisibility(View.GONE);

                    if (null != adListener) {
                        adListener.onAdClosed();
                    }
                }
            }).show();
            return true;
        }

        return false;
    }

    public static boolean showNativeAd2(Activity activity, ViewGroup container, AdEventListener adListener) {
        // Fixed-size variant using adWidth by adHeight, for example 984 by 317 on the screen
        // traced at those fields.
        return showNativeAdWithSize(activity, container, adWidth, adHeight, adListener);
    }

    /**
     * Only initialization is checked, not isAdSdkEnabled, and adEventListener is passed on
     * directly without the timeout wrapper the interstitials use.
     */
    public static boolean showRewardedAd(Activity activity, AdLoadListener adLoadListener, AdEventListener adEventListener) {
        if (!AdHub.isInitialized()) {
            return false;
        }

        ((RewardRequest) AdHub.getReward().with(activity)).setLoadListener(adLoadListener).setEventListener(adEventListener).show();
        return true;
    }

    /**
     * Returns nothing, so the callback is the only way to learn the outcome. onFinish fires when
     * ads are disabled, on load failure, on show failure and on close; onAdLoaded fires on load.
     */
    public static void showBannerAd(Activity activity, ViewGroup container, final AdCallback callback) {
        if (!isAdEnabled()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        // The splash request is sized to the full display in pixels, unlike the fixed size used by
        // showNativeAd2.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        ((SplashRequest) AdHub.getSplash().with(activity))
                .setSize(width, height)
                .setContainer(container)
                .setEventListener(new AdEventListener() {
                    @Override
                    public void onAdFailed(AdSdkClient adSdk) {
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onAdShown(AdSdkClient adSdk) {
                    }

                    @Override
                    public void onAdClicked(AdSdkClient adSdk) {
                    }

                    @Override
                    public void onAdClosed() {
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }
                }).setLoadListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        if (null != callback) {
                            callback.onAdLoaded();
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }
                }).show();
    }

    /**
     * Returns false only on the disabled path, after calling the listener's onAdFailed; otherwise
     * it returns true once show() is issued.
     */
    public static boolean showBannerAdWithListener(Activity activity, ViewGroup container, final AdShowListener listener) {
        if (!isAdEnabled()) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return false;
        }

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        ((SplashRequest) AdHub.getSplash().with(activity))
                .setSize(width, height)
                .setContainer(container)
                .setEventListener(new AdEventListener() {
                    @Override
                    public void onAdFailed(AdSdkClient adSdk) {
                        if (listener != null) listener.onAdFailed();
                    }

                    @Override
                    public void onAdShown(AdSdkClient adSdk) {
                        if (listener != null) listener.onAdShow();
                    }

                    @Override
                    public void onAdClicked(AdSdkClient adSdk) {
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) listener.onAdClosed();
                    }
                }).setLoadListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        if (listener != null) listener.onAdLoaded();
                    }

                    @Override
                    public void onLoadFailed() {
                        // A load failure reaches the listener as onAdClosed; onAdFailed comes only
                        // from the event listener's failure callback.
                        if (listener != null) listener.onAdClosed();
                    }
                }).show();

        return true;
    }

    // Ads are used only when remote config enables them and the TopOn app id and key are set.
    public static boolean isAdSdkEnabled() {
        // The remote flag is checked first, so the TopOn config is not read when ads are off.
        if (!RemoteConfigManager.getInstance().isAdEnabled()) {
            AdLogger.debug(TAG, "useAdSdk()==>firebase.isAd=false");
            return false;
        }

        TopOnConfig toponCfg = RemoteConfigManager.getInstance().getTopOnConfig();
        if (toponCfg == null) {
            AdLogger.info(TAG, "useAdSdk()==>firebase.toponCfg is null!");
            return false;
        }

        // Both id and key must be non-empty, and TextUtils.isEmpty counts null as empty. Each call
        // reads remote config again, so the answer can change from one call to the next.
        if (TextUtils.isEmpty(toponCfg.getApp_id()) || TextUtils.isEmpty(toponCfg.getApp_key())) {
            AdLogger.info(TAG, "useAdSdk()==>firebase.toponCfg.app_id is NULL!!! OR firebase.toponCfg.app_key is NULL!!!");
            return false;
        }

        AdLogger.info(TAG, "useAdSdk()==>true");
        return true;
    }
}
