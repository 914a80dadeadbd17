/*
 * Lets the user enter a value for the current node, with a chosen date and time and the device's
 * last known position, and uploads it. onCreateView reads a location once and shows it, and the
 * Send button calls CallInputData. That method builds an InputData body and POSTs it to the
 * InputData service. OnComplete reports the outcome and, after a success, tells
 * fregmentIsDoneListener on OK. The location field and the two coordinate labels set in
 * onCreateView are read again in CallInputData.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.RestServiceTaskNew;
import com.welravo.welravo.OperationResponseBase;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ManualInputDataFragment extends Fragment implements
		RestServiceTaskHandler {
	private View view;
	private Activity act;
	private TextView latText;
	private TextView longText;
	private Location location;
	private FregmentIsDoneListener fregmentIsDoneListener;
	/**
	 * Holds this fragment so the anonymous dialog listener in OnComplete can pass it to the done
	 * listener.
	 */
	Fragment frg;

	public FregmentIsDoneListener getFregmentIsDoneListener() {
		return fregmentIsDoneListener;
	}

	public void setFregmentIsDoneListener(
			FregmentIsDoneListener fregmentIsDoneListener) {
		this.fregmentIsDoneListener = fregmentIsDoneListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Debug.printDebag("onCreateView");
		view = inflater.inflate(R.layout.manual_input_data, container, false);
		getArguments();
		act = getActivity();
		frg = this;
		getActivity().setTitle(MyApp.currentNode.getName());
		latText = (TextView) view.findViewById(R.id.latText);
		longText = (TextView) view.findViewById(R.id.longText);

		// Get the location manager
		LocationManager locationManager = (LocationManager) act
				.getSystemService(Context.LOCATION_SERVICE);

		// Asks for a fine-accuracy provider among enabled ones only; if none exists, location
		// stays null and both labels show the no-satellite text.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider != null)
			location = locationManager.getLastKnownLocation(provider);

		if (location != null) {
			Double latitude = location.getLatitude();
			Double longitude = location.getLongitude();

			latText.setText(String.valueOf(latitude));
			longText.setText(String.valueOf(longitude));
		} else {
			latText.setText(getString(R.string.noSatelliteAvelible));
			longText.setText(getString(R.string.noSatelliteAvelible));

		}

		LinearLayout inputDataLayout = (LinearLayout) view
				.findViewById(R.id.manualInputDataLayout);
		inputDataLayout.setVisibility(LinearLayout.VISIBLE);

		Button sendButton = (Button) view.findViewById(R.id.sendButton);

		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CallInputData();
			}
		});

		return view;
	}

	/**
	 * Reads the text, date and time fields from the inflated view at click time, so the values
	 * sent are those showing when Send is pressed.
	 */
	void CallInputData() {
		EditText inputDataText = (EditText) view
				.findViewById(R.id.inputDataText);
		DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.datePicker);
		TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.timePicker);

		String dataText = inputDataText.getText().toString();
		// The node's own uid is sent unless the node has exactly one data uid, in which case that
		// uid is used; zero or several data uids fall back to the node uid.
		String uid = MyApp.currentNode.getUid();
		
		if(MyApp.currentNode.getDataUIDs().size() == 1){
			uid = MyApp.currentNode.getDataUIDs().get(0);
		}

		TimeZone utc = TimeZone.getTimeZone("UTC");

		Calendar.getInstance(utc);

		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();

		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int day = datePicker.getDayOfMonth();

		// Converted to .NET ticks (100 ns units since 0001-01-01)
		Date date1 = new Date(year - 1900, month, day, hour, minute);
		// The deprecated Date constructor takes year minus 1900 and a zero-based month, the same
		// base DatePicker returns, and reads the fields in the device time zone. Milliseconds
		// times 10000 gives 100 ns units, so a getTime of 1000 adds 10,000,000 to the offset.
		long dateTicks = 621355968000000000L + date1.getTime() * 10000;

		String lat = latText.getText().toString();
		String lon = longText.getText().toString();

		// Without a location the labels hold the no-satellite text, so "0" is sent for both
		// coordinates instead.
		if (location == null) {
			lat = "0";
			lon = "0";
		}

		// The POST carries the InputData object as its body and no uid argument; the node is
		// identified only by DataUnitId inside the body.
		RestServiceTaskNew inputDataTask = new RestServiceTaskNew(getActivity(),
				this, OperationResponseBase.class, new InputData(uid, dateTicks,
						dataText, lat, lon), "InputData", null,
				R.string.AddingValue, R.string.pleaseWait, 120, false, HttpRequestType.HttpPost);
		inputDataTask.execute();

	}

	/**
	 * Only a successful answer sets the graph refresh flag and shows success.
	 * fregmentIsDoneListener must be set before OK is pressed, because it is called without a null
	 * check.
	 */
	@Override
	public void OnComplete(String serviceName, Object responseObj) {

		if (serviceName.equals("InputData")) {
			// A null response passes a null status to the error dialog, and a failed response
			// passes its own status.
			if (responseObj == null || !((OperationResponseBase) responseObj).isSuccess()) {
				OperationResponseBase.showAlertDialogForComEror(act, getString(R.string.UnableToSaveData), responseObj == null ? null : ((OperationResponseBase) responseObj).getStatus(), null);
				return;
			}
			// The refresh flag is set only here, after a successful save.
			MyApp.refreshGraph = true;
			AlertDialog.Builder alert = new AlertDialog.Builder(act);
			alert.setMessage(getString(R.string.uploadDataSuccess));
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int whichButton) {
							fregmentIsDoneListener
									.onIsDoneListenerDone(frg);
						}
					});
			alert.show();
		}

	}

	/**
	 * Request body for InputData: Date holds the ticks computed in CallInputData, and Lat and Lon
	 * are the label texts or "0".
	 */
	class InputData {
		public String DataUnitId;
		public long Date;
		public String Value;
		public String Lat;
		public String Lon;

		public InputData(String dataUnitId, long date, String value,
				String lat, String lon) {
			super();
			DataUnitId = dataUnitId;
			Date = date;
			Value = value;
			Lat = lat;
			Lon = lon;
		}

	}
}
