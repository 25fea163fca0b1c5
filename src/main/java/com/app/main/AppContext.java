/*
 * Stores itself as the static instance on create, so getInstance and getContext return null until
 * the system runs onCreate. It then starts storage, app info, the first-launch time, attribution
 * and the ad SDK, in that order.
 */
package com.app.main;

import app.ads.manager.AdManager;
import app.attribution.AttributionManager;
import app.core.AppInfo;
import app.core.PrefStore;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The application: created by the system from the manifest, it sets the program going.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the start-up calls, because RemoteConfigManager.getInstance builds its
        // singleton from AppContext.getContext().
        instance = this;

        MMKV.initialize(this);
        AppInfo.setContext(this);
        AppInfo.recordStartTime();

        // A stored 0 marks an unset time, so the time is written only on the first start and kept
        // afterwards.
        if (PrefStore.getFirstLaunchTime() == 0) {
            PrefStore.setFirstLaunchTime(System.currentTimeMillis());
        }

        AttributionManager.initAttribution(this);
        AdManager.initSdk(this);
    }
}
