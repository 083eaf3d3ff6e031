package src.com.dop.uicontroller;

import android.view.View;
import android.widget.LinearLayout;

class ExpandToggleListener implements View.OnClickListener {

    final MenuLayoutBuilder builder;
    private final LinearLayout lin2;

    ExpandToggleListener(MenuLayoutBuilder menulayoutbuilder, LinearLayout linearlayout) {
        super();
        builder = menulayoutbuilder;
        lin2 = linearlayout;
    }
    @Override

    public void onClick(View view) {
        // 8 is View.GONE and 0 is View.VISIBLE, so each tap alternates the thumbnail strip between
        // hidden and shown.
        if (lin2.getVisibility() == View.GONE) {
            lin2.setVisibility(View.VISIBLE);
        } else {
            lin2.setVisibility(View.GONE);
        }
    }
}
