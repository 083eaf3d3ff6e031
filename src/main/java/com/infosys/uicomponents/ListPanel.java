/*
 * Wraps a ListView whose rows are prebuilt views and turns a row click into a request. build must
 * run first: it creates the ListView, stores the items table (row index to view), the row count
 * and the tag-state map, and applies style and divider. It then attaches a ListAdapter and this
 * panel as the click listener, and returns the panel.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.constants.AppConstants;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ListPanel implements AdapterView.OnItemClickListener {
    protected Hashtable items;
    protected HashMap tags;
    protected int count = 0;
    protected ListView listView = null;
    protected boolean checked = false;

    /**
     * Looks up the clicked row's key in tags. checked is true only when the stored value equals
     * "true" ignoring case, and it is sent with the key through sendRequest with the fixed value
     * 76.
     */
    private void handleItemClick(String key) {
        ActivityMessageHandler handler = new ActivityMessageHandler();
        this.checked = ((String) this.tags.get(key)).equalsIgnoreCase("true");
        CommonUtils.sendRequest(key, handler, null, 76, this.checked);
    }

    public void applyDivider(String style) {
        HashMap parseAttributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
        // The divider height falls back to 1.0 and is truncated to whole pixels, so 2.9 gives 2.
        // It is set after applyStyle, so it is the last height applied.
        float parseFloatOr = CommonUtils.parseFloatOr((String) parseAttributes.get("android:dividerHeight"), 1.0f);
        AppConstants.UTILITY_INSTANCE.applyStyle(this.listView, style, false);
        this.listView.setDividerHeight((int) parseFloatOr);
    }

    public ListPanel build(String id, Hashtable items, ArrayList values,
                                            String style, int count, HashMap tagStates) {
        this.listView = new ListView(AppConstants.SHARED_CONTEXT);
        this.tags = tagStates;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.listView.setLayoutParams(layoutParams);
        this.items = items;
        this.count = count;
        applyDivider(style);
        this.listView.setAdapter(new ListAdapter(this));
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setOnItemClickListener(this);
        return this;
    }

    public View getListView() {
        return this.listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The row's view must carry a String tag that is a key in tags.
        handleItemClick((String) ((View) this.items.get(index)).getTag());
    }
}
