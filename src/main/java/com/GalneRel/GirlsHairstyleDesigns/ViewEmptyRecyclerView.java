/*
 * A plain RecyclerView subclass that provides the two-argument constructor layout inflation calls,
 * and adds no behavior of its own.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that the picture grids inflate from activity_gridview.
 */
public class ViewEmptyRecyclerView extends RecyclerView {

    public ViewEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
