/*
 * Click handler that asks the owning HeaderController to dispatch the command named by the
 * LoginScreen configuration value.
 */
package src.com.dop.uicontroller;

import android.view.View;

import com.infosys.util.CommonUtils;

class LoginButtonListener implements View.OnClickListener {

    final HeaderController owner;

    LoginButtonListener(HeaderController headercontroller) {
        super();
        owner = headercontroller;
    }
    @Override

    public void onClick(View view) {
        new CommonUtils();
        owner.dispatchCommand(CommonUtils.getConfigValue("LoginScreen"));

    }
}
