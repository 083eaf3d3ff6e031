/*
 * Dialog button handler that calls CommonUtils.hideKeyboard on the owning CheckBoxField's search
 * box and then cancels the dialog.
 */
package com.infosys.uicomponents;

import android.content.DialogInterface;

import com.infosys.util.CommonUtils;

class CheckBoxCancelListener implements DialogInterface.OnClickListener {
	final CheckBoxField owner;

	CheckBoxCancelListener(CheckBoxField parentScreen) {
		this.owner = parentScreen;
	}

	public void onClick(DialogInterface dialog, int id) {
		CommonUtils.hideKeyboard(owner.searchBox);

		dialog.cancel();
	}
}
