/*
 * Builds a grid of icon tiles from a flat string array and exposes it as a SelectableOption view.
 * withOptions splits the array into six-string items and sizes the cells from the screen's pixel
 * size. It chooses rows and columns from the item count, then fills a vertical container row by
 * row through createRow and createCell, with grey 2 px dividers between cells and under each row.
 * getView returns that container, so withOptions must run first.
 */
package src.com.dop.uicontroller;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

public class IconGridController implements SelectableOption {

	LinearLayout gridContainer;
	AlertDialog dialog;
	RelativeLayout baseLayout;
	TableLayout table;
	String[][] items;
	int screenWidth;
	int screenHeight;
	int cellWidth;
	int cellHeight;
	int rowCount;
	int columnCount;
	String name;
	String caption;
	String subtitle;

	ActivityMessageHandler utility = new ActivityMessageHandler();
	String[] rawItems = null;
	LinearLayout tempLayout;
	int viewIdCounter = 1;
	int rowIdCounter = 200;
	int selectedIndex = 0;

	/**
	 * Fixed answers: this grid tracks no selection, label, value, text or enabled state.
	 */
	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	/**
	 * Needs AppConstants.ACTIVITY_CONTEXT for the display size and SHARED_CONTEXT for every view
	 * it creates; rawItems holds a reference to the array as passed.
	 */
	@Override
	public SelectableOption withOptions(String viewId, String[] options) {
		int itemCount = 0;
		this.name = viewId;
		this.rawItems = options;

		WindowManager wm = (WindowManager) AppConstants.ACTIVITY_CONTEXT
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// Each item spans six consecutive option strings: index 0 is the label,
		// 1 the normal icon and 2 the pressed/focused icon.
		int fieldsPerItem = 6;
		// Integer division drops a trailing partial item: 14 strings give 2 items, and the last 2
		// strings are never read.
		itemCount = options.length / fieldsPerItem;
		items = new String[itemCount][fieldsPerItem];
		cellWidth = (screenWidth - 1 - 2) / 3;
		cellHeight = (screenHeight - 99) / 3;
		cellWidth = (cellWidth - 50) / 2;
		// For a 1280 px tall screen, (1280 - 99) / 3 = 393 and then (393 - 50) / 2 = 171;
		// createCell uses that value, minus 6, as the icon's top padding.
		cellHeight = (cellHeight - 50) / 2;

		int i = 0;
		for (int rowNum = 0; rowNum < itemCount; rowNum++) {
			for (int colNum = 0; colNum < fieldsPerItem; colNum++) {
				items[rowNum][colNum] = options[i++];
			}
		}

		// Up to 3 items give 1x3, 4 gives 2x2, 5 gives 2x3, 6 gives 3x2, and 7 or more give 3x3,
		// so at most 9 items are shown.
		if (itemCount > 3) {
			if (itemCount == 4) {
				this.rowCount = 2;
				this.columnCount = 2;
				cellWidth += 25;
			} else if (itemCount > 5) {
				rowCount = 3;
				if (itemCount == 6) {
					columnCount = 2;
					cellWidth += 25;
				} else {
					columnCount = 3;
				}
			} else {
				this.rowCount = 2;
				this.columnCount = 3;
			}
		} else {
			this.rowCount = 1;
			this.columnCount = 3;
		}

		gridContainer = new LinearLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		gridContainer.setLayoutParams(pageParams);
		gridContainer.setOrientation(LinearLayout.VERTICAL);
		gridContainer.setBackgroundColor(Color.TRANSPARENT);

		int k = 100;
		int mItemsCount = columnCount;
		int mColumnsCount = 0;
		int mRowsCount = rowCount;
		int mItemCount = 0;

		// The mColumnsCount < itemCount check leaves trailing slots empty, e.g. 5 items in a 2x3
		// grid fill 3 cells and then 2; with no items, one empty row and its divider are still
		// added.
		for (i = 0; i < mRowsCount; i++) {
			ViewGroup row = createRow(k++);

			for (int j = 0; j < mItemsCount; j++) {
				if (mColumnsCount < itemCount) {

					LinearLayout cell = createCell(items, mItemCount++);
					row.addView(cell);
					mColumnsCount++;

					View v2 = new View(AppConstants.SHARED_CONTEXT);
					// Vertical divider after each cell: 2 px wide and a quarter of the screen
					// height, e.g. 320 px on a 1280 px screen.
					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(2, (int) (screenHeight / 4));
					v2.setLayoutParams(lp2);
					String color2 = "#B6B6B6";
					v2.setBackgroundColor(Color.parseColor(color2));
					row.addView(v2);
				}
			}

			gridContainer.addView(row);

			View v = new View(AppConstants.SHARED_CONTEXT);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 2);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.setMargins(2, 0, 2, 0);
			v.setLayoutParams(lp);
			String color = "#B6B6B6";
			v.setBackgroundColor(Color.parseColor(color));
			gridContainer.addView(v);
		}

		return this;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	/**
	 * Each cell is screenWidth / columnCount wide (240 px for 720 px and 3 columns) and stacks the
	 * icon above its label; its tap listener receives the item index.
	 */
	public LinearLayout createCell(final String[][] items, final int index) {
		LinearLayout parent = new LinearLayout(AppConstants.SHARED_CONTEXT);

		LinearLayout cell = new LinearLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams topparams1 = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(screenWidth / columnCount,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		cell.setLayoutParams(topparams1);
		cell.setOrientation(LinearLayout.VERTICAL);

		ImageView image = new ImageView(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams pImages = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		pImages.gravity = Gravity.CENTER;

		image.setLayoutParams(pImages);
		image.setPadding(0, cellHeight - 6, 0, 6);
		Drawable pressedDrawable = CommonUtils.loadDrawable(this.items[index][2], false,
				null);
		Drawable normalDrawable = CommonUtils.loadDrawable(this.items[index][1],
				false, null);

		image.setId(viewIdCounter);
		// StateListDrawable uses the first state set that matches, so the empty catch-all set must
		// stay last or the pressed image would never show.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
		sld.addState(new int[] { android.R.attr.state_focused }, pressedDrawable);
		sld.addState(new int[] {}, normalDrawable);
		
		image.setImageDrawable(sld);

		final TextView tv = new TextView(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams pText = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		pText.gravity = Gravity.CENTER;
		tv.setLayoutParams(pText);
		tv.setBackgroundColor(Color.TRANSPARENT);
		tv.setText(this.items[index][0]);
		Typeface tF = Typeface.DEFAULT;
		tv.setTypeface(tF, Typeface.NORMAL);
		tv.setTextSize(11);
		// Every label gets id 115, so only the image ids from viewIdCounter tell cells apart.
		tv.setId(115);
		tv.setTextColor(Color.BLACK);
		cell.addView(image);
		cell.addView(tv);
		cell.setOnClickListener(new TabNavClickListener(this, index));

		// viewIdCounter and rowIdCounter are never reset, so a second withOptions call on the same
		// object continues the numbering.
		viewIdCounter++;
		return cell;
	}

	@Override
	public View getView() {
		return gridContainer;
	}

	/**
	 * Row ids come from rowIdCounter, starting at 200 and rising by one per row.
	 */
	public LinearLayout createRow(int id) {
		LinearLayout row = new LinearLayout(AppConstants.SHARED_CONTEXT);
		row.setId(rowIdCounter);
		RelativeLayout.LayoutParams topparams1 = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		row.setLayoutParams(topparams1);

		rowIdCounter++;
		return row;
	}
}
