/*
 * Builds a state list of rounded backgrounds from four colour arrays, one each for the pressed,
 * selected, focused and normal states, all sharing the same corner radii and stroke colour.
 * createStateDrawable turns a one-element array into a solid fill, an array of two or more colours
 * into a top-to-bottom gradient, and null into no drawable.
 */
package com.infosys.util;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class RoundedStateDrawable extends StateListDrawable {

	/**
	 * <p>Constructor for RoundedStateDrawable</p>
	 * 
	 * @param normal int[]
	 * @param pressed int[]
	 * @param selected int[]
	 * @param focused int[]
	 * @param cornerRadius float[]
	 * @param stroke int
	 */
	public RoundedStateDrawable(int[] normal, int[] pressed, int[] selected, int[] focused, float[] cornerRadius, int stroke) {
		super();

		GradientDrawable normalDrawable = createStateDrawable(normal, cornerRadius, stroke);
		GradientDrawable pressedDrawable = createStateDrawable(pressed, cornerRadius, stroke);
		GradientDrawable selectedDrawable = createStateDrawable(selected, cornerRadius, stroke);
		GradientDrawable focusedDrawable = createStateDrawable(focused, cornerRadius, stroke);

		// Entries are matched in the order added, so a view that is both pressed and focused shows
		// the pressed drawable.
		addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
		addState(new int[] { android.R.attr.state_focused }, focusedDrawable);
		// Normal goes last and requires none of the three states, so it applies only when no
		// earlier entry matched.
		addState(new int[] { -android.R.attr.state_pressed, -android.R.attr.state_focused, -android.R.attr.state_selected }, normalDrawable);
	}
	
	private RoundedGradientDrawable createStateDrawable(int[] gradient, float[] cornerRadius, int stroke) {
		if (gradient == null) {
			return null;
		} else if (gradient.length == 1) {
			return new RoundedGradientDrawable(gradient[0], cornerRadius, stroke);

		} else {
			return new RoundedGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient, cornerRadius, stroke);
		}
	}
	

}
