/*
 * Decides whether the install counts as organic or non-organic and stores that result, using one
 * of three attribution SDKs chosen by remote config. initAttribution returns early once a
 * non-organic value is stored. Otherwise it registers one observer on attributionSubject and, once
 * enough ads have been shown, starts the configured SDK. Each SDK callback sends its result
 * through reportAttribution into saveAttribution, which persists the value and publishes it, so
 * the observer calls RemoteConfigManager.applyAttribution. The resume and pause hooks forward
 * lifecycle calls only when Adjust is the configured platform.
 */
package app.attribution;

import support.observable.ObservableValue;
import support.observable.Observer;

import app.core.PrefStore;
import app.ads.core.data.log.AdLogger;
import app.common.base.time.TimeUtils;

import app.analytics.RemoteConfigManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.tenjin.android.AttributionInfoCallback;
import com.tenjin.android.TenjinSDK;

import java.util.Map;

public class AttributionManager {

    /**
     * Set only after the platform switch has run, so a later initAttribution call does not start
     * an SDK a second time. It stays false when the ad-show threshold is not met or the API key is
     * empty, so a later call can try again.
     */
    public static boolean initialized = false;
    /**
     * Static, so it resets only with the process; initAttribution sets it before calling observe.
     */
    private static boolean observing = false;
    /**
     * Within this class only saveAttribution sets a value on it, and only when the stored
     * attribution actually changes.
     */
    final public static ObservableValue<String> attributionSubject = new ObservableValue<>();

    public static ObservableValue<String> getAttributionSubject() {
        return attributionSubject;
    }

    public static void initAttribution(final Context context) {

        // A stored non-organic value is final, because saveAttribution never replaces it. An empty
        // or organic value falls through because it may still be upgraded to Non-organic.
        String attributeFrom = PrefStore.getAttributeFrom();
        // 如果平台渠道不为空、且值不为 organic时直接用以前值，之后不请求求渠道信息了
        if (!TextUtils.isEmpty(attributeFrom) && !attributeFrom.equalsIgnoreCase("organic")) {
            RemoteConfigManager.getInstance().applyAttribution();
            return;
        }

        // One observer per process re-applies attribution on every change.
        if (!observing) {
            observing = true;
            getAttributionSubject().observe(new Observer<String>() {
                @Override
                public void onChanged(String attribution) {
                    RemoteConfigManager.getInstance().applyAttribution();
                }
            });
        }

        // Example: if getActivateFiltAdShows gives 3 and two ads have been shown, nothing starts
        // and initialized stays false. A call made after the third show starts the SDK.
        if (!initialized && PrefStore.getTotalAdShows() >= RemoteConfigManager.getInstance().getActivateFiltAdShows())
        {
            // 只有 广告播放次数超过几次后，开始启用归因平台
            int attributionPlatform = (int)RemoteConfigManager.getInstance().getAttributionPlatform();
            AdLogger.log("AttributionManage", "归因平台= " + attributionPlatform);

            // An empty key returns before initialized is set, so the whole check runs again on the
            // next call.
            String apiKey = RemoteConfigManager.getInstance().getAttributionApiKey();
            if (TextUtils.isEmpty(apiKey))
                return;

            switch (attributionPlatform) {
                default:
                    break;

                case 1: // Tenjin
                {
                    final TenjinSDK instance = TenjinSDK.getInstance(context, apiKey);
                    instance.connect();
                    instance.getAttributionInfo(new AttributionInfoCallback() {
                        @Override
                        public void onSuccess(Map<String, String> map) {
                            // A missing ad_network key reports nothing. An empty or organic value
                            // maps to organic, and any other network name maps to Non-organic, the
                            // same two labels saveAttribution compares.
                            if (map.containsKey("ad_network"))
                            {
                                String ad_network_string = map.get("ad_network");
                                String attribution = (!TextUtils.isEmpty(ad_network_string) && !ad_network_string.equalsIgnoreCase("organic")) ? "Non-organic" : "organic";
                                reportAttribution(attribution);
                            }
                        }
                    });

                    {
                        // The retention event is sent only when TimeUtils.isNextDay holds for the
                        // stored first launch time, checked in UTC.
                        long firstlaunch = PrefStore.getFirstLaunchTime();
                        if (TimeUtils.isNextDay(firstlaunch, "UTC+00")) {
                            instance.eventWithName("2D_retention");
                        }
                    }
                }
                break;

                case 2: // adjust
                {
                    // Uses the production environment with verbose SDK logging, and the
                    // attribution listener is attached before the config reaches Adjust.onCreate.
                    AdjustConfig config = new AdjustConfig(context, apiKey, AdjustConfig.ENVIRONMENT_PRODUCTION);
                    config.setLogLevel(LogLevel.VERBOSE);
                    config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                        @Override
                        public void onAttributionChanged(AdjustAttribution attribution) {
                            // A null attribution is ignored; a network name is reduced to
                            // Non-organic or organic exactly as in the Tenjin branch.
                            if (attribution != null) {
                                String attributionString = attribution.network;
                                attributionString = (!TextUtils.isEmpty(attributionString) && !attributionString.equalsIgnoreCase("organic")) ? "Non-organic" : "organic";
                                reportAttribution(attributionString);
                            }
                        }
                    });
                    Adjust.onCreate(config);

                    {
                        long firstlaunch = PrefStore.getFirstLaunchTime();
                        // The 2D event is tracked only when a remote event key exists and the
                        // next-day check on the first launch time holds.
                        String eventKey = RemoteConfigManager.getInstance().getAdjustEventKey2D();
                        if (!TextUtils.isEmpty(eventKey) && TimeUtils.isNextDay(firstlaunch, "UTC+00")) {
                            Adjust.trackEvent(new AdjustEvent(eventKey));
                        }
                    }
                }
                break;

                case 3: // appsflyer
                {
                    AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
                    appsflyer.setDebugLog(false);
                    appsflyer.setMinTimeBetweenSessions(0);
                    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                        @Override
                        public void onConversionDataSuccess(Map<String, Object> map) {
                            // Only an af_status of exactly Non-organic, compared case-sensitively,
                            // is passed on unchanged; every other status is reported as organic.
                            String map_af_status = map.get("af_status").toString();
                            String attribution_network = map_af_status;
                            if (map_af_status.equals("Non-organic")) {
                                String fl = map.get("is_first_launch").toString();
                                fl.equals("true");
                            } else {
                                attribution_network = "organic";
                            }

                            reportAttribution(attribution_network);
                        }

                        @Override
                        public void onConversionDataFail(String s) {

                        }

                        @Override
                        public void onAppOpenAttribution(Map<String, String> map) {

                        }

                        @Override
                        public void onAttributionFailure(String s) {

                        }
                    };

                    // init registers the key and the conversion listener, then start begins the
                    // session that delivers conversion data to that listener.
                    appsflyer.init(apiKey, conversionListener, context);
                    appsflyer.start(context);
                }

                break;
            }

            initialized = true;
        }
    }

    /**
     * Only Adjust gets lifecycle forwarding here. It uses the same empty-key check as
     * initAttribution but does not look at initialized.
     */
    public static void onActivityResume(Activity activity) {
        int attributionPlatform = (int)RemoteConfigManager.getInstance().getAttributionPlatform();
        String apiKey = RemoteConfigManager.getInstance().getAttributionApiKey();
        if (TextUtils.isEmpty(apiKey))
            return;

        switch (attributionPlatform) {
            default:
                break;

            case 2: // adjust
                Adjust.onResume();
                break;
        }
    }

    /**
     * Mirrors onActivityResume, forwarding the pause to Adjust under the same platform and key
     * conditions.
     */
    public static void onActivityPause(Activity activity) {
        int attributionPlatform = (int)RemoteConfigManager.getInstance().getAttributionPlatform();
        String apiKey = RemoteConfigManager.getInstance().getAttributionApiKey();
        if (TextUtils.isEmpty(apiKey))
            return;
        switch (attributionPlatform) {
            default:
                break;

            case 2: // adjust
                Adjust.onPause();
                break;
        }
    }

    /**
     * Single entry point for all three SDK callbacks; it only delegates to saveAttribution.
     */
    public static void reportAttribution(String attribution) {
        saveAttribution(attribution);
    }

    /**
     * Writes only when nothing is stored yet, or when the stored value is organic and the new one
     * differs. Stored empty with incoming organic: saved. Stored organic with incoming
     * Non-organic: saved and published. Stored Non-organic with incoming organic: ignored. An
     * equal value, ignoring case, is ignored, so observers are not notified twice.
     */
    public static void saveAttribution(String attribution) {
        AdLogger.log("AttributionManage", "归因= " + attribution);

        String recordedAttribution = PrefStore.getAttributeFrom();
        if (!TextUtils.isEmpty(recordedAttribution)) {
            if (recordedAttribution.equalsIgnoreCase(attribution)) {
                return;
            } else if (!recordedAttribution.equalsIgnoreCase("organic")) {
                // 预防万一已经有值不为 organic 的了，那绝对不动了
                return;
            }
        }

        // Persisting before publishing means anything reading PrefStore during the notification
        // already sees the new value.
        PrefStore.setAttributeFrom(attribution);
        attributionSubject.setValue(attribution);
    }
}
