// Stand-in for the Facebook SDK's AccessTokenTracker (see FacebookSdk): no token ever changes here.
package com.facebook;

public abstract class AccessTokenTracker {
    private boolean tracking = true;

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
