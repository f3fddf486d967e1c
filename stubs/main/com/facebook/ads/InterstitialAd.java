/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd, which no registry here serves.
 * There is no ad network here, so a load never fills.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * loadAd does nothing here, unlike the SDK's, which requests an ad.
     */
    public void loadAd() {
    }
}
