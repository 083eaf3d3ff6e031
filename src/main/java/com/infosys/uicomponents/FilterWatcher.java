package com.infosys.uicomponents;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the selection list as the user types, keeping the current dialog selection.
 */
class FilterWatcher implements TextWatcher {
	final SelectionField owner;
	int matchCount;

	FilterWatcher(SelectionField myField) { 
		this.owner = myField;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// The selection is saved before the text changes, so SelectionFilterListener can re-check
		// it afterwards.
		owner.captureDialogSelection();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.adapter.getFilter().filter(s, new SelectionFilterListener(this));
	}

	public void afterTextChanged(Editable s) {

	}
}
