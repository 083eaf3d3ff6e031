package com.infosys.uicomponents;

import android.view.View;

/**
 * Opens the owner's multi-choice dialog, passing the current comma-joined text so previous picks
 * can be restored.
 */
class FieldClickListener implements View.OnClickListener {
    final CheckBoxField owner;
    private final String param;
    private final boolean checked;

    FieldClickListener(CheckBoxField checkBoxField, String param, boolean checked) {
        this.owner = checkBoxField;
        this.param = param;
        this.checked = checked;
    }

    @Override
    public void onClick(View clickedView) {
        this.owner.showMultiChoiceDialog(this.param, this.owner.labels, this.owner.selectionView.getText().toString(), this.checked);
    }
}
