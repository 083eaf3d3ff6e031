/*
 * Accordion click handler for header rows. Clicking a closed row highlights it, advances its
 * flipper, advances the previously open row's flipper back, shows only this row's details and dims
 * the other headers. Clicking the open row again hides its details and advances its flipper back.
 * state.sectionIndex holds the open row's view id, or 0 when no row is open.
 */
package src.com.dop.uicontroller;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import app.constants.AppConstants;

class RowExpandListener implements OnClickListener {         
	 final AccountMenuClickListener owner;            
	 RowExpandListener(AccountMenuClickListener owner) {          
		 this.owner = owner;             
	 }      
	 @Override         
	 public void onClick(View v) {                 
		int nextViewId = v.getId();
		// Header view ids are 121212 plus the row index, so id 121214 is row 2 of headerRows and
		// flippers.
		int indexId = nextViewId-121212;

		if(owner.state.sectionIndex!=nextViewId){
			AppConstants.UTILITY_INSTANCE.applyStyle(owner.state.headerRows[indexId], "table_rowExpandFirstClick", false);
			for(int i=0;i<owner.state.headerRows[indexId].getChildCount();i++){
				if(owner.state.headerRows[indexId].getChildAt(i) instanceof TextView){                  		   
					((TextView)owner.state.headerRows[indexId].getChildAt(i)).setTextColor(Color.WHITE);
				}                	
			}
			
			owner.state.flippers[indexId].showNext();
			// A sectionIndex of 0 means no row was open, so there is no other flipper to turn
			// back.
			if(owner.state.sectionIndex!=0){
				owner.state.flippers[owner.state.sectionIndex-121212].showNext();
			}
			
			owner.state.showOnlyRow(indexId);
			

			for(int i=0;i<owner.state.rowCount;i++){
				if(i!=indexId){		
					// Every other header gets the plain style and grey text, which clears any
					// earlier highlight.
					AppConstants.UTILITY_INSTANCE.applyStyle(owner.state.headerRows[i], "table_rowExpandFirst", false);
					for(int j=0;j<owner.state.headerRows[i].getChildCount();j++){
						if(owner.state.headerRows[i].getChildAt(j) instanceof TextView){                  		   
							((TextView)owner.state.headerRows[i].getChildAt(j)).setTextColor(Color.parseColor("#707478"));
						}                	
					}
				}
			}					
			owner.state.sectionIndex = nextViewId;
		}else{
			// hideRows is given the view id, not the row index.
			owner.state.hideRows(v.getId());
			owner.state.flippers[indexId].showNext();
			owner.state.sectionIndex = 0;
		}				
	 }  
 }
