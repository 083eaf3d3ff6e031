/*
 * Builds and shows a full-screen account-selection dialog each time the account menu is tapped,
 * reading every label, style and icon name by position from the flat string array state.options.
 * The array holds fixed slots for styles, logo and title. It then holds a run of strip icons, then
 * a run of menu icons ending at "EndHere", then account blocks that each start with an
 * "AccountTypeTag" entry and are followed by 11-entry detail records. Every view created is stored
 * on the shared AccountSelector, so the listeners attached here can find their views later. These
 * listeners are the strip toggle, the expand/collapse handler on each account header and the
 * AccountSelectListener on each detail row. The dialog stacks a blue header with logo and Logout,
 * a menu bar, a hidden icon strip and a scrollable list of collapsible account groups.
 */
package src.com.dop.uicontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import com.infosys.util.CommonUtils;
import src.com.dop.R;
import app.constants.AppConstants;

/**
 * AccountMenuClickListener is a click listener on accounts menu dropdown
 *
 */
class AccountMenuClickListener implements OnClickListener{

	/**
	 * Shared selector state; the layouts, arrays and counters written in onClick are read back by
	 * the nested listeners and by AccountSelectListener.
	 */
	final AccountSelector state;

	AccountMenuClickListener(AccountSelector accountSelector){
		this.state = accountSelector;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// labels becomes the same array object as options, so the "EndHere" check further down is
		// reading options through another name.
		state.labels = state.options;
		// The cast requires SHARED_CONTEXT to be an Activity, and the dialog is created on that
		// activity's parent rather than on the activity itself.
		state.popupDialog = new Dialog(((Activity) AppConstants.SHARED_CONTEXT).getParent(), android.R.style.Theme_Black_NoTitleBar);
		WindowManager wm = (WindowManager) AppConstants.ACTIVITY_CONTEXT.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		LinearLayout itemStrip,contentLayout;
		state.topLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		state.topLayout.setLayoutParams(layoutParams);
		// Slot 5 is the style key later applied to the Logout button; slot 6 is kept on the state
		// as the source type.
		state.sourceCode = state.options[5];
		state.sourceType = state.options[6];
		state.bottomLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		state.bottomLayout.setLayoutParams(bottomLayoutParams);
		state.bottomLayout.setBackgroundColor(Color.parseColor("#4797CA"));
		// Deriving the id from hashCode gives the view an id that sibling RelativeLayout rules
		// such as BELOW and LEFT_OF can point at; the same pattern is used for the other views
		// below.
		state.bottomLayout.setId(state.bottomLayout.hashCode());

		ImageView customLogo=new ImageView(AppConstants.SHARED_CONTEXT);
		
		RelativeLayout.LayoutParams  t = new RelativeLayout.LayoutParams(

				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

		t.topMargin=25;
		t.bottomMargin=25;
		t.addRule(RelativeLayout.CENTER_IN_PARENT);
		t.addRule(RelativeLayout.CENTER_VERTICAL);
		customLogo.setLayoutParams(t);
		customLogo.setId(customLogo.hashCode());
		// Slot 7 is a drawable name; getIdentifier turns it into a resource id, which is 0 when no
		// drawable of that name exists, and decodeResource loads the bitmap from that id.
		int resId= AppConstants.SHARED_CONTEXT.getResources().getIdentifier(state.options[7], "drawable", AppConstants.SHARED_CONTEXT.getPackageName());

		Bitmap bitmap=null;
		Resources imgResources=AppConstants.SHARED_CONTEXT.getResources();
		bitmap=BitmapFactory.decodeResource(imgResources, resId);
		customLogo.setImageBitmap(bitmap);

	    Button btnSubmit=new Button(AppConstants.SHARED_CONTEXT);
        RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(

				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

        r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        r.rightMargin=5;
        r.addRule(RelativeLayout.CENTER_VERTICAL);
        btnSubmit.setLayoutParams(r);
        btnSubmit.setText("Logout");
        AppConstants.UTILITY_INSTANCE.applyStyle(btnSubmit,state.sourceCode,false);
        
		btnSubmit.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {    
            	
            	// Logout is handed entirely to CommonUtils; nothing in this dialog is closed or
            	// reset here.
            	new CommonUtils().logout();
            	

            }
        });
		
		
		state.bottomLayout.addView(customLogo);
		state.bottomLayout.addView(btnSubmit);
        
		state.topLayout.addView(state.bottomLayout);

		RelativeLayout mainMenuLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams mainMenuParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Placing the menu bar BELOW the header only works because the header was given an id at
		// setId above.
		mainMenuParams.addRule(RelativeLayout.BELOW, state.bottomLayout.getId());
		mainMenuLayout.setLayoutParams(mainMenuParams);
		mainMenuLayout.setId(mainMenuLayout.hashCode());

		// Adding the gap between top Layout and account list
		LinearLayout gapForListAccounts = new LinearLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams gapParams = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10));
		// The gap and the icon strip are both placed BELOW the menu bar, so they occupy the same
		// spot under it.
		gapParams.addRule(RelativeLayout.BELOW, mainMenuLayout.getId());
		gapForListAccounts.setLayoutParams(gapParams);
		gapForListAccounts.setBackgroundColor(0x00000000);
		state.topLayout.addView(gapForListAccounts);

		itemStrip = new LinearLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams itemStripParams = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		itemStripParams.addRule(RelativeLayout.BELOW, mainMenuLayout.getId());
		itemStrip.setLayoutParams(itemStripParams);
		itemStrip.setOrientation(LinearLayout.HORIZONTAL);

		state.itemNames = new ArrayList<ImageView>();
		RelativeLayout.LayoutParams layoutParamsForImgView = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

		// Adds up to five strip icons, taking every second option from hiddenVisibility up to slot
		// 17; both counters live on the shared state and are advanced but not reset in this
		// method, so a later tap starts from wherever they stopped.
		while(state.currentPos <5 && state.hiddenVisibility <18){

			state.itemNames.add(state.currentPos,new ImageView(AppConstants.SHARED_CONTEXT));
			((ImageView)state.itemNames.get(state.currentPos)).setLayoutParams(layoutParamsForImgView);
			Drawable image = CommonUtils.loadDrawable(state.options[state.hiddenVisibility], false, null);
			((ImageView)state.itemNames.get(state.currentPos)).setImageDrawable(image);
			((ImageView)state.itemNames.get(state.currentPos)).setId((state.itemNames.get(state.currentPos)).hashCode());
			((ImageView)state.itemNames.get(state.currentPos)).setPadding(state.currentPos == 0 ? 13 : 3, 6, state.currentPos == 4? 6 : 4, 6);
			((ImageView)state.itemNames.get(state.currentPos)).setClickable(true);
			itemStrip.addView((View)(state.itemNames.get(state.currentPos)));
			((ImageView)state.itemNames.get(state.currentPos)).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int buttonId = v.getId();
					status:
						switch(buttonId){
						case 0 :

							break status;
						}
				}
			});
			state.currentPos++;
			state.hiddenVisibility += 2;
		}

		itemStrip.setBackgroundColor(Color.parseColor("#5B6064"));
		itemStrip.setGravity(Gravity.BOTTOM);
		// The strip starts hidden, and only the listener on the first menu icon changes its
		// visibility.
		itemStrip.setVisibility(View.GONE);
		state.topLayout.addView(itemStrip);

		// The title which should be the currently selected account
		TextView titleView = new TextView(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.leftMargin = 10;
		// Slot 2 holds the title text, shown at the left of the menu bar.
		titleView.setText(state.options[2]);
		titleView.setLayoutParams(titleParams);
		titleView.setTextColor(Color.WHITE);
		titleView.setId(titleView.hashCode());
		titleView.setTextSize(state.titleTextSize);
		titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		titleView.setPadding(0, 5, 3, 3);

		state.itemList = new ArrayList<ImageView>();
		List<RelativeLayout.LayoutParams> layoutParamsList = new ArrayList<RelativeLayout.LayoutParams>();

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams2.rightMargin =1;

		// Menu icons are read from slot 18 onward, one per two slots, until an "EndHere" entry or
		// the end of the array.
		state.rowCount = 18;

		for(int k=0; state.rowCount <  state.options.length;k++){
			if("EndHere".equals(state.labels[state.rowCount ]))
				break;
			state.itemList.add(k, new ImageView(AppConstants.SHARED_CONTEXT));
			// The first icon is pinned to the right edge, and each later icon is placed LEFT_OF
			// the one before it, so the icons run from right to left.
			if(state.rowCount  == 18)
				((ImageView) state.itemList.get(k)).setLayoutParams(layoutParams2);
			else{
				layoutParamsList.add((k-1), new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				((RelativeLayout.LayoutParams)((RelativeLayout.LayoutParams) layoutParamsList.get(k-1))).addRule(RelativeLayout.LEFT_OF, ((ImageView) state.itemList.get(k-1)).getId());
				((ImageView) state.itemList.get(k)).setLayoutParams( layoutParamsList.get(k-1));
			}
			((ImageView) state.itemList.get(k)).setImageDrawable(null);
			((ImageView) state.itemList.get(k)).setId(((ImageView) state.itemList.get(k)).hashCode());
			((ImageView) state.itemList.get(k)).setPadding(3, 3, 3, 3);
			mainMenuLayout.addView(((ImageView) state.itemList.get(k)));


			// Only the first icon, the one at slot 18, gets the strip toggle; every later icon
			// gets an empty listener.
			if(state.rowCount  == 18){
				((ImageView) state.itemList.get(k)).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The strip toggles on the first menu icon, index 0 of itemList.
						int buttonId = state.itemList.indexOf(v);
						buttonSwitch:
							switch(buttonId){
							case 0 :
								// Flips the strip between GONE and VISIBLE on each tap of the
								// first icon.
								int visibility = itemStrip.getVisibility();
								if(visibility == View.GONE){
									itemStrip.setVisibility(View.VISIBLE);
								}
								else{
									itemStrip.setVisibility(View.GONE);
								}
							break buttonSwitch;
							}
					}
				});
			}else{
				layoutParamsList.add(k,new RelativeLayout.LayoutParams(	LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				((RelativeLayout.LayoutParams)((RelativeLayout.LayoutParams) layoutParamsList.get(k))).addRule(RelativeLayout.LEFT_OF, ((ImageView) state.itemList.get(k-1)).getId());
				((ImageView) state.itemList.get(k)).setLayoutParams(layoutParamsList.get(k));
				((ImageView) state.itemList.get(k)).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}
			state.rowCount  += 2;
		}
		// Slot 0 is the style key for the whole menu bar.
		AppConstants.UTILITY_INSTANCE.applyStyle(mainMenuLayout,state.options[0],false);
		mainMenuLayout.addView(titleView);
		state.topLayout.addView(mainMenuLayout);

		state.popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ScrollView scroll = new ScrollView(AppConstants.SHARED_CONTEXT);
		// These arrays hold ten entries, so at most ten account blocks can be laid out.
		state.rowIndexes = new int[10];

		LinearLayout englobingLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		LinearLayout generalLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		generalLayout.setOrientation(LinearLayout.VERTICAL);
		generalLayout.setClickable(false);
		generalLayout.setFocusable(false);
		RelativeLayout.LayoutParams layoutParamsGeneral = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		generalLayout.setLayoutParams(layoutParamsGeneral);
		state.expandRows = new LinearLayout[10];
		state.headerRows = new LinearLayout[10];

		state.flippers = new ViewFlipper[10];
		LayoutParams fullParams = new RelativeLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

		String[] accountTypes = new  String[10];

		//header row
		state.accounts = 0;
		state.accountIndex = 0;

		// Each "AccountTypeTag" at slot k marks an account block: k+1 holds the header text, whose
		// index is recorded in rowIndexes, and k+2 its style. For example, a tag at 29 gives
		// rowIndexes 30, header text options[30], style options[31], and detail records starting
		// at 32.
		for(int k=2;k< state.options.length;k++){
			if(!state.options[k].equalsIgnoreCase("AccountTypeTag"))
				continue;
			accountTypes[state.accounts++] =  state.options[(k+ 1)];
			state.rowIndexes[state.accounts-1] = (k+1);
		}
		for(int rIndex=0;rIndex< state.accounts;rIndex++){
			state.expandRows[rIndex] = new LinearLayout(AppConstants.SHARED_CONTEXT);
			state.headerRows[rIndex] = new LinearLayout(AppConstants.SHARED_CONTEXT);
			state.expandRows[rIndex].setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			TextView headerRow = new TextView(AppConstants.SHARED_CONTEXT);
			headerRow.setText(state.options[state.rowIndexes[rIndex]]);
			AppConstants.UTILITY_INSTANCE.applyStyle(headerRow,state.options[ (state.rowIndexes[rIndex]+1) ] ,false);

			state.headerRows[rIndex].addView(headerRow);
			state.flippers[rIndex] = new ViewFlipper(AppConstants.SHARED_CONTEXT);
			ImageView plusView = new ImageView(AppConstants.SHARED_CONTEXT);
			ImageView minusView = new ImageView(AppConstants.SHARED_CONTEXT);
			plusView.setImageResource(R.drawable.plus);
			minusView.setImageResource(R.drawable.minus);
			state.flippers[rIndex].setPadding(0, 0, 10, 0);
			state.flippers[rIndex].addView(plusView);
			state.flippers[rIndex].addView(minusView);
			state.expandRows[rIndex].setClickable(true);
			state.expandRows[rIndex].setFocusable(true);
			state.expandRows[rIndex].setOrientation(LinearLayout.VERTICAL);
			state.headerRows[rIndex].addView(state.flippers[rIndex]);
			AppConstants.UTILITY_INSTANCE.applyStyle(state.headerRows[rIndex], "table_rowExpandFirst", false);

			state.expandRows[rIndex].addView(state.headerRows[rIndex]);
			// Header ids are 121212 plus the block index; the expand listener below finds the
			// block by matching this exact value.
			state.expandRows[rIndex].setId(121212+rIndex);
		}

		int startIndex = state.rowIndexes[0];
		int totalDetails =0;

		// rowSpans counts the 11-entry records between one header and the next. For example,
		// rowIndexes 30 and 55 give (55-30-2)/11 = 2 records, at 32-42 and 43-53, and slot 54 is
		// the next tag. The last block is measured against options.length, and integer division
		// drops any leftover entries.
		for(int count=0;count<state.accounts;count++){
			if(count!=state.accounts-1)
				state.rowSpans[count] = ((state.rowIndexes[count+1]-state.rowIndexes[count]-2)/11);
			else
				state.rowSpans[count] = ((state.options.length-state.rowIndexes[count]-2)/11);
			totalDetails += state.rowSpans[count];
		}

		// These arrays are indexed by currentRow, a running detail-row number across all accounts
		// in block order.
		state.detailRows = new LinearLayout[totalDetails];

		state.detailLabels = new String[totalDetails+2];

		state.titleViews = new TextView[totalDetails];
		state.valueViews = new TextView[totalDetails];
		// i starts at the first record of the first block, two past its header text.
		int i = state.rowIndexes[0]+2;

		for(int rowIndex =0 ;rowIndex<state.accounts ;rowIndex++){
			for(int k=0;k<state.rowSpans[rowIndex];k++){
				LinearLayout titleLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
				LinearLayout linearLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);

				// A record is five text/style pairs at i to i+9; the texts are at even offsets and
				// their style keys at the following odd offsets. The entry at i+10 is stored in
				// detailLabels.
				TextView tdView = new TextView(AppConstants.SHARED_CONTEXT);
				tdView.setText(state.options[i]);
				AppConstants.UTILITY_INSTANCE.applyStyle(tdView,state.options[ (i+1) ] ,false);

				TextView accTypeView = new TextView(AppConstants.SHARED_CONTEXT);
				accTypeView.setText(state.options[(i+2)]);
				AppConstants.UTILITY_INSTANCE.applyStyle(accTypeView,state.options[ (i+3) ] ,false);

				TextView tlView = new TextView(AppConstants.SHARED_CONTEXT);
				tlView.setText(state.options[(i+4)]);
				AppConstants.UTILITY_INSTANCE.applyStyle(tlView,state.options[ (i+5) ] ,false);


				//pending operations for the account
				TextView pdView = new TextView(AppConstants.SHARED_CONTEXT);
				pdView.setText(state.options[(i+6)]);
				AppConstants.UTILITY_INSTANCE.applyStyle(pdView,state.options[ (i+7) ] ,false);

				TextView pdTLView = new TextView(AppConstants.SHARED_CONTEXT);
				pdTLView.setText(state.options[(i+8)]);
				AppConstants.UTILITY_INSTANCE.applyStyle(pdTLView,state.options[ (i+9) ] ,false);


				// titleViews and valueViews keep the record's first and third texts on the state;
				// they are not added to any layout here.
				state.titleViews[state.currentRow] = new TextView(AppConstants.SHARED_CONTEXT);
				state.titleViews[state.currentRow].setText(state.options[i]);
				state.valueViews[state.currentRow] = new TextView(AppConstants.SHARED_CONTEXT);
				state.valueViews[state.currentRow].setText(state.options[(i+4)]);

				final LinearLayout secondLevelLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
				secondLevelLayout.setOrientation(LinearLayout.VERTICAL);
				secondLevelLayout.setClickable(false);
				secondLevelLayout.setFocusable(false);
				AppConstants.UTILITY_INSTANCE.applyStyle(secondLevelLayout,"table_rowExpand1",false);

				state.detailRows[state.currentRow] = new LinearLayout(AppConstants.SHARED_CONTEXT);
				AppConstants.UTILITY_INSTANCE.applyStyle(state.detailRows[state.currentRow], "table_rowExpand",false);
				// Detail-row ids are 1212 plus the running row number.
				state.detailRows[state.currentRow].setId(1212+state.currentRow);
				state.detailRows[state.currentRow].setClickable(true);
				state.detailRows[state.currentRow].setFocusable(true);

				LinearLayout pendingLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);

				AppConstants.UTILITY_INSTANCE.applyStyle(titleLayout, "combo1Style_Act",false);
				AppConstants.UTILITY_INSTANCE.applyStyle(pendingLayout, "combo1Style_Act",false);
				AppConstants.UTILITY_INSTANCE.applyStyle(linearLayout, "combo1Style_Act",false);

				linearLayout.addView(accTypeView);
				linearLayout.addView(tlView);
				titleLayout.addView(tdView);
				pendingLayout.addView(pdView);
				pendingLayout.addView(pdTLView);

				secondLevelLayout.addView(titleLayout);
				secondLevelLayout.addView(linearLayout);
				secondLevelLayout.addView(pendingLayout);

				state.detailRows[state.currentRow].addView(secondLevelLayout);
				ImageView imageView = new ImageView(AppConstants.SHARED_CONTEXT);
				imageView.setImageResource(R.drawable.arrow);
				imageView.setPadding(0, 0, 10, 0);
				state.detailRows[state.currentRow].addView(imageView);
				// Detail rows start hidden; only the header's expand listener makes them visible.
				state.detailRows[state.currentRow].setVisibility(View.GONE);
				state.expandRows[rowIndex].addView(state.detailRows[state.currentRow]);
				state.detailLabels[state.currentRow] = state.options[i+10];
				state.currentRow++;
				i += 11;
			}
			// Jumps i to the next block's first record, past its tag, header text and style slots.
			if(rowIndex+1 < state.accounts)
				i = state.rowIndexes[rowIndex+1] +2;
		}

		for(int x=0;x<state.accounts;x++){
			generalLayout.addView(state.expandRows[x]);
		}

		// currentRow is set back to 0 once every detail row has been numbered.
		state.currentRow = 0;
		scroll.addView(generalLayout);
		
		contentLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(mLayoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(state.topLayout);
		contentLayout.setBackgroundResource(R.drawable.bg2x);
		
		contentLayout.addView(scroll);

		state.popupDialog.addContentView(contentLayout,fullParams);

		for(int z=0;z<state.accounts;z++){
			state.expandRows[z].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					int viewId = v.getId();
					for(int index=0;index<state.accounts;index++){
						if((121212+index)  != viewId)
							continue;
						
						// This account's detail rows follow those of the accounts before it.
						int firstRow = 0;
						for(int p=0;p<index;p++)
							firstRow += state.rowSpans[p];
						// Flipper child 0 is the plus icon, meaning collapsed, so the block's rows
						// are shown; child 1 is the minus icon, so they are hidden. showNext then
						// swaps the icon. For example, with rowSpans {2,3}, tapping the second
						// header gives firstRow 2 and toggles rows 4, 3 and 2.
						if(state.flippers[index].getDisplayedChild() == 0){
							for(int vPosition=0;vPosition< state.rowSpans[index];vPosition++)
								state.detailRows[firstRow + state.rowSpans[index] - (vPosition) -1].setVisibility(View.VISIBLE);
						}
						else  if(state.flippers[index].getDisplayedChild() == 1){
							for(int vPosition=0;vPosition< state.rowSpans[index];vPosition++)
							state.detailRows[firstRow + state.rowSpans[index] - (vPosition) -1].setVisibility(View.GONE);
						}
						state.flippers[index].showNext();
					}
				}
			});
		}

		for(int vCount =0 ;vCount<state.detailRows.length;vCount++){
			// Every detail row gets its own AccountSelectListener, built with this listener so it
			// can reach the shared state.
			state.detailRows[vCount].setOnClickListener(new AccountSelectListener(this));
		}
		// The dialog is shown only after every view and listener above is in place.
		state.popupDialog.show();
	}

}
