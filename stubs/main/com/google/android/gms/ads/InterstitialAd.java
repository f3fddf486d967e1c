/*
 * Stand-in for the AdMob SDK's InterstitialAd, which no registry here serves. It never loads an
 * ad, so show() shows nothing; getAdListener lets a test play an ad click.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here, unlike the SDK, which keeps it for loads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
