/*
 * Callback that is told an ad has loaded and that it is finished.
 */
package app.ads.core.manager.callback;

public interface AdCallback {

    void onAdLoaded();

    void onFinish();
}
