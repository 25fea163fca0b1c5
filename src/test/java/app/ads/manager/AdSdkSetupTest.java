/*
 * Checks that AdManager.initSdk sets up AdHub only once config turns ads on, and what the splash
 * and banner calls do when the TopOn config holds no placement ids.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import app.analytics.RemoteConfigManager;
import app.sdk.ad.core.AdHub;
import app.toolkit.base.util.JsonParser;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;

import java.util.List;

import model.TopOnConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad SDK's set-up on its own, with a plain Application so that no start has set it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkSetupTest {

    @Test
    public void nothingIsSetUpWhileAdsAreOffAndEmptyPlacementsEndTheirCallers() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialized by hand, because AppContext.onCreate does not run under this Application.
        MMKV.initialize(app);
        RemoteConfigManager config = mock(RemoteConfigManager.class);
        try (MockedStatic<RemoteConfigManager> remoteConfig = mockStatic(RemoteConfigManager.class)) {
            remoteConfig.when(RemoteConfigManager::getInstance).thenReturn(config);
            when(config.getTopOnConfig()).thenReturn(JsonParser.fromJson("{\"app_id\":\"a1\",\"app_key\":\"k1\"}", TopOnConfig.class));
            AdManager.initSdk(app);
            assertFalse(AdHub.isInitialized());
            // With isAdEnabled false from the mock, initSdk leaves both AdHub and AdManager.adSdk
            // unset.
            assertNull(AdManager.adSdk);

            when(config.isAdEnabled()).thenReturn(true);
            when(config.isSplashEnabled()).thenReturn(true);
            AdManager.initSdk(app);
            assertTrue(AdHub.isInitialized());
            // AdHub is set up now, yet no interstitial is ready, since the parsed config has null
            // placement ids.
            assertFalse(AdManager.isInterstitialReady());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            AdEvents events = new AdEvents();
            AdManager.showSplashAd(activity, container, 320, 50, events);
            assertEquals(View.GONE, container.getVisibility());
            AdManager.showBannerAd(activity, container, events);
            AdManager.showBannerAdWithListener(activity, container, events);
            // With no placements, the splash hides its container, the plain banner ends its
            // callback with finish, and the listener banner reports closed.
            assertEquals(List.of("finish", "closed"), events.seen);
        }
    }
}
