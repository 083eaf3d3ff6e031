package com.infosys.uicomponents;

import android.view.MotionEvent;
import android.view.View;

// Leaves every touch to the WebView itself.
class WebTouchListener implements View.OnTouchListener {

    WebTouchListener(BrowserPanel browserPanel) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the WebView handle scrolling, zooming and clicks.
        return false;
    }
}
