/*
 * Robolectric starts the application from the manifest before the test, so AppInfo's static
 * getters can be checked against the expected app name, feedback address and the agreement,
 * privacy and store links.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    @Test
    public void appInfoComesFromTheManifest() {
        assertEquals("Phone Booster", AppInfo.getAppName());
        assertEquals("feedback@example.com", AppInfo.getFeedbackEmail());
        assertEquals("https://example.com/agreement.html", AppInfo.getUserAgreementUrl());
        assertEquals("https://example.com/privacy.html", AppInfo.getPrivacyUrl());
        assertEquals("https://play.google.com/store/apps/details?id=com.wgni.intelligentaccelerator", AppInfo.getStoreUrl());
    }
}
