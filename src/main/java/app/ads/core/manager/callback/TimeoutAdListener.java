package app.ads.core.manager.callback;

import app.sdk.ad.core.listener.AdEventListener;
import app.sdk.ad.core.listener.AdSdkClient;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes each event on to the listener it wraps. When the ad has neither shown nor failed within
 * the timeout, the wrapped listener gets onAdFailed(null) once and no later event.
 */
public class TimeoutAdListener implements AdEventListener {

    private final AdEventListener listener;

    private boolean settled = false;

    private boolean timedOut = false;

    public TimeoutAdListener(AdEventListener listener, long timeoutMillis) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!settled) {
                timedOut = true;
                if (null != listener) {
                    listener.onAdFailed(null);
                }
            }
        }, timeoutMillis);
    }

    private boolean passOn() {
        return !timedOut && null != listener;
    }

    @Override
    public void onAdShown(AdSdkClient adSdk) {
        settled = true;
        if (passOn()) {
            listener.onAdShown(adSdk);
        }
    }

    @Override
    public void onAdFailed(AdSdkClient adSdk) {
        settled = true;
        if (passOn()) {
            listener.onAdFailed(adSdk);
        }
    }

    @Override
    public void onAdClicked(AdSdkClient adSdk) {
        if (passOn()) {
            listener.onAdClicked(adSdk);
        }
    }

    @Override
    public void onAdClosed() {
        if (passOn()) {
            listener.onAdClosed();
        }
    }
}
