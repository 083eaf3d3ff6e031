/*
 * Builds a tappable date field: a TextView that shows the stored day, month and year formatted
 * with the shared AppConstants.DATE_FORMAT pattern, optionally paired with a label inside a
 * LinearLayout. createDateDisplay must run first, because it creates the TextView that applyDate,
 * setDate and onClick rely on, and it normalizes the shared pattern that every instance reads and
 * may rewrite. Tapping the field opens a DatePickerDialog opened on the stored date, and the
 * user's choice goes to dateListener. The stored date leaves through toQueryString and
 * getDateText, always with a 1-based month.
 */
package com.infosys.uicomponents;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.constants.AppConstants;
import com.infosys.util.CommonUtils;
import com.infosys.util.LanguageSettings;

public class DateDisplay implements View.OnClickListener{
	
	private LinearLayout container=null;
	protected TextView display=null;
	private String fieldName=null;
	private int day=0;
	/**
	 * Kept 1-based (1 to 12); getMonthIndex converts it for Calendar and DatePickerDialog.
	 */
	private int month=0;
	private int year=0;
	private String key=null;
	protected View view=null;
	private boolean rtl;
	/**
	 * Passed to every DatePickerDialog that onClick opens; it is created with a reference to this
	 * instance.
	 */
	private DatePickerDialog.OnDateSetListener dateListener=new DateSetListener(this);
	
	/**
	 * Starts from the current moment and overwrites only day, month and year, so the time of day
	 * at the call stays in the result; formatDate only uses the date part.
	 */
	private Calendar buildCalendar(){
		Calendar c=Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, getDay());
		c.set(Calendar.MONTH, getMonthIndex());
		c.set(Calendar.YEAR, getYear());
		return c;
	}
	private int getDay(){
		return day;
	}
	

	/**
	 * Formats the stored date with the shared pattern in the locale of the current app language.
	 * An empty pattern is first replaced by dd/MM/yyyy. If building or applying the pattern
	 * throws, the shared pattern itself is reset to dd/MM/yyyy and the date is formatted in the
	 * device default locale, so later calls from any instance also use the reset pattern.
	 */
	private String formatDate(){
	    	Locale locale =null;
	    	locale = new Locale(LanguageSettings.getCurrentLanguage());
	    	String timeFormatedString="";
               if(AppConstants.DATE_FORMAT.equals("")){
	    		 AppConstants.DATE_FORMAT="dd/MM/yyyy";
	    		 }
	    	try {
	        	SimpleDateFormat sdf  = new  SimpleDateFormat(AppConstants.DATE_FORMAT, locale);
	        	timeFormatedString = sdf.format(buildCalendar().getTime());
	        }catch(Exception e){
	        	
                AppConstants.DATE_FORMAT="dd/MM/yyyy";
				SimpleDateFormat sdf  = new  SimpleDateFormat(AppConstants.DATE_FORMAT);
				timeFormatedString = sdf.format(buildCalendar().getTime());
	        }
	    	return timeFormatedString;
	}

	/**
	 * Calendar and DatePickerDialog count months from 0, so a stored month of 3 becomes index 2.
	 */
	private int getMonthIndex(){
		return month-1;
	}
	
	private int getYear(){
		return year;
	}
	
	/**
	 * Stores the date and shows it as formatted text at once; display must already exist, so this
	 * works only after createDateDisplay.
	 */
	final void applyDate(int day,int month,int year){
		this.day=day;
		this.month=month;
		this.year=year;
		display.setText(formatDate());
	}
	
	
	// Normalizes the configured date pattern to SimpleDateFormat letters
	private void normalizePattern(){
		// Order matters: the word month first becomes mmmm, and the later m-to-M step turns that
		// into MMMM, the full month name. D then becomes d and Y becomes y, so DD/mm/YYYY ends as
		// dd/MM/yyyy. Every lowercase m becomes M, and the rewrite changes the shared pattern for
		// all instances.
		AppConstants.DATE_FORMAT=AppConstants.DATE_FORMAT.replaceAll("month", "mmmm");
		AppConstants.DATE_FORMAT=AppConstants.DATE_FORMAT.replaceAll("MONTH", "mmmm");
		AppConstants.DATE_FORMAT=AppConstants.DATE_FORMAT.replaceAll("d".toUpperCase(), "d");
		AppConstants.DATE_FORMAT=AppConstants.DATE_FORMAT.replaceAll("m", "m".toUpperCase());
		AppConstants.DATE_FORMAT=AppConstants.DATE_FORMAT.replaceAll("y".toUpperCase(), "y");
	}
	
	/**
	 * Sets up the field and returns this. getView then gives the view to place: the bare TextView
	 * when label is empty or NULL, otherwise a container with label and field. An empty or NULL
	 * styleName falls back to mConnect_Date, whose _Label and _Layout variants style the label and
	 * the container.
	 */
	public DateDisplay createDateDisplay(String key,String label,int day,int month,int year,String style,boolean mandatory,String labelOrientation,String styleName, boolean isRightAligned,String hint) {
		this.key=key;
		this.rtl=isRightAligned;
		Log.d("MCONNECT","inside createDateDisplay "+year);
		fieldName=key;
		if(styleName.equalsIgnoreCase("NULL") || styleName.equalsIgnoreCase("") ){
			styleName="mConnect_Date";
		}
		this.container=new LinearLayout(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
	    this.container.setLayoutParams(params);
	    
	    display=new TextView(AppConstants.SHARED_CONTEXT);
		display.setTextColor(Color.BLACK);
		display.setBackgroundResource(android.R.drawable.edit_text);
		display.setGravity(Gravity.CENTER_VERTICAL);
		display.setFocusable(true);
		display.setClickable(true);
		
		LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		display.setLayoutParams(params2);
		// Runs before applyDate below, so the first formatting already uses the rewritten pattern.
		normalizePattern();
		// With a hint, the date is stored but no text is set, so the hint shows until setDate or
		// applyDate puts text in.
		if(hint.equalsIgnoreCase("NULL") || hint.equalsIgnoreCase("")){
			applyDate(day, month, year);
		}else{
			this.day=day;
			this.month=month;
			this.year=year;
			this.display.setHint(hint);
		}
		display.setOnClickListener(this);
		
		
		
		  Log.d("MCONNECT","DateDisplay style "+labelOrientation);
		  // Without a label, the TextView itself is the returned view and the container is left
		  // unused.
		  if(label.equalsIgnoreCase("NULL") || label.equalsIgnoreCase("")){
			  
			  this.view=this.display;
			  AppConstants.UTILITY_INSTANCE.applyStyle(display,styleName,rtl);
			  
			  if(rtl){
					display.setGravity(Gravity.RIGHT);
				    boolean isLabelOrientationLeft=labelOrientation.equalsIgnoreCase("C");
				    params2.gravity=Gravity.RIGHT;
				    if(isLabelOrientationLeft){
				    	 AppConstants.UTILITY_INSTANCE.applyStyle(display,styleName,rtl);
						    
				      }
				}
			  return this;
		  }
		  
		  TextView textLabel=new TextView(AppConstants.SHARED_CONTEXT);
		  textLabel.setTextColor(Color.BLACK);
		  LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		  textLabel.setLayoutParams(params3);
		  textLabel.setText(label);
		  textLabel.setSingleLine();
		  textLabel.setEllipsize(TextUtils.TruncateAt.END);
		  
		 
		  
		  // mandatory here only appends an asterisk to the label; layout direction follows
		  // isRightAligned.
		  if(mandatory){
			  textLabel.append("*");
		  }
		  
		
		  // Orientation C puts label and field side by side; any other value stacks them
		  // vertically.
		  if(labelOrientation.equalsIgnoreCase("C")){
			  this.container.setOrientation(LinearLayout.HORIZONTAL);
		  }else{
			  this.container.setOrientation(LinearLayout.VERTICAL);
		  }
		  
		  // Right-aligned fields push the container, label and field to the right. In side-by-side
		  // mode the field is added before the label and the method returns here. Otherwise it
		  // falls through to add the label first, then the field.
		  if(rtl){
				params.gravity=Gravity.RIGHT;
				textLabel.setGravity(Gravity.RIGHT);
				display.setGravity(Gravity.RIGHT);
			    boolean isLabelOrientationLeft=labelOrientation.equalsIgnoreCase("C");
			    params2.gravity=Gravity.RIGHT;
			    if(isLabelOrientationLeft){
			    	 container.addView(display);
					 container.addView(textLabel);
					
					    AppConstants.UTILITY_INSTANCE.applyStyle(textLabel,styleName+"_Label",rtl);
					    AppConstants.UTILITY_INSTANCE.applyStyle(display,styleName,rtl);
					    AppConstants.UTILITY_INSTANCE.applyStyle(container,styleName+"_Layout",rtl);
					    this.view=this.container;
					    return this;
			      }else{
			    	  params3.gravity=Gravity.RIGHT;
			    	  params2.gravity=Gravity.RIGHT;
			      }
			}
		  
		 

		
		    AppConstants.UTILITY_INSTANCE.applyStyle(textLabel,styleName+"_Label",rtl);
		    AppConstants.UTILITY_INSTANCE.applyStyle(container,styleName+"_Layout",rtl);
		    AppConstants.UTILITY_INSTANCE.applyStyle(display,styleName,rtl);
			container.addView(textLabel);
			container.addView(display);
		    this.view=this.container;
		
		return this;
	}

	/**
	 * Builds three URL parameters from the encoded field name, each value padded to at least two
	 * digits. Day 5 and month 3 give &name_day=05&name_month=03, then &name_year= and the year,
	 * which keeps all its digits.
	 */
	public String toQueryString(){
		StringBuffer q=new StringBuffer();
		NumberFormat formatter = new DecimalFormat("00");
		String tempName=CommonUtils.encode(fieldName);
		return q.append('&').append(tempName).append("_day=").append(formatter.format(day)).append('&').append(tempName).append("_month=").append(formatter.format(month)).append('&').append(tempName).append("_year=").append(formatter.format(year)).toString();
	}
	
	public String getKey(){
		return this.key;
	}
	/**
	 * Gives unpadded day/month/year with a 1-based month, so day 5 and month 3 give 5/3/ followed
	 * by the year; unlike the display text, it ignores DATE_FORMAT.
	 */
	public String getDateText(){
		StringBuffer sb=new StringBuffer();
		sb.append(day).append('/').append(month).append('/').append(year);
		return sb.toString();
	}
	
	public View getView(){
		return this.view;
	}
	
	/**
	 * Sets the date and refreshes the displayed text.
	 * @param day
	 * @param month
	 * @param year
	 */
	public void setDate(int day,int month,int year){
		this.day=day;
		this.month=month;
		this.year=year;
		display.setText(formatDate());
	}

	@Override
	public void onClick(View arg0) {
		// The dialog is attached to the parent of the shared activity context and opens on the
		// stored date, passing the 0-based month index.
		DatePickerDialog date = new DatePickerDialog(AppConstants.ACTIVITY_CONTEXT.getParent(), dateListener, getYear(), getMonthIndex(), getDay());
		String languageSelected=AppConstants.SHARED_LANGUAGE;

		// Localized OK and Cancel labels are used when the OK string exists. The positive button's
		// listener is the dialog itself, which on click reports the picked date to dateListener.
		// Cancel has no listener and only closes the dialog.
		if(CommonUtils.getLocalizedString(languageSelected,"STR_CALENDER_OK")!=null){
			date.setButton(DatePickerDialog.BUTTON_POSITIVE, CommonUtils.getLocalizedString(languageSelected,"STR_CALENDER_OK"),date);
			date.setButton(DatePickerDialog.BUTTON_NEGATIVE, CommonUtils.getLocalizedString(languageSelected,"STR_CALENDER_CANCEL"), (DialogInterface.OnClickListener)null);
		}
		else{
			date.setButton(DatePickerDialog.BUTTON_POSITIVE,"OK",date);
			date.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener)null);
		}
		
		// On API 24 and above, the picker background is tinted only when DATEPICKER_COLOR_CODE is
		// configured, and that value must be a colour string Color.parseColor accepts; older
		// versions always get a fixed colour.
		if(Build.VERSION.SDK_INT >= 24) {
			if(CommonUtils.getConfigValue("DATEPICKER_COLOR_CODE")!=null){
			date.getDatePicker().setBackgroundColor(Color.parseColor(CommonUtils.getConfigValue("DATEPICKER_COLOR_CODE")));
				
			}
		}
		else{
		date.getDatePicker().setBackgroundColor(Color.parseColor("#009688"));}
	
		date.show();
	}
}
