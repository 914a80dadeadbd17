/*
 * Describes one report parameter and turns the user's input into the string sent to the server.
 * The caller stores the input widget in the transient ValueObj, and setValueForServer reads it
 * according to Type and writes the result to Value.
 */
package com.welravo.welravo;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.welravo.helpers.UiUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class ReportParameterDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	public String Name;
	public String Description;
	public int Type;
	public String Value;
	public ArrayList<ParameterListOfValues> ListOfValues;
	public static final int TypeInt = 1;
	public static final int TypeDouble = 2;
	public static final int TypeString = 3;
	public static final int TypeDate = 4;
	public static final int TypeEnum = 5;
	public transient Object ValueObj;
	void setValueForServer() {
		// ValueObj must be a DatePicker for TypeDate, a Spinner for TypeEnum and an EditText for
		// any other Type, or the cast throws.
		switch (Type) {
		case TypeDate:
			DatePicker dp = (DatePicker)ValueObj;
			// Starts from the current moment and replaces only day, month and year, so the time of
			// day is kept; DatePicker months are zero-based like Calendar.MONTH.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.DATE, dp.getDayOfMonth());
			cal.set(Calendar.MONTH, dp.getMonth());
			cal.set(Calendar.YEAR, dp.getYear());
			long milliseconds = cal.getTimeInMillis();
			
			Value = UiUtilities.TimeInMillisToTicsString(milliseconds);
			break;
			
		case TypeEnum:
			Spinner sp = (Spinner) ValueObj;
			ParameterListOfValues tp = (ParameterListOfValues)sp.getSelectedItem();
			Value = tp.Key+"";
			break;
		default:
			EditText et = (EditText)ValueObj;
			Value = et.getText().toString();
			break;
		

		}
		
	}
}
