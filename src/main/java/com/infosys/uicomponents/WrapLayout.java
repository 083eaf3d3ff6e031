/*
 * Arranges children left to right in rows and starts a new row when the next child would overflow
 * the width. onMeasure measures each visible child and adds up row heights to size the view.
 * onLayout splits the rows again from the measured sizes and places each row by gravity, vertical
 * alignment and direction. Both passes read the same public fields, so set them before a layout
 * pass.
 */
package com.infosys.uicomponents;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WrapLayout extends ViewGroup {

	/**
	 * -1 matches no Gravity constant, so rows start at the left padding until setContentGravity is
	 * called.
	 */
	public int gravity = -1;
	public String verticalAlignment = "center";
	/**
	 * Child LinearLayout margins are read only while this is false. setChildAlignment("none") sets
	 * it false, and nothing here sets it back.
	 */
	public boolean useMargins = true;

	public WrapLayout(Context context) {
		super(context);
	}

	public void setChildAlignment(String verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
		if (verticalAlignment.equalsIgnoreCase("none")) {
			useMargins = false;
		}

	}

	public void setContentGravity(int gravity) {

		this.gravity = gravity;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Every params object passes, so children keep LinearLayout.LayoutParams, whose margins
		// both passes read.
		if (p instanceof ViewGroup.LayoutParams) {
			return true;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		int yPos = getPaddingTop();
		int left = 0;
		// The full width from l to r, padding included, limits rows here, while onMeasure
		// subtracts padding.
		int width = r - l;
		int borderAdjust = getPaddingLeft();
		left += getPaddingLeft();
		int end = 0;

		for (int i = 0; i < count; i = end) {
			int lineHeight = 0;
			int childuwidth = 0;

			// find the children that fit into the current row
			for (end = i; end < count; end++) {
				View child = getChildAt(end);

				// Skipped GONE children stay inside the i..end range, so the placing loop skips
				// them again.
				if (child.getVisibility() == GONE)
					continue;

				int childw = child.getMeasuredWidth();
				int childh = child.getMeasuredHeight();

				int leftMarg = 0;

				if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
					if (!useMargins) {

						leftMarg = ((LinearLayout.LayoutParams) child
								.getLayoutParams()).leftMargin;
					}
				}

				// Example: with width 300 and three 120px children, 120 and 240 fit but 360 does
				// not, so the row holds children 0 and 1.
				if (childuwidth + childw + leftMarg <= width) {
					childuwidth += childw + leftMarg;
					lineHeight = Math.max(lineHeight, childh);
				} else {
					if (end == i) { // a child wider than the row gets a row of its own
						childuwidth = childw;
						lineHeight = childh;
						end++;
					}

					break;
				}

			}

			int xPos;
			// Only exact Gravity.CENTER centres the row. For the example row, xPos = (300 - 240) /
			// 2 = 30.
			if (gravity == Gravity.CENTER) {

				if (width <= childuwidth) // the row fills the width, start at the edge
					xPos = 0;
				else
					xPos = (width - childuwidth) / 2;
			} else if (gravity == Gravity.RIGHT ? !rightToLeft && width > childuwidth
					: gravity == Gravity.LEFT && rightToLeft && width > childuwidth) {

				// RIGHT in left-to-right mode, or LEFT in right-to-left mode, pushes the row to
				// the far edge, because rightToLeft mirrors xPos from the right.
				xPos = width - childuwidth;

			} else {
				xPos = getPaddingLeft();
			}

			int maxHeightOfRow = 0;
			for (int j = i; j < end; j++) {
				View child = getChildAt(j);

				if (child.getVisibility() == GONE)
					continue;

				int w = child.getMeasuredWidth();
				int h = child.getMeasuredHeight();

				int childTop;
				if (verticalAlignment.equalsIgnoreCase("top"))
					childTop = yPos;
				else if (verticalAlignment.equalsIgnoreCase("bottom")) {

					// Alignment is relative to the row's tallest child, and the top margin is
					// added afterwards when placing.
					childTop = lineHeight - h + yPos;

				} else if (verticalAlignment.equalsIgnoreCase("center")) {

					childTop = (lineHeight - h) / 2 + yPos;

				} else
					childTop = yPos;

				int leftMarg = 0, topMarg = 0;
				if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
					if (!useMargins) {
						leftMarg = ((LinearLayout.LayoutParams) child
								.getLayoutParams()).leftMargin;
						topMarg = ((LinearLayout.LayoutParams) child
								.getLayoutParams()).topMargin;
					}
				}

				int xPosMargin = xPos + leftMarg;
				// In right-to-left mode the same offset is measured from the right edge, which
				// mirrors the row.
				if (rightToLeft)
				{
					child.layout(width - xPosMargin - w, childTop + topMarg,
							width - xPosMargin, childTop + h + topMarg);
				} else {
					child.layout(xPosMargin, childTop + topMarg, xPosMargin + w, childTop
							+ h + topMarg);
				}
				xPos = xPosMargin + w;
				// Row height counts top margins, so the next row starts below the lowest shifted
				// child.
				maxHeightOfRow = Math.max(maxHeightOfRow, child.getMeasuredHeight() + topMarg);
			}

			yPos += maxHeightOfRow;
		}
	}

	/**
	 * Only onLayout reads this, so measuring is the same in both directions.
	 */
	public boolean rightToLeft = false;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();

		int childCnt = this.getChildCount();

		// Layout params must already be set here, and their width decides below whether the view
		// takes maxWidth.
		int lay = this.getLayoutParams().width;

		int xPos = getPaddingLeft();
		int yPos = getPaddingTop();
		boolean lineBreak = false;

		int rowHeight = 0;

		// Children get at most the padded size, or an unbounded spec when the parent sets no
		// limit.
		final int chSpec = MeasureSpec.makeMeasureSpec(
				maxHeight,
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
						: MeasureSpec.AT_MOST);

		final int cwSpec = MeasureSpec.makeMeasureSpec(
				maxWidth,
				MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
						: MeasureSpec.AT_MOST);

		for (int i = 0; i < childCnt; i++) {
			final View child = this.getChildAt(i);

			final int visibility = child.getVisibility();
			if (visibility == GONE)
				continue;

			// measure
			child.measure(cwSpec, chSpec);
			Log.d("MCONNECT", "child.getLayoutParams().getClass() "
					+ child.getLayoutParams().getClass());

			// check wrap
			int childWidth = child.getMeasuredWidth();
			int leftMarg = 0, topMarg = 0;

			if (child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				if (!useMargins) {
					LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) child
							.getLayoutParams();
					leftMarg = clp.leftMargin;
					topMarg = clp.topMargin;
				}
			}

			// a margin that leaves no room for the child is dropped
			if (maxWidth != 0 && leftMarg > maxWidth - childWidth) {
				leftMarg = 0;
				// The plain replacement params hide this child's LinearLayout margins from all
				// later passes.
				child.setLayoutParams(new android.view.ViewGroup.LayoutParams(
						0, topMarg));

			}

			// A maxWidth of 0 turns off wrapping, so every child stays on one row.
			if (maxWidth != 0
					&& (xPos + leftMarg + childWidth > maxWidth)) {

				xPos = getPaddingLeft();
				yPos += rowHeight;
				rowHeight = child.getMeasuredHeight() + topMarg;
				lineBreak = true;

			} else {
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight()
						+ topMarg);

			}

			xPos += childWidth + leftMarg;
		}

		// The loop never adds the last row to yPos, so it is added here.
		int height = yPos + rowHeight + getPaddingBottom();

		int width;

		// With one row and a width other than FILL_PARENT, or with zero maxWidth, the view ends
		// where the last child ends; otherwise it uses maxWidth.
		if (lineBreak == false && lay != LayoutParams.FILL_PARENT
				|| maxWidth == 0)
			width = xPos;

		else
			width = maxWidth;

		// Only the height is resolved against its spec.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

}
