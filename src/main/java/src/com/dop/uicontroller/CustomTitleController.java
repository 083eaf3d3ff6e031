/*
 * Builds a two-row title block from a flat string array and exposes it as a SelectableOption that
 * carries no value. Each row holds a left item and a right item placed at the parent's right edge.
 * The top row uses items 2 to 4 and 6 to 9. The bottom row uses items 11 and 12, and also 14 to 17
 * when they are present.
 */
package src.com.dop.uicontroller;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import app.constants.AppConstants;
import com.infosys.uicomponents.ListItemView;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.uicomponents.TextDisplay;

public class CustomTitleController implements SelectableOption {

	public static final String tag = "metsys";

	@Override
	public boolean isSelected() {
		return selectable;

	}

	@Override
	public String getLabel() {
		return title;
	}

	@Override
	public String getValue() {
		return null;
	}

	/**
	 * Both flags are private and only assigned here, so isSelected and isEnabled always return
	 * false.
	 */
	private boolean selectable = false,expanded = false;
	private String title = null;
	/**
	 * These views are created at construction, so SHARED_CONTEXT must already be set. withOptions
	 * adds topRow and bottomRow to root, so a second call on the same instance would add a child
	 * that already has a parent, and Android throws IllegalStateException.
	 */
	LinearLayout root = new LinearLayout(AppConstants.SHARED_CONTEXT);
	RelativeLayout topRow = new RelativeLayout(AppConstants.SHARED_CONTEXT);
	RelativeLayout bottomRow = new RelativeLayout(AppConstants.SHARED_CONTEXT);
	LayoutParams topParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	LayoutParams bottomParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	boolean showDivider = true;

	@Override
	public SelectableOption withOptions(String title, String[] items) {

		this.title = title;

		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		topRow.setLayoutParams(topParams);
		bottomRow.setLayoutParams(bottomParams);


		View leftView1 = new ListItemView().buildView(items[2], items[3],
				items[4], showDivider, false, false, null);
		leftView1.setId(1);

		topRow.addView(leftView1);
		topParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, leftView1.getId());
		topParams.addRule(RelativeLayout.CENTER_VERTICAL);

		View rightView1 = new ListItemView().setup("CustomTitle", items[6],
				items[7], items[8], items[9], showDivider, "false", false,
				false, null).getView();
		rightView1.setPadding(0, 0, 5, 0);
		// rightView1 gets topParams with the right-edge and centring rules, while leftView1 is
		// added with default parameters.
		topRow.addView(rightView1, topParams);
		root.addView(topRow);

		View leftView2 = new TextDisplay(1).configure("CustomTitle", items[11],
				items[12], showDivider).getTextView();
		leftView2.setId(3);


		bottomRow.addView(leftView2);
		// The second right-hand item needs items 14 to 17, so it is only built when more than 17
		// entries exist.
		if (items.length > 17) {

			bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, leftView2.getId());
			bottomParams.alignWithParent = true;


			View rightView2 = new ListItemView().setup("CustomTitle", items[14],
					items[15], items[16], items[17], showDivider, "false",
					false,false, null).getView();
			rightView2.setPadding(0, 0, 5, 0);
			bottomRow.addView(rightView2, bottomParams);

		}
		root.addView(bottomRow);
		Log.d("MCONNECT", "custom title done");
		return this;
	}

	@Override
	public boolean isEnabled() {
		
		return expanded;
	}

	@Override
	public String getText2() {

		return null;
	}

	@Override
	public View getView() {

		return root;
	}

}
