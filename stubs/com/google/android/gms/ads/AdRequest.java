// Stand-in for the AdMob SDK's ad request, which no registry here serves: it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * Ignores the id, which the SDK's builder records as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
