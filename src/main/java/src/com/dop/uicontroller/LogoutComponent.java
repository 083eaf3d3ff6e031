/*
 * Builds a header bar for a form. withOptions stores the form name and option entries, then
 * creates a blue RelativeLayout holding a centered logo image and a right-aligned Logout button.
 * It returns itself so that getView can hand back that layout. The button's LogoutClickListener
 * sends the finish broadcast. getView returns null until withOptions has run, and the label, value
 * and selection methods return no data.
 */
package src.com.dop.uicontroller;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.constants.AppConstants;

import com.infosys.uicomponents.SelectableOption;

public class LogoutComponent implements SelectableOption {
	private boolean checked = false;
	private boolean active = false;
	public static final String REVERSED_TEXT = "toor evah I oD\" ohce";
	String formName;
	String labelKey;
	String extraData;
	RelativeLayout layout;

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public SelectableOption withOptions(String name, String[] options) {

		this.formName = name;
		// options needs at least four entries: index 1 is the button's style key, index 2 is kept
		// as extraData and index 3 names the logo drawable; index 0 is not read.
		labelKey = options[1];
		extraData = options[2];

		layout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams relativelayoutParam = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		layout.setLayoutParams(relativelayoutParam);
		layout.setBackgroundColor(Color.parseColor("#4797CA"));

		ImageView logoImage = new ImageView(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		layoutParams.topMargin = 25;
		layoutParams.bottomMargin = 25;
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		logoImage.setLayoutParams(layoutParams);
		logoImage.setId(logoImage.hashCode());
		// getIdentifier looks the drawable up by name in this app's package and returns 0 when no
		// such drawable exists.
		logoImage.setImageBitmap(BitmapFactory.decodeResource(
				AppConstants.SHARED_CONTEXT.getResources(),
				AppConstants.SHARED_CONTEXT
						.getResources()
						.getIdentifier(options[3], "drawable",
								AppConstants.SHARED_CONTEXT.getPackageName())));

		Button logout = new Button(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams logoutLayoutParam = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));

		// The button sits right-aligned with a 5-pixel right margin and is vertically centered,
		// opposite the centered logo.
		logoutLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoutLayoutParam.rightMargin = 5;
		logoutLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		logout.setLayoutParams(logoutLayoutParam);
		logout.setText("Logout");
		AppConstants.UTILITY_INSTANCE.applyStyle(logout, labelKey, false);

		logout.setOnClickListener(new LogoutClickListener(this));
		layout.addView(logoImage);
		layout.addView(logout);
		return this;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView() {

		return layout;
	}

	@Override
	public String getText2() {
		return null;
	}

}
