/*
 * Click handler that closes the dialog it was given, used for a close button in an error message
 * dialog.
 */
package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ErrorDialogCloseListener implements OnClickListener{
	
	final Dialog dialog ;
	final ErrorMessageDialog owner;

	ErrorDialogCloseListener(ErrorMessageDialog owner,Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}

}
