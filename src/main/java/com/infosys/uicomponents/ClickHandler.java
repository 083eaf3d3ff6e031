/*
 * Click listener that, on every click, calls the owning ComponentFactory's showAlert with the
 * argument and flag fixed when the listener was built.
 */
package com.infosys.uicomponents;

import android.view.View;

class ClickHandler implements View.OnClickListener {
	final ComponentFactory owner;

	private final String argument;

	private final boolean flag;

	ClickHandler(ComponentFactory owner, String argument, boolean flag) {
		this.owner = owner;
		this.argument = argument;
		this.flag = flag;
	}

	@Override
	public void onClick(View view) {
		owner.showAlert(argument, flag);
	}
}
