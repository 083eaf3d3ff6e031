/*
 * Handles clicks inside an expandable account table row. The view with id 121212 toggles the row
 * between collapsed and expanded. Any other view runs an action chosen by how far its id is from
 * 121212. When the row holds exactly three options and its table name matches one of the account
 * kinds listed for the current page, expansion is refused and an error popup is shown instead. The
 * collapsed flag, flipper, row layouts and title view all live on the owning ExpandableTableRow
 * and are read and changed here.
 */
package src.com.dop.uicontroller;

import android.graphics.Color;
import android.view.View;

import app.constants.AppConstants;
import com.infosys.util.CommonUtils;

class AccountOptionClickListener implements View.OnClickListener {
	/**
	 * Row whose collapsed flag, table name, flipper, layouts and actions this listener reads and
	 * changes.
	 */
	final ExpandableTableRow owner;
	/**
	 * Only the length is read here, to decide whether the popup cases apply.
	 */
	final String[] options;

    AccountOptionClickListener(ExpandableTableRow context, String[] data)
    {
        owner = context;
        options = data;
    }

	@Override
	public void onClick(View v) 
	{
		// 121212 is the header id. Action views carry 121212 plus an index, so a view with id
		// 121214 maps to actionValues[2].
		if(v.getId()==121212)
		{
				if(owner.collapsed)
				{
					// Every popup branch needs three options plus both a table name and a page
					// name. For example, "DepAcct" on "Android_AccountHome" shows
					// STR_DEPOSIT_ACCOUNT and leaves collapsed true. "DepAcct" on
					// "Android_DOPUserAccountHome" falls through to expanding.
					if(options.length == 3 && owner.tableName.equals("OprAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_AccountHome"))
					{
						owner.showErrorPopup("STR_OPERATIVE_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("DepAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_AccountHome"))
					{
						owner.showErrorPopup("STR_DEPOSIT_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("LoanAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_AccountHome"))
					{
						owner.showErrorPopup("STR_LOAN_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("CreditAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_AccountHome"))
					{
						owner.showErrorPopup("STR_CREDITCARD");
					}
					else if(options.length == 3 && owner.tableName.equals("DematAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_AccountHome"))
					{
						owner.showErrorPopup("STR_DEMAT_ACCOUNT");
					}
					else  if(options.length == 3 && owner.tableName.equals("SavAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_SAVING_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("PpfAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_PPF_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("RecDepAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_RD_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("TDAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_TD_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("NscAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_NSC_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("LrdAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_LARD_ACCOUNT");
					}
					else if(options.length == 3 && owner.tableName.equals("LppfAcct") && AppConstants.CURRENT_PAGE_NAME.equals("Android_DOPUserAccountHome"))
					{
						owner.showErrorPopup("STR_LAPPF_ACCOUNT");
					}
					else
					{
						CommonUtils common = new CommonUtils();
						// The property value is trimmed and compared without case. When it is
						// "true", collapseAll runs first, before this row expands.
						if(common.getProperty("ACCORDIAN_SHOW_ONLY_SELECTED").trim().equalsIgnoreCase("true"))
                            owner.collapseAll();
                        // showNext here and showPrevious on collapse must stay paired with the
                        // collapsed flag, or the flipper ends up showing the wrong child for the
                        // row's state.
                        owner.getFlipper().showNext();
						AppConstants.UTILITY_INSTANCE.applyStyle(owner.rowLayouts[0], "table_rowExpandFirstClick", false);
                        owner.titleView.setTextColor(Color.WHITE);
						owner.showRows();
						owner.collapsed = false;
					}
				}
				else
				{
                    // Undoes each expand step in turn: previous flipper child, header style, grey
                    // title text, hidden rows, then the flag.
                    owner.getFlipper().showPrevious();
                    AppConstants.UTILITY_INSTANCE.applyStyle(owner.rowLayouts[0], "table_rowExpandFirst", false);
                    owner.titleView.setTextColor(Color.parseColor("#707478"));
					owner.hideRows();					
					owner.collapsed = true;
				}
		}
		else
		{
			// src.com.dop.controller.AppConstants.clickEnabled is shared with other listeners. Until it is reset elsewhere,
			// clicks on any guarded view are ignored.
			if (src.com.dop.controller.AppConstants.clickEnabled)
			{
				// Consume the click guard so the action runs only once
				src.com.dop.controller.AppConstants.clickEnabled = false;

				// Action views carry ids offset from the header id
				int real_index = v.getId()-121212;

				// A Demat table on the account home page and every page other than the DOP user
				// home both call loadTable. Only the DOP user home page calls requestAmount, which
				// also gets the index. real_index must fall inside actionValues.
				if (owner.tableName.equalsIgnoreCase("DematAcct") && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_AccountHome"))
					owner.loadTable(owner.actionValues[real_index]);
				else if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_DOPUserAccountHome"))
					owner.requestAmount(owner.actionValues[real_index], real_index);
				else
					owner.loadTable(owner.actionValues[real_index]);
			}
		}

	}
}
