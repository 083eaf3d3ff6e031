/*
 * Passes each click to its SelectionField's showDialog with the owner's title, labels and current
 * filterText text.
 */
package com.infosys.uicomponents;

import android.view.View;

class OwnerClickListener
	implements View.OnClickListener
{
	final SelectionField owner;

	OwnerClickListener(SelectionField objSelectionField)
	{
		this.owner = objSelectionField;
	}

	@Override
	public void onClick(View paramView)
	{
		this.owner.showDialog(owner.title, owner.labels, this.owner.filterText.getText().toString());
	}
}
