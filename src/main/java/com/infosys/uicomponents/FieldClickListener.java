/*
 * Click listener that opens the owning CheckBoxField's multi-choice dialog with its title, its
 * labels, the selection view's text read at click time and the reversed flag fixed at
 * construction.
 */
package com.infosys.uicomponents;

import android.view.View;

class FieldClickListener implements View.OnClickListener {
    final CheckBoxField owner;
    private final String title;
    private final boolean reversed;

    FieldClickListener(CheckBoxField checkBoxField, String title, boolean reversed) {
        this.owner = checkBoxField;
        this.title = title;
        this.reversed = reversed;
    }

    @Override
    public void onClick(View clickedView) {
        this.owner.showMultiChoiceDialog(this.title, this.owner.labels, this.owner.selectionView.getText().toString(), this.reversed);
    }
}
