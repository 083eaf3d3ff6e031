// Stand-in for the map kit's page (the kit is a map renderer, which can't be had here): the Activity
// that the config's Map_Activity_Name names. It takes the extras that PageParser builds for a map
// page and shows them as plain views: the map service, one row per location (its marker image by
// name, then name, coordinates, address and hours) and the zoom. No map drawing, tiles or network.
// StartApp.host() declares it to the host's package manager, as a device has the kit's activity.
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.infosys.util.CommonUtils;

public class MapActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(text("Map " + in.getStringExtra("MapService")));
		ArrayList<String> locations = in.getStringArrayListExtra("LocationDetails");
		ArrayList<String> images = in.getStringArrayListExtra("ImageDetails");
		for (int i = 0; locations != null && i < locations.size(); i++)
		{
			// name:latitude:longitude:address:hours
			String[] d = locations.get(i).split(":", 5);
			LinearLayout row = new LinearLayout(this);
			ImageView marker = new ImageView(this);
			marker.setImageDrawable(CommonUtils.loadDrawable(images.get(i), false, null));
			row.addView(marker);
			row.addView(text(d[0] + " (" + d[1] + ", " + d[2] + ")\n" + d[3] + "\n" + d[4]));
			page.addView(row);
		}
		page.addView(text("Zoom " + in.getIntExtra("ZoomFactor", 0)));
		setContentView(page);
	}

	private TextView text(String s)
	{
		TextView v = new TextView(this);
		v.setText(s);
		return v;
	}
}
