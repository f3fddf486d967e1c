/*
 * Callback receiving the tapped item's view and its adapter position.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

import android.view.View;

public interface OnRecycleViewItemClickListener {

	public void recycleViewItemClickListener(View view, int position);
}
