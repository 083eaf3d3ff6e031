/*
 * Turns a tap on a list item into a submitted value. It closes the shared click gate, finds the
 * view's position i in itemNames and submits labels[i * 2 + 9], so position 2 gives labels[13].
 * The gate is not reopened here.
 */
package src.com.dop.uicontroller;

import android.view.View;
import src.com.dop.controller.AppConstants;


class ItemClickListener implements View.OnClickListener {

	final AccountMenuClickListener owner;

	ItemClickListener(AccountMenuClickListener accountmenuclicklistener) {
		super();
		owner = accountmenuclicklistener;
	}

	@Override
	public void onClick(View view) {
		if (!AppConstants.clickEnabled) {
			return;
		}
		AppConstants.clickEnabled = false;
		int i = owner.state.itemNames.indexOf(view);
		
		System.out.print("index "+i);
		System.out.print("j var "+owner.state.hiddenVisibility);
		System.out.print("page called"+owner.state.labels[i * 2 + 8 + 1]);
		owner.state.submitValue(owner.state.labels[i * 2 + 8 + 1]);
		return;
	}
}
