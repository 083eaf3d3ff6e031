package src.com.dop.uicontroller;

import android.view.View;

import src.com.dop.controller.AppConstants;

class SubmitClickListener implements View.OnClickListener
{

	final HeaderBar headerBar;

	SubmitClickListener(HeaderBar headerbar)
	{
		headerBar = headerbar;
	}

	public void onClick(View btn)
	{
		if(AppConstants.clickEnabled)
		{
			AppConstants.clickEnabled=false;
			// clickEnabled acts as a one-shot gate so repeat taps send no duplicate page requests
			// until it is set again.
			headerBar.requestPage(headerBar.items[19]);
		}
	
	}
}
