/*
 * Checks what starting the application does: the application is an AppContext registered as the
 * singleton and as AppInfo's context, a first launch time is recorded, AdHub is initialised and
 * AdManager has an ad SDK with an interstitial ready.
 */
package com.app.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ads.manager.AdManager;
import app.core.AppInfo;
import app.core.PrefStore;
import app.sdk.ad.core.AdHub;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void hostStartsAppContextWhichSetsTheProgramGoing() {
        // The cast throws ClassCastException if the manifest names another Application class.
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();

        assertSame(app, AppContext.getInstance());
        assertSame(app, AppInfo.getContext());
        assertTrue(PrefStore.getFirstLaunchTime() > 0);
        assertTrue(AdHub.isInitialized());
        assertNotNull(AdManager.adSdk);
        assertTrue(AdManager.isInterstitialReady());
    }
}
