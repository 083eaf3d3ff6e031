/*
 * Keeps checkbox choices across search filtering: before the text changes it has the CheckBoxField
 * collect its current selection, then it filters the owner's adapter by the new text and lets
 * FilterCompleteListener, which also writes count, restore the checks.
 */
package com.infosys.uicomponents;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    int count;
    final CheckBoxField owner;

    SearchTextWatcher(final CheckBoxField owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        owner.collectSelection();
    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        owner.adapter.getFilter().filter(cs, new FilterCompleteListener(this));
    }
}
