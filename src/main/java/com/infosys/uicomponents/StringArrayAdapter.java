/*
 * Shows each string as a CheckedTextView inflated from a given layout resource, reusing recycled
 * views when the list supplies them.
 */
package com.infosys.uicomponents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import app.constants.AppConstants;

public class StringArrayAdapter extends ArrayAdapter {

	public String [] items;
	private LayoutInflater inflater;
	private int resourceId ;
	/**
	 * fieldResource's root view must be a CheckedTextView, or the cast in getView fails.
	 */
	public StringArrayAdapter(int fieldResource, String []dataItems ) {
		super(AppConstants.SHARED_CONTEXT, fieldResource, dataItems);
		this.resourceId = fieldResource;
		this.items = dataItems;
		inflater = (LayoutInflater) AppConstants.SHARED_CONTEXT.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// A recycled view is reused without inflating again. Only its text changes, and its
		// checked state is left to the list.
		CheckedTextView view = (CheckedTextView) (convertView == null
				? inflater.inflate(resourceId, null) : convertView);

		view.setText(items[position]);

		return view;
	}

}
