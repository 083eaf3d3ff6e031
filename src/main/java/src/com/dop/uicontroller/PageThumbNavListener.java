package src.com.dop.uicontroller;

import android.view.View;

import src.com.dop.controller.AppConstants;

class PageThumbNavListener implements View.OnClickListener {

    final MenuLayoutBuilder builder;

    PageThumbNavListener(MenuLayoutBuilder menulayoutbuilder) {
        super();
        builder = menulayoutbuilder;
    }
    @Override

    public void onClick(View view) {


        // This shares the one-shot clickEnabled gate with the thumbnail strip; it is cleared before
        // the command is dispatched.
        if (AppConstants.clickEnabled) {
            AppConstants.clickEnabled = false;
            int k = builder.state.listeners.indexOf(view);
            // Header icon k maps to options[k*2+19]; for example k=1 dispatches options[21], the
            // entry right after the icon name at items[20].
            builder.state.dispatchCommand(builder.state.options[(k * 2 + 18) + 1]);
        }
    }
}
