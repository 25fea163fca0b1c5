/*
 * Tests AttributionManager with RemoteConfigManager.getInstance stubbed to a mock that holds an
 * API key and a retention event key. Tests reset the static initialized flag before each start and
 * set the network through the attribution.network system property. They read which SDK calls were
 * made from Robolectric's captured log lines for each tag.
 */
package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.analytics.RemoteConfigManager;
import app.core.PrefStore;

import com.app.main.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AttributionManagerTest {

    private final RemoteConfigManager config = mock(RemoteConfigManager.class);
    private MockedStatic<RemoteConfigManager> remoteConfig;

    @Before
    public void setUp() {
        // The flag is static and outlives each test in the JVM, so it is cleared to let
        // initAttribution start again.
        AttributionManager.initialized = false;
        remoteConfig = mockStatic(RemoteConfigManager.class);
        remoteConfig.when(RemoteConfigManager::getInstance).thenReturn(config);
        when(config.getAttributionApiKey()).thenReturn("key");
        when(config.getAdjustEventKey2D()).thenReturn("ret2d");
    }

    @After
    public void tearDown() {
        // The static mock must be closed, or the next mockStatic of this class on the same thread
        // fails.
        remoteConfig.close();
        System.clearProperty("attribution.network");
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void eachPlatformStoresItsReducedAnswerAndTellsObservers() {
        // Platforms 1 to 3, each with an organic and a non-organic network: six starts in all.
        for (long platform = 1; platform <= 3; platform++) {
            when(config.getAttributionPlatform()).thenReturn(platform);
            for (String network : new String[]{"organic", "some-network"}) {
                AttributionManager.initialized = false;
                PrefStore.setAttributeFrom(null);
                System.setProperty("attribution.network", network);
                List<String> told = new ArrayList<>();
                AttributionManager.getAttributionSubject().observe(told::add);

                AttributionManager.initAttribution(AppContext.getInstance());

                // Any network other than organic is reduced to Non-organic, and observers hear
                // exactly that value once.
                String expected = network.equals("organic") ? "organic" : "Non-organic";
                assertEquals(expected, PrefStore.getAttributeFrom());
                assertEquals(List.of(expected), told);
            }
        }
        // Each of the six starts is expected to reapply config for its attribution.
        verify(config, atLeast(6)).applyAttribution();
    }

    private void startPlatformsOneAndTwo() {
        for (long platform = 1; platform <= 2; platform++) {
            when(config.getAttributionPlatform()).thenReturn(platform);
            AttributionManager.initialized = false;
            AttributionManager.initAttribution(AppContext.getInstance());
        }
    }

    @Test
    public void retentionEventIsSentOnlyOnTheSecondDay() {
        // One day in millis: 24 * 3600 * 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        startPlatformsOneAndTwo();
        PrefStore.setFirstLaunchTime(System.currentTimeMillis() - 2 * day);
        startPlatformsOneAndTwo();
        // Each round gives one connect under the first tag and nothing under the second. A first
        // launch two days back sends no retention event.
        assertEquals(List.of("connect", "connect"), logs("Tenjin"));
        assertEquals(List.of(), logs("Adjust"));

        PrefStore.setFirstLaunchTime(System.currentTimeMillis() - day);
        startPlatformsOneAndTwo();
        assertEquals(List.of("connect", "connect", "connect", "event 2D_retention"), logs("Tenjin"));
        // One day back makes today the next calendar day. Each tag now gets a retention event, the
        // second carrying the stubbed key ret2d.
        assertEquals(List.of("event ret2d"), logs("Adjust"));
    }

    @Test
    public void sdkStartsOnlyPastTheThresholdWithAKeyAndNotOnceNonOrganic() {
        when(config.getAttributionPlatform()).thenReturn(2L);
        when(config.getActivateFiltAdShows()).thenReturn(3L);
        System.setProperty("attribution.network", "some-network");

        PrefStore.addTotalAdShows(2);
        AttributionManager.initAttribution(AppContext.getInstance());
        // Two shows against a threshold of 3 are too few, so nothing starts.
        assertFalse(AttributionManager.initialized);

        PrefStore.addTotalAdShows(1);
        when(config.getAttributionApiKey()).thenReturn("");
        AttributionManager.initAttribution(AppContext.getInstance());
        assertFalse(AttributionManager.initialized);
        // Three shows reach the threshold, but an empty key still blocks the start, and no
        // attribution is stored.
        assertNull(PrefStore.getAttributeFrom());

        when(config.getAttributionApiKey()).thenReturn("key");
        AttributionManager.initAttribution(AppContext.getInstance());
        assertTrue(AttributionManager.initialized);
        assertEquals("Non-organic", PrefStore.getAttributeFrom());
        // With the key present and the threshold met, the start stores Non-organic and reapplies
        // config once.
        verify(config).applyAttribution();

        AttributionManager.initialized = false;
        clearInvocations(config);
        AttributionManager.initAttribution(AppContext.getInstance());
        verify(config).applyAttribution();
        // With Non-organic already stored, a further start only reapplies config and leaves the
        // SDK unstarted.
        assertFalse(AttributionManager.initialized);
    }

    @Test
    public void firstNonOrganicValueWins() {
        List<String> told = new ArrayList<>();
        AttributionManager.getAttributionSubject().observe(told::add);

        AttributionManager.saveAttribution("organic");
        AttributionManager.saveAttribution("ORGANIC");
        AttributionManager.saveAttribution("Non-organic");
        AttributionManager.saveAttribution("organic");

        assertEquals("Non-organic", PrefStore.getAttributeFrom());
        // Observers hear only changes that stick. ORGANIC after organic adds nothing, and once
        // Non-organic is stored, a later organic neither replaces it nor is told.
        assertEquals(List.of("organic", "Non-organic"), told);
    }

    @Test
    public void adjustHearsResumeAndPauseOnlyWhenItIsThePlatformWithAKey() {
        when(config.getAttributionPlatform()).thenReturn(2L);
        AttributionManager.onActivityResume(null);
        AttributionManager.onActivityPause(null);

        when(config.getAttributionApiKey()).thenReturn("");
        AttributionManager.onActivityResume(null);

        when(config.getAttributionApiKey()).thenReturn("key");
        when(config.getAttributionPlatform()).thenReturn(1L);
        AttributionManager.onActivityPause(null);

        // Only the first pair, with platform 2 and a key, reaches the SDK; an empty key or
        // platform 1 drops the call.
        assertEquals(List.of("resume", "pause"), logs("Adjust"));
    }
}
