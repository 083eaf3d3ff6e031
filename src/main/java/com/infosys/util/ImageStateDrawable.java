/*
 * Builds a state-list background from up to four image names, one each for the normal, pressed,
 * selected and focused states, applying the same gravity and tiling to each. Each non-null name is
 * loaded through CommonUtils.loadDrawable, and the result is added for its state only when
 * PageParser.tagPending is false. Otherwise, when the image is a URL image and a view is given, a
 * ViewImageLoader is started for that state and runs on the view. The shared tagPending flag is
 * read after every load and cleared in that fallback branch, so the four blocks must run in this
 * order, each right after its own load.
 */
package com.infosys.util;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import app.constants.PageParser;

public class ImageStateDrawable extends StateListDrawable {

	/**
	 * <p>Constructor for ImageStateDrawable.</p>
	 *
	 * @param imageNormal a {@link java.lang.String} object.
	 * @param imagePressed a {@link java.lang.String} object.
	 * @param imageSelected a {@link java.lang.String} object.
	 * @param imageFocused a {@link java.lang.String} object.
	 */
	public ImageStateDrawable(View view, String imageNormal, String imagePressed, String imageSelected, String imageFocused, int gravity, boolean tiled, boolean isURLImage, boolean isUpdateImageFromUrl, final String filename) {
		// Normal matches only when the view is not pressed, focused or selected. StateListDrawable
		// uses the first entry that matches, and this entry excludes the other three states, so
		// adding it first does not hide them.
		int[] normalState = { -android.R.attr.state_pressed, -android.R.attr.state_focused, -android.R.attr.state_selected };
		if (imageNormal != null) {
			// Normal State
			BitmapDrawable normalBitmap = (BitmapDrawable) CommonUtils.loadDrawable(imageNormal.trim(), false, filename);

			// A loaded bitmap is used only while tagPending is false; when the flag is set, this
			// state goes to the URL path even though a bitmap came back.
			if (normalBitmap != null && !PageParser.tagPending) {
				// Apply gravity
				if (gravity != 0) {
					// Gravity 0 keeps the drawable's default gravity.
					normalBitmap.setGravity(gravity);
				}

				if (tiled) {
					// Tiling repeats the bitmap on both axes instead of stretching it.
					normalBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				}

				addState(normalState, normalBitmap);
			} else {
				// When there is no view, or the image is not a URL image, this state gets no
				// drawable at all.
				if (isURLImage && PageParser.tagPending && view != null) {
					// The loader gets this state set, gravity and tiling, and takes its URL from
					// CommonUtils.imageTag rather than from the image name.
					ViewImageLoader loader = new ViewImageLoader();
					loader.setCache(isUpdateImageFromUrl, filename);
					loader.setStateful(true);
					loader.setUrl(CommonUtils.imageTag);
					loader.setStates(normalState);
					loader.setGravity(gravity);
					loader.setTiled(tiled);
					loader.execute(view);
				}
				// Clearing the shared flag here keeps a pending tag from one state from sending
				// the next state down the URL path.
				PageParser.tagPending = false;
			}
		}

		if (imagePressed != null) {
			// Pressed State
			int[] states = { android.R.attr.state_pressed };
			// loadDrawable must return a BitmapDrawable or null here, otherwise the cast throws
			// ClassCastException.
			BitmapDrawable pressedBitmap = (BitmapDrawable) CommonUtils.loadDrawable(imagePressed.trim(), false, filename);
			if (pressedBitmap != null && !PageParser.tagPending) {
				// Apply gravity
				if (gravity != 0) {
					pressedBitmap.setGravity(gravity);
				}

				if (tiled) {
					pressedBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				}

				addState(states, pressedBitmap);
			} else {

				if (isURLImage && PageParser.tagPending && view != null) {
					ViewImageLoader loader = new ViewImageLoader();
					loader.setCache(isUpdateImageFromUrl, filename);
					loader.setStateful(true);
					loader.setUrl(CommonUtils.imageTag);
					loader.setStates(states);
					loader.setGravity(gravity);
					loader.setTiled(tiled);
					loader.execute(view);
				}
				PageParser.tagPending = false;
			}
		}

		if (imageSelected != null) {
			// Selected State

			int[] states = { android.R.attr.state_selected };
			BitmapDrawable selectedBitmap = (BitmapDrawable) CommonUtils.loadDrawable(imageSelected.trim(), false, filename);
			if (selectedBitmap != null && !PageParser.tagPending) {
				// Apply gravity
				if (gravity != 0) {
					selectedBitmap.setGravity(gravity);
				}

				if (tiled) {
					selectedBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				}

				addState(states, selectedBitmap);
			} else {
				if (isURLImage && PageParser.tagPending && view != null) {
					ViewImageLoader loader = new ViewImageLoader();
					loader.setCache(isUpdateImageFromUrl, filename);
					loader.setStateful(true);
					loader.setUrl(CommonUtils.imageTag);
					loader.setStates(states);
					loader.setGravity(gravity);
					loader.setTiled(tiled);
					loader.execute(view);
				}
				PageParser.tagPending = false;
			}
		}

		if (imageFocused != null) {
			// Focused State
			int[] states = { android.R.attr.state_focused };
			BitmapDrawable focusedBitmap = (BitmapDrawable) CommonUtils.loadDrawable(imageFocused.trim(), false, filename);
			if (focusedBitmap != null && !PageParser.tagPending) {
				// Apply gravity
				if (gravity != 0) {
					focusedBitmap.setGravity(gravity);
				}

				if (tiled) {
					focusedBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				}

				// Focused is added after pressed and selected, so a view that is both pressed and
				// focused shows the pressed image whenever that image was added.
				addState(states, focusedBitmap);
			} else {
				if (isURLImage && PageParser.tagPending && view != null) {
					ViewImageLoader loader = new ViewImageLoader();
					loader.setCache(isUpdateImageFromUrl, filename);
					loader.setStateful(true);
					loader.setUrl(CommonUtils.imageTag);
					loader.setStates(states);
					loader.setGravity(gravity);
					loader.setTiled(tiled);
					loader.execute(view);
				}
				PageParser.tagPending = false;
			}
		}
	}

}
