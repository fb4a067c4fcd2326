// Stand-in for the Facebook SDK's AccessTokenTracker (see FacebookSdk): no token ever changes here.
package com.facebook;

public abstract class AccessTokenTracker {
    public void stopTracking() {
    }
}
