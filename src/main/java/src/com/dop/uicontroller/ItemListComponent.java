/*
 * Builds a list through ListPanel, then registers itself as the list view's long-click and
 * selection listener and remembers the build key as pageName. Item clicks are passed to ListPanel
 * unchanged, long clicks are reported as not handled, and selection events are ignored.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import com.infosys.uicomponents.ListPanel;

public class ItemListComponent extends ListPanel implements AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener{

	public String pageName="";
	@Override
	public ListPanel build(String key, Hashtable records,
			ArrayList localdata, String label, int recordLimit,
			HashMap otherdetails) {
		ListPanel lp=super.build(key, records, localdata, label, recordLimit, otherdetails);

		if(this.listView!=null){
			this.listView.setOnItemLongClickListener(this);
				this.listView.setOnItemSelectedListener(this);
		}this.pageName=key;
		return lp;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
	}	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Returning false leaves the long press unconsumed, so the list view carries on with its
		// default handling.
		return false;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
