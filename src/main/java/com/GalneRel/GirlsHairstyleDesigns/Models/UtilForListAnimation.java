/*
 * Wraps a RecyclerView adapter in the animation adapters of the wasabeef library so items animate
 * in as they are bound.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class UtilForListAnimation {

	public static RecyclerView.Adapter addScaleandAlphaAnim(RecyclerView.Adapter adapter) {
		// Alpha wraps the original adapter and scale wraps that, so both effects apply.
		AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
		return new ScaleInAnimationAdapter(alphaInAnimationAdapter);
	}

	public static AlphaInAnimationAdapter addAlphaAnim(RecyclerView.Adapter adapter) {
		return new AlphaInAnimationAdapter(adapter);
	}
}
