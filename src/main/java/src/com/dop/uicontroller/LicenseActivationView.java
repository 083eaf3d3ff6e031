/*
 * Stores three activation values from info (user id, client id and key, in that order) in the
 * DataCache singleton. Every other SelectableOption method returns a fixed default.
 */
package src.com.dop.uicontroller;

import android.view.View;

import com.infosys.uicomponents.SelectableOption;
import src.com.dop.controller.DataCache;

public class LicenseActivationView implements SelectableOption
{

	@Override
	public boolean isSelected() 
	{
		
		return false;
	}

	@Override
	public String getLabel() {
		
		return null;
	}

	@Override
	public String getValue() {
		
		return null;
	}

	@Override
	public SelectableOption withOptions(String dialogData,String[] info)
	{
		
		// info needs at least three entries. dialogData is ignored, and the method returns null.
		DataCache cache=DataCache.getInstance();
		cache.put("Activation_License_UserId", info[0]);
		cache.put("Activation_License_ClientId", info[1]);
		cache.put("Activation_License_Key", info[2]);
		return null;
	}

	@Override
	public String getText2() {
		
		return null;
	}

	@Override
	public boolean isEnabled() {
		
		return false;
	}

	@Override
	public View getView() {
		
		return null;
	}
}
