/*
 * Array adapter for a DropdownField that applies a custom typeface to both the closed view and the
 * dropdown rows. Attributes for the owner's name are loaded once at construction, and each row
 * view then gets the font when that map holds a non-null "android:typeface" entry.
 */
package com.infosys.uicomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.constants.AppConstants;

import com.infosys.util.CommonUtils;
import com.infosys.util.ViewUtility;

import java.util.HashMap;
import java.util.Set;

class TypefaceAdapter extends ArrayAdapter {

    final DropdownField owner;
    ViewUtility settings;
    HashMap attributes;
    String[] items;

    public TypefaceAdapter(DropdownField owner, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.owner = owner;
        this.settings = ViewUtility.getInstance();
        this.attributes = settings.loadAttributes(owner.name);
        this.items = items;
    }

    @Override
    public TextView getDropDownView(int position, View convertView, ViewGroup parent) {
        // Calls super.getView, not super.getDropDownView, so dropdown rows use the same layout
        // resource as the closed view.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The key match ignores case but the lookup below does not, so a key spelled
        // "Android:Typeface" passes this test yet finds null and sets no font.
        for (String key : (Set<String>) attributes.keySet()) {
            if ("android:typeface".equalsIgnoreCase(key)) {
                Typeface font;
                if (attributes.get("android:typeface") != null) {
                    // The font comes from the shared ViewUtility's current attribute, not from
                    // this adapter's attributes map. The map only decides whether the font is
                    // applied.
                    font = CommonUtils.loadTypeface(ViewUtility.getInstance().getAttribute(
                            "android:typeface"), AppConstants.SHARED_CONTEXT);
                    view.setTypeface(font);
                }
            }
        }
        return view;
    }

    @Override
    public TextView getView(int position, View convertView, ViewGroup parent) {
        // Same typeface rule as getDropDownView, applied to the closed view.
        TextView view = (TextView) super.getView(position, convertView, parent);
        for (String key : (Set<String>) attributes.keySet()) {
            if ("android:typeface".equalsIgnoreCase(key)) {
                Typeface font;
                if (attributes.get("android:typeface") != null) {
                    font = CommonUtils.loadTypeface(ViewUtility.getInstance().getAttribute(
                            "android:typeface"), AppConstants.SHARED_CONTEXT);
                    view.setTypeface(font);
                }
            }
        }
        return view;
    }
}
