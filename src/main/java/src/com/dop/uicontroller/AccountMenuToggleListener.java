/*
 * Click handler that toggles a layout's visibility: a GONE layout becomes VISIBLE, and a VISIBLE
 * or INVISIBLE one becomes GONE, so repeated clicks alternate.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class AccountMenuToggleListener implements OnClickListener{
	final AccountMenuClickListener owner;
	final LinearLayout layout;

	AccountMenuToggleListener(AccountMenuClickListener owner,LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.setVisibility(layout.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
		
	}

}
