/*
 * Adds a toast showing checked state on top of the base selection field's click handling.
 * withRadio and withImages record the field id in screenName after base setup. onClick then uses
 * that name so it reacts only on the "TestRadioButton" field.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.infosys.uicomponents.SelectionField;
import app.constants.AppConstants;

public class RadioToastController extends SelectionField 
{
	public String screenName ="";
	
	@Override
	public void onClick(View fld) 
	{
		// isChecked is read only after the base click handling has run.
		super.onClick(fld);
		if(fld instanceof RadioButton )
		{
			// screenName is empty until withRadio or withImages runs, so no toast appears before
			// then. The button's tag must be non-null for toString to work.
			if(screenName.equalsIgnoreCase("TestRadioButton"))
			{
				RadioButton rb=(RadioButton)fld;
				if(rb.getTag().toString().equalsIgnoreCase("Cricket"))
				{
				
					if(rb.isChecked() )
						Toast.makeText(AppConstants.SHARED_CONTEXT, "checked", 50).show();
					else
						Toast.makeText(AppConstants.SHARED_CONTEXT, "un checked", 50).show();
						
				}
			
			}
			
		}
		
		
	}

	@Override
	public SelectionField withRadio(String fieldId, String selected, String[] options, boolean reset, String mItemIds, boolean selInit) 
	{
		SelectionField radio	=	super.withRadio(fieldId, selected, options, reset, mItemIds, selInit);
	    // screenName is set after the base call, so it always holds the field id from the most
	    // recent setup.
	    screenName = fieldId;	    
		return radio;
	}

	@Override
	public SelectionField withImages(String fieldId, String selected, String frstImgBckgnd, String defaultImgBckground,
			String[] options, boolean reset, String mItemIds, boolean selInit)
	{
		SelectionField radio	=	super.withImages(fieldId, selected, frstImgBckgnd, defaultImgBckground, options,
				reset, mItemIds, selInit);
		screenName = fieldId;
		return radio;		
	}

	
	

	
	
}
