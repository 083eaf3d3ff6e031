/*
 * Builds a TabHost whose tab bar sits at the top or bottom of the content area, where each tab
 * runs an activity for a target URI. Tab 0 is an invisible placeholder, so real tabs use indices 1
 * to tabCount and every caller-facing index is shifted by one. createTabView makes each indicator
 * and stores its selected and unselected icons in iconDrawables under keys such as 3_on and 3_off.
 * onTabChanged reads those keys to swap icons as the selection moves, which lastTab tracks. Icon
 * loads that PageParser marks as pending go to TabImageTask and are counted in pendingLoads.
 */
package com.infosys.uicomponents;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.constants.AppConstants;
import app.constants.PageParser;
import com.infosys.util.CommonUtils;
import com.infosys.util.ImageStateDrawable;
import com.infosys.util.ViewUtility;
import com.infosys.util.TabImageTask;

public class TabHostBuilder implements TabHost.OnTabChangeListener {
	/**
	 * Index inside the TabHost, already shifted by one past the placeholder tab.
	 */
	private int selectedTab;
	
	/**
	 * Set true by every createTabHost call and shared by all instances; nothing in this class
	 * resets it.
	 */
	public static boolean tabCreated;	
	protected TabHost tabHost=null;
	private int tabCount=0;
	private String tabName=null;
	private int tabHeight=0;
	private int dividerWidth=0;
	/**
	 * Index of the tab whose icon currently shows as selected; 0 means no real tab has been
	 * selected yet.
	 */
	private int lastTab=0;
	private HashMap iconDrawables;
	private int pendingLoads;
	
	
	/**
	 * Starts at 1 to skip the placeholder indicator, then applies the tab style to each real
	 * indicator.
	 */
	private void applyTabStyles(){
		for(int i=1; i < tabCount+1; i++){
			AppConstants.UTILITY_INSTANCE.applyStyle(tabHost.getTabWidget().getChildAt(i),tabName,false);
		}
	}

	/**
	 * Returns def for null or for any string Color.parseColor rejects.
	 */
	private int parseColorOr(String string,int def){
		int colour=def;
		try{
			if(null!=string){
				colour=Color.parseColor(string);
			}
		}catch(Exception e){
			colour=def;
		}
		return colour;
	}
	
	/**
	 * Parses through double, so decimals are truncated: 80.5 gives 80. Null, blank or unparseable
	 * text yields def.
	 */
	private int parseIntOr(String string,int def){
		int value=def;
		try{
			if(null!=string && string.trim().length()>0){
				value=(int)Double.parseDouble(string);
			}
		}catch(NumberFormatException e){
			value=def;
		}
		return value;
	}
	
	

	/**
	 * The lists are parallel: entry h of each one describes the tab at index h+1, and each must
	 * hold at least as many entries as targets, which alone sets tabCount. selectedTabIndex is
	 * 0-based over the real tabs.
	 */
	public TabHost createTabHost(final ArrayList imagesOff,final ArrayList imagesOn,final ArrayList names,final ArrayList targets,
			final int selectedTabIndex,String style,ArrayList httpsFlags,ArrayList addSelectorFlags,final ArrayList selectedBackgrounds, final ArrayList count, final ArrayList cacheFlags,final ArrayList cacheOwners) {		
		Log.d("MCONNECT","inside createTtab");
		// Shifted past the placeholder, so a selectedTabIndex of 0 selects TabHost index 1.
		selectedTab=selectedTabIndex+1;
		if(style.equalsIgnoreCase("NULL") || style.equalsIgnoreCase("") ){
			style="mConnect_Tempalte_tTab";
		}
		tabHost = new TabHost(AppConstants.SHARED_CONTEXT);
		tabHost.setId(android.R.id.tabhost);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		tabHost.setLayoutParams(layoutParams);
		// Registers the host in the page metadata under the current page name.
		PageParser.getPageMeta().put(AppConstants.CURRENT_PAGE_NAME,tabHost);
		tabCreated=true;

		TabWidget tabWidget = new TabWidget(AppConstants.SHARED_CONTEXT);
		tabWidget.setId(android.R.id.tabs);

		HashMap prop=AppConstants.UTILITY_INSTANCE.loadAttributes(style);

		// Tab height defaults to 80 and divider width to 1 when the style lacks them or holds
		// unreadable values.
		tabHeight=parseIntOr((String)prop.get("android:tabHeight"),80);
		dividerWidth=parseIntOr((String)prop.get("android:tabDividerwidth"),1);

		
		if(!style.equalsIgnoreCase("NULL") ){
			tabWidget.setBackgroundColor(parseColorOr((String)prop.get("android:tabDividerColor"),Color.GRAY));
		}
		
		
		FrameLayout frameLayout = new FrameLayout(AppConstants.SHARED_CONTEXT);

		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.setLayoutParams(params1);
		frameLayout.setId(android.R.id.tabcontent);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, tabHeight);
		tabWidget.setLayoutParams(params2);
		
		RelativeLayout tabWidgetWrap=new RelativeLayout(AppConstants.SHARED_CONTEXT);

		// The style's tab position overrides the app-wide default; only bottom puts the bar at the
		// bottom, and any other value puts it on top.
		String alignment=CommonUtils.valueOr((String)prop.get("android:tabPosition"),AppConstants.TAB_POSITION);
		RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,tabHeight);

		/* Shrink the padding of the content view to make room
		 * for the tab layout. If you don't, the content will be
		 * hidden under the tabs.
		 */
		if (alignment.equalsIgnoreCase("bottom")){
			frameLayout.setPadding(0, 0, 0, tabHeight);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}else{
			frameLayout.setPadding(0, tabHeight, 0, 0);
			p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}
		tabWidgetWrap.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
		tabWidget.setLayoutParams(p);

		tabHost.addView(tabWidgetWrap);
        
		tabWidgetWrap.addView(frameLayout);
		
		tabWidgetWrap.addView(tabWidget);
		
		

		// Intent-based tab content needs a LocalActivityManager; it is created and moved to the
		// resumed state before setup so the tab activities can start.
		LocalActivityManager mLocalActivityManager = new LocalActivityManager(AppConstants.ACTIVITY_CONTEXT.getParent(), true);
		mLocalActivityManager.dispatchCreate(null);
		mLocalActivityManager.dispatchResume();


		tabHost.setup(mLocalActivityManager);
		Log.d("MCONNECT","createTtab tab size "+imagesOff.size());

		tabName=style;
		
		
		tabCount=(targets!=null?targets.size():0);
		iconDrawables = new HashMap();
		
		int noOfDividers=(tabCount-1);
		// Screen width minus all dividers, split evenly with integer division: 480 pixels, 4 tabs
		// and 1-pixel dividers give (480 - 3) / 4 = 119.
		int tabWidth=((AppConstants.SCREEN_WIDTH)-(noOfDividers*dividerWidth))/tabCount;
		
		Intent tabActivity = null;
		for (int i = 0; i < tabCount+1; i++) {
			if(i==0){
				
				// Placeholder tab with an empty indicator view and content from TabContentCreator;
				// it keeps index 0 free of real tabs.
				TabHost.TabSpec spec = tabHost.newTabSpec("Invisible Tab");
				View invisibleTab = new View(AppConstants.SHARED_CONTEXT);
				spec.setIndicator(invisibleTab);

				TabContentCreator tabContentCreator = new TabContentCreator(this);
				spec.setContent(tabContentCreator);
				tabHost.addTab(spec);
			}else {

				TabHost.TabSpec spec = tabHost.newTabSpec((String)targets.get(i-1));
				
				int h=i-1;
				boolean addSelector=Boolean.parseBoolean((String)addSelectorFlags.get(h));
				View tabIndicator = createTabView((CharSequence)names.get(h), (String)imagesOff.get(h),(String)imagesOn.get(h),tabWidth,prop,addSelector,i,(String)selectedBackgrounds.get(h),(String)count.get(h),(Boolean)cacheFlags.get(h),(String)cacheOwners.get(h));
				
				if(style.equalsIgnoreCase("NULL")){
					spec.setIndicator((CharSequence)names.get(h),(Drawable)iconDrawables.get(i+"_off"));
				}else{
					spec.setIndicator(tabIndicator);
				}

				try {
					// Each real tab hosts the group activity named in AppConstants, which gets the
					// target as its data URI and the https flag as the isHttps extra.
					tabActivity = new Intent(AppConstants.ACTIVITY_CONTEXT, Class.forName(AppConstants.GROUP_ACTIVITY_NAME));
					final Uri data = Uri.parse((String) targets.get(h));
					tabActivity.putExtra("isHttps", Boolean.parseBoolean((String)httpsFlags.get(h)));
					tabActivity.setData(data);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				spec.setContent(tabActivity);
				tabHost.addTab(spec);
			}
		}

		// The listener is registered before the selection, so the initial selection also goes
		// through onTabChanged and gets its selected icon.
		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTab(selectedTab);
		applyTabStyles();
		return tabHost;
	}

	public int getSelectedTab(){
		return selectedTab;
	}
	public int getTabCount(){
		return tabCount;
	}
	public TabHost getTabHost(){
		return tabHost;
	}
	public HashMap getIconDrawables(){
		return iconDrawables;
	}
	public int getPendingLoads(){
		return pendingLoads;
	}
	

	/**
	 * Builds one indicator: a vertical box, tabWidth by tabHeight with the divider width as its
	 * right margin, holding the unselected icon above the label. Both icons are stored in
	 * iconDrawables under tabIndex plus _on or _off. The background comes from ImageStateDrawable
	 * when resURl or count is non-empty; otherwise it comes from the default tab style, unless the
	 * style names a background drawable.
	 */
	public View createTabView(final CharSequence text,final String ink,final String oni,int tabWidth,final HashMap prop,boolean add,int tabIndex,String resURl,String count, boolean shoudDynamicUrl, String extractor) {
		LinearLayout frameLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		params1.rightMargin=dividerWidth;
		frameLayout.setLayoutParams(params1);
		frameLayout.setOrientation(LinearLayout.VERTICAL);
		frameLayout.setGravity(Gravity.CENTER);
		 
		Drawable selectedTab=CommonUtils.loadDrawable(oni,add,extractor);
		iconDrawables.put(tabIndex+"_on",selectedTab);
		// When the load leaves PageParser.tagPending set, a TabImageTask for this tab's selected
		// icon is started and counted. The flag is then cleared, so the next check reflects only
		// the next load.
		if(PageParser.tagPending){
			pendingLoads++;
			TabImageTask task=new TabImageTask(this,true,tabIndex);
			task.setCache(shoudDynamicUrl,extractor);
			task.execute(CommonUtils.imageTag);
			PageParser.tagPending=false;
		}
		
		if(!(CommonUtils.isEmpty(resURl)&&(CommonUtils.isEmpty(count)))){
			// Image gravity defaults to top-left, and repeat is on only for a literal true.
			int gravity=(prop.get("android:imagePosition")!=null?ViewUtility.parseGravity((String)prop.get("android:imagePosition")):Gravity.TOP|Gravity.LEFT);
			boolean repeatability=prop.get("android:imageRepeatability")!=null&&((String)prop.get("android:imageRepeatability")).equalsIgnoreCase("true");
			ImageStateDrawable imgStDr=new ImageStateDrawable(frameLayout,count,null,resURl,null,gravity,repeatability,true,shoudDynamicUrl,extractor);				
			frameLayout.setBackgroundDrawable(imgStDr);
		}else{
			if(null==prop.get("android:backgroundDrawable")){
				AppConstants.UTILITY_INSTANCE.applyStyle(frameLayout,"mConnect_Tempalte_tTab",false);
			}
		}
		
		ImageView imageView = new ImageView(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams il=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(il);
		Drawable unselectedTab = CommonUtils.loadDrawable(ink,add,extractor);
		imageView.setImageDrawable(unselectedTab);
		iconDrawables.put(tabIndex+"_off",unselectedTab);
		// Same as for the selected icon, except the task gets the ImageView itself, which is first
		// tagged with CommonUtils.imageTag.
		if(PageParser.tagPending){
			pendingLoads++;
			imageView.setTag(CommonUtils.imageTag);
			TabImageTask task=new TabImageTask(this,false,tabIndex);
			task.setCache(shoudDynamicUrl,extractor);
			task.execute(imageView);
			PageParser.tagPending=false;
		}
		imageView.setAdjustViewBounds(true);
		// This id lets onTabChanged find the ImageView inside the indicator.
		imageView.setId(android.R.id.icon);

		frameLayout.addView(imageView);

		TextView textView = new TextView(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Label defaults: a top margin of 5, black text and size 10.
		params2.topMargin=parseIntOr((String)prop.get("android:text_margintop"), 5);
		textView.setText(text);
		textView.setSingleLine();
		textView.setTextColor(parseColorOr((String)prop.get("android:textColor"),Color.BLACK));
		textView.setTextSize(parseIntOr((String)prop.get("android:textSize"),10));
		if(prop.get("android:typeface")!=""  &&  prop.get("android:typeface")!=null)
		{
			textView.setTypeface(CommonUtils.loadTypeface((String)prop.get("android:typeface"), AppConstants.SHARED_CONTEXT));
		}

		textView.setEllipsize(TextUtils.TruncateAt.END);

		textView.setLayoutParams(params2);
		
		frameLayout.addView(textView);

		return frameLayout;
	}
	
	/**
	 * Lets callers set which tab onTabChanged will next switch back to its unselected icon.
	 */
	public void setLastTab(int jm){
		lastTab = jm;
	}

	
	@Override
	public void onTabChanged(String tabId) {
		
		// Shows the _on icon of the new current tab, then the _off icon of the previously selected
		// one: moving from tab 2 to tab 3 sets 3_on on tab 3 and 2_off on tab 2. A lastTab of 0
		// means there is no earlier real tab to reset.
		ImageView imageView = (ImageView) (tabHost.getTabWidget().getChildAt(
				tabHost.getCurrentTab()).findViewById(android.R.id.icon));
		
		String current=tabHost.getCurrentTab()+"_on";
		Log.d("MCONNECT",current+":"+iconDrawables.get(current));
		imageView.setImageDrawable((Drawable)iconDrawables.get(current));
		
		if(lastTab!=0){
			ImageView imageView2 = (ImageView) (tabHost.getTabWidget().getChildAt(
					lastTab).findViewById(android.R.id.icon));

			String old=lastTab+"_off";		
			Log.d("MCONNECT",old+"                :"+iconDrawables.get(old));
			imageView2.setImageDrawable((Drawable)iconDrawables.get(old));
		}
		lastTab=tabHost.getCurrentTab();
		
		CommonUtils.syncState();
	}

}
