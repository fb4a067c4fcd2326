// Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks): the long link
// https://<domain>/?link=...&amv=...&afl=...&ibi=...&isi=...&imv=...&ifl=... is built here.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private final Uri.Builder uri = new Uri.Builder().scheme("https");

        public Builder setDynamicLinkDomain(String domain) {
            uri.authority(domain).path("/");
            return this;
        }

        public Builder setLink(Uri link) {
            uri.appendQueryParameter("link", link.toString());
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            parameters.appendTo(uri);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            parameters.appendTo(uri);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            return new DynamicLink(uri.build());
        }

        /**
         * Always fails with an IOException, whereas the real builder asks Firebase's server for a
         * short link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forException(new IOException("The short link service is not reachable"));
        }
    }

    abstract static class Parameters {
        final Uri.Builder params = new Uri.Builder();

        void appendTo(Uri.Builder uri) {
            Uri built = params.build();
            for (String name : built.getQueryParameterNames()) {
                uri.appendQueryParameter(name, built.getQueryParameter(name));
            }
        }
    }

    public static class AndroidParameters extends Parameters {
        /**
         * No apn parameter is added, while the real no-argument builder adds the calling app's
         * package name.
         */
        public static class Builder {
            private final AndroidParameters parameters = new AndroidParameters();

            public Builder setMinimumVersion(int version) {
                parameters.params.appendQueryParameter("amv", String.valueOf(version));
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                parameters.params.appendQueryParameter("afl", url.toString());
                return this;
            }

            public AndroidParameters build() {
                return parameters;
            }
        }
    }

    public static class IosParameters extends Parameters {
        public static class Builder {
            private final IosParameters parameters = new IosParameters();

            public Builder(String bundleId) {
                parameters.params.appendQueryParameter("ibi", bundleId);
            }

            public Builder setAppStoreId(String id) {
                parameters.params.appendQueryParameter("isi", id);
                return this;
            }

            public Builder setMinimumVersion(String version) {
                parameters.params.appendQueryParameter("imv", version);
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                parameters.params.appendQueryParameter("ifl", url.toString());
                return this;
            }

            public IosParameters build() {
                return parameters;
            }
        }
    }
}
