/*
 * Reads the active network from ConnectivityManager and calls the listener once, synchronously,
 * before isInternetConnectionAvailable returns.
 */
package com.GalneRel.GirlsHairstyleDesigns.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener whether the device has a connected network, as ConnectivityManager reports.
 */
public class InternetCheck {

    private final Activity activity;

    public InternetCheck(Activity activity) {
        this.activity = activity;
    }

    public void isInternetConnectionAvailable(InternetCheckListener listener) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which reports false.
        listener.onComplete(networkInfo != null && networkInfo.isConnected());
    }

    public interface InternetCheckListener {
        void onComplete(boolean connect);
    }
}
