/*
 * A gauge card for a filter station that inflates its layout, tags and wires a refresh button, and
 * fills seven text values from the last stored readings. createView assigns gaugeView and then
 * calls refreshView, which reads gaugeView. Callers update
 * NMCFilterStationGaugeContainerLastValues and call refreshView again to redraw. gaugeView,
 * context and DataUID are inherited from AGaugeContainer.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.gauge.AGaugeContainer;

public class NMCFilterStationGaugeContainer extends AGaugeContainer {

	/**
	 * Holds the most recent readings as strings, one per text view in the layout; any field left
	 * null is still passed to the text helper as is.
	 */
	public class NMCFilterStationGaugeContainerData {
		public String FlushStatus;
		public String TimeToNextFlush;
		public String DeltaPressure;
		public String FlushingFilterNo;
		public String RemainingFilterQty;
		public String Delay;
		public String CurrentDeltaPressure;
	}

	/**
	 * Public, so callers can replace or fill it before calling refreshView; refreshView creates an
	 * empty instance if it is still null.
	 */
	public NMCFilterStationGaugeContainerData NMCFilterStationGaugeContainerLastValues;

	public View createView(View.OnClickListener bt_refreshOnClickListener) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gaugeView = (LinearLayout) layoutInflater.inflate(R.layout.guage_nmc_filter_station, null);
		ImageButton bt_refresh = (ImageButton)gaugeView.findViewById(R.id.bt_refresh);
		// The button carries DataUID as its tag, so one shared listener can tell which gauge's
		// refresh was pressed.
		bt_refresh.setTag(DataUID);
		bt_refresh.setOnClickListener(bt_refreshOnClickListener);
		
		// Filling the values here means the view shows the current data, or empty fields, as soon
		// as it is returned.
		refreshView();		

		return gaugeView;

	}

	public void refreshView() {
		// Without this, the first refresh before any data arrives would dereference null on the
		// next lines.
		if(NMCFilterStationGaugeContainerLastValues == null) {
			NMCFilterStationGaugeContainerLastValues = new NMCFilterStationGaugeContainerData();
		}
		// Each field goes to its own view id with the same flag and "---" argument, so all seven
		// values are handled alike.
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.FlushStatus, R.id.val_FlushStatus, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.TimeToNextFlush, R.id.val_TimeToNextFlush, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.DeltaPressure, R.id.val_DeltaPressure, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.FlushingFilterNo, R.id.val_FlushingFilterNo, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.RemainingFilterQty, R.id.val_RemainingFilterQty, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.Delay, R.id.val_Delay, false, "---");
		BaseDataObject.setTextViewTextForID(gaugeView, NMCFilterStationGaugeContainerLastValues.CurrentDeltaPressure, R.id.val_CurrentDeltaPressure, false, "---");		
		// The base refresh runs only after the text values are written.
		super.refreshView();
	}

	@Override
	public String getGaugeName() {
		
		// Reads the display name from resources through the application-wide context rather than
		// the instance context.
		return MyApp.context.getResources().getString(R.string.NMCFilterStationGaugeName);
	}
}
