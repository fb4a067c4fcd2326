// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }

    public Bundle getUtmParameters() {
        Bundle utm = new Bundle();
        for (String name : link.getQueryParameterNames()) {
            if (name.startsWith("utm_")) {
                utm.putString(name, link.getQueryParameter(name));
            }
        }
        return utm;
    }
}
