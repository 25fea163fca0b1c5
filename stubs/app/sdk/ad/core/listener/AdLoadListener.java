/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core.listener;

public interface AdLoadListener {

    void onAdLoaded();

    void onLoadFailed();
}
