/*
 * Hosts a stack of child activities, called pages, inside one ActivityGroup and shows only the
 * newest page's window as its content. Each instance keeps its page names in pageIds in push
 * order. The static groupStack lists every instance in creation order, and currentGroup and
 * currentActivity point at the latest one. showPage pushes a page; a finishing page is routed by
 * the platform to finishFromChild, which pops it and shows the page below or finishes the group.
 */
package com.infosys.util;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import app.constants.AppConstants;
import app.constants.PageParser;

public class ActivityGroupUtility extends ActivityGroup {
	
	/** Reference to the current ActivityGroup */
	public static ActivityGroupUtility currentGroup = null;
	
	/** Reference to the current Activity */
	public static Activity currentActivity = null;
	
	/**
	 * Reference to the ActivityGroupUtility stack
	 */
	private static final ArrayList groupStack = new ArrayList(0);
	
	/**
	 * List of page names shown in this activity group. When a page is shown
	 * again, its old entry is removed before the new one is added on top.
	 */
	protected ArrayList pageIds=null;
	

	/**
	 * Removes a page from the screen
	 * @param pageName : Name of the page to be deleted.
	 * @return boolean delete status
	 */
	private boolean  removePage(String pageName) {
		// Only the first matching entry is removed. Returns false, changing nothing, when this
		// group holds no such page; pageName must not be null since equals is called on it.
		boolean status=false;

		LocalActivityManager mgr = getLocalActivityManager();			
		for (Iterator iterator = pageIds.iterator(); iterator.hasNext();) {
			String pageId = (String) iterator.next();

			if(pageName.equals(pageId)) {
				mgr.destroyActivity(pageId, true);
				removeActivityRecord(pageId);
				PageParser.removePage(pageId);
				// Removing through the iterator avoids a ConcurrentModificationException, and the
				// break ends the scan at once.
				iterator.remove();
				status=true;
				break;
			}
		}
		return status;
	}

	/**
	 * Destroys the pages above the given position in the given group of the
	 * groupStack and finishes the page right above the given position.
	 * 
	 * @param positionToGoBack
	 *            : position of the page inside the group
	 * @param positionInGroup
	 *            : position of the group inside the groupStack
	 * @param removeTopPage
	 *            : whether the page at positionToGoBack is removed as well
	 */
	private static void finishPagesAbove(int positionToGoBack,
			int positionInGroup, boolean removeTopPage) {
		// Nothing happens for positionInGroup -1, and only the group at that index is changed.
		// Pages above positionToGoBack + 1 are destroyed top first, and that page itself is
		// finished, so its removal goes through finishFromChild. Example: [A, B, C, D] with
		// positionToGoBack 1 destroys D, then finishes C. When positionToGoBack is already the
		// last index nothing is done.
		boolean status = false;
		String removePageName = null;
		if (positionInGroup > -1) { 
			for (int l = groupStack.size() - 1; l > -1; l--) {
				if (l == positionInGroup) {
					for (int m = ((ActivityGroupUtility) groupStack
							.get(positionInGroup)).pageIds.size() - 1; m > positionToGoBack; m--) {
						if (m == positionToGoBack + 1) {
							(currentGroup = (ActivityGroupUtility) groupStack
									.get(positionInGroup)).getLocalActivityManager()
									.getActivity((String) currentGroup.pageIds.get(m))
									.finish();
							status = true;
							// m - 1 equals positionToGoBack, so with removeTopPage the searched
							// page is destroyed and dropped too; B in the example.
							if (removeTopPage) {
								removePageName = (String) currentGroup.pageIds
										.get(m - 1);
								currentGroup.getLocalActivityManager()
										.destroyActivity(removePageName, true);
								currentGroup.pageIds.remove(m - 1);
								currentGroup
										.removeActivityRecord(removePageName);
							}
							break;
						}
						// This also sets the static currentGroup to the group being trimmed.
						removePageName = (String) (currentGroup = (ActivityGroupUtility) groupStack
								.get(l)).pageIds.get(m);
						currentGroup.getLocalActivityManager().destroyActivity(
								removePageName, true);
						currentGroup.pageIds.remove(m);
						currentGroup.removeActivityRecord(removePageName);
					}
				}
				if (status)
					break;
			}
		}
	}

	/**
	 * Finds the given page in the activity groups, searching from the top
	 * group and the top page, and finishes the pages above it.
	 * 
	 * @param pageName
	 *            the name of the page to be searched
	 * @param removeTopPage
	 *            : passed on to finishPagesAbove
	 */
	public static void removePageFromGroups(String pageName,
			boolean removeTopPage) {
		// Groups are searched from the newest down and pages from each group's end, so the latest
		// occurrence wins; k and j then hold its page and group index.
		boolean found = false;
		boolean status = false;
		int j = -1;
		int k = -1;
		for (j = groupStack.size() - 1; j > -1; j--) {
			// This local shadows the static currentGroup, so searching leaves that field
			// unchanged.
			ActivityGroupUtility currentGroup = (ActivityGroupUtility) groupStack.get(j);
			ArrayList pageId = currentGroup.pageIds;
			for (k = pageId.size() - 1; k > -1; k--) {
				if(((String)pageId.get(k)).equals(pageName)){
					found = true;
					break;
				}
			}
			if (found){
				status = true;
				break;
			}
		}
		if (status) {
			finishPagesAbove(k, j, removeTopPage);
		}
	}

	/**
	 * Walks from the end so a removal never shifts entries still to be visited. Every entry equal
	 * to pageName is kept, duplicates included, and the content view is not changed.
	 */
	public void clearPagesExcept(String pageName, boolean clearPageHistory){
		
		int size=pageIds.size();

		if(size >0){
			for (int i = size-1; i >=0; i--) {				
				String pageId = (String) pageIds.get(i);

				if(!pageId.equals(pageName)){
					removeActivityRecord(pageId);
					PageParser.removePage(pageId);
					pageIds.remove(i);						
				}
			}
		}
		if (clearPageHistory == false) {
			AppConstants.PAGE_HISTORY = "";
		}
	}

	/**
	 * Like clearPagesExcept but keeps only index 0; with three pages, indices 2 and 1 are removed.
	 */
	public void clearPagesToRoot(boolean clearPageHistory){
		String pageId=null;
		int size=pageIds.size();

		if(size >0){
			for (int i = size-1; i >=1; i--) {				
				pageId = (String) pageIds.get(i);
				removeActivityRecord(pageId);
				PageParser.removePage(pageId);
				pageIds.remove(i);
			}
		}
		
		if (clearPageHistory == false) {
			AppConstants.PAGE_HISTORY = "";
		}
	}

	/**
	 * Finishes pages top first, so each is the top page when finishFromChild pops it; pageIds
	 * shrinks in that callback.
	 */
	public void finishPagesToRoot(boolean clearPageHistory){
		
		int size=pageIds.size();

		if(size >0){
			for (int i = size-1; i >=1; i--) {				
				String pageId = (String) pageIds.get(i);
				getLocalActivityManager().getActivity(pageId).finish();
			}
		}
		if (clearPageHistory == false) {
			AppConstants.PAGE_HISTORY = "";
		}
	}

	/**
	 * Destroys the activity without finishing it, then drops its entries from the manager's
	 * private mActivities map and mActivityArray list, so a later startActivity with the same id
	 * finds no stored record. Returns true whenever a manager exists, even if the reflection
	 * fails; failures are only printed.
	 */
	public boolean removeActivityRecord(String id) {

		boolean status = false;
		LocalActivityManager localActivity = getLocalActivityManager();		
		if(localActivity != null){

			localActivity.destroyActivity(id, false);
			status = true;

			try{

				Field f = LocalActivityManager.class.getDeclaredField("mActivities");
				if(f!=null){			

					f.setAccessible(true);
					Map mActivities = (Map) f.get(localActivity);

					if( mActivities != null ) {
						mActivities.remove(id);	
					}
					Field f1 = LocalActivityManager.class.getDeclaredField("mActivityArray");
					if(f1!=null){

						f1.setAccessible(true);
						ArrayList mActivityArray = (ArrayList) f1.get(localActivity);

						if( mActivityArray != null ) {
							for ( Iterator iterator = mActivityArray.iterator(); iterator.hasNext(); ) {
								Object activityRecord = iterator.next();						
								Field idField = activityRecord.getClass().getDeclaredField("id");
								if(idField!=null){									
									idField.setAccessible(true);							
									String recordId = (String) idField.get(activityRecord);							
									if ( id.equals(recordId) ) {								
										// The break right after removing keeps the iterator from
										// advancing over the changed list.
										mActivityArray.remove(activityRecord);
										break;
									}
								}
							}
						}
					}
				}						
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * Handles the finishing of the top page of this group. A tab page
	 * forwards the call to the group shown in its current tab, the last page
	 * finishes the group itself and any other page is removed so that the
	 * page below it is shown again.
	 * @param child the finishing child activity
	 */
	@Override
	public void finishFromChild(Activity child) {

		// Only the last entry of pageIds is handled; the child argument is not consulted, and an
		// empty list does nothing.
		LocalActivityManager manager = getLocalActivityManager();
		currentGroup = ActivityGroupUtility.this;
		int currentPos = pageIds.size();

		Log.d("MCONNECT", "Inside finishFromChild:");

		if(currentPos > 0){

			currentPos -= 1;

			Log.d("MCONNECT","Inside finishFromChild Activity Name  = " +(String)pageIds.get(currentPos) );

			Activity activity = manager.getActivity((String)pageIds.get(currentPos));

			Log.d("MCONNECT","page = "+(String)pageIds.get(currentPos)+"rootTag = "+ (String)PageParser.pageViews.get(pageIds.get(currentPos)));

			// A page counts as a tab page when its root tag in PageParser.pageViews is a key of
			// the page meta map.
			if (activity != null
					&&PageParser.getPageMeta().containsKey((String) PageParser.pageViews
							.get(pageIds.get(currentPos)))) {

				Log.d("MCONNECT","finishFromChild : Its tab Page  = "+(String)pageIds.get(currentPos));

				android.widget.TabHost host = (android.widget.TabHost)activity.findViewById(android.R.id.tabhost);
				// A nested group with pages gets the finish passed down, so back works inside the
				// tab first. Once that group is empty, the meta entry is dropped and the tab page
				// finished, re-entering here as an ordinary page.
				if(host != null 
						&& host.getCurrentView() != null
						&& host.getCurrentView().getContext() != null
						&& host.getCurrentView().getContext() instanceof ActivityGroupUtility) {

					ActivityGroupUtility activityGroup = (ActivityGroupUtility)host.getCurrentView().getContext();
					if(activityGroup.pageIds.size() > 0) {

						Activity tabActivity = ((ActivityGroupUtility) host.getCurrentView().getContext()).getLocalActivityManager().getCurrentActivity();

						if(tabActivity != null) {
							Log.d("MCONNECT","finishFromChild : Finish inside Tab page  = "+(String)activityGroup.pageIds.get(activityGroup.pageIds.size()-1));
							activityGroup.finishFromChild(tabActivity);
						}

					} else {
						Log.d("MCONNECT","finishFromChild : Finish Tab page  = "+(String)pageIds.get(currentPos));
						PageParser.getPageMeta().remove((String) PageParser.pageViews.get(pageIds.get(currentPos)));
						activity.finish();
					}
				}						
			} else if (currentPos == 0) {

				Log.d("MCONNECT","finishFromChild : last page in tab / Application = "+(String)pageIds.get(currentPos));

				PageParser.removePage((String)pageIds.get(currentPos));
				pageIds.remove(currentPos);

				if(groupStack.get(0) == ActivityGroupUtility.this){
					Log.d("MCONNECT","finishFromChild : clearPageHistory");
					PageParser.clearPages();
					groupStack.clear();
				}else if(groupStack.contains(ActivityGroupUtility.this))
					groupStack.remove(ActivityGroupUtility.this);

				finish();
			} else {

				Log.d("MCONNECT","finishFromChild : Normal case clearing page = "+(String)pageIds.get(currentPos));

				manager.destroyActivity((String)pageIds.get(currentPos), true);
				removeActivityRecord((String)pageIds.get(currentPos));
				PageParser.removePage((String)pageIds.get(currentPos));
				pageIds.remove(currentPos);

				currentPos -= 1;
				String mId = (String)pageIds.get(currentPos);
				Intent intent = manager.getActivity(mId).getIntent();
				Window window = manager.startActivity(mId, intent);
				setContentView(window.getDecorView());
			}
		}
	}

	/**
	 * Unlike showPage, this neither records the page in pageIds nor sets the content view; it
	 * returns null when no window comes back.
	 */
	public View startPage(String pageName, Intent pageObj){
		View mView = null;
		LocalActivityManager manager = getLocalActivityManager();			
		Window wd = manager.startActivity(pageName, pageObj);

		if(wd!=null)
			mView = wd.getDecorView();

		return mView;
	}

	public int getPageCount(){
		return pageIds != null ? pageIds.size(): 0;
	}

	/**
	 * Size is re-read each pass because every finish pops a page; e.g. three pages with pageCount
	 * 5 finish two pages, then the group.
	 */
	public void finishTopPages(int pageCount){

		for(int i=0; i<pageCount; i++){
			int currentPos  = pageIds.size();
			Log.d("MCONNECT", "In onBackKeyPressed(int) :Activity Stack size: " + currentPos);
			if(currentPos > 1){
				Activity p = getLocalActivityManager().getActivity((String)pageIds.get(currentPos -1));
				p.finish();
			} else {
				finish();
			break;//No more pages to delete
			}
		}
	}	

	public void finishPagesExcept(String pageName){

		int currentPos = pageIds.size();

		Log.d("MCONNECT", "In onBackKeyPressed(string) :Activity Stack size: " + currentPos);

		for (; currentPos > 0; currentPos--) {
			String mId = (String)pageIds.get(currentPos -1);
			if (!mId.equals(pageName)) {
				Activity p = getLocalActivityManager().getActivity((String)pageIds.get(currentPos-1));
				p.finish();					
			}
		}
	}

	/**
	 * Any earlier entry with this name is removed first, so a page appears once, at the top. If no
	 * window comes back, the page stays removed.
	 */
	public void showPage(String pageName, Intent obj){
		CommonUtils.preparePageLoad();
		currentGroup = ActivityGroupUtility.this;
		removePage(pageName);
		LocalActivityManager groupmgr = getLocalActivityManager();
		Window pagewind = groupmgr.startActivity(pageName, obj);
		if(pagewind != null)
		{
			pageIds.add(pageName);
			Log.d("MCONNECT","Activity  ID: "+pageName +"Stack size: "+pageIds.size());
			setContentView(pagewind.getDecorView());
		}
	}

	@Override
	public void onBackPressed() {
		// With one page or none, that page stays in pageIds; only the group leaves groupStack and
		// finishes.
		int ct = pageIds.size();
		Log.d("MCONNECT","In onBackKeyPressed() :Activity Stack size: "+ct);
		if(ct>1){
			String mId = (String)pageIds.get(ct - 1 );
			getLocalActivityManager().getActivity(mId).finish();	
		}else{				
			groupStack.remove(ActivityGroupUtility.this);
			finish();		
		}			
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentGroup = ActivityGroupUtility.this;
		currentActivity = this;
		// Each new instance has a null pageIds, so it is added to groupStack once, on its first
		// onCreate.
		if (pageIds == null) {
			pageIds= new ArrayList();
			groupStack.add(currentGroup);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MCONNECT","In onKeyDown");
			this.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The first back key-up is consumed too, so the press is not handled a second time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
