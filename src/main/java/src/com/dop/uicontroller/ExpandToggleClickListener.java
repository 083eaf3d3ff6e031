package src.com.dop.uicontroller;

import android.view.View;

import src.com.dop.controller.AppConstants;

class ExpandToggleClickListener implements View.OnClickListener
{
	final ExpandableTable table;

	ExpandToggleClickListener(ExpandableTable expandabletable)
	{
		table = expandabletable;
	}

	/**
	 * A header tap toggles expansion using the ready flag; any other row sends its request once
	 * per clickEnabled gate.
	 */
	public void onClick(View field)
	{
		int id = field.getId();
		// the header row has id 121212; child row ids are offset from it by their index
		if(id == 121212)
		{
			if(table.ready)
			{
				table.expandFlipper.showNext();
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(table.rowLayouts[0],"table_rowExpandFirstClick", false);
				table.titleView.setTextColor(android.graphics.Color.WHITE);
				table.expandRows();
				table.ready=false;
			}
			else
			{
				table.expandFlipper.showPrevious();
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(table.rowLayouts[0],"table_rowExpandFirst", false);
				table.titleView.setTextColor(android.graphics.Color.parseColor("#707478"));
				table.collapseRows();
				table.ready=true;
			}
		}
		else 
		{
			if(AppConstants.clickEnabled)
			{
				AppConstants.clickEnabled=false;
				// Child ids are 121212 plus the row index, e.g. id 121214 is row 2 of rowKeys.
				int targetRowIndex	=	id	-	121212;
				// Only the account home screen sends the account id and amount; other screens
				// request by key alone.
				if(app.constants.AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_AccountHome"))
					table.requestAmount(table.rowKeys[targetRowIndex],targetRowIndex);
				else
					table.requestData(table.rowKeys[targetRowIndex]);
			}
		}
	}
}
