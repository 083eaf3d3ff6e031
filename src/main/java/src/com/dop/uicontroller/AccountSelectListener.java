/*
 * Handles the choice of one account option in a popup. It reads that option's pipe-separated
 * detail string, copies its parts and the option's title into the owner's shared state, fills the
 * input field, and closes the popup.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.view.View.OnClickListener;

class AccountSelectListener implements OnClickListener{
	final AccountMenuClickListener owner;

	AccountSelectListener(AccountMenuClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
			owner.state.lastIndex = v.getId(); 
			owner.state.isOpen = true;
			// Option view ids are 1212 plus their index into detailLabels and titleViews.
			int selectedindex = owner.state.lastIndex - 1212;
            // Detail strings hold at least two fields: main type, account type, then optional
            // "ACCOUNT_IDX=v" and "SCHEME=v" in those positions. For example, "A|B|ACCOUNT_IDX=2"
            // sets accountIdx to "2" and leaves scheme as it was.
            final String[] selectedValue = owner.state.detailLabels[selectedindex].split("\\|");
            owner.state.mainAccountType=selectedValue[0];
            owner.state.accountType=selectedValue[1];
            
            if(selectedValue.length > 2) {
    			 final String[] positionStr = selectedValue[2].split("=");
    			  if ("ACCOUNT_IDX".equalsIgnoreCase(positionStr[0])){
    				 owner.state.accountIdx = positionStr[1];
    			  }
                }
            
            if(selectedValue.length > 3) {
    			 final String[] positionStr = selectedValue[3].split("=");
    			  if ("SCHEME".equalsIgnoreCase(positionStr[0])){
    				 owner.state.scheme = positionStr[1];
    			  }
                }
			
            // The title text is both shown in the input field and stored as accountId.
            owner.state.inputField.setText(owner.state.titleViews[selectedindex].getText().toString());

            owner.state.accountId = owner.state.titleViews[selectedindex].getText().toString();
            owner.state.enabled = true;
            owner.state.visible = true;
			owner.state.expanded = true;
			owner.state.popupDialog.dismiss();		
			
	}

}
