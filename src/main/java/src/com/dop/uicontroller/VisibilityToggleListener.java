package src.com.dop.uicontroller;

import android.view.View;
import android.widget.LinearLayout;

/**
 * On each click, sets the target layout to VISIBLE if it was GONE and to GONE otherwise. A layout
 * that starts INVISIBLE is hidden completely on the first click.
 */
class VisibilityToggleListener implements View.OnClickListener
{
	final HeaderBar owner;
	final LinearLayout target;

	VisibilityToggleListener(HeaderBar context, LinearLayout t)
	{
		owner = context;
		target = t;
	}

	@Override
	public void onClick(View v) {
		// Toggles visibility of the target layout
		int oldVis = target.getVisibility();
		int newVis = (oldVis==View.GONE) ? View.VISIBLE : View.GONE;
		target.setVisibility(newVis);
	}
}
