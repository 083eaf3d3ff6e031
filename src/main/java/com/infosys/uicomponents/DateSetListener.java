/*
 * Receives the date chosen in a date picker dialog, logs the year, and passes the day, the
 * one-based month and the year to the DateDisplay it was built with.
 */
package com.infosys.uicomponents;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final DateDisplay dateDisplay;

	DateSetListener(DateDisplay datedisplay) {
		dateDisplay = datedisplay;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		Log.d("MCONNECT", "On Date set " + year);
		// the picker's month is zero-based
		dateDisplay.applyDate(day, month + 1, year);
	}
}
