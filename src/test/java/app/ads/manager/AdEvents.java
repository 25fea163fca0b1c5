/*
 * Implements four ad listener interfaces at once and appends one label per call to seen, so tests
 * can compare the exact sequence heard. Shown events from either interface share one label. A
 * failure with a null client gets its own label, which tells timeout failures apart from the
 * others.
 */
package app.ads.manager;

import app.ads.core.manager.callback.AdCallback;
import app.sdk.ad.core.listener.AdEventListener;
import app.sdk.ad.core.listener.AdLoadListener;
import app.sdk.ad.core.listener.AdSdkClient;
import app.sdk.ui.core.listener.AdShowListener;

import java.util.ArrayList;
import java.util.List;

/** Records what each kind of ad listener hears, for the tests. */
class AdEvents implements AdEventListener, AdLoadListener, AdShowListener, AdCallback {

    final List<String> seen = new ArrayList<>();

    @Override
    public void onAdShown(AdSdkClient adSdk) {
        seen.add("shown");
    }

    @Override
    public void onAdShow() {
        seen.add("shown");
    }

    @Override
    public void onAdFailed(AdSdkClient adSdk) {
        // TimeoutAdListener reports its timeout as onAdFailed(null), which lands here as
        // failed(null).
        seen.add(null == adSdk ? "failed(null)" : "failed");
    }

    @Override
    public void onAdFailed() {
        seen.add("failed");
    }

    @Override
    public void onAdClicked(AdSdkClient adSdk) {
        seen.add("clicked");
    }

    @Override
    public void onAdClosed() {
        seen.add("closed");
    }

    @Override
    public void onAdLoaded() {
        seen.add("loaded");
    }

    @Override
    public void onLoadFailed() {
        seen.add("loadFailed");
    }

    @Override
    public void onFinish() {
        seen.add("finish");
    }
}
