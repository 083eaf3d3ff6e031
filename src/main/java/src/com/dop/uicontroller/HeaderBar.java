/*
 * Builds a screen header from a flat string array. It has a styled top bar with a title and a
 * right-to-left row of icons, then either a welcome/last-login strip or a thin spacer, and a
 * hidden bar of five left icons below it. withOptions does all the building and must run before
 * getView. It keeps the array in items and wires icon clicks to listener objects that receive this
 * header; the first right icon either toggles the hidden bar or submits. requestPage sends a path
 * through CommonUtils.sendRequest unless the path is "NULL".
 */
package src.com.dop.uicontroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import src.com.dop.controller.AppConstants;
import app.constants.PageParser;

public class HeaderBar implements SelectableOption {
	public static final String TAG = "efasliaf";
	RelativeLayout root;
	 ArrayList rightIcons = null, leftIcons= null;
	 String[] items;
	 /**
	  * leftCount and leftStart are set only at construction, so a second withOptions call on the
	  * same instance adds no left icons. iconIndex is left on the "EndHere" entry or past the
	  * array end.
	  */
	 int leftCount =0,leftStart=8,iconIndex,titleSize=12,subtitleSize=10;
	 String lastLogin;

	
	public HeaderBar() {
		
	}
	
	
	
	final void requestPage(String aPath) {
		ArrayList lNames=null;
		// The request is skipped when aPath is "NULL" in any letter case.
		if(!aPath.equalsIgnoreCase("NULL")) {
			lNames=new ArrayList();
			CommonUtils.sendRequest(aPath, 
				new ActivityMessageHandler(), 
				lNames, 1, AppConstants.sessionFlag);
		}
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public String getLabel() {
		return null;
	}

	/**
	 * Reads idAndLabels[0] as the top bar style, [1] as the title, [2] as the "Head" selector, [4]
	 * and [5] as the welcome name and last login, and the even indices 8 to 16 as left icon
	 * images. Right icons start at index 18 and go in steps of 2 until "EndHere" or the array end.
	 * The array needs at least 17 entries, and at least 20 once a right icon exists, since [19] is
	 * compared.
	 */
	@Override
	public SelectableOption withOptions(String label, String[] idAndLabels) {
		lastLogin=idAndLabels[5];
		items=idAndLabels;
		LayoutParams rootParams;
		Display display = ((WindowManager) app.constants.AppConstants.ACTIVITY_CONTEXT.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		int screenWidth = display.getWidth();
		root=new RelativeLayout(app.constants.AppConstants.SHARED_CONTEXT);
		rootParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		root.setLayoutParams(rootParams);
		
		LayoutParams viewParams;		
		
		RelativeLayout topBarLayout = new RelativeLayout(app.constants.AppConstants.SHARED_CONTEXT);
		viewParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		topBarLayout.setLayoutParams(viewParams);
		// The hash code becomes the id, so the BELOW rules can refer to the top bar before it is
		// added to root.
		topBarLayout.setId(topBarLayout.hashCode());
	
		// With "Head" in any letter case, a grey strip shows the welcome name on the left and the
		// last login on the right; otherwise a 10-pixel transparent spacer takes its place.
		if("Head".equalsIgnoreCase(idAndLabels[2])){
				RelativeLayout metaL = new RelativeLayout(app.constants.AppConstants.SHARED_CONTEXT);
				RelativeLayout.LayoutParams lpHead= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lpHead.addRule(RelativeLayout.BELOW,topBarLayout.getId());
				metaL.setLayoutParams(lpHead);
				TextView metaTV = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				metaTV.setText("Welcome "+idAndLabels[4] + "!\n");
				RelativeLayout.LayoutParams metaVp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				metaVp.leftMargin = 3;
				metaTV.setLayoutParams(metaVp);
				metaTV.setTextColor(Color.parseColor("#313D51"));
				metaTV.setPadding(5,3,0,3);
				metaTV.setId(metaTV.hashCode());
				metaTV.setTextSize(subtitleSize);
				metaTV.setGravity(Gravity.CENTER_VERTICAL);
				metaTV.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);

				LayoutParams subTextParams = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				subTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				subTextParams.rightMargin=5;
				TextView subText = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				subText.setText("Last logged in on \n"+idAndLabels[5]);
				subText.setLayoutParams(subTextParams);
				subText.setPadding(0, 3, 5, 4);
				subText.setTextColor(Color.parseColor("#313D51"));
				subText.setId(subText.hashCode());
				subText.setTextSize(subtitleSize);
				subText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
				subText.setGravity(Gravity.RIGHT);
				metaL.addView(metaTV);
				metaL.addView(subText);
				metaL.setBackgroundColor(Color.parseColor("#B1B5B8"));
				root.addView(metaL);
		}else{
			
			LinearLayout metaL = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
			RelativeLayout.LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, 10);
			lp.addRule(RelativeLayout.BELOW, topBarLayout.getId());
			metaL.setLayoutParams(lp);
			metaL.setBackgroundColor(Color.TRANSPARENT);
			root.addView(metaL);
		}
		
		
		LinearLayout leftBar=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams leftBarParams = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		leftBarParams.addRule(RelativeLayout.BELOW, topBarLayout.getId());
	
		leftBar.setLayoutParams(leftBarParams);
		leftBar.setOrientation(LinearLayout.HORIZONTAL);
		leftBar.setBackgroundColor(Color.GRAY);
		leftIcons = new ArrayList();
		LayoutParams params= new RelativeLayout.LayoutParams(	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Builds five icons from indices 8, 10, 12, 14 and 16; starting from 0 and 8, both bounds
		// are reached on the same iteration.
		while(leftCount<5 && leftStart<18){
			leftIcons.add(leftCount, new ImageView(app.constants.AppConstants.SHARED_CONTEXT));
			((ImageView) leftIcons.get(leftCount)).setLayoutParams(params);
			Drawable myIconLeft = CommonUtils.loadDrawable(idAndLabels[leftStart], false, null);
			// If PageParser.tagPending is set after loading, this icon is tagged and registered
			// and the flag is cleared, so one pending flag tags at most one icon.
			if (PageParser.tagPending) {
				((ImageView) leftIcons.get(leftCount)).setTag(CommonUtils.imageTag);
				CommonUtils.registerView((View) leftIcons.get(leftCount), false,
						"NULL");
				PageParser.tagPending = false;
			}
			((ImageView) leftIcons.get(leftCount)).setImageDrawable(myIconLeft);
			((ImageView) leftIcons.get(leftCount)).setId(((ImageView) leftIcons.get(leftCount)).hashCode());
			((ImageView) leftIcons.get(leftCount)).setPadding(leftCount==0?13:3, 6, leftCount==4?6:4, 6);
			((ImageView) leftIcons.get(leftCount)).setClickable(true);
			leftBar.addView((View) leftIcons.get(leftCount));
			((ImageView) leftIcons.get(leftCount)).setOnClickListener(new IndexClickListener(this));
			leftCount++;
			leftStart=leftStart+2;
		}
		
		leftBar.setBackgroundColor(Color.parseColor("#5B6064"));
		leftBar.setGravity(Gravity.BOTTOM);
		// The bar starts hidden; the first right icon's VisibilityToggleListener receives it when
		// items[19] matches the criteria string.
		leftBar.setVisibility(View.GONE);
		root.addView(leftBar);
		
		
		
		/** Header title view */
		TextView screenName = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
		LayoutParams layoutParams = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.leftMargin = 10;
		
		screenName.setText(idAndLabels[1]);
		screenName.setLayoutParams(layoutParams);
		screenName.setTextColor(Color.WHITE);
		screenName.setId(screenName.hashCode());
		screenName.setTextSize(titleSize);
		screenName.setTypeface(Typeface.DEFAULT, 0);
		screenName.setPadding(0, 5, 3, 3);
		
		/** Icons start */
		rightIcons = new ArrayList();
		ArrayList leftOfParams=new ArrayList();
		
			layoutParams = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The first right icon sits at the parent's right edge, and each later one is placed
			// LEFT_OF the previous icon, so the icons run right to left.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.rightMargin = 1;
		
		int j=0;
		iconIndex=18;
		while(iconIndex<idAndLabels.length && !"EndHere".equals(items[iconIndex])){
			rightIcons.add(j, new ImageView(app.constants.AppConstants.SHARED_CONTEXT));
			if(iconIndex==18){
				((ImageView) rightIcons.get(j)).setLayoutParams(layoutParams);
			}else{
				leftOfParams.add(j-1,new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				((RelativeLayout.LayoutParams) leftOfParams.get(j-1)).addRule(RelativeLayout.LEFT_OF, ((ImageView) rightIcons.get(j-1)).getId());
				((ImageView) rightIcons.get(j)).setLayoutParams((LayoutParams) leftOfParams.get(j-1));
			}
			Drawable myIcon=null;
			// Only an entry equal to "search.png" in any letter case loads an image; every other
			// right icon gets a null drawable.
			if(idAndLabels[iconIndex].equalsIgnoreCase("search.png") ){
				myIcon = CommonUtils.loadDrawable(idAndLabels[iconIndex], false, null);
				if (PageParser.tagPending) {
					((ImageView) rightIcons.get(j)).setTag(CommonUtils.imageTag);
					CommonUtils.registerView((View) rightIcons.get(j), false,
							"NULL");
					PageParser.tagPending = false;
				}
			}
			((ImageView) rightIcons.get(j)).setImageDrawable(myIcon);
			((ImageView) rightIcons.get(j)).setId(((ImageView) rightIcons.get(j)).hashCode());
			((ImageView) rightIcons.get(j)).setPadding(3, 3, 3, 3);
			topBarLayout.addView((View)rightIcons.get(j));
			// The first icon toggles leftBar when items[19] equals the localized
			// STR_HEADER_CRITERIA string and submits otherwise; later icons get a list-item
			// listener.
			if(iconIndex==18 && items[19].equals(CommonUtils.getLocalizedString("STR_HEADER_CRITERIA")))
				((ImageView) rightIcons.get(j)).setOnClickListener(new VisibilityToggleListener(this,leftBar ));
			else if(iconIndex==18 && !items[19].equals(CommonUtils.getLocalizedString("STR_HEADER_CRITERIA")))
				((ImageView) rightIcons.get(j)).setOnClickListener(new SubmitClickListener(this));
			else{
				// Replaces the params set earlier with a fresh LEFT_OF rule against the same
				// previous icon.
				leftOfParams.add(j,new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				((RelativeLayout.LayoutParams) leftOfParams.get(j)).addRule(RelativeLayout.LEFT_OF, ((ImageView) rightIcons.get(j-1)).getId());
				((ImageView) rightIcons.get(j)).setLayoutParams((LayoutParams) leftOfParams.get(j));
				((ImageView) rightIcons.get(j)).setOnClickListener(new ListItemClickListener(this));
			}
			iconIndex=iconIndex+2;
			j++; }

	

		// The style is applied after the icons are in the top bar. The title is the top bar's last
		// child, and the top bar is added to root after the strip and the left bar.
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(topBarLayout, idAndLabels[0], false);
		topBarLayout.addView(screenName);
		root.addView(topBarLayout);
		
		Arrays.asList(idAndLabels).indexOf("EndHere");	
		
		

		return this;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public View getView() {
		// Null until withOptions runs.
		return root;
	}

}
