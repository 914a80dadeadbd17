/*
 * Shows a date picker dialog and reports the chosen date or a cancel to a
 * DateDialogFragmentListener. newInstance stores the context, start date, optional minimum date
 * and title in static fields, and setDateDialogFragmentListener stores the listener the same way.
 * Because the state is static, only one configuration exists at a time, and the listener must be
 * set before the user presses a button. onCreateDialog builds the dialog from these fields.
 */
package com.welravo.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.welravo.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DateDialogFragment extends DialogFragment {

	public static String TAG="DateDialogFragment";
	static Context sContext;
	static DateDialogFragmentListener sListener;
	static String title;
	static Calendar sDate;
	static Calendar sMinDate;
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar newDate = Calendar.getInstance();
	        newDate.set(year, monthOfYear, dayOfMonth);

	        sListener.dateDialogFragmentDateSet(newDate);
		}
	};
	
	private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			sListener.dateDialogFragmentDateCanceled();
		}
	};
	
	public DateDialogFragment() {
		
	}
	
	/**
	 * The title becomes null when the resource id is not found, and the dialog is then shown
	 * without one.
	 */
	public static DateDialogFragment newInstance(Context context, int titleResourceId, Calendar date, Calendar minDate) {
		DateDialogFragment dialog = new DateDialogFragment();
		sContext = context;
		sDate = date;
		sMinDate = minDate;
		
		try {
			title = sContext.getResources().getString(titleResourceId);
		} catch (Resources.NotFoundException e) {
			title = null;
		}
		
		return dialog;
	}
				
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system (rotation, restore): sListener still points into the destroyed
		// host, so close instead of delivering the date there.
		if (savedInstanceState != null) {
			setShowsDialog(false);
			dismissAllowingStateLoss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// On API 16 and above no date-set listener is passed; the date is delivered only through
		// the custom Set button added below.
		DatePickerDialog.OnDateSetListener useListener = dateSetListener;
		if(hasJellyBeanAndAbove()) {
			useListener = null;
		}
		final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				useListener,
				sDate.get(Calendar.YEAR), sDate.get(Calendar.MONTH), sDate.get(Calendar.DAY_OF_MONTH));
		
		datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getString(R.string.Cancel), cancelListener);
		
		if(hasJellyBeanAndAbove()) {
			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getString(R.string.Set), new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reads the picker's current values at the moment Set is pressed.
					DatePicker dp = datePickerDialog.getDatePicker();
					Calendar newDate = Calendar.getInstance();
					newDate.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());

					sListener.dateDialogFragmentDateSet(newDate);
				}
			});
		}
		
		datePickerDialog.setTitle(title);
		
		
		// Reaches the dialog's private mDatePicker field by reflection and re-initialises it with
		// a listener that clamps earlier dates. Example: with a minimum of 15 March 2020, choosing
		// 10 March 2020 resets the picker to 15 March; choosing any day in 2019 resets it as well.
		if(sMinDate != null) {
			try {
				Field mDatePickerField = datePickerDialog.getClass().getDeclaredField("mDatePicker");
				mDatePickerField.setAccessible(true);
				DatePicker mDatePickerInstance = (DatePicker) mDatePickerField.get(datePickerDialog);
				mDatePickerInstance.init(sDate.get(Calendar.YEAR), sDate.get(Calendar.MONTH),  sDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
					
					int minYear = sMinDate.get(Calendar.YEAR);
					int minMonth = sMinDate.get(Calendar.MONTH);
					int minDay = sMinDate.get(Calendar.DAY_OF_MONTH);
					
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						
						if(year < minYear)
							view.updateDate(minYear, minMonth, minDay);
						if(monthOfYear < minMonth && year == minYear)
							view.updateDate(minYear, minMonth, minDay);
						if(dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)
							view.updateDate(minYear, minMonth, minDay);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return datePickerDialog;
	}
	
	public void setDateDialogFragmentListener(DateDialogFragmentListener listener) {
		sListener = listener;
	}
	
	public interface DateDialogFragmentListener {
		void dateDialogFragmentDateSet(Calendar date);
		void dateDialogFragmentDateCanceled();
	}
	
	private static boolean hasJellyBeanAndAbove() {
		if (Build.VERSION.SDK_INT >= 16) {
			return true;
		}

		return false;
	}
}
