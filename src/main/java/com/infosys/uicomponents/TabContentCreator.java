package com.infosys.uicomponents;

import android.view.View;
import android.widget.TabHost;
import app.constants.AppConstants;

/**
 * 
 * <p>
 * Content factory of the TabHostBuilder UI component.
 * </p>
 * 
 * <p>
 * Creates an empty view as the backing content of a tab.
 * </p>
 */
class TabContentCreator implements TabHost.TabContentFactory {

	final TabHostBuilder tabHostBuilder;

	TabContentCreator(TabHostBuilder tabhostbuilder) {
		tabHostBuilder = tabhostbuilder;
	}

	@Override
	public View createTabContent(String tabLabel) {
		// The tab label is ignored; every tab is backed by a fresh empty view.
		return new View(AppConstants.SHARED_CONTEXT);
	}
}
