/*
 * Reads RemoteConfigManager against the JSON resource shipped with the test build, through the
 * real singleton, and checks how an attribution block overrides it.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.attribution.AttributionManager;
import app.core.PrefStore;

import com.app.main.AppContext;

import model.TopOnConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void shippedValuesAreRead() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        config.applyAttribution();

        assertTrue(config.isAdEnabled());
        assertTrue(config.isSplashEnabled());
        TopOnConfig topOn = config.getTopOnConfig();
        assertEquals("a000000000000001", topOn.getApp_id());
        assertEquals("b000000000000004", topOn.getPlacement_id_video());
        // These come from the shipped resource; an absent key would read 0 or empty, and the check
        // would fail.
        assertEquals(1, config.getActivateFiltAdShows());
        assertEquals(2, config.getAttributionPlatform());
        assertEquals("attribution000001", config.getAttributionApiKey());
        assertEquals("ret2d1", config.getAdjustEventKey2D());
    }

    @Test
    public void storedAttributionsBlockIsLaidOverTheDefaults() {
        PrefStore.setAttributeFrom("Non-organic");
        // Starting attribution with Non-organic stored lays that block over the defaults. Splash
        // turns off, while isAd and the platform keep their default values.
        AttributionManager.initAttribution(AppContext.getInstance());

        RemoteConfigManager config = RemoteConfigManager.getInstance();
        assertFalse(config.isSplashEnabled());
        assertTrue(config.isAdEnabled());
        assertEquals(2, config.getAttributionPlatform());

        // No block for "organic": the defaults stand again.
        PrefStore.setAttributeFrom("organic");
        config.applyAttribution();
        assertTrue(config.isSplashEnabled());
    }
}
