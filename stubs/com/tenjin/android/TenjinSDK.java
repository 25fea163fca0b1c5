/*
 * Stand-in for the Tenjin attribution SDK, whose servers can't be reached here. Their answer is the
 * system property "attribution.network" (the install's network, "organic" for none); unset, it
 * answers nothing, as offline. Sessions and events go to android.util.Log.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.Collections;

public class TenjinSDK {

    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK();
    }

    public void connect() {
        Log.i("Tenjin", "connect");
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        String network = System.getProperty("attribution.network");
        if (null != network) {
            callback.onSuccess(Collections.singletonMap("ad_network", network));
        }
    }

    public void eventWithName(String name) {
        Log.i("Tenjin", "event " + name);
    }
}
