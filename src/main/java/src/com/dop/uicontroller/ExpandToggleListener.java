/*
 * Click handler that shows or hides the horizontal thumbnail strip passed in; MenuLayoutBuilder
 * attaches it to the first title-bar icon.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.widget.LinearLayout;

class ExpandToggleListener implements View.OnClickListener {

    final MenuLayoutBuilder builder;
    private final LinearLayout thumbStrip;

    ExpandToggleListener(MenuLayoutBuilder menulayoutbuilder, LinearLayout linearlayout) {
        super();
        builder = menulayoutbuilder;
        thumbStrip = linearlayout;
    }
    @Override

    public void onClick(View view) {
        // Only GONE counts as hidden: a GONE strip becomes VISIBLE, while VISIBLE or INVISIBLE
        // becomes GONE; the strip starts GONE, so the first tap shows it.
        if (thumbStrip.getVisibility() == View.GONE) {
            thumbStrip.setVisibility(View.VISIBLE);
        } else {
            thumbStrip.setVisibility(View.GONE);
        }
    }
}
