/*
 * Robolectric tests that drive AdManager's show and preload calls against a real activity whose
 * content view holds one extra container. Every listener call is recorded in a shared AdEvents.
 * Each test checks both the event sequence and the resulting view tree: which child was added, its
 * visibility and its size. Some tests stub RemoteConfigManager.getInstance to switch ads off or
 * strip the config.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import app.ads.core.manager.callback.TimeoutAdListener;
import app.analytics.RemoteConfigManager;
import app.attribution.AttributionManager;
import app.core.PrefStore;
import app.sdk.ad.core.listener.AdSdkClient;
import app.toolkit.base.util.JsonParser;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;

import model.TopOnConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    private ViewGroup content;
    private FrameLayout container;
    private final AdEvents events = new AdEvents();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        // The content view now has one child, the container; a count of 2 later means an ad view
        // was laid over it.
        content.addView(container);
    }

    private static View lastChild(ViewGroup parent) {
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    /**
     * Advances the paused main looper by the given seconds and runs delayed posts due in that
     * span, such as TimeoutAdListener's timeout.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void interstitialShowsOverTheActivityAndClosesOnTap() {
        assertTrue(AdManager.isInterstitialReady());
        assertTrue(AdManager.showInterstitialAd(activity, null, events));
        assertEquals(2, content.getChildCount());

        lastChild(content).performClick();
        idle(30);

        assertEquals(List.of("shown", "clicked", "closed"), events.seen);
        assertEquals(1, content.getChildCount());
        // The tap removed the ad view, leaving only the container, and an interstitial is ready
        // again afterwards.
        assertTrue(AdManager.isInterstitialReady());
    }

    @Test
    public void videoInterstitialIsPreloadedAndShown() {
        assertTrue(AdManager.isInterstitialVideoReady());
        AdManager.preloadInterstitialVideo(activity);
        assertTrue(AdManager.showInterstitialVideoAd(activity, null, events));
        assertEquals(List.of("shown"), events.seen);
    }

    @Test
    public void nativeAdFillsTheContainerAtItsSize() {
        AdManager.preloadNative2(activity, 300, 120);
        assertTrue(AdManager.showNativeAdWithSize(activity, container, 300, 120, events));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(300, lastChild(container).getLayoutParams().width);

        lastChild(container).performClick();
        // A tap closes the native ad and hides the whole container with GONE, after shown and
        // clicked were heard.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(List.of("shown", "clicked", "closed"), events.seen);

        assertTrue(AdManager.showNativeAd2(activity, container, null));
        // With no size given, showNativeAd2 is expected to use AdManager.adHeight as the ad view's
        // height.
        assertEquals(AdManager.adHeight, lastChild(container).getLayoutParams().height);
    }

    @Test
    public void hubBannerShowsInItsContainer() {
        assertTrue(AdManager.showSplashAd(activity, container, 320, 50, events));
        assertEquals(View.VISIBLE, container.getVisibility());
        lastChild(container).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void rewardedAdLoadsWhenShown() {
        assertFalse(AdManager.isRewardedReady());
        assertTrue(AdManager.showRewardedAd(activity, events, events));
        // Nothing was preloaded, so the rewarded show loads first: loaded comes before shown, and
        // the call still returns true.
        assertEquals(List.of("loaded", "shown"), events.seen);
    }

    @Test
    public void splashReportsItsEndToBothKindsOfListener() {
        assertTrue(AdManager.isBannerReady());
        AdManager.pauseAds(activity);
        AdManager.resumeAds(activity);
        AdManager.showBannerAd(activity, container, events);
        lastChild(container).performClick();
        assertTrue(AdManager.showBannerAdWithListener(activity, container, events));
        lastChild(container).performClick();
        // showBannerAd reports finish through its AdCallback, and the tap after it adds nothing.
        // The listener banner then reports shown and, on tap, closed.
        assertEquals(List.of("finish", "shown", "closed"), events.seen);

        activity.finish();
        AdManager.showBannerAd(activity, container, events);
        // With the activity finishing, showBannerAd still ends its caller with finish as the
        // fourth entry.
        assertEquals("finish", events.seen.get(3));
    }

    @Test
    public void everyShowCountsAndTriggersAttribution() {
        // Started by an earlier show in this JVM, with no answer then.
        AttributionManager.initialized = false;
        // With this network set, the attribution started by the shows is expected to store
        // Non-organic.
        System.setProperty("attribution.network", "some-network");
        try {
            AdManager.showSplashAd(activity, container, 320, 50, null);
            AdManager.showNativeAd2(activity, container, null);
        } finally {
            // Cleared in finally so an exception from a show cannot leave the network set for
            // later tests in the same JVM.
            System.clearProperty("attribution.network");
        }
        // One count per show: the splash and the native show make 2, even with a null listener.
        assertEquals(2, PrefStore.getTotalAdShows());
        assertEquals("Non-organic", PrefStore.getAttributeFrom());
    }

    @Test
    public void remoteConfigGatesTheAds() {
        RemoteConfigManager config = mock(RemoteConfigManager.class);
        TopOnConfig topOn = JsonParser.fromJson("{\"app_id\":\"a1\",\"app_key\":\"k1\"}", TopOnConfig.class);
        try (MockedStatic<RemoteConfigManager> remoteConfig = mockStatic(RemoteConfigManager.class)) {
            // The stub lasts only for the try block. The mock answers false, 0 or null for
            // anything not stubbed, so ads start off.
            remoteConfig.when(RemoteConfigManager::getInstance).thenReturn(config);
            when(config.getTopOnConfig()).thenReturn(topOn);
            assertFalse(AdManager.isAdSdkEnabled());
            assertFalse(AdManager.showInterstitialAd(activity, null, events));

            when(config.isAdEnabled()).thenReturn(true);
            assertTrue(AdManager.isAdSdkEnabled());
            assertFalse(AdManager.isAdEnabled());
            assertFalse(AdManager.isBannerReady());
            AdManager.showBannerAd(activity, container, events);
            assertFalse(AdManager.showBannerAdWithListener(activity, container, events));
            // Both refused banner calls still end their listener: finish, then failed.
            assertEquals(List.of("finish", "failed"), events.seen);

            when(config.getTopOnConfig()).thenReturn(JsonParser.fromJson("{\"app_id\":\"a1\"}", TopOnConfig.class));
            // A config without app_key counts as no SDK, just as with ads off.
            assertFalse(AdManager.isAdSdkEnabled());
            when(config.getTopOnConfig()).thenReturn(null);
            assertFalse(AdManager.showSplashAd(activity, container, 320, 50, events));
        }
    }

    @Test
    public void timeoutFailsAnAdOnceAndDropsLaterEvents() {
        TimeoutAdListener listener = new TimeoutAdListener(events, 30000L);
        idle(30);
        listener.onAdShown(new AdSdkClient());
        listener.onAdClosed();
        idle(30);
        // The 30 s timeout fires before any event, so only failed(null) arrives. The shown and
        // closed calls after it, and the second idle, add nothing.
        assertEquals(List.of("failed(null)"), events.seen);
    }
}
