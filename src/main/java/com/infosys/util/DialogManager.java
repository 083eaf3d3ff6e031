package com.infosys.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import app.constants.AppConstants;

/**
 *  A Dialog manager for handling all dialogs
 */
public class DialogManager implements DialogInterface.OnDismissListener, DialogInterface.OnCancelListener{
	
	/** An instance for dialog manager */
	private static DialogManager instance = null;
	/** Active dialog instance */
	private Dialog dialog;
	/** HashMap for storing dialog object using key */
	private HashMap dialogsByKey;
	/** Active dialog id */
	private int dialogId;
	/** Listener for notifiyng dialog dismiss */
	private OnDismissCallback dismissCallback;

	/**
	 * Default constructor
	 */
	private DialogManager(){
	
	}

	/**
	 * Method to get Dialog Manager Instance
	 * @return DialogManager instance
	 */
	public static DialogManager getInstance() {
		// The instance is created lazily without synchronization.
		if(instance == null)
			instance = new DialogManager();
		return instance;
	}

	/**
	 * Method to prepare a dialog and store it in the dialog map
	 * 
	 * @param context Application context
	 * @param view A view to be populated in dialog
	 * @param dialogKey The key to identify dialog
	 * @param title The title of the dialog 
	 * @param eleId The style id for layout dialog
	 */
	public void showDialog(Context context, View view, String dialogKey, String title, String eleId){

		// A numeric width is truncated to int, e.g. "250.7" gives 250; WRAP_CONTENT and
		// FILL_PARENT both give wrap content.
		int w = WindowManager.LayoutParams.WRAP_CONTENT;

		HashMap attrsMap = AppConstants.UTILITY_INSTANCE.loadAttributes(eleId);

		if(attrsMap.containsKey(AttributeNames.ATTR_WIDTH)){
			String width = (String)attrsMap.get(AttributeNames.ATTR_WIDTH);
			if("WRAP_CONTENT".equalsIgnoreCase(width) ||"FILL_PARENT".equalsIgnoreCase(width)){
				w = WindowManager.LayoutParams.WRAP_CONTENT;
			}else{					
				w = (int)Double.parseDouble(width);
			}
		}

		ScrollView  scrollView=new ScrollView (context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(w, WindowManager.LayoutParams.FILL_PARENT));
		scrollView.setFillViewport(true);
		scrollView.setVerticalScrollBarEnabled(true);

		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	

		// The literal string "NULL", in any case, means no title, just like null.
		if(title != null && !"NULL".equalsIgnoreCase(title)){

			LinearLayout info = new LinearLayout(context);
			info.setOrientation(LinearLayout.VERTICAL);

			TextView t = new TextView(context);
			t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

			// applying dialog title layout
			if(!"NULL".equalsIgnoreCase(eleId)){
				ViewUtility.getInstance().applyStyle(t, eleId+"_title", false);			
			}


			t.setText(title);
			info.addView(t);

			scrollView.addView(view);
			info.addView(scrollView);
			dialog.setContentView(info , new LinearLayout.LayoutParams(w, WindowManager.LayoutParams.FILL_PARENT));

		} else {
			scrollView.addView(view);
			dialog.setContentView(scrollView, new LinearLayout.LayoutParams(w, WindowManager.LayoutParams.FILL_PARENT));
		}

		dialog.setOnDismissListener(this);
		dialog.setOnCancelListener(this);
		// Dialogs are stored under the hash code of the key, so getDialog must be given
		// dialogKey.hashCode(); setDialogMap must be called first.
		dialogsByKey.put(dialogKey.hashCode(), dialog);		
	}	
	
	/**
	 * Method to get the stored dialog by the id
	 * @param dialogKey The key to identify dialog
	 * @return A dialog by the associated key
	 */
	public Dialog getDialog(int dialogKey) {

		// The dialog fetched here becomes the active one that dismissCurrent and onCancel act on.
		dialog = (Dialog)dialogsByKey.get(dialogKey);
		dialogId = dialogKey;
		return dialog;
	}

	/** Method to dismiss the active dialog */
	public void dismissCurrent() {
		
		if (dialog != null  && dialog.isShowing()) {
			dialog.dismiss();
			// The dialog's owner activity must be set, or this call fails.
			dialog.getOwnerActivity().removeDialog(dialogId);
		}
	}
	
	/**
	 * Method to set dialog map for showing dialog
	 * @param map The hashmap containing dialog
	 */
	//The map has to be set before showDialog is called
	public void setDialogMap(HashMap map) {
		dialogsByKey = map;
	}
	
	/**
	 * Method to set dismiss listener called when the dialog 
	 * is dismissed
	 * @param callback The interface OnDismissCallback
	 */
	public void setDismissCallback(OnDismissCallback callback) {
		this.dismissCallback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(this.dialog != null) {
			Activity activity = this.dialog.getOwnerActivity();
			activity.removeDialog(dialogId);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if(dismissCallback != null)
			dismissCallback.onDismiss();

	}

}
