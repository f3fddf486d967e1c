/*
 * Rewrites the url field of every Animals fragment the activity's fragment manager creates,
 * swapping the googleapis.com host for a given address through a lifecycle callback. It must be
 * registered before those fragments are created.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Points each Videos page that the activity creates at the YouTube Data API stand-in. */
public final class PlaylistAddress {
    public static void pointAt(FragmentActivity activity, final String address) {
        // Passing false limits the callback to fragments this manager holds directly, so Animals
        // fragments nested inside other fragments keep their url.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f instanceof Animals) {
                    ((Animals) f).url = ((Animals) f).url.replace("https://www.googleapis.com", address);
                }
            }
        }, false);
    }
}
