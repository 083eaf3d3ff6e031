/*
 * Opens the page tied to a tapped header icon, at most once per clickEnabled gate.
 */
package src.com.dop.uicontroller;

import android.view.View;

import src.com.dop.controller.AppConstants;

class ListItemClickListener implements View.OnClickListener {

	final HeaderBar headerBar;

	ListItemClickListener(HeaderBar headerbar)
	{
		headerBar = headerbar;
	}

	public void onClick(View btn)
	{
		if(AppConstants.clickEnabled)
		{
			AppConstants.clickEnabled=false;
			// The icon's position selects items[18 + 2*index + 1]; for example, index 0 reads
			// items[19] and index 2 reads items[23].
			int index = headerBar.rightIcons.indexOf(btn);
			headerBar.requestPage(headerBar.items[(18+(index*2)+1)]);
		}

	}
}
