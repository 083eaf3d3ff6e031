/*
 * Runs after the CheckBoxField list is filtered: it rebuilds the adapter's items array from the
 * filtered rows and rechecks each row whose text is in the owner's selected collection, so earlier
 * choices survive the filter.
 */
package com.infosys.uicomponents;

import android.widget.Filter;

class FilterCompleteListener implements Filter.FilterListener {
	final SearchTextWatcher owner;

	FilterCompleteListener(final SearchTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onFilterComplete(int count) {
		owner.count = owner.owner.listView.getAdapter().getCount();
		owner.owner.adapter.items = new String[owner.count];
		for (int i = 0; i < owner.count; i++) {
			owner.owner.listView.setItemChecked(i, false);

			owner.owner.adapter.items[i] = owner.owner.listView.getAdapter()
					.getItem(i).toString();

			if (owner.owner.selected.contains(owner.owner.listView.getAdapter()
					.getItem(i).toString())) {
				owner.owner.listView.setItemChecked(i, true);

			}
		}
	}
}
