/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ui.core.listener;

public interface AdShowListener {

    void onAdLoaded();

    void onAdShow();

    void onAdFailed();

    void onAdClosed();
}
