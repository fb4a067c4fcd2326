// Stand-in for Google Play services' GoogleApiClient: there is no Play services app here to connect
// to, so a client is never connected.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
