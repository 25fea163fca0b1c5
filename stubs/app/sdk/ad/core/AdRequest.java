/* Stand-in for the TopOn-based ad SDK: see AdHub. */
package app.sdk.ad.core;

import app.sdk.ad.core.listener.AdEventListener;
import app.sdk.ad.core.listener.AdLoadListener;
import app.sdk.ad.core.listener.AdSdkClient;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public class AdRequest {

    private final AdPlacement placement;
    private final Activity activity;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private ViewGroup container;
    private AdLoadListener loadListener;
    private AdEventListener eventListener;

    protected AdRequest(AdPlacement placement, Activity activity) {
        this.placement = placement;
        this.activity = activity;
    }

    public AdRequest setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public AdRequest setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequest setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public AdRequest setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public void preload() {
        placement.load(loadListener);
    }

    public void show() {
        if (!placement.isReady() && !placement.load(loadListener)) {
            return;
        }
        AdSdkClient client = new AdSdkClient();
        if (activity.isFinishing() || activity.isDestroyed()) {
            tell(listener -> listener.onAdFailed(client), eventListener);
            return;
        }

        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(30, 110, 200));
        ad.setGravity(Gravity.CENTER);
        ViewGroup parent = null != container ? container : activity.findViewById(android.R.id.content);
        parent.addView(ad, new ViewGroup.LayoutParams(width, height));
        placement.shown();
        tell(listener -> listener.onAdShown(client), eventListener, AdHub.adEventListener);

        ad.setOnClickListener(v -> {
            tell(listener -> listener.onAdClicked(client), eventListener, AdHub.adEventListener);
            parent.removeView(ad);
            tell(AdEventListener::onAdClosed, eventListener, AdHub.adEventListener);
        });
    }

    private static void tell(Consumer<AdEventListener> event, AdEventListener... listeners) {
        for (AdEventListener listener : listeners) {
            if (null != listener) {
                event.accept(listener);
            }
        }
    }
}
