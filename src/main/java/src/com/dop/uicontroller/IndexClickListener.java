package src.com.dop.uicontroller;

import android.view.View;
import src.com.dop.controller.AppConstants;


/**
 * Requests the page linked to the clicked left icon.
 */
class IndexClickListener implements View.OnClickListener {
	final HeaderBar owner;

    IndexClickListener(HeaderBar context)
    {
        owner = context;
    }

	@Override
	public void onClick(View v) {
		if (AppConstants.clickEnabled)
		{
			// Consume the click guard so the page is requested only once
			AppConstants.clickEnabled = false;

			int position = owner.leftIcons.indexOf(v);
			// Each icon has a pair of entries starting at items[8], and the second of the pair is
			// used. For example icon 1 reads items[11].
			owner.requestPage(owner.items[2*position+8+1]);
		}
	}
}
