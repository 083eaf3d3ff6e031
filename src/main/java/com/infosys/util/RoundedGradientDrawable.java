package com.infosys.util;

import android.graphics.drawable.GradientDrawable;

/**
 * GradientDrawable that has the given corner radii, dithering and an optional 1-pixel stroke.
 */
class RoundedGradientDrawable extends GradientDrawable {
	
	private float[] cornerRadii;
	private int strokeColor;
	
	/**
	 * <p>
	 * Constructor for RoundedGradientDrawable
	 * </p>
	 * 
	 * @param color
	 *            int
	 * @param cornerRadii
	 *            float[]
	 * @param strokeColor
	 *            int
	 */
	public RoundedGradientDrawable(int color, float[] cornerRadii, final int strokeColor) {
		super();
		this.cornerRadii = cornerRadii;
		this.strokeColor = strokeColor;
		applyAttributes();
		// The fill color is set after the shared attributes, since the solid-color constructor has
		// no colors of its own.
		setColor( color );
	}

	/**
	 * <p>
	 * Constructor for RoundedGradientDrawable
	 * </p>
	 * 
	 * @param orientation
	 *            Orientation
	 * @param color
	 *            int[]
	 * @param cornerRadii
	 *            float[]
	 * @param strokeColor
	 *            int
	 */
	public RoundedGradientDrawable(Orientation orientation, int[] color, float[] cornerRadii, final int strokeColor) {
		super(orientation, color);
		this.cornerRadii = cornerRadii;
		this.strokeColor = strokeColor;
		applyAttributes();
	}

	private void applyAttributes() {
		setCornerRadii( cornerRadii );
		setDither(true);

		// A stroke color of 0 means no border is drawn.
		if (strokeColor != 0) {
			setStroke(1, strokeColor );
		}
	}
}
