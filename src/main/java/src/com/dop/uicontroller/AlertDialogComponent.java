/*
 * Shows a modal alert as soon as it is configured. withOptions keeps the key as the label and the
 * first item as the message, builds an empty white vertical layout for getView, then creates and
 * shows an AlertDialog on the shared context whose single OK button is handled by
 * AlertDismissListener. Exceptions raised while building or showing the dialog are logged and
 * swallowed, and the component is returned either way.
 */
package src.com.dop.uicontroller;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.CommonUtils;
import app.constants.AppConstants;

public class AlertDialogComponent implements SelectableOption, View.OnClickListener {

	private AlertDialog.Builder builder;
	private PopupWindow popup;
	private LinearLayout layout;
	private Button button;
	private String message;
	private String name;

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public SelectableOption withOptions(String key, String[] items) {
		name=key;
		// items must hold at least one element; this read sits before the try, so an empty array
		// throws instead of being logged.
		message=items[0];
		try{
			layout= new LinearLayout(AppConstants.SHARED_CONTEXT);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);

		builder=new AlertDialog.Builder(AppConstants.SHARED_CONTEXT);
		builder.setMessage(message);
		builder.setPositiveButton(CommonUtils.getLocalizedString("btn_ok"), new AlertDismissListener(this));
		// Every call creates and shows a fresh dialog; no reference to it is kept, so only its
		// button closes it.
		builder.create().show();
		
		}catch(Exception e)
		{
			Log.e("alertdialog",e.getMessage());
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

	@Override
	public View getView() {
		// Returns the layout built in withOptions, which has no children; it is null before the
		// first call.
		return layout;
	}

	@Override
	public void onClick(View view) {
		if(view==button)
			popup.dismiss();
	}

}
