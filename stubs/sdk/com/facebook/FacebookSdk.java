// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which needs Facebook's servers:
// only the application context that the real SDK's init provider keeps.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
