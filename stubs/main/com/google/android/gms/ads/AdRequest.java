/*
 * Stand-in for the AdMob SDK's AdRequest, which no registry here serves. There is no ad network
 * here, so a request carries nothing anywhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * The extras are dropped here, unlike the SDK, whose request keeps them for the given
         * adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
