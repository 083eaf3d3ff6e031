package src.com.dop.uicontroller;

import android.view.View;

import src.com.dop.controller.AppConstants;

class PageThumbClickListener implements View.OnClickListener {

    final MenuLayoutBuilder builder;

    PageThumbClickListener(MenuLayoutBuilder menulayoutbuilder) {
        super();
        builder = menulayoutbuilder;
    }
    @Override

    public void onClick(View view) {


        // AppConstants.clickEnabled acts as a one-shot gate: it is cleared before dispatching, so
        // further thumbnail taps do nothing until other code sets it back to true.
        if (AppConstants.clickEnabled) {
            AppConstants.clickEnabled = false;
            int k = builder.state.entries.indexOf(view);
            System.out.print((new StringBuilder()).append("index ").append(k).toString());
            System.out.print((new StringBuilder()).append("j var ").append(builder.state.offset).toString());
            System.out.print((new StringBuilder()).append("page called")
                    .append(builder.state.options[(k * 2 + 8) + 1]).toString());
            // Thumbnail k maps to options[k*2+9]; for example the third thumbnail (k=2) dispatches
            // options[13]. The builder filled thumbnails from items[8], items[10], and so on, and
            // each command sits right after its image name.
            builder.state.dispatchCommand(builder.state.options[(k * 2 + 8) + 1]);
        }


    }
}
