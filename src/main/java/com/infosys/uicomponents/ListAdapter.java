/*
 * Serves a ListPanel's prebuilt views to its ListView. The row count comes from the panel's count
 * field, and each row's view comes from its items table, keyed by position.
 */
package com.infosys.uicomponents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ListAdapter extends BaseAdapter {

    final ListPanel owner;

    public ListAdapter(ListPanel listPanel) {
        this.owner = listPanel;
    }

    @Override
    public int getCount() {
        return this.owner.count;
    }

    @Override
    public Object getItem(int i) {
        return this.owner.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored; the stored view gets AbsListView params, the type
        // a ListView child uses.
        View itemView = (View) this.owner.items.get(i);
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return itemView;
    }
}
