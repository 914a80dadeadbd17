/*
 * Fetches the current node's irrigation events and farmer forecast with a GET request and shows
 * them as seven table rows of date, irrigation value and editable forecast value. Pressing save
 * copies the edited forecast cells back into the fetched response and posts its FarmerForecast
 * list. The forecast field is the state shared between these steps. Save relies on OnComplete
 * having stored the response first. Forecast cells are edited through a small dialog that only
 * changes the cell text, so nothing is sent until save is pressed.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.ForecastUpdateRequest;
import com.welravo.welravo.GetrFarmForecastReadingsResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ForecastFragment extends Fragment implements RestServiceTaskHandler,View.OnClickListener {

	/**
	 * Captured in onCreate and passed as the context of both REST tasks, so it is set before
	 * onCreateView starts the fetch.
	 */
	private Activity act;

	Button saveForecast;
	
	private Fragment frg;

	public ForecastFragment() {
	}

	TableLayout table;
	
	private View view;
	
	/**
	 * Set by OnComplete from the fetch response. onClick writes parsed cell values into its
	 * FarmerForecast entries in place and sends that same list.
	 */
	private GetrFarmForecastReadingsResponse forecast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act=getActivity();
		frg=this;		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated layout must contain the table and save_forecast views looked up below.
		view = inflater.inflate(R.layout.forecast2, container,
				false);
		setHasOptionsMenu(true);
		String service = "GetAquaCropIrrigationEventsData";
		// Passing this as handler routes the response to OnComplete under the service name given
		// here; the current node's Uid goes as the request parameter.
		RestServiceTask displayedobjectsTask= new RestServiceTask(act,this,GetrFarmForecastReadingsResponse.class, null, service, MyApp.currentNode.Uid, R.string.AcquireForecastData, R.string.pleaseWait, 180, false,HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
		table=(TableLayout)view.findViewById(R.id.table);
		
		saveForecast=(Button)view.findViewById(R.id.save_forecast);
		saveForecast.setTag(R.id.save_forecast);
		saveForecast.setOnClickListener(this);

		return view;
	}


	@Override
	public void OnComplete(String serviceName, Object response) {
		// Both the fetch and the save task report here. Only the fetch's name builds the table, so
		// the save reply is not handled.
		if (serviceName.equals("GetAquaCropIrrigationEventsData"))
		{
			forecast=(GetrFarmForecastReadingsResponse)response;
			generateTableRows(forecast);
		}
	}

	/**
	 * Builds one row per index i, pairing entry i of IrrigationEvents and entry i of
	 * FarmerForecast. The date cell comes from IrrigationEvents, or FarmerForecast when that
	 * fails; the irrigation cell is read-only and the forecast cell opens the picker.
	 */
	private void generateTableRows(GetrFarmForecastReadingsResponse forecast)
	{
		// the cells' fill follows the theme, whose text is light on the dark theme
		boolean dark = MyApp.AppThemId == R.style.AppTheme_Dark;
		int border = dark ? R.drawable.table_border_dark : R.drawable.table_border;
		int disabledBorder = dark ? R.drawable.table_border_disabled_dark : R.drawable.table_border_disabled;
		// Always seven rows, whatever the list sizes; a missing value leaves its cell empty.
		for (int i=0;i<7;i++)		
		{

			String date;
			TableRow tr;
			TableRow.LayoutParams paramsExample;

			// Resources.NotFoundException or a short IrrigationEvents list falls back to the
			// FarmerForecast date.
			try
			{
				// Date is in seconds.
				Date dateTime = new Date(forecast.Model.IrrigationEvents.get(i).Date * 1000);
				// Abbreviated weekday, stand-alone abbreviated month and two-digit day, with
				// English names whatever the device locale.
				SimpleDateFormat sdf = new SimpleDateFormat("EEE LLL dd", Locale.US);
				date = sdf.format(dateTime);

				tr = new TableRow(getActivity());
				// Weight 1.0 on every cell splits the row width evenly across the three cells; the
				// same params object is reused for all three.
				paramsExample = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

				final TextView tvDate = new TextView(getActivity());
				tvDate.setText(date);

				tvDate.setTextSize(20);

				tvDate.setGravity(Gravity.LEFT);
				tvDate.setBackground(getResources().getDrawable(border));
				tvDate.setLayoutParams(paramsExample);

				
				tr.addView(tvDate);
				
			}
			catch (Resources.NotFoundException | IndexOutOfBoundsException e) 
			{
				// Build the date cell from the farmer forecast instead
				Date dateTime = new Date(forecast.Model.FarmerForecast.get(i).Date * 1000);
				SimpleDateFormat sdf = new SimpleDateFormat("EEE LLL dd", Locale.US);
				date = sdf.format(dateTime);
				
				tr = new TableRow(getActivity());
				paramsExample = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

				final TextView tvDate = new TextView(getActivity());				
				tvDate.setText(date);

				tvDate.setTextSize(20);

				tvDate.setGravity(Gravity.LEFT);
				tvDate.setBackground(getResources().getDrawable(border));
				tvDate.setLayoutParams(paramsExample);

				
				tr.addView(tvDate);				
			}
			
			final TextView tvIrrigation = new TextView(getActivity());
			try
			{
				// Any failure, such as a short list, leaves the cell empty instead of stopping the
				// row.
				tvIrrigation.setText(""+forecast.Model.IrrigationEvents.get(i).Value);
				
			}
			catch (Exception e) {
				tvIrrigation.setText("");
			}
			
			tvIrrigation
			.setTextSize(20);

			tvIrrigation.setGravity(Gravity.CENTER);
			tvIrrigation.setLayoutParams(paramsExample);
			tvIrrigation.setBackgroundColor(Color.GRAY);
			// The disabled border replaces the gray background just set and marks this column as
			// not editable; it gets no click listener.
			tvIrrigation.setBackground(getResources().getDrawable(disabledBorder)); 
			tr.addView(tvIrrigation);
			
			final TextView tvForecast = new TextView(getActivity());
			try
			{
				tvForecast.setText(""+forecast.Model.FarmerForecast.get(i).Value);
				
			}
			catch (Exception e) {
				tvForecast.setText("");
			}
			tvForecast
			.setTextSize(20);


			
			tvForecast.setGravity(Gravity.CENTER);
			tvForecast.setBackground(getResources().getDrawable(border)); 
			tvForecast.setLayoutParams(paramsExample);
			// The cell tags itself so the listener can recover it from the clicked view and hand
			// it to showPicker.
			tvForecast.setTag(tvForecast);
			tvForecast.setOnClickListener(
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							TextView forecast=(TextView)v.getTag();
							showPicker(forecast);
							
						}
					});
			
			tr.addView(tvForecast);

			
			tr.setPadding(5, 5, 5, 5);

		
			tr.setBackgroundColor(Color.WHITE);

			// Row height is 60 pixels, not density-independent units.
			tr.setLayoutParams(new TableLayout.LayoutParams(
				     TableLayout.LayoutParams.MATCH_PARENT,
				     60));
			
			
			table.addView(tr);
			table.invalidate();
		}
				
		
	}
	
	/**
	 * Opens a dialog preloaded with the cell's text. button1 copies the typed text back into the
	 * cell unchecked, and button2 discards it. Parsing happens only on save.
	 */
	private void showPicker(final TextView tv)
	{

			final Dialog d = new Dialog(getActivity());
			d.setTitle("SetValue");
			d.setContentView(R.layout.picker_dialog);			
			Button b1 = (Button) d.findViewById(R.id.button1);
			Button b2 = (Button) d.findViewById(R.id.button2);
			final EditText np = (EditText) d.findViewById(R.id.numberPicker1);
			np.setText(""+tv.getText());
						
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					tv.setText(String.valueOf(np.getText()));
					d.dismiss();
				}
			});
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					d.dismiss();
				}
			});
			d.show();
			
	}

	@Override
	public void onClick(View v) {
		
		// Dispatches on the view id; only the save button is handled.
		switch (v.getId())
		{
		case R.id.save_forecast:
			// Rows after the first map to the FarmerForecast entries
			for (int i=1;i<table.getChildCount();i++)
			{
				try {
					TableRow tr=(TableRow)table.getChildAt(i);
					// Child 2 is the forecast cell, after the date and irrigation cells.
					TextView tv=(TextView)tr.getChildAt(2);
					// For example "12.5" becomes 12.5. Empty or non-numeric text throws
					// NumberFormatException, which is only printed, so that entry keeps its
					// fetched value.
					Double value=Double.valueOf(""+tv.getText());
					forecast.Model.FarmerForecast.get(i-1).Value=value;				
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					}				
			}			
			
			ForecastUpdateRequest request=new ForecastUpdateRequest();
			request.pBlockUID=MyApp.currentNode.Uid;
			// The whole list is sent, including entries the user did not touch.
			request.pValues=forecast.Model.FarmerForecast;
			
			String service = "UpdateAquaCropFarmerForecast";
			// POST with the request as body and no Uid parameter.
			RestServiceTask displayedobjectsTask= new RestServiceTask(act,this,OperationResponseBase.class, request, service, null, R.string.AcquireForecastData, R.string.pleaseWait, 180, false,HttpRequestType.HttpPost);
			displayedobjectsTask.execute();
			break;
		
		}
	}

	
}
