package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given Dialog when the view is clicked, keeping a reference to the owning
 * ExpandableTableRow alongside it.
 */
class DialogDismissListener implements View.OnClickListener
{
	final ExpandableTableRow owner;
	final Dialog dialog;

	DialogDismissListener(ExpandableTableRow context, Dialog c)
	{
		owner = context;
		dialog = c;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
