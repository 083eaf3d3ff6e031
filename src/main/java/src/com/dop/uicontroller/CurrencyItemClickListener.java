/*
 * Handles clicks on currency list items. While the shared click flag is set, it clears the flag
 * and submits the label paired with the clicked item.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.view.View.OnClickListener;

import src.com.dop.controller.AppConstants;

class CurrencyItemClickListener implements OnClickListener {         
	 final AccountMenuClickListener owner;            
	 CurrencyItemClickListener(AccountMenuClickListener owner) {          
		 this.owner = owner;             
	 }      
	 @Override         
	 public void onClick(View v) {                 
		 if(AppConstants.clickEnabled){		    			

			AppConstants.clickEnabled=false;
			// The value for item i sits at labels[2*i + 19]: item 0 reads labels[19], and item 2
			// reads labels[23].
			String currencyValue = owner.state.labels[((owner.state.itemList.indexOf(v))*2)+18+1];
			owner.state.submitValue(currencyValue);
		}
	 }  
 }
