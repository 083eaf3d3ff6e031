/*
 * After the adapter's filter finishes, copies the list's remaining items into the adapter's items
 * array and re-checks the row whose text equals the owner's saved selection.
 */
package com.infosys.uicomponents;

import android.widget.Filter;

class SelectionFilterListener implements Filter.FilterListener {
	final FilterWatcher owner;

	SelectionFilterListener(FilterWatcher watcher) { 
		this.owner = watcher; 
	}

	public void onFilterComplete(int count) {
		owner.matchCount = owner.owner.listView.getAdapter().getCount();
		owner.owner.adapter.items = new String[owner.matchCount];
		for (int i = 0; i < owner.matchCount; i++) {
			owner.owner.adapter.items[i] = owner.owner.listView.getAdapter().getItem(i).toString();
		}

		// Rows are unchecked in order until the first exact match, which is checked before
		// returning. The count argument is not used; the adapter's count is used instead.
		for (int i = 0; i < owner.matchCount; i++) {
			owner.owner.listView.setItemChecked(i, false);
			if(owner.owner.listView.getAdapter().getItem(i).toString().equals(owner.owner.selected)){
				owner.owner.listView.setItemChecked(i, true);
				return;
			}
				
		}
	}
}
