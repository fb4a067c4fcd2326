package com.norvodex.hittso;

import android.app.Application;

/** The application: its context is where Profile keeps the logged-in user. */
public class MyApplication extends Application {
    public static final String TAG = "Hittso";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
