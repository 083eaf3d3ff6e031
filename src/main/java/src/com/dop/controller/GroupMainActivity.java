/*
 * Hosts the app's pages as an activity group: onCreate hands the launching intent, retargeted at
 * MainActivity, to showPage, and later calls act on the page that AppConstants.CURRENT_PAGE_NAME
 * names. Back handling first collapses expanded rows in the shared expandableRows list, then shows
 * an exit dialog, asks the parent group to finish top pages, or sends the user home, depending on
 * the page. The options menu is rebuilt from PageParser's buttons for the current page, and the
 * map kept in menuItems resolves the selected item. Two AppConstants classes are used: the
 * imported one and the fully written src.com.dop.controller.AppConstants.
 */
package src.com.dop.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.infosys.uicomponents.FormButton;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.LanguageSettings;

import java.util.LinkedHashMap;

import app.constants.AppConstants;
import app.constants.PageParser;
import src.com.dop.R;
import src.com.dop.uicontroller.FormDataComponent;

public class GroupMainActivity extends ActivityGroupUtility{

	/**
	 * Dialog from the last showExitDialog call; null until then.
	 */
	AlertDialog exitDialog;
	/**
	 * Set by loadMenuItems and read by onOptionsItemSelected, so a selection resolves against the
	 * map for the page whose menu was last built.
	 */
	private LinkedHashMap menuItems;
	
	
	/**
	 * Builds the dialog on the parent of the shared context's activity, with the message from
	 * R.string.exit_app_string and fixed Yes and No labels; each button gets a listener holding
	 * this group.
	 */
	private void showExitDialog(){
			
			AlertDialog.Builder builder = new AlertDialog.Builder(((Activity)AppConstants.SHARED_CONTEXT).getParent());
			builder.setMessage(getResources().getString(R.string.exit_app_string) );
			builder.setPositiveButton("Yes", new GroupExitListener(this));
			builder.setNegativeButton("No", new NoOpGroupListener(this));
			exitDialog = builder.create();
			exitDialog.show();	
}

	/**
	 * Each removed page is dropped from three places in step: the activity records, PageParser and
	 * pageIds. Removal goes top-down, so the lower indices stay valid: with five ids, index 4 then
	 * 3 go, and for SuccessDelBenf (matched ignoring case) index 2 as well.
	 */
	@Override
	public void clearPagesExcept( String pageId, boolean isFromPageRefresh) {
		// Removes the top two pages, and a third one for the "SuccessDelBenf" page
		int pageSize = pageIds.size();
		if (pageSize > 0) {
			removeActivityRecord(((String) pageIds.get((pageSize - 1))).toString());
			PageParser.removePage(((String) pageIds.get((pageSize - 1))).toString());
			pageIds.remove((pageSize - 1));
			removeActivityRecord(((String) pageIds.get((pageSize - 2))).toString());
			PageParser.removePage(((String) pageIds.get((pageSize - 2))).toString());
			pageIds.remove((pageSize - 2));
			if(pageId.equalsIgnoreCase("SuccessDelBenf"))
			{
				removeActivityRecord(((String) pageIds.get((pageSize - 3))).toString());
				PageParser.removePage(((String) pageIds.get((pageSize - 3))).toString());
				pageIds.remove((pageSize - 3));
			}
		}
	}




	/**
	 * Same logic as the KEYCODE_BACK case in onKeyDown, minus its exit dialog, so edits belong in
	 * both; super.onBackPressed is never called, so the default finish does not happen.
	 */
	@Override
	public void onBackPressed() {
		
try{
				
				// Collapses each expanded row: the flipper goes back one view, the rows are
				// hidden, the flag is set, the first row is restyled as table_rowExpandFirst and
				// the title is recoloured #707478. Any exception in the loop is swallowed and back
				// handling continues.
				for(int i=0;i<src.com.dop.controller.AppConstants.expandableRows.size();i++){
					
					if(!src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed){
							
							src.com.dop.controller.AppConstants.expandableRows.get(i).getFlipper().showPrevious();
							src.com.dop.controller.AppConstants.expandableRows.get(i).hideRows();
							src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed=Boolean.TRUE;
							AppConstants.UTILITY_INSTANCE.applyStyle(src.com.dop.controller.AppConstants.expandableRows.get(i).rowLayouts[0],"table_rowExpandFirst",false);
							src.com.dop.controller.AppConstants.expandableRows.get(i).titleView.setTextColor(Color.parseColor("#707478"));
							
					}
				}
}catch(Exception e){}
			if(!AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq") && !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ContactUS") && !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_NearByATMBranchList")  && !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq.xml")){
			// The test reduces to the stored value not being "N" in any case: "Y", other text and
			// null all call finishTopPages(1), while "n" calls finishTopPages(0) and toasts the
			// page's secondValues message.
			if("Y".equalsIgnoreCase((String)FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME)) || !"N".equalsIgnoreCase((String)FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME))){
				((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
			}else
				{
				((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(0);
				Toast.makeText(AppConstants.SHARED_CONTEXT,(CharSequence)FormDataComponent.secondValues.get(AppConstants.CURRENT_PAGE_NAME),50).show();
				
				}
			
			}else{
				// On the four pages listed above, the app is sent to the home screen instead of
				// closing a page.
				Intent intent = new Intent(Intent.ACTION_MAIN);
	            intent.addCategory(Intent.CATEGORY_HOME);
	            AppConstants.ACTIVITY_CONTEXT.startActivity(intent);
			}

		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Reloads only when the new locale's language differs from LanguageSettings, ignoring
		// case, and is supported; for example a change from en to en does nothing.
		String language = newConfig.locale.getLanguage();
		String currentLanguage = LanguageSettings.getCurrentLanguage();

		if(!language.equalsIgnoreCase(currentLanguage)) {
			if (LanguageSettings.isLanguageSupported(language)) {
				LanguageSettings.setLanguage(language);

				// ACTIVITY_CONTEXT must be a MainActivity here; switchScreen gets
				// CURRENT_PAGE_NAME and the intent's isHttps extra, which is false when absent.
				if (AppConstants.ACTIVITY_CONTEXT != null) {
					((MainActivity) AppConstants.ACTIVITY_CONTEXT).switchScreen(AppConstants.CURRENT_PAGE_NAME,
							((MainActivity) AppConstants.ACTIVITY_CONTEXT).getIntent().getBooleanExtra("isHttps", false));
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.ActivityGroup#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		
		// A launcher start on top of an existing task just closes this instance
		if (!isTaskRoot()
			    && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
			    && Intent.ACTION_MAIN.equals(getIntent().getAction())) {

			    finish();
			    return;
			}

		src.com.dop.controller.AppConstants.clickEnabled = true;

		// Copying the launching intent keeps its action, data and extras for MainActivity,
		// including the isHttps extra read on a language change; setClass then retargets it.
		Intent mainScreenIntent = new Intent(this.getIntent());
		
		
		
		mainScreenIntent.setClass(this, MainActivity.class);
		showPage(getIntent().getDataString(), mainScreenIntent);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {		
		Log.d("MCONNECT", "onCreateOptionsMenu " + " in GroupMainActivity");
		// Create and prepare both rebuild from the current page, so the menu follows page changes
		// between openings.
		FormButton.populateMenu(menu, loadMenuItems()); 
		return true;
	} 
	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		Log.d("MCONNECT", "onPrepareOptionsMenu" + " in GroupMainActivity");
		FormButton.populateMenu(menu, loadMenuItems());
		
		return true;
	} 

	//Use the LinkedHashMap and  retrieve menu from it.
	private LinkedHashMap loadMenuItems() {
		menuItems   =  (LinkedHashMap) PageParser.getPageMenuButtons().get(AppConstants.CURRENT_PAGE_NAME);
		return menuItems;
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		//Retrieve the button component and Call the performAction()
		FormButton fb    = null;
		// Looks up the FormButton whose map key equals the item's title text and runs its action;
		// the item is always reported as handled.
		fb   = (FormButton)menuItems.get(item.getTitle().toString());
		fb.performAction();
		return true;
	 }
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
			
				try{
					
					for(int i=0;i<src.com.dop.controller.AppConstants.expandableRows.size();i++){
						System.out.println("expanded valuse "+src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed);
						if(!src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed){
								
								src.com.dop.controller.AppConstants.expandableRows.get(i).getFlipper().showPrevious();
								src.com.dop.controller.AppConstants.expandableRows.get(i).hideRows();
								src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed=Boolean.TRUE;
								AppConstants.UTILITY_INSTANCE.applyStyle(src.com.dop.controller.AppConstants.expandableRows.get(i).rowLayouts[0],"table_rowExpandFirst",false);
								src.com.dop.controller.AppConstants.expandableRows.get(i).titleView.setTextColor(Color.parseColor("#707478"));
								
						}
					}
	}catch(Exception e){}
			
			
				// Only the two login pages get the exit dialog; every other page falls through to
				// the same handling as onBackPressed.
				if (AppConstants.CURRENT_PAGE_NAME
						.equalsIgnoreCase("Android_LoginRq")
						|| AppConstants.CURRENT_PAGE_NAME
								.equalsIgnoreCase("Android_LoginSelectRq")) {

					showExitDialog();
					
				}
				else if(!AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq") && !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ContactUS")&& !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_NearByATMBranchList") && !AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq.xml")){
					if("Y".equalsIgnoreCase((String)FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME)) || !"N".equalsIgnoreCase((String)FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME))){
						((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
					}else
						{
						((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(0);
						Toast.makeText(AppConstants.SHARED_CONTEXT,(CharSequence)FormDataComponent.secondValues.get(AppConstants.CURRENT_PAGE_NAME),50).show();
						
						}
					
					}else{
						Intent intent = new Intent(Intent.ACTION_MAIN);
			            intent.addCategory(Intent.CATEGORY_HOME);
			            AppConstants.ACTIVITY_CONTEXT.startActivity(intent);
					}
					// Back is always consumed, whichever branch ran.
					return true;
				
			case KeyEvent.KEYCODE_HOME:				
				 this.finish();
				 return true;
		}
		// Other keys are reported unhandled without calling super.onKeyDown.
		return false;
	}
}
