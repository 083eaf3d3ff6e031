/*
 * Builds a button that places a phone call through an ACTION_CALL intent on the shared context.
 * setup must run before getView or getName, since it creates the button. It also chooses an image
 * background or a text label, checks the number and registers this object as the click listener. A
 * number that fails the check is stored as null, so clicks show an error dialog instead of
 * dialing.
 */
package com.infosys.uicomponents;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.infosys.util.CommonUtils;
import app.constants.AppConstants;

public class CallButton implements View.OnClickListener {
    protected Button button = null;
    private String name = null;
    private Uri phoneUri = null;

    /**
     * A null URI means setup rejected the number, so the user gets an error message instead of a
     * dial attempt.
     */
    private void call(Uri number) {
        if (number != null) {
            AppConstants.SHARED_CONTEXT.startActivity(new Intent("android.intent.action.CALL", number));
            return;
        }
        new MessageDialog("Invalid Phonenumber", CommonUtils.getLocalizedString("STR_ERROR_MSG"), CommonUtils.getLocalizedString("STR_DIALOG_BTN_VALUE"), null).show();
    }

    public CallButton setup(String name, String label, String phoneNumber, String imageName, String styleId, boolean showLabel, boolean local, boolean isBrochureFile, String assetName) {
        this.name = name;
        this.button = new Button(AppConstants.SHARED_CONTEXT);
        Drawable drawable = null;
        // The literal "NULL" means no image; a failed image load is swallowed, and the button
        // falls back to a text label.
        if (!imageName.equalsIgnoreCase("NULL")) {
            try {
                drawable = CommonUtils.loadDrawable(imageName, local, assetName);
            } catch (Exception e) {
            }
        }
        if (drawable != null) {
            this.button.setBackgroundDrawable(drawable);
        } else {
            String buttonLabel = label;
            // Blank or "NULL" labels are replaced with "Call".
            if (label.trim().equalsIgnoreCase("NULL") || label.trim().equalsIgnoreCase("")) {
                buttonLabel = "Call";
            }
            this.button.setText(buttonLabel);
        }
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.button.setLayoutParams(buttonLp);
        try {
            // The number must parse as a long. For example "5551234" becomes the URI
            // "tel:5551234", while "555-1234" or a value longer than the long range fails and
            // leaves phoneUri null.
            Long.parseLong(phoneNumber);
            this.phoneUri = Uri.parse("tel:" + phoneNumber);
        } catch (Exception e2) {
            this.phoneUri = null;
        }
        this.button.setOnClickListener(this);
        if (showLabel) {
            // buttonLp is the same object already attached to the button, so setting its gravity
            // here still affects the button's layout.
            buttonLp.gravity = Gravity.RIGHT;
        }
        AppConstants.UTILITY_INSTANCE.applyStyle(this.button, styleId, showLabel);
        return this;
    }

    public String getName() {
        return this.name;
    }

    public View getView() {
        return this.button;
    }

    @Override
    public void onClick(View v) {
        call(this.phoneUri);
    }
}
