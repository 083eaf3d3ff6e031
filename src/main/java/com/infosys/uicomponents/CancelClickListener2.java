package com.infosys.uicomponents;

import android.content.DialogInterface;

import com.infosys.util.CommonUtils;

/**
 * Dialog cancel button: hides the keyboard for the search box before closing.
 */
class CancelClickListener2 implements DialogInterface.OnClickListener {
	final PageDialogOwner owner;

	CancelClickListener2(PageDialogOwner parentScreen) {
		this.owner = parentScreen;
	}

	public void onClick(DialogInterface dialog, int id) {
		CommonUtils.CloseKeyPad(owner.searchBox);

		dialog.cancel();
	}
}
