/*
 * Stand-in for the Adjust attribution SDK, whose servers can't be reached here. Their answer is the
 * system property "attribution.network" (the install's network, "organic" for none); unset, it
 * answers nothing, as offline. Sessions and events go to android.util.Log.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void onCreate(AdjustConfig config) {
        String network = System.getProperty("attribution.network");
        if (null != network && null != config.listener) {
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.network = network;
            config.listener.onAttributionChanged(attribution);
        }
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.token);
    }

    public static void onResume() {
        Log.i("Adjust", "resume");
    }

    public static void onPause() {
        Log.i("Adjust", "pause");
    }
}
