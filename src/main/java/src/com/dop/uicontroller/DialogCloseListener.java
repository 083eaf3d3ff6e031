/*
 * Click handler that dismisses the Dialog given at construction; MenuLayoutBuilder attaches it to
 * the Ok button of its no-accounts message dialog.
 */
package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final MenuLayoutBuilder builder;
    private final Dialog dialog;

    DialogCloseListener(MenuLayoutBuilder menulayoutbuilder, Dialog popup) {
        super();
        builder = menulayoutbuilder;
        dialog = popup;
    }
    @Override

    public void onClick(View view) {

        dialog.dismiss();


    }
}
