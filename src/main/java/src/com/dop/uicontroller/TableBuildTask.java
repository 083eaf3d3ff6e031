/*
 * Fills an AccountComboController's rows, labels and values from its item array, then attaches the
 * rows to the combo's container. buildRows runs as doInBackground and writes each row at
 * owner.rowCount, advancing it after each row. It publishes progress once at the end, so
 * updateProgress runs on the UI thread with every row already built. updateProgress adds the rows
 * and their click listeners, and finishBuild clears the loading flag.
 */
package src.com.dop.uicontroller;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import com.infosys.util.ActivityMessageHandler;
import src.com.dop.R;

public class TableBuildTask extends AsyncTask {

	final AccountComboController owner;

	public TableBuildTask(AccountComboController accountcombocontroller) {
		super();
		owner = accountcombocontroller;
	}

	protected Void buildRows(Void... avoid) {
		// The format entries don't depend on i, so every pass through the loop takes the same
		// branch.
		int i = 9 + owner.endIndex;
		while(i < owner.items.length)
		{
			// Format "2" uses five entries per row: label, label style, detail, detail style and
			// value. It is shown as a two-line column with an arrow, and i += 4 plus the i++ below
			// steps to the next row.
			if(owner.items[8 + owner.endIndex].equals("2"))
			{
				owner.rows[owner.rowCount] = new LinearLayout(AppConstants.SHARED_CONTEXT); 
				// Row ids are 121212 plus the row's slot, so the first row gets 121213.
				owner.rows[owner.rowCount].setId(121212 + owner.rowCount);
				owner.rows[owner.rowCount].setOrientation(LinearLayout.HORIZONTAL);
				owner.rows[owner.rowCount].setClickable(true);
				owner.rows[owner.rowCount].setFocusable(true);
				AppConstants.UTILITY_INSTANCE.applyStyle(owner.rows[owner.rowCount], "table_rowExpand", false);
				LinearLayout textColumn = new LinearLayout(AppConstants.SHARED_CONTEXT);
				textColumn.setOrientation(LinearLayout.VERTICAL);
				textColumn.setClickable(false);
				textColumn.setFocusable(false);
				TextView labelText = new TextView(AppConstants.SHARED_CONTEXT);
				labelText.setText(owner.items[i]);
				labelText.setClickable(false);
				AppConstants.UTILITY_INSTANCE.applyStyle(labelText, owner.items[i + 1], false);
				TextView detailText = new TextView(AppConstants.SHARED_CONTEXT);
				AppConstants.UTILITY_INSTANCE.applyStyle(detailText, owner.items[i + 3], false);
				detailText.setText(owner.items[i + 2]);
				// labels keeps a separate TextView with only the label text, at the same slot as
				// its row.
				owner.labels[owner.rowCount] = new TextView(AppConstants.SHARED_CONTEXT);
				owner.labels[owner.rowCount].setText(owner.items[i]);
				detailText.setClickable(false);
				AppConstants.UTILITY_INSTANCE.applyStyle(textColumn, "table_rowExpand1", false);
				textColumn.addView(labelText);
				textColumn.addView(detailText);
				ImageView arrowIcon = new ImageView(AppConstants.SHARED_CONTEXT);
				arrowIcon.setImageResource(R.drawable.arrow);
				AppConstants.UTILITY_INSTANCE.applyStyle(arrowIcon, "descRightDisplayArrow_expand",false);
				owner.rows[owner.rowCount].addView(textColumn);
				owner.rows[owner.rowCount].addView(arrowIcon);
				owner.values[owner.rowCount] = owner.items[i + 4];
				owner.rowCount = 1 + owner.rowCount;
				i += 4;
			}
			else
			{
				// Format "3" is tested on the entry at 6 + endIndex and uses seven entries per
				// row: three text and style pairs, then the value. It has no arrow and no labels
				// entry.
				if(owner.items[6 + owner.endIndex].equals("3"))
				{
					owner.rows[owner.rowCount] = new LinearLayout(AppConstants.SHARED_CONTEXT);
					owner.rows[owner.rowCount].setId(owner.rowCount + 121212);
					owner.rows[owner.rowCount].setOrientation(LinearLayout.HORIZONTAL);
					owner.rows[owner.rowCount].setClickable(true);
					owner.rows[owner.rowCount].setFocusable(true);
					LinearLayout textColumn = new LinearLayout(AppConstants.SHARED_CONTEXT);
					textColumn.setOrientation(LinearLayout.VERTICAL);
					textColumn.setClickable(false);
					textColumn.setFocusable(false);
					TextView labelText = new TextView(AppConstants.SHARED_CONTEXT);
					labelText.setText(owner.items[i]);
					labelText.setClickable(false);
					AppConstants.UTILITY_INSTANCE.applyStyle(labelText, owner.items[i + 1],false);
					TextView detailText = new TextView(AppConstants.SHARED_CONTEXT);
					detailText.setText(owner.items[i + 2]);
					AppConstants.UTILITY_INSTANCE.applyStyle(detailText, owner.items[i + 3], false);
					detailText.setClickable(false);
					TextView extraDetailText = new TextView(AppConstants.SHARED_CONTEXT);
					extraDetailText.setText(owner.items[i + 4]);
					AppConstants.UTILITY_INSTANCE.applyStyle(extraDetailText, owner.items[i + 5],false);
					textColumn.addView(labelText);
					textColumn.addView(detailText);
					textColumn.addView(extraDetailText);
					owner.rows[owner.rowCount].addView(textColumn);
					owner.values[owner.rowCount] = owner.items[i + 6];
					owner.rowCount = 1 + owner.rowCount;
					i += 6;
				}
				else
					if(owner.items[8 + owner.endIndex].equals("1"))
					{
						owner.rows[owner.rowCount] = new LinearLayout(AppConstants.SHARED_CONTEXT);
						owner.rows[owner.rowCount].setId(owner.rowCount + 121212);
						owner.rows[owner.rowCount].setOrientation(LinearLayout.HORIZONTAL);
						owner.rows[owner.rowCount].setClickable(true);
						owner.rows[owner.rowCount].setFocusable(true);
						LinearLayout textColumn = new LinearLayout(AppConstants.SHARED_CONTEXT);
						textColumn.setOrientation(LinearLayout.VERTICAL);
						textColumn.setClickable(false);
						textColumn.setFocusable(false);
						AppConstants.UTILITY_INSTANCE.applyStyle(textColumn, "table_rowExpand1",	false);
						AppConstants.UTILITY_INSTANCE.applyStyle(owner.rows[owner.rowCount],"table_rowExpand", false);
						owner.labels[owner.rowCount] = new TextView(AppConstants.SHARED_CONTEXT);
						owner.labels[owner.rowCount].setText(owner.items[i]);
						TextView labelText = new TextView(AppConstants.SHARED_CONTEXT);
						labelText.setText(owner.items[i]);
						labelText.setClickable(false);
						labelText.setPadding(7, 0, 0, 0);
						ImageView arrowIcon = new ImageView(AppConstants.SHARED_CONTEXT);
						arrowIcon.setImageResource(R.drawable.arrow);
						AppConstants.UTILITY_INSTANCE.applyStyle(arrowIcon,"descRightDisplayArrow_expand", false);
						AppConstants.UTILITY_INSTANCE.applyStyle(labelText,	owner.items[i + 1], false);
						textColumn.addView(labelText);
						owner.rows[owner.rowCount].addView(textColumn);
						owner.rows[owner.rowCount].addView(arrowIcon);
						owner.values[owner.rowCount] = owner.items[i + 2];
						owner.rowCount = 1 + owner.rowCount;
						i += 2;
					}
			}
			// When no format matches, this is the only step, so the loop ends without building any
			// row.
			i++;
		}
		publishProgress(new Void[0]);
		return null;
	}

	protected void finishBuild(Void void1) {
		ActivityMessageHandler
				.getInstance().sendEmptyMessageDelayed(102, 1000L);
		// Clears the static flag shared by every AccountComboController.
		AccountComboController.loading = false;
		super.onPostExecute(void1);
	}

	protected void updateProgress(Void avoid[]) {
		// Walks slots 1 to rowCount inclusive and skips null slots, such as an empty next free
		// slot.
		for (int i = 1; i <= owner.rowCount; i++) {
			LinearLayout linearlayout = owner.rows[i];
			if (linearlayout == null)
				continue;
			owner.container.addView(linearlayout);
		}

		// Listeners go on slots 0 to rowCount - 1, again skipping null slots, and each listener
		// receives this task.
		for (int j = 0; j < owner.rowCount; j++) {
			View view = owner.rows[j];
			if (view == null)
				continue;
			view.setOnClickListener(new MenuItemClickListener(this));
		}

		// Message 102 is sent after one second here, and again from finishBuild.
		ActivityMessageHandler.getInstance().sendEmptyMessageDelayed(102,	1000L);
		super.onProgressUpdate(avoid);
	}

	@Override
	protected void onPreExecute() {
		// Message 101 is sent on the UI thread before doInBackground starts.
		ActivityMessageHandler.getInstance().sendEmptyMessage(101);
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return buildRows((Void[]) aobj);
	}

	@Override
	protected void onProgressUpdate(Object aobj[]) {
		updateProgress((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishBuild((Void) obj);
	}
}
