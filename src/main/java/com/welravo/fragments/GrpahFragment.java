/*
 * Loads time-series readings from a REST service for the tree node or custom graph chosen in
 * `MyApp`, over a date range. It lines all series up on one shared sorted timeline and prepares
 * axis ranges, names and colours, then hands the model to `CustomDataChart` for display. Control
 * flows from `onResume`/`notifyNodeChanged` to `getGraphForDates` and `createRequestString`. From
 * there it either redraws through `showGraph`, when the request string matches
 * `MyApp.graphRequestString`, or fetches through `callFullDataValues` and `OnComplete`, which runs
 * `setGraphLocalParams` (and so `setGraphData`), then `setGraphsNames`, then `showGraph`. State is
 * shared between static `MyApp` fields and the serializable `dataModel`, which survives
 * instance-state saves. The options menu changes dates through a start-then-end dialog chain, or
 * picks one series to scale the left axis.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.iguanaui.controls.AxisPositionType;
import com.iguanaui.controls.axes.CategoryAxis;
import com.iguanaui.controls.axes.CategoryXAxis;
import com.iguanaui.controls.axes.NumericAxis;
import com.iguanaui.controls.axes.NumericYAxis;
import com.iguanaui.controls.valuecategory.AreaSeries;
import com.iguanaui.controls.valuecategory.LineSeries;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;
import com.iguanaui.graphics.Brush;
import com.welravo.Models.CustomDataChart;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.helpers.LongComparator;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.DataValue;
import com.welravo.welravo.DataValueCollection;
import com.welravo.welravo.GetGraphDocumentResponse;
import com.welravo.welravo.GetMultipleDataValuesResponse;
import com.welravo.welravo.ServiceGraphDTO;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.uManageColor;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Acts as the node-change listener and as the REST callback target; both paths end in `showGraph`
 * or in one of the dialogs.
 */
public class GrpahFragment extends Fragment implements NotifyNodeChanged, RestServiceTaskHandler {

	/**
	 * Root layout from `onCreateView`; `showGraph` replaces all of its children with the chart
	 * view, so it must be inflated before any draw.
	 */
	private RelativeLayout view;
	
	/**
	 * Host activity captured in `onCreate`, used to build every dialog and date picker.
	 */
	private FragmentActivity act;

	/**
	 * The series-picker dialog; it is only assigned when that picker is shown, and `killAlert`
	 * dismisses it.
	 */
	private AlertDialog alert1;

	/**
	 * Starts true and becomes false once `showGraph` runs; `onPrepareOptionsMenu` hides the
	 * series-picker item while it is true, and `showGraphNA` only builds its placeholder while it
	 * is false.
	 */
	private boolean		noGraphToShow = true;;
	
	/**
	 * Custom graph being shown; each assignment path sets `node` to null when this is set, and
	 * clears this when `node` is set.
	 */
	private GetGraphDocumentResponse	customGraph;

	/**
	 * Tree member whose data is shown when there is no custom graph; `createRequestString` and
	 * `findTreeMemberForUid` dereference it in that case.
	 */
	private TreeMember	node;
	
	/**
	 * Palette of 15 colours with in-use flags, created lazily by `resetColorRepository`, and
	 * handed out in list order.
	 */
	private ArrayList<ColorInUse> colorRepository;
	
	/**
	 * Timeline, per-series values, dates and scale choice; it is saved whole in
	 * `onSaveInstanceState` and restored in `onCreate`.
	 */
	private GrpahFragmentDataModel dataModel = new GrpahFragmentDataModel();
	
	/**
	 * Reference to this fragment for the anonymous dialog listeners, which pass it to
	 * `onIsDoneListenerDone`.
	 */
	Fragment frg;
	
	/**
	 * Created in `onCreateView`; its `getDataChartView` produces the view that `showGraph` adds.
	 */
	private CustomDataChart dataChart;

	/**
	 * `categories` holds the sorted shared timestamps in milliseconds. `dataSource` holds one
	 * Float list per series, index-aligned with `MyApp.multiDataValue.getValues()`; each series
	 * with two or more points has exactly one entry per category. `showScaleOf` is the index of
	 * the series that drives the left axis, or -1 for all series. `isWaterMeter` is set when a
	 * flow-meter series sits next to a series with the same data unit id.
	 */
	public static class GrpahFragmentDataModel implements Serializable {
		private static final long serialVersionUID = 1L;
		public Calendar endCalendar;
		public Calendar startCalendar;
		public ArrayList<Long> categories = new ArrayList<Long>();
		public ArrayList<ArrayList<Float>> dataSource = new ArrayList<ArrayList<Float>>();
		private int showScaleOf = -1;
		public boolean isWaterMeter = false;		
	}
	
	/**
	 * Adds nothing to `Brush`; every series brush in this fragment is created as this type.
	 */
	private class WelravoGraphBrash extends Brush {
		
	}

	/**
	 * One palette entry; `inUse` marks that a series in the current naming pass already took this
	 * colour.
	 */
	public class ColorInUse
	{	
		public uManageColor color;
		public boolean inUse;
		
		public ColorInUse(int r, int g, int b, int a)
		{
			color = new uManageColor(r, g, b, a);
			inUse = false;
		}
	}
	
	//go over colorRepository and check if color parameter is inUse
	//if true return the first ColorInUse which is not inUse
	//if false switch inUse to true and return color parameter 
	private uManageColor checkVacantColor(uManageColor color)
	{		
		// A colour not found in the palette is returned unchanged and marks nothing. If every
		// entry is in use, `getVacantColor` hands back its argument, so two series can end up with
		// the same colour.
		if (color != null)
		{
			for (ColorInUse colorInUse : colorRepository)
			{
				if (colorInUse.color.equals(color))
				{					
					if (colorInUse.inUse == true)
					{
						color = getVacantColor(color);						
						break;
					}
					else
					{
						colorInUse.inUse = true;
						break;
					}
				}
			}
		}
		else
		{
			// A null colour takes the first free palette entry; the first palette colour is only
			// the fallback when all 15 entries are taken.
			color = getVacantColor(colorRepository.get(0).color);
		}
		
		return color;
	}
	
	/**
	 * First-fit scan: it marks and returns the earliest unused palette colour, or returns the
	 * argument untouched when none is free.
	 */
	private uManageColor getVacantColor(uManageColor color)
	{
		for (ColorInUse colorInUse : colorRepository)
		{
			if (colorInUse.inUse == false)
			{
				colorInUse.inUse = true;
				color = colorInUse.color;
				break;
			}
		}		
		
		return color;
	}
	
	/**
	 * Must run before each naming pass, otherwise the flags from the previous response make every
	 * palette colour look taken.
	 */
	private void resetColorRepository()
	{
		if (colorRepository == null)
		{
			colorRepository = new ArrayList<ColorInUse>();
			
			colorRepository.add(new ColorInUse(255,  0,   0,   255));
			colorRepository.add(new ColorInUse(0,    128, 0,   255));
			colorRepository.add(new ColorInUse(165,  42,  42,  255));
			colorRepository.add(new ColorInUse(255,  0,   255, 255));
			colorRepository.add(new ColorInUse(255,  165, 0,   255));
			colorRepository.add(new ColorInUse(128,  0,   128, 255));
			colorRepository.add(new ColorInUse(255,  255, 0,   255));
			colorRepository.add(new ColorInUse(0,    255, 255, 255));
			colorRepository.add(new ColorInUse(169,  169, 169, 255));
			colorRepository.add(new ColorInUse(0,    0,   255, 255));
			colorRepository.add(new ColorInUse(125,  0,   255, 255));
			colorRepository.add(new ColorInUse(70,   130, 180, 255));
			colorRepository.add(new ColorInUse(124,  252, 0,   255));
			colorRepository.add(new ColorInUse(25,   25,  112, 255));
			colorRepository.add(new ColorInUse(49,   79,  79,  255));			
		}
		else
		{
			for (ColorInUse color : colorRepository)
			{
				color.inUse = false;
			}
		}
	}

	/**
	 * Orders readings by ascending time using explicit comparisons, which avoids the overflow that
	 * subtracting two longs and narrowing to int could cause.
	 */
	Comparator<DataValue> dataValueComparator = new Comparator<DataValue>() {
		
		@Override
		public int compare(DataValue x1, DataValue x2) {
			return x1.getMilliseconds() < x2.getMilliseconds() ? -1
					: (x1.getMilliseconds() == x2.getMilliseconds() ? 0 : 1);
		}
	};	
	
	/**
	 * Builds `dataModel.categories` as the sorted union of all reading times, then fills
	 * `dataModel.dataSource` with one value per category for every series. Exact readings are
	 * kept, leading gaps are backfilled, trailing gaps are carried forward, and inner gaps are
	 * stepped for flow meters or linearly interpolated otherwise. It finally stores the overall
	 * min/max in `MyApp.multiDataValue` for `showGraph`.
	 */
	private void setGraphData(List<DataValueCollection> dataValues2){
		Set<Long> allCategories = new HashSet<Long>();
		// gather all data values
		int size1 = dataValues2.size();
		for (int i = 0; i < size1; i++) {
			List<DataValue> values = dataValues2.get(i).getValues();
			// Sorting each series in place is required: the fill loop below walks the readings
			// with a single forward pointer.
			Collections.sort(values, dataValueComparator);
			int size2 = values.size();
			for (int j = 0; j < size2; j++)
				allCategories.add(values.get(j).getMilliseconds());
		}
		// set categories array list
		dataModel.categories = new ArrayList<Long>(allCategories);
		Collections.sort(dataModel.categories, new LongComparator());
		// find the smallest category time, used as the fill step
		long minTimeInregval = Long.MAX_VALUE;
		// Because the list is already sorted, this loop ends with the first category; an empty
		// list leaves `Long.MAX_VALUE` and the loops below do nothing.
		size1 = dataModel.categories.size();
		for (int i = 0; i < size1; i++) {
			minTimeInregval = Math.min(minTimeInregval,
					dataModel.categories.get(i));
		}
		// fill gaps larger than the step
		for (int i = 1; i < dataModel.categories.size(); i++) {
			// The size is re-read on every pass, so inserted entries are checked again. Example:
			// with [1000, 1500, 4000] the step is 1000, so 2500 and then 3500 are inserted, giving
			// [1000, 1500, 2500, 3500, 4000].
			if (dataModel.categories.get(i) - dataModel.categories.get(i - 1) > minTimeInregval)
				dataModel.categories.add(
						i,
						(new Long(dataModel.categories.get(i - 1)
								+ minTimeInregval)));
		}
		// create a new list per series
		dataModel.dataSource = new ArrayList<ArrayList<Float>>();
		// Lists are created for every series, even empty ones, so the indexes stay aligned with
		// the response collections.
		for (int i = 0; i < dataValues2.size(); i++) {
			dataModel.dataSource.add(new ArrayList<Float>());
		}
		// fill series data
		int categoriesSize = dataModel.categories.size();
		size1 = dataValues2.size();
		for (int i = 0; i < size1; i++) {
			List<DataValue> values = dataValues2.get(i).getValues();
			int size2 = values.size(), index = 0;
			ArrayList<Float> theDataValuesArrayList = dataModel.dataSource.get(i);
			// `Double.MIN_VALUE` is the smallest positive double, not the most negative one, so
			// `max` starts just above zero; the pair also acts as a neutral value in the overall
			// min/max below.
			double max = Double.MIN_VALUE, min = Double.MAX_VALUE;
			// `setGraphLocalParams` duplicates a lone reading, so only empty series reach this
			// branch; their data list stays empty.
			if (size2 < 2){
				dataValues2.get(i).max = max;
				dataValues2.get(i).min = min;				
			}
			else{
				for (int j = 0; j < categoriesSize; j++) {
					// All readings are used up, so later categories repeat the last reading.
					if (index == size2)
						theDataValuesArrayList.add((float)values
								.get(index - 1).getValue());
					else {
						long tolerance = dataModel.categories.get(j), timeInMills = values
								.get(index).getMilliseconds();
						// Categories before the first reading take the first reading's value.
						if (tolerance < timeInMills && index == 0)
							theDataValuesArrayList.add((float)values.get(0)
									.getValue());
						else{
							// Only exact matches update the series min/max; the filled values lie
							// between or equal to real readings, so they cannot widen the range.
							if(tolerance == timeInMills) {
								theDataValuesArrayList.add((float)values.get(index).getValue());
								// for min/max evaluation
								max = Math.max(max, values.get(index).getValue());
								min = Math.min(min, values.get(index).getValue());
								index++;
								// Several readings at the same time keep only the first value; the
								// pointer skips the rest so the next category compares against a
								// later time.
								while (index < size2 && values.get(index).getMilliseconds() == timeInMills)
									index++;
							}
							else if (tolerance < timeInMills && dataValues2.get(i).isFlowMeter())
							{
								//no data for this date - use previous value
								theDataValuesArrayList.add((float) values.get(index - 1) .getValue());
							}
							else {
								// interpolate between the next and previous values
								DataValue nextDataValue = values.get(index);
								// Every reading time is itself a category, so the pointer is
								// always matched before a category can pass it; this branch is
								// therefore only reached with `index > 0`, and `index - 1` is
								// valid.
								DataValue prevDataValue = values.get(index - 1);
								double dummyVal =  middleYByX(nextDataValue.getMilliseconds(), nextDataValue.getValue(), 
										prevDataValue.getMilliseconds(), prevDataValue.getValue(), tolerance);
								theDataValuesArrayList.add((float)dummyVal);
							}							
						}
					}
				}//end inner for
				dataValues2.get(i).max = max;
				dataValues2.get(i).min = min;
			}// end else
		}// end outer for
		
		//update minimum and maximum
		double max = Double.MIN_VALUE, min = Double.MAX_VALUE;
		size1 = dataValues2.size();
		for (int i=0;i<size1;i++)
		{
			// In water-meter mode, flow-meter series are left out of the shared range because
			// `addFlowMeterSeries` gives them their own axis.
			if (!dataModel.isWaterMeter || !dataValues2.get(i).isFlowMeter() )
			{
				max = Math.max(max, dataValues2.get(i).max); 
				min = Math.min(min, dataValues2.get(i).min);
			}
		}
		
		// `showGraph` reads this `max` for the all-series scale.
		MyApp.multiDataValue.max = max;
		MyApp.multiDataValue.min = min;
	 }	
	
	/**
	 * Straight line through (x1, y1) and (x2, y2), evaluated at X. Example: next (2000, 30), prev
	 * (1000, 10), X = 1500 gives 30 + (-500)(20)/(1000) = 20; callers always pass distinct x
	 * values.
	 */
	double middleYByX(double x1, double y1, double x2, double y2, double X){
		double Y = y1+(X-x1)*(y1-y2)/(x1-x2);
		return Y;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, `onCreateOptionsMenu` and the item callbacks below are never called for
		// this fragment.
		setHasOptionsMenu(true);
		act = getActivity();	
		frg = this;
		// The selection is restored from static MyApp state, chosen by the flags saved in
		// onSaveInstanceState; the dates and series come back from "data".
		if(savedInstanceState!=null){
			dataModel = (GrpahFragmentDataModel) savedInstanceState.getSerializable("data");
			if(savedInstanceState.getBoolean("myApp.selectedNode = node", false)){
				node = MyApp.currentNode;
				customGraph = null;
			}
			if(savedInstanceState.getBoolean("myApp.selectedGraph = selectedGraph", false)){
				customGraph = MyApp.selectedGraph;
				node = null;
			}
		}
	}
	
	@Override
	public void notifyNodeChanged() {
		
		// A selected custom graph takes priority over the tree node. A different graph resets the
		// dates and fetches; the same graph with data already loaded is only redrawn.
		if(MyApp.selectedGraph != null){
			if(MyApp.selectedGraph != customGraph)
			{
				node = null;
				customGraph = MyApp.selectedGraph;			
				setDefualtStartEndDate();
				getGraphForDates(-1);
			}
			else if(MyApp.multiDataValue != null){
				showGraph(-1);
			}			
		}else if( node == null || MyApp.currentNode != node || ( MyApp.currentNode == node && MyApp.refreshGraph ) ){
			customGraph = null;
			MyApp.refreshGraph = false;
			node = MyApp.currentNode;
			setDefualtStartEndDate();
			getGraphForDates(-1);
		}else if(MyApp.multiDataValue != null && !MyApp.multiDataValue.isEmpty()){
			customGraph = null;
			MyApp.refreshGraph = false;
			node = MyApp.currentNode;			
			getGraphForDates(-1);
		}

		// Re-runs `onPrepareOptionsMenu` so the series-picker item follows `noGraphToShow`.
		UiUtilities.refreshActionBarMenu(getActivity());		
	}

	/**
	 * The start is today 00:00:00 minus 7 days and the end is today 23:59:59, so the range spans
	 * eight calendar days.
	 */
	public void setDefualtStartEndDate() {
		Date myDate = new Date();			
		TimeZone utc = TimeZone.getTimeZone("UTC");
		// The deprecated `Date` setters work in the device's local time zone; the UTC calendars
		// then hold the same instant. The millisecond field of the current time is not cleared, so
		// each call gives different bounds and therefore a new request string.
		myDate.setHours(0);
		myDate.setMinutes(0);
		myDate.setSeconds(0);
		
		dataModel.startCalendar = Calendar.getInstance(utc);
		dataModel.startCalendar.setTime(myDate);			
		dataModel.startCalendar.add(Calendar.DAY_OF_YEAR, -7);				
		
		myDate.setHours(23);
		myDate.setMinutes(59);
		myDate.setSeconds(59);
		
		dataModel.endCalendar = Calendar.getInstance(utc);
		dataModel.endCalendar.setTime(myDate);
		
		printStartEndDate("setDefualtStartEndDate");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume runs the node-change logic, which either reuses the loaded data or fetches
		// again.
		notifyNodeChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		view = (RelativeLayout) inflater.inflate(R.layout.umanage_graph, container, false);
		// The chart object lives as long as this view; `showGraph` asks it for a fresh view each
		// time.
		dataChart = new CustomDataChart(getActivity(), -1);
		return view;
	}


	/**
	 * The argument is passed through to `showGraph` and then to `CustomDataChart` as the series to
	 * highlight, or -1 for all.
	 */
	private void getGraphForDates(int dataSetNumberToUpdateGraphFrom) {
		String graphRequestString = createRequestString();
		if (graphRequestString != null)
		{
			// Reuses `MyApp.multiDataValue` when the same series and dates were already requested;
			// a null request string, such as a data group with no children, does nothing.
			if (MyApp.graphRequestString != null && graphRequestString.equals(MyApp.graphRequestString))
			{
				// don't send a new rest - the parms are the same
				showGraph(dataSetNumberToUpdateGraphFrom);
			}
			else
			{
				callFullDataValues(graphRequestString);
			}
		}
	}

	void printStartEndDate(String s){
		if(dataModel.startCalendar != null && dataModel.endCalendar != null){
			// Uses the same millisecond × 10000 plus offset formula as `createRequestString`, so
			// the logged numbers match those sent.
			long start_date = 621355968000000000L + (dataModel.startCalendar.getTimeInMillis()*10000);
			long end_date = 621355968000000000L + (dataModel.endCalendar.getTimeInMillis()*10000);
			Debug.printDebag(s + " - Start End dates");
			Debug.printDebag("start_date <" + start_date + ">");
			Debug.printDebag("end_date <" + end_date + ">");
		}
	}
	
	private void callFullDataValues(String graphRequestString)
	{		
		// The string is stored before the task runs and cleared in `OnComplete` on failure, so a
		// failed request is not treated as cached next time.
		MyApp.graphRequestString = graphRequestString;
		RestServiceTask task = new RestServiceTask(getActivity(), this, GetMultipleDataValuesResponse.class, 
			null, "FullDataValues", graphRequestString, R.string.LoadingGraphDots, 
			R.string.pleaseWait, -1, false, HttpRequestType.HttpGet);
		task.execute();
	}

	@Override
	public void OnComplete(String serviceName, Object response) {
		// `endsWith` is called on the literal, so this matches any service name that is a suffix
		// of "FullDataValues", including the exact name.
		if ("FullDataValues".endsWith(serviceName)) {
			MyApp.multiDataValue = (GetMultipleDataValuesResponse) response;
			if (MyApp.multiDataValue != null && MyApp.multiDataValue.isSuccess())
			{
				// Must come first: it sets the response's empty flag tested next and builds the
				// timeline and series lists that `showGraph` uses.
				setGraphLocalParams();
				if(MyApp.multiDataValue.isEmpty())
				{					
					noData();
				}
				else{
					setGraphsNames();
					showGraph(-1);
				}
			}
			else
			{
				// Clearing the cached string forces the next `getGraphForDates` to call the
				// service again.
				MyApp.graphRequestString = null;
				comError();				
			}
		}		
	}	
	
	private void rearangeValues(GetMultipleDataValuesResponse dataValueCollections) {
		
		for(int i=0;i<dataValueCollections.getValues().size(); i++)
		{
			if (dataValueCollections.getValues().get(i).isFlowMeter()){
				//remove and add in order to push flowmeter to top
				DataValueCollection dvc = dataValueCollections.getValues().get(i);
				MyApp.multiDataValue.getValues().remove(i);
				MyApp.multiDataValue.getValues().add(0,dvc);
			}
		}
	}

	private String createRequestString() 
	{
		String ret = null;
		
		// Both bounds are milliseconds scaled by 10000 plus a fixed offset; the string has the
		// form "uid1,uid2/start/end".
		long start_date = 621355968000000000L + (dataModel.startCalendar.getTimeInMillis()*10000);
		long end_date = 621355968000000000L + (dataModel.endCalendar.getTimeInMillis()*10000);
		
		// Precedence: the custom graph's series, then the node's `DataUIDs`, then the node itself
		// if it is a data unit, then a data group's children; anything else returns null.
		if (customGraph != null)
		{	
			List<ServiceGraphDTO.SeriesObjectSimpleDTO> dataUnits = customGraph.ServiceGraph.SeriesList;

			int size = dataUnits.size();
			StringBuilder dataUnitsString = new StringBuilder();
			for (int i = 0; i < size; i++)
			{
				if(i==0)
					dataUnitsString.append(dataUnits.get(i).ObjectUID);
				else
					dataUnitsString.append("," + dataUnits.get(i).ObjectUID);
			}
			ret = dataUnitsString + "/" + start_date + "/" + end_date;
		}
		else if(node.getDataUIDs().size() > 0)
		{
			// Example: `DataUIDs` A and B give "A,B/<start>/<end>".
			int size = node.getDataUIDs().size();
			
			StringBuilder dataUnitsString = new StringBuilder();

			for (int i = 0; i < size; i++)
			{
				if(i==0)
					dataUnitsString.append(node.getDataUIDs().get(i));
				else
					dataUnitsString.append("," + node.getDataUIDs().get(i));
			}
			ret = dataUnitsString + "/" + start_date + "/" + end_date;
		}
		else if(ClassTypes.IsDataUnit(node))
		{
			ret = (node.getUid() + "/" + start_date + "/" + end_date);
		}		
		else if (ClassTypes.IsDataGroup(node)){
			// A childless group yields null, so no request is sent and nothing is redrawn.
			if (node.getChildren() == null || node.getChildren().size() == 0){
				ret = null;
			}
			else{
			StringBuilder dataUnitsString = new StringBuilder();					
				for (int i = 0; i < node.getChildren().size(); i++)
				{
					if(i==0)
						dataUnitsString.append(node.getChildren().get(i).getUid());
					else
						dataUnitsString.append("," + node.getChildren().get(i).getUid());
				}
				ret = dataUnitsString + "/" + start_date + "/" + end_date;
			}
		}
		
		return ret;
	}
	// if light theme - replace white with black, if dark theme - replace black with white
	private void fixBlackToWhite()
	{
		List<DataValueCollection> dataValues = MyApp.multiDataValue.getValues();
		int size = dataValues.size();
		for (int i = 0; i < size; i++)
		{
			// Only `AppTheme_Light` counts as light; every other theme id is treated as dark.
			// Colours are changed in place on the response.
			if (MyApp.AppThemId == R.style.AppTheme_Light )
			{
				if (uManageColor.isWhite(dataValues.get(i).getColor()))
				{
					dataValues.get(i).setColor(uManageColor.BlackColor());	
				}
			}
			else
			{
				if (uManageColor.isBlack(dataValues.get(i).getColor()))
				{
					dataValues.get(i).setColor(uManageColor.WhiteColor());
				}
			}
		}	
	}
	private void setGraphsNames()
	{
		List<DataValueCollection> dataValues = MyApp.multiDataValue.getValues();
		int size1 = dataValues.size();

		// Custom-graph series are matched to `SeriesList` by position, not by id, so the response
		// order must follow the list order.
		if (customGraph != null)
		{	
			List<ServiceGraphDTO.SeriesObjectSimpleDTO> dataUnits = customGraph.ServiceGraph.SeriesList;
			int size2 = dataUnits.size();
			
			// Clears the palette flags left by the previous response before any colours are
			// allocated.
			resetColorRepository();
			
			for (int i = 0; i < size1; i++)
			{
				if (i < size2)
				{
					dataValues.get(i).name = dataUnits.get(i).Name;
					if (dataUnits.get(i).Color != null)
					{
						dataValues.get(i).setColor(dataUnits.get(i).Color );
					}
					// A configured colour replaces the response colour, and the palette then
					// replaces it again if another series already took it.
					dataValues.get(i).setColor(checkVacantColor(dataValues.get(i).getColor()));
				}
				else
				{
					// Extra series beyond `SeriesList` keep their response colour and never pass
					// through the palette.
					dataValues.get(i).name = "Unknown";
				}
			}
			
			fixBlackToWhite();
		}
		else
		{
			for (DataValueCollection dataValueCollection : dataValues)
			{
				// Node graphs keep the response colours; only the name is built, as the member
				// name plus the unit.
				TreeMember foundNode = findTreeMemberForUid(dataValueCollection.getDataUnitId());
				dataValueCollection.name = foundNode.Name + " - " + dataValueCollection.getUnitOfMeasurement();
			}
			
			fixBlackToWhite();
		}
	}
	
	private TreeMember findTreeMemberForUid(String dataUid)
	{
		// Searches only the node's direct children, matching either their own Uid or one of their
		// `DataUIDs`; if nothing matches, the node itself is used, so the name falls back to the
		// node's.
		for (TreeMember child : node.Children)
		{
			if (child.Uid.equals(dataUid))
			{
				return child;
			}
			
			for (String uid : child.DataUIDs)
			{
				if (uid.equals(dataUid))
				{
					return child;
				}
			}
		}
		
		return node;
	}
	
	private void setGraphLocalParams(){
		// Resets the scale choice and the water-meter mode for each new response, so nothing
		// carries over from the previous series set.
		dataModel.isWaterMeter = false;
		dataModel.showScaleOf = -1;
		boolean isEmpty = true;
		List<DataValueCollection> dataValueCollections = MyApp.multiDataValue.getValues();
		if (dataValueCollections == null || dataValueCollections.size() == 0){
			MyApp.multiDataValue.setEmpty(isEmpty);
		}
		else
		{
			int size = dataValueCollections.size();
			DataValueCollection dvc, dvc2;
			for (int i=0;i<size;i++)
			{
				dvc = dataValueCollections.get(i);
				
				if (dvc.getValues()!=null && dvc.getValues().size() >= 1)
				{
					isEmpty = false;
					if (dvc.getValues().size() == 1)
					{
						// A lone reading is doubled so that `setGraphData`, which needs at least
						// two points, draws it as a flat line.
						dvc.getValues().add(dvc.getValues().get(0));
					}
				}
				
				// Water-meter mode applies only to node graphs: a flow-meter series whose
				// neighbour on either side shares its data unit id switches it on.
				if (dvc.isFlowMeter() && customGraph == null)
				{
					if (i>0)
					{
						dvc2 = dataValueCollections.get(i-1);
						if (dvc2.getDataUnitId() != null && dvc.getDataUnitId() != null
								&& ( dvc.getDataUnitId()  ).equals(dvc2.getDataUnitId()) )
						{
							dataModel.isWaterMeter = true;
							if (size < 2)
							{
								dataModel.showScaleOf = i-1;
							}
						}
					}
					
					if (i < size-1)
					{
						dvc2 = dataValueCollections.get(i+1);
						if (dvc2.getDataUnitId() != null && dvc.getDataUnitId() != null
								&& dvc.getDataUnitId().equals(dvc2.getDataUnitId()))
						{
							dataModel.isWaterMeter = true;
							if (size<2)
							{
								dataModel.showScaleOf = i+1;
							}
						}
					}
				}
			}	
			MyApp.multiDataValue.setEmpty(isEmpty);
			// Runs even when every series is empty; `OnComplete` then shows the no-data dialog.
			setGraphData(dataValueCollections);
		}		
	}
	
	private void showGraph(int i) {
		
		// Enables the series-picker menu item on the next menu refresh.
		noGraphToShow = false;
		List<DataValueCollection> dataValueCollections = MyApp.multiDataValue.getValues();
		
		// Guards against an index left over from an earlier, larger series set or restored from
		// saved state.
		if (dataModel.showScaleOf < 0 || dataModel.showScaleOf >= dataValueCollections.size() )
		{
			dataModel.showScaleOf = -1;
		}
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");
		// X Axis
		CategoryXAxis categoryAxis = new CategoryXAxis();
		categoryAxis.setDataSource(dataModel.categories);
		categoryAxis.setLabelFormatter(new CategoryAxis.LabelFormatter() {
			@Override
			public String format(CategoryAxis axis, Object item) {
				Date date = new Date((Long) item);
				return formatter.format(date);
			}
		});
		
		// The label formatter captures this buffer, which is only filled after the loop, so labels
		// read the final unit text when they are formatted.
		final StringBuffer finalUnitOfMeasurement = new StringBuffer(10);
		
		final NumericYAxis leftNumericYAxis = new NumericYAxis();  
		leftNumericYAxis.setPosition(AxisPositionType.OUTSIDE_START);
		leftNumericYAxis.setMinorBrush(null);
		leftNumericYAxis.setStripBrush(null);
		leftNumericYAxis.setSize(100);
		
		
		if (MyApp.AppThemId == R.style.AppTheme_Light)
		{
			leftNumericYAxis.getLabelBrush().setColor(uManageColor.BlackColor().getIntARGB());
			categoryAxis.getLabelBrush().setColor(uManageColor.BlackColor().getIntARGB());
		}
		else
		{
			leftNumericYAxis.getLabelBrush().setColor(uManageColor.WhiteColor().getIntARGB());
			categoryAxis.getLabelBrush().setColor(uManageColor.WhiteColor().getIntARGB());
		}
		
		float min, max, delte;
		if (dataModel.showScaleOf != -1)
		{			
			min = (float) dataValueCollections.get(dataModel.showScaleOf).min;
			max = (float) dataValueCollections.get(dataModel.showScaleOf).max;
			// The range is padded by 3% of the span, or by 5 when flat. Example: min 10, max 110
			// gives a padding of 3 and an axis of 7..113.
			delte = (max-min) * 0.03f;
			
			if (delte == 0)
			{
				delte = 5.0f;
			}
			
			min = min - delte;
			max =  max + delte;
			
			leftNumericYAxis.setMinimumValue(min);
			leftNumericYAxis.setMaximumValue(max);
			leftNumericYAxis.getLabelBrush().setColor(dataValueCollections.get(dataModel.showScaleOf).getColor().getIntARGB());
		}
		else
		{
			// All-series scale starts at zero. Example: max 200 gives -6..206, and max 0 gives
			// -5..5.
			min = 0.0f;
			max = (float) MyApp.multiDataValue.max;
			delte = (max-min) * 0.03f;
			
			if (delte==0) delte = 5.0f;
			
			min = min - delte;
			max = max + delte;
			
			leftNumericYAxis.setMinimumValue(min);
			leftNumericYAxis.setMaximumValue(max);
		}
		
		leftNumericYAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {
			final NumberFormat numberFormat = NumberFormat.getInstance();
			@Override
			public String format(NumericAxis axis, float item,int precision) {
				
				if (precision != numberFormat.getMinimumFractionDigits())
				{
					numberFormat.setMinimumFractionDigits(precision);
					numberFormat.setMaximumFractionDigits(precision);
				}
				return numberFormat.format(item) + " " + finalUnitOfMeasurement;
			}
		});
		
		// create all value series
		String UnitOfMeasurement = "";
		int size = dataModel.dataSource.size();
		for (int j = 0; j < size; j++)
		{
			// The highlighted series is skipped here and added once after the loop.
			if (dataModel.showScaleOf == j)
			{
				continue;
			}
			
			// The unit comes from the first series that is not a water-meter flow series. Any
			// later mismatch sets it to null, so for example kWh, kWh, m3 gives no unit suffix.
			if (!dataValueCollections.get(j).isFlowMeter()||!dataModel.isWaterMeter)
			{
				if (UnitOfMeasurement != null && UnitOfMeasurement.equals(""))
				{				
					UnitOfMeasurement = dataValueCollections.get(j).getUnitOfMeasurement();				
				}
			}
			
			if (UnitOfMeasurement != null && !UnitOfMeasurement.equals(dataValueCollections.get(j).getUnitOfMeasurement()) )
			{
				if ((!dataValueCollections.get(j).isFlowMeter() || !dataModel.isWaterMeter))
				{
					UnitOfMeasurement = null;
				}
			}
		
			int graphColor = dataValueCollections.get(j).getColor().getIntARGB();
			// When one series is highlighted outside water-meter mode, the others get an alpha of
			// 80.
			if (dataModel.showScaleOf != -1 && dataModel.showScaleOf != j && !dataModel.isWaterMeter )
			{
				graphColor = dataValueCollections.get(j).getColor().getIntARGBWithAlpha(80);
			}
			if (dataValueCollections.get(j).isFlowMeter() && dataModel.isWaterMeter) {
				addFlowMeterSeries(dataValueCollections.get(j), dataModel.dataSource.get(j), categoryAxis);
			}
			else
			{
				addSeries(dataValueCollections.get(j), dataModel.dataSource.get(j), categoryAxis, leftNumericYAxis, graphColor);
			}
		}
		
		// The highlighted series gets full colour and supplies the unit shown on the left axis.
		if (dataModel.showScaleOf != -1)
		{
			addSeries(
					dataValueCollections.get(dataModel.showScaleOf),
					dataModel.dataSource.get(dataModel.showScaleOf), 
					categoryAxis, 
					leftNumericYAxis, 
					dataValueCollections.get(dataModel.showScaleOf).getColor().getIntARGB() );

			finalUnitOfMeasurement.append(dataValueCollections.get(dataModel.showScaleOf).getUnitOfMeasurement());
		}
		else if (UnitOfMeasurement != null)
		{
			finalUnitOfMeasurement.append(UnitOfMeasurement);				
		}
		
		view.removeAllViews();
		// Only the view returned by `CustomDataChart` for `dataModel` and the chosen index is
		// placed in the layout.
		view.addView(dataChart.getDataChartView(dataModel, i));
	}

	private void addFlowMeterSeries(DataValueCollection dataValueCollection, ArrayList<Float> col, CategoryXAxis categoryAxis) {
		NumericYAxis flowMeterYAxis = new NumericYAxis();
		flowMeterYAxis.setPosition(AxisPositionType.OUTSIDE_END);
		flowMeterYAxis.setMinorBrush(null);
		flowMeterYAxis.setStripBrush(null);
		flowMeterYAxis.setSize(100);
		int waterMeterColor = Color.BLUE;
		
		float min, max, delte;
		
		min = (float) dataValueCollection.min;
		// The axis maximum is four times the series maximum. Example: min 0, max 50 gives 200, a
		// padding of 6, and an axis of -6..206, so the series' own peak sits near a quarter of the
		// range.
		max = (float) dataValueCollection.max * 4.0f;
		delte = (max-min) * 0.03f;
		
		if (delte == 0)
		{
			delte = 5.0f;
		}
		
		min = min - delte;
		max =  max + delte;
		
		flowMeterYAxis.setMinimumValue(min);
		flowMeterYAxis.setMaximumValue(max);
		flowMeterYAxis.getLabelBrush().setColor(waterMeterColor);
		final String flowMeterUnitOfMeasurement = dataValueCollection.getUnitOfMeasurement();
		flowMeterYAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {
			final NumberFormat numberFormat = NumberFormat.getInstance();
			@Override
			public String format(NumericAxis axis, float item,int precision) {
				if (precision != numberFormat.getMinimumFractionDigits())
				{
					numberFormat.setMinimumFractionDigits(precision);
					numberFormat.setMaximumFractionDigits(precision);
				}
					return numberFormat.format(item) + " " + flowMeterUnitOfMeasurement ;
			}
		});			
		addSeries(dataValueCollection, col, categoryAxis, flowMeterYAxis, waterMeterColor);
	}

	private void addSeries(DataValueCollection dataValueCollection, ArrayList<Float> col,	CategoryXAxis categoryAxis, NumericYAxis numericYAxis, int color) 
	{
		ValueCategorySeries valueCategorySeries;
		
		// Flow-meter series are built as area series and all others as line series; the value list
		// and colour come straight from the caller.
		if (dataValueCollection.isFlowMeter())
		{
			valueCategorySeries = new AreaSeries();
		}
		else
		{
			valueCategorySeries = new LineSeries();
		}
		
		valueCategorySeries.setCategoryAxis(categoryAxis);
		valueCategorySeries.setValueAxis(numericYAxis);
		valueCategorySeries.setValueMember("");
		valueCategorySeries.setDataSource(col);
		WelravoGraphBrash seriesBrash = new WelravoGraphBrash();
		seriesBrash.setColor(color);
     	valueCategorySeries.setBrush(seriesBrash);
	}

	private void showGraphNA(){
		// Runs only while a graph was shown, and sets the flag so the series picker is hidden
		// afterwards.
		if(!noGraphToShow){
			noGraphToShow = true;
			dataModel.categories = new ArrayList<Long>();
			Date d = new Date();
			int size = 6;
			long dayInMilliseconds = 1000 * 60 * 60 * 24;
			// Six categories one day apart, oldest first, with the last at the current time.
			for (int i = size - 1; i >= 0; i--) {
				dataModel.categories.add(d.getTime() - i * dayInMilliseconds);
			}
			dataModel.dataSource = new ArrayList<ArrayList<Float>>();
			ArrayList<Float> col = new ArrayList<Float>();
			for (int j = 0; j < 5; j++)
				col.add((float) (0));
			dataModel.dataSource.add(col);
	
			// create multiDataValue
			MyApp.multiDataValue = new GetMultipleDataValuesResponse();
			MyApp.multiDataValue.max = 5.0;
			MyApp.multiDataValue.min = 0.0;
	
			final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");
	
			// X Axis
			CategoryXAxis categoryAxis = new CategoryXAxis();
			categoryAxis.setDataSource(dataModel.categories);
			categoryAxis.setLabelFormatter(new CategoryAxis.LabelFormatter() {
				@Override
				public String format(CategoryAxis axis, Object item) {
					Date date = new Date((Long) item);
					return formatter.format(date);
				}
			});
	
			NumericYAxis valueAxis = new NumericYAxis();
			valueAxis.setPosition(AxisPositionType.OUTSIDE_START);
			valueAxis.setMinorBrush(null);
			valueAxis.setStripBrush(null);
			valueAxis.setSize(100);
			valueAxis.setMinimumValue((float) MyApp.multiDataValue.min);
			valueAxis.setMaximumValue((float) MyApp.multiDataValue.max);
			valueAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {
				final NumberFormat numberFormat = NumberFormat.getInstance();
				@Override
				public String format(NumericAxis axis, float item, int precision) {
					if (precision != numberFormat.getMinimumFractionDigits())
					{
						numberFormat.setMinimumFractionDigits(precision);
						numberFormat.setMaximumFractionDigits(precision);
					}
					return numberFormat.format(item);
				}
			});		
	
			// Dummy series
			ArrayList<Float> dummy = dataModel.dataSource.get(0);
	
			ValueCategorySeries l = new LineSeries();
			l.setCategoryAxis(categoryAxis);
			l.setValueAxis(valueAxis);
			l.setValueMember("");
			l.setDataSource(dummy);
			WelravoGraphBrash seriesBrash = new WelravoGraphBrash();
			seriesBrash.setColor(Color.TRANSPARENT);
	     	l.setBrush(seriesBrash);
		}
	}
	private void noData()
	{
		// Non-cancelable, so the user must either choose new dates or leave.
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setTitle(R.string.Graphisempty);
		alert.setPositiveButton(R.string.ChangeDates, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The true flag makes cancelling either date picker fall back to the
						// placeholder.
						showStartDateDialog(true);
						}
					});
		alert.setNegativeButton(R.string.Cancel,
				new DialogInterface.OnClickListener() {
					// The host activity must implement `FregmentIsDoneListener`, or this cast
					// throws.
					public void onClick(DialogInterface dialog, int whichButton) {
						((FregmentIsDoneListener) getActivity()).onIsDoneListenerDone(frg);
						noGraphToShow = true;
						showGraphNA();
					}
				});
		alert.setCancelable(false);
		alert.show();
	}
	
	private void comError(){
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setTitle(act.getResources().getString(R.string.CouldntGetDataLaterDote));
		alert.setPositiveButton(R.string.Ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						showGraphNA();			
						((FregmentIsDoneListener) getActivity()).onIsDoneListenerDone(frg);
					}
				});
		// This dialog stays cancelable, so dismissing it with back runs neither the placeholder
		// nor the activity callback.
		alert.show();
	}

	void killAlert(){
		// Only valid after the picker has been shown, because `alert1` is assigned nowhere else.
		alert1.dismiss();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.graph_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The series picker needs loaded series, so it is hidden while only the placeholder or
		// nothing is shown.
		if (noGraphToShow) {
			menu.findItem(R.id.graph).setVisible(false);
		} else {
			menu.findItem(R.id.graph).setVisible(true);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The false flag means cancelling either picker leaves the current graph as it is.
		if(item.getItemId() == R.id.changeDates){
			showStartDateDialog(false);
		}else if(item.getItemId() == R.id.graph){
			AlertDialog.Builder alertDialog;
			alertDialog = new AlertDialog.Builder(act);
			alertDialog.setTitle(R.string.selectGraph);

			LinearLayout linearLayout1 = new LinearLayout(act);
			ScrollView sv1 = new ScrollView(act);
			final List<DataValueCollection> dataValues = MyApp.multiDataValue.getValues();
			int size = dataValues.size();

			for (int i = 0; i < size; i++)
			{
				Button graphToSelect = new Button(act);
				graphToSelect.setText(dataValues.get(i).name);
				// A fixed fallback text colour is used when `CustomDataChart.colorsInUse` has
				// fewer entries than there are series.
				int a = 255, r = 0, g = 222, b = 222;

				if (i < CustomDataChart.colorsInUse.size())
				{
					uManageColor intUColor = CustomDataChart.colorsInUse.get(i);
					a = intUColor.getA();
					r = intUColor.getR();
					g = intUColor.getG();
					b = intUColor.getB();
				}
				
				int argb = Color.argb(a, r, g, b);
				graphToSelect.setTextColor(argb);
				final int graphIndex = i;
				// -1 and -2 are `MATCH_PARENT` and `WRAP_CONTENT`, so each button spans the dialog
				// width.
				graphToSelect.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				graphToSelect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						killAlert();			
						// A series with no readings only shows an info dialog and leaves the graph
						// unchanged.
						if(dataValues.get(graphIndex).getValues() == null || dataValues.get(graphIndex).getValues().size() == 0)
						{							
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
							alertDialog.setTitle(R.string.emptyGraph);
							alertDialog.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface arg0, int arg1) {
							    }
							});
							alertDialog.show();
						}else{
							// Flow-meter series in water-meter mode already have their own axis,
							// so they are never made the left-axis series.
							if(!dataValues.get(graphIndex).isFlowMeter() || !dataModel.isWaterMeter){
								dataModel.showScaleOf = graphIndex;	
							}
							// The dates are unchanged, so this normally takes the cached path and
							// redraws with this index highlighted.
							getGraphForDates(graphIndex);
						}
					}
				});
				linearLayout1.addView(graphToSelect);			
			}

			// All Graphs button
			Button graphToSelect = new Button(act);
			graphToSelect.setText(R.string.AllGraphs);
			int argb = Color.argb(255, 128, 128, 128);
			graphToSelect.setTextColor(argb);
			graphToSelect.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
			graphToSelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					killAlert();
					// Returns to the all-series scale and redraws without highlighting.
					dataModel.showScaleOf = -1;
					getGraphForDates(-1);
				}
			});
			linearLayout1.addView(graphToSelect);
			linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			linearLayout1.setOrientation(LinearLayout.VERTICAL);
			sv1.addView(linearLayout1);
			alertDialog.setView(sv1);
			alertDialog.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});

			alert1 = alertDialog.create();
			alert1.show();
		}
		else{
			// Other items are left for the activity or other fragments to handle.
			return false;
		}
		return true;
	}
	
	void showStartDateDialog(final boolean noDataFlow){
		DateDialogFragment ddf = DateDialogFragment.newInstance(act, R.string.selectStartDate, dataModel.startCalendar, null);
		ddf.setDateDialogFragmentListener(new DateDialogFragment.DateDialogFragmentListener() {
			@Override
			public void dateDialogFragmentDateSet(Calendar date) {
				// The chosen start is normalised to 00:00:00 and committed before the end is
				// picked, so it stays set even if the end is later rejected.
				date.set(Calendar.HOUR_OF_DAY, 0);
				date.set(Calendar.MINUTE, 0);
				date.set(Calendar.SECOND, 0);
				dataModel.startCalendar = date;
				showEndDateDialog(noDataFlow);
			}

			@Override
			public void dateDialogFragmentDateCanceled() {
				// Only the no-data and wrong-date flows fall back to the placeholder on cancel.
				if(noDataFlow){
					noGraphToShow = true;
					showGraphNA();
				}
			}
		});
		ddf.setCancelable(false);
		ddf.show(act.getSupportFragmentManager(), act.getResources().getString(R.string.Pleasechoosestartdate));
	}
	
	void showEndDateDialog(final boolean noDataFlow){
		DateDialogFragment ddf = DateDialogFragment.newInstance(act, R.string.selectEndDate, dataModel.endCalendar, dataModel.startCalendar);
		ddf.setDateDialogFragmentListener(new DateDialogFragment.DateDialogFragmentListener() {
			@Override
			public void dateDialogFragmentDateSet(Calendar date) {
				date.set(Calendar.HOUR_OF_DAY, 23);
				date.set(Calendar.MINUTE, 59);
				date.set(Calendar.SECOND, 59);
				// An end before the start is rejected and the user is offered the date chain
				// again; otherwise the end is set to 23:59:59 and the graph is fetched for the new
				// range.
				if(date.before(dataModel.startCalendar)){
					wrongDates();
				}else{
					dataModel.endCalendar = date;
					getGraphForDates(-1);
				}
			}

			@Override
			public void dateDialogFragmentDateCanceled() {
				if(noDataFlow){
					noGraphToShow = true;
					showGraphNA();
				}		
			}
		});
		ddf.setCancelable(false);
		ddf.show(act.getSupportFragmentManager(), act.getResources().getString(R.string.Pleasechooseenddate));
	}

	private void wrongDates(){
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setTitle("Wrong Dates");
		alert.setPositiveButton(R.string.ChangeDates, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						showStartDateDialog(true);
						}
					});
		alert.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						((FregmentIsDoneListener) getActivity()).onIsDoneListenerDone(frg);
						noGraphToShow = true;
						showGraphNA();
						}
					});
		alert.setCancelable(false);
		alert.show();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		// Only the model is stored; the series themselves come back from `MyApp.multiDataValue`.
		outState.putSerializable("data", dataModel);
	    // True only when the shown node (or custom graph) is still the current one; onCreate then
	    // takes it from MyApp. The key strings must match onCreate exactly.
	    outState.putBoolean("myApp.selectedNode = node", node!= null && MyApp.currentNode == node);
	    outState.putBoolean("myApp.selectedGraph = selectedGraph", customGraph != null && MyApp.selectedGraph == customGraph);
	    
	    super.onSaveInstanceState(outState);
	}
}
