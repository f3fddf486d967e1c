/*
 * Keeps the Context it is constructed with and declares no further members.
 */
package com.GalneRel.GirlsHairstyleDesigns.helper;

import android.content.Context;

/**
 * The connection checker that the video page keeps.
 */
public class Internet_connection_Check {

    private final Context context;

    public Internet_connection_Check(Context context) {
        this.context = context;
    }
}
