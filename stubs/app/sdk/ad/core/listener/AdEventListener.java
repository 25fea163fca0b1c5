/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.listener;

public interface AdEventListener {

    void onAdShown(AdSdkClient adSdk);

    void onAdFailed(AdSdkClient adSdk);

    void onAdClicked(AdSdkClient adSdk);

    void onAdClosed();
}
