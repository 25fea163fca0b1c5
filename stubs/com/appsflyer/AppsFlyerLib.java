/*
 * Stand-in for the AppsFlyer attribution SDK, whose servers can't be reached here. Their answer is
 * the system property "attribution.network" (the install's network, "organic" for none); unset, it
 * answers nothing, as offline. Sessions go to android.util.Log.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debug) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
    }

    public void start(Context context) {
        Log.i("AppsFlyer", "start");
        String network = System.getProperty("attribution.network");
        if (null != network && null != listener) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", network.isEmpty() || network.equalsIgnoreCase("organic") ? "Organic" : "Non-organic");
            data.put("is_first_launch", "true");
            listener.onConversionDataSuccess(data);
        }
    }
}
