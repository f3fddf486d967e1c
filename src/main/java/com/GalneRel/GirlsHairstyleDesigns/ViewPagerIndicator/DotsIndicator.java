/*
 * setViewPager clears any old dots, adds one oval child per adapter page and marks the pager's
 * current page. A page-change listener then keeps that mark in step. Each dot's color comes from a
 * ColorStateList, so changing a child's selected state is all it takes to switch its color.
 */
package com.GalneRel.GirlsHairstyleDesigns.ViewPagerIndicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.R;

/**
 * A row of one dot per pager page. The current page's dot is selected, and drawn darker.
 */
public class DotsIndicator extends LinearLayout {

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // Ten density-independent pixels: at density 2, each dot is 20 px wide with 10 px margins
        // on each side.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        // A ColorStateList uses the first state set that matches, so the selected entry must come
        // before the empty catch-all.
        ColorStateList dotColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getContext().getColor(R.color.colorPrimary), getContext().getColor(R.color.colorAccent)});
        // The page count is read only once, so the adapter must be set and its count settled
        // before this call.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(dotColors);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dotView, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0 to count-1 leaves every dot unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
