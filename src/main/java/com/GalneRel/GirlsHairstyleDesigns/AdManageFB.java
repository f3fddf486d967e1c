/*
 * Holds one Activity and placement id, and each createAd call builds an Audience Network
 * interstitial from them and starts loading it.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

/**
 * Creates and loads a Facebook Audience Network interstitial for one placement.
 */
public class AdManageFB {
    private final Activity activity;
    private final String placementId;
    /**
     * Null until the first createAd call.
     */
    private InterstitialAd interstitialAd;

    public AdManageFB(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    /**
     * Each call replaces the previous interstitial with a newly loading one.
     */
    public void createAd() {
        // Every ad of this object is built from the fields set in the constructor, so all of them
        // use the same placement.
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.loadAd();
    }
}
