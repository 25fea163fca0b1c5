/*
 * Plays one screen end to end and prints what happens: a confirm popup with an ad whose second
 * button is pressed, a loading popup shown then dismissed, an interstitial shown through AdManager
 * and then tapped, and finally the stored ad count, attribution, first launch time and app name.
 * Nothing is asserted; the printed lines are the result.
 */
package com.app.main;

import app.ads.manager.AdManager;
import app.core.AppInfo;
import app.core.PrefStore;
import app.dialog.DialogUtils;
import app.sdk.ad.core.listener.AdEventListener;
import app.sdk.ad.core.listener.AdSdkClient;

import android.app.Activity;
import android.view.ViewGroup;

import com.wgni.intelligentaccelerator.R;
import com.wgni.intelligentaccelerator.common.dialog.LoadingPopupViewCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates AppContext from the manifest, then this plays one of the app's
 * screens. Run it with: mvn -q test -Dtest=AppExample -Dattribution.network=some-network
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the second button has a callback, so the click below prints its line and dismisses
        // the popup.
        DialogUtils.showConfirmDialogWithAd(activity, "Boost", "Free up memory now?", "Later", null,
                "Boost", () -> System.out.println("Confirm popup: second button pressed"), true);
        activity.findViewById(R.id.btn_second).performClick();

        LoadingPopupViewCustom loading = DialogUtils.showLoadingDialog(activity, "Boosting...");
        System.out.println("Loading popup shown: " + loading.isAttachedToWindow());
        DialogUtils.dismissLoading(loading);
        // As DialogUtilsTest checks, this prints false once dismissLoading has run.
        System.out.println("Loading popup shown after dismiss: " + loading.isAttachedToWindow());

        // Each callback only prints; which of them fire depends on AdManager and the ad SDK.
        AdManager.showInterstitialAd(activity, null, new AdEventListener() {
            @Override
            public void onAdShown(AdSdkClient adSdk) {
                System.out.println("Interstitial shown");
            }

            @Override
            public void onAdFailed(AdSdkClient adSdk) {
                System.out.println("Interstitial failed");
            }

            @Override
            public void onAdClicked(AdSdkClient adSdk) {
                System.out.println("Interstitial tapped");
            }

            @Override
            public void onAdClosed() {
                System.out.println("Interstitial closed");
            }
        });
        // The content view's last child is taken to be the interstitial just added; the click is
        // meant to tap it and fire its clicked and closed events.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();

        System.out.println("Ad shows counted: " + PrefStore.getTotalAdShows());
        // Without -Dattribution.network the attribution SDKs report nothing, and an unset
        // attribution reads as null.
        System.out.println("Stored attribution: " + PrefStore.getAttributeFrom());
        System.out.println("First launch time: " + PrefStore.getFirstLaunchTime());
        System.out.println("App name: " + AppInfo.getAppName());
    }
}
