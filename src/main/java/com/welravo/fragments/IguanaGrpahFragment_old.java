/*
 * Fetches several data-value series over a date range for the tree node or custom graph chosen
 * elsewhere, aligns them onto one shared time axis and draws them as line and area series on an
 * Iguana DataChart. Control runs notifyNodeChanged, then getGraphForDates and createRequestString,
 * then either a cached redraw or callFullDataValues. The REST reply comes back in OnComplete,
 * which runs setGraphLocalParams (and through it setGraphData), then setGraphsNames, then
 * showGraph. State is shared through the static fields of MyApp (multiDataValue,
 * graphRequestString, currentNode, selectedGraph, refreshGraph) and through dataModel, which
 * survives configuration changes in the saved-state bundle. Menu items let the user change the
 * dates or focus one series on the value axis.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iguanaui.controls.AxisPositionType;
import com.iguanaui.controls.DataChart;
import com.iguanaui.controls.Series;
import com.iguanaui.controls.axes.CategoryAxis;
import com.iguanaui.controls.axes.CategoryXAxis;
import com.iguanaui.controls.axes.NumericAxis;
import com.iguanaui.controls.axes.NumericYAxis;
import com.iguanaui.controls.valuecategory.AreaSeries;
import com.iguanaui.controls.valuecategory.LineSeries;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;
import com.iguanaui.graphics.Brush;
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
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class IguanaGrpahFragment_old extends Fragment implements NotifyNodeChanged, RestServiceTaskHandler {

	/**
	 * One palette entry plus a flag that marks it as already given to a series during the current
	 * naming pass.
	 */
	private class ColorInUse {
		public ColorInUse(int r, int g, int b, int a) {
			color = new uManageColor(r, g, b, a);
			inUse = false;
		}

		public uManageColor color;
		public boolean inUse;
	}

	private class WelravoGraphBrash extends Brush {

	}

	/**
	 * Everything showGraph needs to redraw without a new fetch; it is saved whole under the key
	 * "data" in onSaveInstanceState.
	 */
	private static class IguanaGrpahFragmentDataModel implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * Sorted, distinct millisecond timestamps taken from all series; the category axis shows
		 * one slot per entry.
		 */
		public ArrayList<Long> categories = new ArrayList<Long>();
		/**
		 * One list per DataValueCollection, at the same index, with one value per category; it
		 * stays empty for a collection with fewer than two values.
		 */
		public ArrayList<ArrayList<Float>> dataSource = new ArrayList<ArrayList<Float>>();
		public Calendar startCalendar, endCalendar;
		private int showScaleOf = -1; // one graph is showen else all are showen
		private boolean isWaterMeter = false;
	}

	private IguanaGrpahFragmentDataModel dataModel = new IguanaGrpahFragmentDataModel();

	private AlertDialog alert1;

	private LinearLayout view;

	private DataChart dataChart;

	/**
	 * Cached in onCreate and used as the Context for dialogs and as the owner of the date dialogs'
	 * fragment manager.
	 */
	private FragmentActivity act = null;

	Fragment frg;

	/**
	 * Built lazily by resetColorRepository; only custom-graph naming uses it, so that two series
	 * do not share a palette colour while free ones remain.
	 */
	private ArrayList<ColorInUse> colorRepository;

	/**
	 * Returns the colour to use for a series and marks a palette entry as taken. If the requested
	 * colour is a free palette entry, it is kept and marked. If it is taken, the first free entry
	 * is used instead. A colour that is not in the palette is returned unchanged and marks
	 * nothing.
	 */
	private uManageColor checkVacantColor(uManageColor color) {
		if (color != null) {
			for (ColorInUse ciu : colorRepository) {
				if (ciu.color.equals(color)) {

					// color in use take another not used color
					if (ciu.inUse) {
						color = getVacantColor(color);
						break;
					} // if the color not in in use then use it and
						// remember it to not use it later
					else {
						ciu.inUse = true;
						break;
					}

				}
			}

		} else {
			// A series with no colour gets the first free entry; the first palette colour is only
			// the fallback for when every entry is taken.
			color = getVacantColor(colorRepository.get(0).color);
		}
		return color;
	}

	/**
	 * Scans in palette order and claims the first free entry. When all entries are taken, it
	 * returns the passed colour, so colours can repeat once the palette runs out.
	 */
	private uManageColor getVacantColor(uManageColor color) {
		for (ColorInUse ciu : colorRepository) {
			if (!ciu.inUse) {
				ciu.inUse = true;
				color = ciu.color;
				break;
			}
		}
		return color;
	}

	/**
	 * The first call creates the 17-entry palette. Later calls only clear the inUse flags, so each
	 * custom-graph load starts with the whole palette free.
	 */
	private void resetColorRepository() {
		if (colorRepository == null) {
			colorRepository = new ArrayList<ColorInUse>();
			colorRepository.add(new ColorInUse(255, 0, 0, 255));
			colorRepository.add(new ColorInUse(0, 128, 0, 255));// green
			colorRepository.add(new ColorInUse(165, 42, 42, 255));// brown
			colorRepository.add(new ColorInUse(255, 0, 255, 255));
			colorRepository.add(new ColorInUse(255, 165, 0, 255));// Orange
			colorRepository.add(new ColorInUse(128, 0, 128, 255));
			colorRepository.add(new ColorInUse(255, 255, 0, 255));
			colorRepository.add(new ColorInUse(0, 255, 255, 255));
			colorRepository.add(new ColorInUse(169, 169, 169, 255));// gray
			colorRepository.add(new ColorInUse(0, 0, 255, 255));
			colorRepository.add(new ColorInUse(0, 0, 0, 150));
			colorRepository.add(new ColorInUse(125, 0, 255, 255));
			colorRepository.add(new ColorInUse(70, 130, 180, 255));// steel blue
			colorRepository.add(new ColorInUse(124, 252, 0, 255)); // lawn green
			colorRepository.add(new ColorInUse(25, 25, 112, 255)); // midnight
																	// blue
			colorRepository.add(new ColorInUse(49, 79, 79, 255)); // darkslategreen
			colorRepository.add(new ColorInUse(61, 177, 255, 255));
		} else {
			for (ColorInUse ciu : colorRepository) {
				ciu.inUse = false;
			}
		}
	}

	/**
	 * Aligns every series onto the union of all timestamps, so that index j of each dataSource
	 * list lines up with categories[j]. It also records each series' min and max from its real
	 * points, then the overall range on MyApp.multiDataValue.
	 */
	private void setGraphData(List<DataValueCollection> dataValueCollections) {

		// merge all categories to one list of all categories
		Set<Long> set = new HashSet<Long>();
		int dataValueCollectionsSize = dataValueCollections.size();
		for (int i = 0; i < dataValueCollectionsSize; i++) {

			List<DataValue> dataValues = dataValueCollections.get(i).getValues();
			int size = dataValues.size();
			for (int j = 0; j < size; j++) {
				set.add(dataValues.get(j).getMilliseconds());
			}
		}

		// The HashSet drops duplicate timestamps shared by several series, so each time appears
		// once on the axis.
		dataModel.categories = new ArrayList<Long>(set);

		// sort the categories by time
		Collections.sort(dataModel.categories, new LongComparator());

		// normalize
		int categoriesSize2 = dataModel.categories.size();
		long minDelta = Long.MAX_VALUE;
		for (int i = 0; i < categoriesSize2; i++) {
			minDelta = Math.min(minDelta, dataModel.categories.get(i));
		}
		// The size is re-read on each pass because an insert grows the list. A category equal to
		// the previous one plus minDelta is inserted before any gap wider than minDelta, and the
		// next pass then compares against that inserted value. An empty list leaves minDelta at
		// Long.MAX_VALUE and inserts nothing.
		for (int i = 1; i < dataModel.categories.size(); i++) {
			if (dataModel.categories.get(i) - dataModel.categories.get(i - 1) > minDelta) {
				dataModel.categories.add(i, new Long(dataModel.categories.get(i - 1) + minDelta));
			}
		}

		// init empty data source (must be in match the categories order)
		dataModel.dataSource = new ArrayList<ArrayList<Float>>();
		for (int i = 0; i < dataValueCollectionsSize; i++) {
			dataModel.dataSource.add(new ArrayList<Float>());
		}
		int categoriesSize = dataModel.categories.size();
		for (int i = 0; i < dataValueCollectionsSize; i++) {
			List<DataValue> dataValues = dataValueCollections.get(i).getValues();
			int dataValuesSize = dataValues.size();
			// A pointer into this series' values that moves forward only on an exact timestamp
			// match, so matching relies on each series' values being in ascending time, like the
			// categories.
			int dataValuesIndex = 0;
			ArrayList<Float> dataSet = dataModel.dataSource.get(i);
			// find min max for one series
			double max = -Double.MAX_VALUE;
			double min = Double.MAX_VALUE;

			// fewer than two values, no data set is filled
			if (dataValuesSize < 2) {
				// The sentinels left here lose to any real value in the overall min and max pass
				// below.
				dataValueCollections.get(i).max = max;
				dataValueCollections.get(i).min = min;
			} else {

				for (int j = 0; j < categoriesSize; j++) { // run over all
															// categories and
															// fill in matched
															// data
					// if no more data value put data on category (beyond max
					// category it will be put at end of the chart so we
					// continue to continue it
					if (dataValuesIndex == dataValuesSize) {
						// Categories after the series' last point repeat its last value, so the
						// line runs flat to the right edge.
						dataSet.add((float) dataValues.get(dataValuesIndex - 1).getValue());
					}// regular put of current data value at category. continue
						// to next data value and category
					else {
						long categoriesTime = dataModel.categories.get(j);
						long dataValuesTime = dataValues.get(dataValuesIndex).getMilliseconds();
						// if first data value is beyond min category add it as
						// by 0 time on start
						if (categoriesTime < dataValuesTime && dataValuesIndex == 0) {
							dataSet.add((float) dataValues.get(0).getValue());
						}// regular put of current data value at category.
							// continue to next data value and category
						else if (categoriesTime == dataValuesTime) {
							dataSet.add((float) (dataValues.get(dataValuesIndex).getValue()));
							max = Math.max(max, dataValues.get(dataValuesIndex).getValue());
							min = Math.min(min, dataValues.get(dataValuesIndex).getValue());
							// Only exact matches feed min and max. Filled and interpolated values
							// lie within the range of real points, so they could not widen it.
							dataValuesIndex++;
						}

						else if (categoriesTime < dataValuesTime
								&& dataValueCollections.get(i).isFlowMeter()) {

							// Flow meters hold the previous value until the next real point (a
							// step) instead of sloping toward it.
							dataSet.add((float) dataValues.get(dataValuesIndex - 1).getValue());

						} else {
							// interpolate the value between the two neighbouring data values
							DataValue val1 = dataValues.get(dataValuesIndex);
							// val1 is the next real point after this category and val2 the
							// previous one. Index 0 cannot reach here because the back-fill branch
							// above catches categories before the first point.
							DataValue val2 = dataValues.get(dataValuesIndex - 1);
							double dummyVal = middleYByX(val1.getMilliseconds(), val1.getValue(),
									val2.getMilliseconds(), val2.getValue(), categoriesTime);
							dataSet.add((float) dummyVal);
						}

					}

				}
				dataValueCollections.get(i).max = max;
				dataValueCollections.get(i).min = min;
			}

		}

		double max = -Double.MAX_VALUE;
		double min = Double.MAX_VALUE;
		for (int i = 0; i < dataValueCollectionsSize; i++) {
			// In water-meter mode the flow meter gets its own right-hand axis in
			// addFlowMeterSeries, so its values must not stretch the shared left axis.
			if (dataModel.isWaterMeter && dataValueCollections.get(i).isFlowMeter()) {
				continue;
			}
			max = Math.max(max, dataValueCollections.get(i).max);
			min = Math.min(min, dataValueCollections.get(i).min);
		}
		// Read by showGraph when no series is focused.
		MyApp.multiDataValue.max = max;
		MyApp.multiDataValue.min = min;
	}

	/**
	 * Linear interpolation on the line through (x1,y1) and (x2,y2). For example, x1=10, y1=4,
	 * x2=0, y2=2 and X=5 give 4 + (5-10)*(4-2)/(10-0) = 3.
	 */
	double middleYByX(double x1, double y1, double x2, double y2, double X) {
		double Y = y1 + (X - x1) * (y1 - y2) / (x1 - x2);
		return Y;
	}

	/**
	 * At most one of node and customGraph is set: every place that assigns one clears the other.
	 * createRequestString picks the request form from whichever is set.
	 */
	private TreeMember node;
	private GetGraphDocumentResponse customGraph;

	/**
	 * True until showGraph draws real data and again once showGraphNA draws the placeholder; it
	 * hides the graph-selection menu item and stops showGraphNA from redrawing.
	 */
	private boolean noGraphToShow = true;

	/**
	 * The data itself is restored in onCreateView. Here only the node or graph choice is taken
	 * back from MyApp, guarded by the flags in the saved bundle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		act = getActivity();
		frg = this;
		if (savedInstanceState != null) {

			// onSaveInstanceState writes this flag only when node was still MyApp.currentNode, so
			// the node is restored only if the selection did not change.
			if (savedInstanceState.getBoolean("myApp.selectedNode = node", false)) {
				node = MyApp.currentNode;
				customGraph = null;
			}
			if (savedInstanceState.getBoolean("myApp.selectedGraph = selectedGraph", false)) {
				customGraph = MyApp.selectedGraph;
				node = null;
			}

		}
	}

	/**
	 * Decides between switching to a newly selected graph or node, which resets the dates and
	 * fetches, and redrawing what is already loaded. It runs from both onCreateView and onResume;
	 * because the first call records the selection, the second call normally takes a redraw branch
	 * instead of fetching again.
	 */
	@Override
	public void notifyNodeChanged() {
		if (MyApp.selectedGraph != null) {
			if (MyApp.selectedGraph != customGraph) {
				node = null;
				customGraph = MyApp.selectedGraph;
				setDefualtStartEndDate();
				getGraphForDates();

			} else {
				// TODO think if we want this
				if (MyApp.multiDataValue != null && MyApp.multiDataValue.getValues() != null
						&& !MyApp.multiDataValue.getValues().isEmpty()) {
					showGraph();
				}
			}

		} else {

			// if we have node and we are not in refresh and the same node we
			// were before show show the loaded data
			if (node != null && MyApp.currentNode == node
					&& (MyApp.currentNode != node || !MyApp.refreshGraph)) {

				// TODO think if we want this the data can change in update
				if (MyApp.multiDataValue != null && !MyApp.multiDataValue.isEmpty()) {
					showGraph();
				}

			} else {
				// Reached when no node is loaded, the current node changed or MyApp.refreshGraph
				// is set; the condition above reduces to a non-null, unchanged node with no
				// refresh. Clearing the flag makes the next call redraw instead of refetching.
				customGraph = null;
				MyApp.refreshGraph = false;
				node = MyApp.currentNode;
				setDefualtStartEndDate();
				getGraphForDates();
			}

		}

		// Rebuilds the menu so onPrepareOptionsMenu can re-apply the graph item's visibility to
		// the new state.
		UiUtilities.refreshActionBarMenu(this.getActivity());
	}

	/**
	 * Default range: the deprecated Date setters work in the device's local time zone, so it runs
	 * from local midnight seven days back to 23:59:59 today, eight calendar days in all. The
	 * milliseconds of the current time are not cleared.
	 */
	public void setDefualtStartEndDate() {
		Date myDate = new Date();
		TimeZone utc = TimeZone.getTimeZone("UTC");

		myDate.setHours(0);
		myDate.setMinutes(0);
		myDate.setSeconds(0);
		dataModel.startCalendar = Calendar.getInstance(utc);
		dataModel.startCalendar.setTime(myDate);
		// Done after setTime so the subtraction counts from today's midnight.
		dataModel.startCalendar.add(Calendar.DAY_OF_YEAR, -7);

		myDate.setHours(23);
		myDate.setMinutes(59);
		myDate.setSeconds(59);
		dataModel.endCalendar = Calendar.getInstance(utc);
		dataModel.endCalendar.setTime(myDate);

		printStartEndDate("setDefualtStartEndDate");
	}

	/**
	 * Re-checks the selection, which may have changed while the fragment was paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		notifyNodeChanged();
	}

	/**
	 * Inflates the chart layout, restores the data model or sets default dates, then triggers
	 * loading. dataChart must be assigned before notifyNodeChanged, because showGraph draws into
	 * it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = (LinearLayout) inflater.inflate(R.layout.iguana_grpah, container, false);

		this.dataChart = (DataChart) view.findViewById(R.id.dataChart);
		// TODO think if we want this
		if (savedInstanceState != null) {
			// A restored model brings back its categories, data, dates, focus index and
			// water-meter flag, so a redraw needs no new fetch.
			dataModel = (IguanaGrpahFragmentDataModel) savedInstanceState.getSerializable("data");
		} else {
			if (dataModel.startCalendar == null || dataModel.endCalendar == null) {
				setDefualtStartEndDate();
			}
		}

		notifyNodeChanged();
		return view;
	}

	/**
	 * Does nothing when no request string can be built. A string equal to the last one sent means
	 * MyApp.multiDataValue already holds that data, so it only redraws; focus changes from the
	 * menu take this path.
	 */
	private void getGraphForDates() {

		String graphRequestString = createRequestString();
		if (graphRequestString != null) {
			if (MyApp.graphRequestString != null && graphRequestString.equals(MyApp.graphRequestString)) {
				showGraph();
			} else {
				this.callFullDataValues(graphRequestString);
			}
		}

	}

	/**
	 * Debug output of the current range in the same tick form that is sent to the service.
	 */
	void printStartEndDate(String s) {
		if (dataModel.startCalendar != null && dataModel.endCalendar != null) {
			// Multiplying by 10000 turns milliseconds into 100 ns ticks (1 ms is 10000 ticks), and
			// the constant shifts the origin from the Unix epoch to the tick origin.
			long start_date = 621355968000000000L + dataModel.startCalendar.getTimeInMillis() * 10000;
			long end_date = 621355968000000000L + dataModel.endCalendar.getTimeInMillis() * 10000;
			Debug.printDebag(s + " - Start End dates");
			Debug.printDebag("start_date <" + start_date + ">");
			Debug.printDebag("end_date <" + end_date + ">");
		}

	}

	/**
	 * Starts an asynchronous GET for the combined series; RestServiceTask reports back through
	 * OnComplete under the service name "FullDataValues".
	 */
	@SuppressWarnings("unchecked")
	private void callFullDataValues(final String graphRequestString) {
		// Recorded before the reply arrives. OnComplete clears it again on failure or an empty
		// result, so repeating the same request fetches anew rather than redrawing stale data.
		MyApp.graphRequestString = graphRequestString;
		RestServiceTask task = new RestServiceTask(getActivity(), this,
				GetMultipleDataValuesResponse.class, null, "FullDataValues", graphRequestString,
				R.string.LoadingGraphDots, R.string.pleaseWait, -1, false, HttpRequestType.HttpGet);
		task.execute();
	}

	@Override
	public void OnComplete(String serviceName, Object response) {
		// Matches when serviceName is a suffix of "FullDataValues", which includes the exact name.
		if ("FullDataValues".endsWith(serviceName)) {
			MyApp.multiDataValue = (GetMultipleDataValuesResponse) response;

			// prints the response
			if (MyApp.multiDataValue != null) {
				for (int i = 0; i < MyApp.multiDataValue.getValues().size(); i++) {
					Log.e("lGuanaGraphFragment",
							"Values : " + MyApp.multiDataValue.getValues().get(i) + "\n");
				}
			}

			if (MyApp.multiDataValue != null && MyApp.multiDataValue.isSuccess()) {
				// Must come before setGraphsNames and showGraph: it sets the empty flag, the
				// water-meter mode and the focus index, and fills categories and dataSource
				// through setGraphData.
				setGraphLocalParams();
				if (MyApp.multiDataValue.isEmpty()) {
					// Forgetting the request makes the next call with the same dates fetch again.
					MyApp.graphRequestString = null;
					noData();
				} else {
					setGraphsNames();
					showGraph();
				}
			} else {
				MyApp.graphRequestString = null;
				comError();
			}
		}

	}

	/**
	 * Builds "uid1,uid2,.../startTicks/endTicks", for example "a,b/<start>/<end>". It needs both
	 * calendars set and either customGraph or node set. It returns null when the node is neither a
	 * data unit nor a data group and has no data UIDs of its own.
	 */
	private String createRequestString() {
		// dates are sent as .NET ticks (100 ns units since 0001-01-01)
		long start_date = 621355968000000000L + dataModel.startCalendar.getTimeInMillis() * 10000;
		long end_date = 621355968000000000L + dataModel.endCalendar.getTimeInMillis() * 10000;

		String graphRequestString = null;
		// if this is a custom graph
		if (customGraph != null) {
			// For a custom graph the UIDs come from its series list, in order; setGraphsNames
			// later matches replies to that list by index.
			List<ServiceGraphDTO.SeriesObjectSimpleDTO> dataUnits = customGraph.ServiceGraph.SeriesList;
			int size = dataUnits.size();
			StringBuilder dataUnitsString = new StringBuilder();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					dataUnitsString.append(dataUnits.get(i).ObjectUID);
				} else {
					dataUnitsString.append("," + dataUnits.get(i).ObjectUID);
				}
			}
			graphRequestString = dataUnitsString + "/" + start_date + "/" + end_date;
		} else {
			// if the node has its own data UIDs
			if (node.getDataUIDs().size() > 0) {
				// A node's own data UIDs take precedence over its class type.
				int size = node.getDataUIDs().size();
				StringBuilder dataUnitsString = new StringBuilder();
				for (int i = 0; i < size; i++) {
					if (i == 0) {
						dataUnitsString.append((String) node.getDataUIDs().get(i));
					} else {
						dataUnitsString.append("," + (String) node.getDataUIDs().get(i));
					}
				}

				graphRequestString = dataUnitsString + "/" + start_date + "/" + end_date;

			} else if (ClassTypes.IsDataUnit(node)) {
				// A single data unit asks only for its own UID.
				graphRequestString = node.getUid() + "/" + start_date + "/" + end_date;
			} else if (ClassTypes.IsDataGroup(node)) {
				int size = node.getChildren().size();
				if (node.getChildren() == null && size == 0) {
					// this is not supposed to happen
					graphRequestString = null;
				} else {
					// A data group asks for each of its direct children's UIDs.
					StringBuilder dataUnitsString = new StringBuilder();
					for (int i = 0; i < node.getChildren().size(); i++) {
						if (i == 0) {
							dataUnitsString.append(((TreeMember) node.getChildren().get(i)).getUid());
						} else {
							dataUnitsString.append("," + ((TreeMember) node.getChildren().get(i)).getUid());
						}
					}
					graphRequestString = dataUnitsString + "/" + start_date + "/" + end_date;
				}
			}

		}
		// null tells getGraphForDates not to fetch.
		return graphRequestString;
	}

	/**
	 * Replaces a series colour that matches the theme's extreme (white on the light theme, black
	 * on any other) with the opposite colour. It runs after naming, so palette colours can be
	 * swapped too.
	 */
	private void fixBlackToWhite() {
		List<DataValueCollection> datasValues = MyApp.multiDataValue.getValues();
		int datasValuesSize = datasValues.size();
		for (int i = 0; i < datasValuesSize; i++) {
			if (MyApp.AppThemId == R.style.AppTheme_Light) {
				if (uManageColor.isWhite(datasValues.get(i).getColor())) {
					datasValues.get(i).setColor(uManageColor.BlackColor());
				}
			} else {
				if (uManageColor.isBlack(datasValues.get(i).getColor())) {
					datasValues.get(i).setColor(uManageColor.WhiteColor());
				}

			}
		}
	}

	/**
	 * Gives each returned series a display name and, for custom graphs, a colour, before showGraph
	 * and the selection dialog read them.
	 */
	private void setGraphsNames() {
		List<DataValueCollection> datasValues = MyApp.multiDataValue.getValues();
		int datasValuesSize = datasValues.size();

		if (customGraph != null) {
			List<ServiceGraphDTO.SeriesObjectSimpleDTO> dataUnits = customGraph.ServiceGraph.SeriesList;
			int dataUnitsSize = dataUnits.size();
			// Each load starts from a fully free palette, so colours do not carry over between
			// loads.
			resetColorRepository();
			for (int i = 0; i < datasValuesSize; i++) {
				if (i < dataUnitsSize) {
					datasValues.get(i).name = dataUnits.get(i).Name;
					if (dataUnits.get(i).Color != null) {
						datasValues.get(i).setColor(dataUnits.get(i).Color);
					}
					// The series' own colour or the graph's colour is passed through the palette,
					// so a colour that is already taken is replaced by the next free one.
					datasValues.get(i).setColor(checkVacantColor(datasValues.get(i).getColor()));
				} else {
					// Replies beyond the graph's series list keep whatever colour the service
					// sent.
					datasValues.get(i).name = "Unknown";
				}
			}

		} else {
			for (DataValueCollection dataValueCollection : datasValues) {
				// Node graphs use the matching tree member's name plus the unit, for example "Pump
				// - kWh".
				TreeMember treeMember = findTreeMemberForUid(dataValueCollection.getDataUnitId());
				dataValueCollection.name = treeMember.Name + " - "
						+ dataValueCollection.getUnitOfMeasurement();

			}

		}
		fixBlackToWhite();

	}

	/**
	 * Searches only the node's direct children, matching either a child's own Uid or any of its
	 * DataUIDs. It falls back to the node itself, so a name is always available.
	 */
	private TreeMember findTreeMemberForUid(String uid) {
		for (TreeMember treeMember : node.Children) {
			if (treeMember.Uid.equals(uid)) {
				return treeMember;
			}
			for (String dataUid : treeMember.DataUIDs) {
				if (dataUid.equals(uid)) {
					return treeMember;
				}
			}
		}
		return node;
	}

	/**
	 * Resets and recomputes the per-load flags, then aligns the data. It marks the reply empty
	 * unless at least one series has two or more values, which is the same minimum setGraphData
	 * needs to fill a series.
	 */
	private void setGraphLocalParams() {
		dataModel.isWaterMeter = false;
		dataModel.showScaleOf = -1;
		boolean isEmpty = true;
		List<DataValueCollection> values = MyApp.multiDataValue.getValues();

		// With no collections at all it returns before setGraphData, so categories and dataSource
		// are not rebuilt; OnComplete then shows the no-data dialog.
		if (values == null || values.size() == 0) {
			MyApp.multiDataValue.setEmpty(isEmpty);
			return;
		}

		int size = values.size();
		for (int i = 0; i < size; i++) {
			DataValueCollection dvc = values.get(i);
			if (dvc.getValues() != null && dvc.getValues().size() > 1) {
				isEmpty = false;
			}
			if (dvc.isFlowMeter()) {

				if (customGraph == null) {
					// Water-meter mode applies only to node graphs: exactly two series, one of
					// them a flow meter, on a node with no more than one child. Index 1 is then
					// focused on the left axis.
					if (size == 2
							&& (node.getChildren().size() == 0 || node.getChildren().size() == 1)) {
						dataModel.isWaterMeter = true;
						dataModel.showScaleOf = 1;

						continue;
					}
				}

				continue;
			}

		}
		MyApp.multiDataValue.setEmpty(isEmpty);
		// Must run after isWaterMeter is set, because the overall min and max skip flow meters
		// only in that mode.
		setGraphData(values);
	}

	/**
	 * Rebuilds the whole chart from dataModel and MyApp.multiDataValue: the time axis, the left
	 * value axis (focused or shared range), an extra right axis for a water-meter flow meter, then
	 * the series.
	 */
	private void showGraph() {

		noGraphToShow = false;

		// Old axes and series are dropped so that repeated redraws do not stack copies.
		dataChart.scales().removeAll(dataChart.scales());
		dataChart.series().removeAll(dataChart.series());

		dataChart.setHorizontalZoomEnabled(true);
		dataChart.setVerticalZoomEnabled(false);
		dataChart.setVerticalZoomEnabled(true);
		// if the first time we have graph so show all
		// dataModel.showScaleOf is the index of the dataValue list
		List<DataValueCollection> datasValues = MyApp.multiDataValue.getValues();
		// A focus index left over from a reply with more series is reset to show all.
		if (dataModel.showScaleOf < 0 || dataModel.showScaleOf >= datasValues.size()) {
			dataModel.showScaleOf = -1;
		}

		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");
		// Our x-axis (which will display the categories)
		CategoryXAxis categoryAxis = new CategoryXAxis();

		// Set the criteria which will provide the axis's categories
		categoryAxis.setDataSource(dataModel.categories);

		// Implement a new LabelFormatter which transforms the time
		// category into a formatted date string
		categoryAxis.setLabelFormatter(new CategoryAxis.LabelFormatter() {

			// formats the category time in milliseconds as date and time
			@Override
			public String format(CategoryAxis axis, Object item) {
				Date date = new Date((Long) item);
				return formatter.format(date);

			}

		});

		// Add the x-axis to the chart so it will be drawn
		dataChart.scales().add(categoryAxis);

		// unit of measurement of the scale; if not all series have the same unit
		// it stays empty
		final StringBuffer finalUnitOfMeasurement = new StringBuffer(10);

		// Our y-axis (which will display the numerical scale)
		final NumericYAxis leftNumericYAxis = new NumericYAxis();
		leftNumericYAxis.setPosition(AxisPositionType.OUTSIDE_START);
		leftNumericYAxis.setMinorBrush(null);
		leftNumericYAxis.setStripBrush(null);
		leftNumericYAxis.setSize(100);// Size

		if (MyApp.AppThemId == R.style.AppTheme_Light) {
			leftNumericYAxis.getLabelBrush().setColor(uManageColor.BlackColor().getIntARGB());
			categoryAxis.getLabelBrush().setColor(uManageColor.BlackColor().getIntARGB());
		} else {
			leftNumericYAxis.getLabelBrush().setColor(uManageColor.WhiteColor().getIntARGB());
			categoryAxis.getLabelBrush().setColor(uManageColor.WhiteColor().getIntARGB());
		}

		// Calculate the range which should be displayed across the axis

		if (dataModel.showScaleOf != -1) {
			// Focused range: the series' own min and max padded by 3% of the span on each side.
			// For example, 10..110 pads by 3 to 7..113. A flat series, such as 20..20, pads by 5
			// to 15..25.
			float min = (float) datasValues.get(dataModel.showScaleOf).min;
			float max = (float) datasValues.get(dataModel.showScaleOf).max;
			float delte = (max - min) * 0.03f;
			if (delte == 0) {
				delte = 5;
			}
			min = min - delte;
			max = max + delte;
			leftNumericYAxis.setMinimumValue(min);
			leftNumericYAxis.setMaximumValue(max);

			leftNumericYAxis.getLabelBrush().setColor(
					datasValues.get(dataModel.showScaleOf).getColor().getIntARGB());
		} else {
			// Unfocused range: the overall min and max from setGraphData, with the same padding.
			float min = (float) MyApp.multiDataValue.min;
			float max = (float) MyApp.multiDataValue.max;
			float delte = (max - min) * 0.03f;
			if (delte == 0) {
				delte = 5;
			}
			min = min - delte;
			max = max + delte;
			leftNumericYAxis.setMinimumValue(min);
			leftNumericYAxis.setMaximumValue(max);
		}
		leftNumericYAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {

			// Allocating a NumberFormat to use in the label formatter is the
			// best option
			// performance wise
			final NumberFormat numberFormat = NumberFormat.getInstance();

			@Override
			public String format(NumericAxis axis, float item, int precision) {

				// Change the number of decimals shown, label to label
				if (precision != this.numberFormat.getMinimumFractionDigits()) {
					this.numberFormat.setMinimumFractionDigits(precision);
					this.numberFormat.setMaximumFractionDigits(precision);
				}

				// The unit is read when each label is drawn, so text appended to
				// finalUnitOfMeasurement after the series loop still appears.
				return this.numberFormat.format(item) + " " + finalUnitOfMeasurement;
			}
		});

		dataChart.scales().add(leftNumericYAxis);

		// Tracks a common unit: it takes the first counted series' unit and becomes null for good
		// once a counted series differs. kWh and kWh give "kWh"; kWh and m3 give no unit. A
		// water-meter flow meter is not counted.
		String UnitOfMeasurement = "";
		int dataSourceSize = dataModel.dataSource.size();
		for (int i = 0; i < dataSourceSize; i++) {

			if (dataModel.showScaleOf == i) {
				continue;
			}
			if (!datasValues.get(i).isFlowMeter() || !dataModel.isWaterMeter) {
				if (UnitOfMeasurement != null && UnitOfMeasurement.equals("")) {
					UnitOfMeasurement = datasValues.get(i).getUnitOfMeasurement();
				}
			}

			if (UnitOfMeasurement != null
					&& !UnitOfMeasurement.equals(datasValues.get(i).getUnitOfMeasurement())) {
				if (!datasValues.get(i).isFlowMeter() || !dataModel.isWaterMeter)
					UnitOfMeasurement = null;
			}

			int color = datasValues.get(i).getColor().getIntARGB();

			// While one series is focused, every other series is drawn at alpha 80 so the focused
			// one stands out, except in water-meter mode.
			if (dataModel.showScaleOf != -1 && dataModel.showScaleOf != i && !dataModel.isWaterMeter) {
				color = datasValues.get(i).getColor().getIntARGBWithAlpha(80);
			}

			// The water-meter flow meter gets its own right-hand axis and is never dimmed.
			if (datasValues.get(i).isFlowMeter() && dataModel.isWaterMeter) {
				addFlowMeterSeries(datasValues.get(i), dataModel.dataSource.get(i), categoryAxis);
			} else {
				addSeries(datasValues.get(i), dataModel.dataSource.get(i), categoryAxis,
						leftNumericYAxis, color);
			}

		}

		// add the selected series last
		if (dataModel.showScaleOf != -1) {
			// The focused series was skipped in the loop and is added here at full colour. The
			// axis unit then comes from it alone.
			addSeries(datasValues.get(dataModel.showScaleOf),
					dataModel.dataSource.get(dataModel.showScaleOf), categoryAxis, leftNumericYAxis,
					datasValues.get(dataModel.showScaleOf).getColor().getIntARGB());
			finalUnitOfMeasurement.append(datasValues.get(dataModel.showScaleOf)
					.getUnitOfMeasurement());
		} else {
			if (UnitOfMeasurement != null) {
				finalUnitOfMeasurement.append(UnitOfMeasurement);
			}
		}

		// Makes each series re-read its data source after the rebuild.
		for (Series series : dataChart.series()) {
			series.notifyDataReset();
		}

	}

	/**
	 * Adds a blue right-hand axis scaled to one flow-meter series and plots the series on it. The
	 * series is an area series because addSeries checks isFlowMeter.
	 */
	private void addFlowMeterSeries(DataValueCollection dvc, ArrayList<Float> column,
			CategoryXAxis categoryAxis) {

		int color = Color.BLUE;
		final NumericYAxis leftNumericYAxis = new NumericYAxis();

		leftNumericYAxis.setPosition(AxisPositionType.OUTSIDE_END);
		leftNumericYAxis.setMinorBrush(null);
		leftNumericYAxis.setStripBrush(null);
		leftNumericYAxis.setSize(100);// Size

		float min = (float) dvc.min;
		// Example: min 0 and max 10 become max 40; padding 1.2 gives an axis of -1.2..41.2, so the
		// area fills about the lower quarter.
		float max = (float) dvc.max * 4; // stretch the scale so the flow area stays low
		float delte = (max - min) * 0.03f;
		if (delte == 0) {
			delte = 5;
		}
		min = min - delte;
		max = max + delte;
		leftNumericYAxis.setMinimumValue(min);
		leftNumericYAxis.setMaximumValue(max);

		leftNumericYAxis.getLabelBrush().setColor(color);

		final String flowMeterUnitOfMeasurement = dvc.getUnitOfMeasurement();

		leftNumericYAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {

			final NumberFormat numberFormat = NumberFormat.getInstance();

			@Override
			public String format(NumericAxis axis, float item, int precision) {

				// Change the number of decimals shown, label to label
				if (precision != this.numberFormat.getMinimumFractionDigits()) {
					this.numberFormat.setMinimumFractionDigits(precision);
					this.numberFormat.setMaximumFractionDigits(precision);
				}

				return this.numberFormat.format(item) + " " + flowMeterUnitOfMeasurement;
			}
		});

		dataChart.scales().add(leftNumericYAxis);

		addSeries(dvc, column, categoryAxis, leftNumericYAxis, color);

	}

	/**
	 * Plots one aligned column against the given axes: an area series for flow meters, a line
	 * series otherwise.
	 */
	private void addSeries(DataValueCollection dvc, ArrayList<Float> column, CategoryXAxis ca,
			NumericYAxis yn, int color) {
		// Add an area series for flow meters, otherwise a line series
		ValueCategorySeries series;
		if (dvc.isFlowMeter()) {
			series = new AreaSeries();
		} else {
			series = new LineSeries();
		}

		series.setCategoryAxis(ca);
		series.setValueAxis(yn);
		series.setValueMember("");
		series.setDataSource(column);
		WelravoGraphBrash seriesBrash = new WelravoGraphBrash();
		seriesBrash.setColor(color);
		series.setBrush(seriesBrash);
		dataChart.series().add(series);

	}

	/**
	 * Draws a placeholder chart (dated axis, flat zero values, invisible line) after a failed or
	 * empty load, and sets noGraphToShow so the graph menu item hides. It does nothing while
	 * noGraphToShow is already true, which includes before the first showGraph.
	 */
	@SuppressWarnings("deprecation")
	private void showGraphNA() {
		if (!noGraphToShow) {
			noGraphToShow = true;
			// Categories are now and each of the five previous days, one day apart.
			dataModel.categories = new ArrayList<Long>();
			Date date = new Date();
			long day = 1000l * 60 * 60 * 24;
			for (int i = 5; i >= 0; i--) {
				dataModel.categories.add(date.getTime() - i * day);
			}
			dataModel.dataSource = new ArrayList<ArrayList<Float>>();

			ArrayList<Float> data = new ArrayList<Float>();
			for (int i = 0; i < 5; i++) {
				data.add((float) 0);
			}
			dataModel.dataSource.add(data);

			// Replaces the global reply with an empty one whose range 0..5 sets the placeholder
			// axis.
			MyApp.multiDataValue = new GetMultipleDataValuesResponse();
			MyApp.multiDataValue.max = 5f;
			MyApp.multiDataValue.min = 0f;

			dataChart.scales().removeAll(dataChart.scales());
			dataChart.series().removeAll(dataChart.series());

			dataChart.setHorizontalZoomEnabled(true);
			dataChart.setVerticalZoomEnabled(false);
			dataChart.setVerticalZoomEnabled(true);

			final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");
			// Our x-axis (which will display the categories)
			CategoryXAxis categoryAxis = new CategoryXAxis();

			// Set the criteria which will provide the axis's categories
			categoryAxis.setDataSource(dataModel.categories);

			// Implement a new LabelFormatter which transforms the daily
			// category into a formatted date string
			categoryAxis.setLabelFormatter(new CategoryAxis.LabelFormatter() {
				@Override
				public String format(CategoryAxis axis, Object item) {
					Date date = new Date((Long) item);
					return formatter.format(date);
				}
			});

			// Add the x-axis to the chart so it will be drawn
			dataChart.scales().add(categoryAxis);

			// Our y-axis (which will display the numerical scale)
			NumericYAxis valueAxis = new NumericYAxis();
			valueAxis.setPosition(AxisPositionType.OUTSIDE_START);
			valueAxis.setMinorBrush(null);
			valueAxis.setStripBrush(null);
			valueAxis.setSize(100);// Size

			// Calculate the range which should be displayed across the axis
			valueAxis.setMinimumValue((float) MyApp.multiDataValue.min);
			valueAxis.setMaximumValue((float) MyApp.multiDataValue.max);

			valueAxis.setLabelFormatter(new NumericAxis.LabelFormatter() {

				// Allocating a NumberFormat to use in the label formatter is
				// the best option
				// performance wise
				final NumberFormat numberFormat = NumberFormat.getInstance();

				@Override
				public String format(NumericAxis axis, float item, int precision) {

					// Change the number of decimals shown, label to label
					if (precision != this.numberFormat.getMinimumFractionDigits()) {
						this.numberFormat.setMinimumFractionDigits(precision);
						this.numberFormat.setMaximumFractionDigits(precision);
					}

					return this.numberFormat.format(item);
				}
			});

			dataChart.scales().add(valueAxis);

			ArrayList<Float> column = dataModel.dataSource.get(0);

			// Add an invisible line series to the chart
			ValueCategorySeries series;
			series = new LineSeries();

			series.setCategoryAxis(categoryAxis);
			series.setValueAxis(valueAxis);
			series.setValueMember("");
			series.setDataSource(column);
			WelravoGraphBrash seriesBrash = new WelravoGraphBrash();
			// A transparent brush keeps the axes and labels drawn with no visible line.
			seriesBrash.setColor(Color.TRANSPARENT);
			series.setBrush(seriesBrash);
			dataChart.series().add(series);

			for (Series series1 : dataChart.series()) {
				series1.notifyDataReset();
			}

		}
	}

	/**
	 * Offers to pick new dates, which re-fetches through the date dialogs, or to give up. Cancel
	 * requires the host activity to implement FregmentIsDoneListener, because of the cast.
	 */
	private void noData() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(act);

		alert.setTitle(R.string.Graphisempty);

		alert.setPositiveButton(R.string.ChangeDates, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// true makes a cancelled date dialog fall back to the placeholder chart.
				showStartDateDialog(true);
			}
		});

		alert.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				((FregmentIsDoneListener) getActivity()).onIsDoneListenerDone(frg);
				// Runs after the host is told the fragment is done.
				showGraphNA();
			}
		});
		alert.show();
	}

	/**
	 * Error dialog for a failed or unsuccessful reply. OK draws the placeholder, then tells the
	 * host (which must implement FregmentIsDoneListener) that the fragment is done.
	 */
	private void comError() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(act);

		alert.setTitle(act.getResources().getString(R.string.CouldntGetDataLaterDote));

		alert.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				showGraphNA();
				((FregmentIsDoneListener) IguanaGrpahFragment_old.this.getActivity()).onIsDoneListenerDone(frg);
			}
		});
		alert.show();
	}

	/**
	 * alert1 is assigned only when the graph-selection dialog is created; it is called from that
	 * dialog's buttons.
	 */
	void killAlert() {
		alert1.dismiss();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.graph_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Focusing a series is not offered in water-meter mode, where the focus is fixed, or while no
	 * real graph is shown.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (dataModel.isWaterMeter || noGraphToShow) {
			menu.findItem(R.id.graph).setVisible(false);
		} else {
			menu.findItem(R.id.graph).setVisible(true);
		}
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * changeDates runs the start-then-end date dialogs. The graph item opens a dialog with one
	 * button per series plus an "all graphs" button. It returns false for other items so they pass
	 * on.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.changeDates) {
			showStartDateDialog(false);
		} else if (item.getItemId() == R.id.graph) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);

			// Setting Dialog Title
			alertDialog.setTitle(R.string.selectGraph);

			// here all the graphs
			LinearLayout linearLayout = new LinearLayout(act);
			ScrollView scrollView = new ScrollView(act);
			// Captured by the button listeners; they index this list with the button's position.
			final List<DataValueCollection> datasValues = MyApp.multiDataValue.getValues();
			int size = datasValues.size();
			for (int i = 0; i < size; i++) {

				Button graphToSelect = new Button(act);
				graphToSelect.setText(datasValues.get(i).name);
				int a = datasValues.get(i).getColor().getA();
				int r = datasValues.get(i).getColor().getR();
				int g = datasValues.get(i).getColor().getG();
				int b = datasValues.get(i).getColor().getB();
				// The flow meter at index 1 is shown in blue, with the node's name for a node
				// graph, to match the blue flow axis and series.
				if (i == 1 && datasValues.get(i).isFlowMeter()) {
					r = 0;
					g = 0;
					b = 255;
					if (node != null) {
						graphToSelect.setText(node.getName() + " - "
								+ datasValues.get(i).getUnitOfMeasurement());
					}
				}
				int color = Color.argb(a, r, g, b);
				graphToSelect.setTextColor(color);
				final int graphIndex = i;
				graphToSelect.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				graphToSelect.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						killAlert();
						if (datasValues.get(graphIndex).getValues() != null
								&& datasValues.get(graphIndex).getValues().size() != 0) {

							// The water-meter flow meter has its own axis, so choosing it does not
							// change the focus.
							if (!(datasValues.get(graphIndex).isFlowMeter() && dataModel.isWaterMeter)) {
								dataModel.showScaleOf = graphIndex;
							}
							// The dates are unchanged, so the request string matches the cached
							// one and this only redraws with the new focus.
							getGraphForDates();
						} else {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
							// Setting Dialog Title
							alertDialog.setTitle(R.string.emptyGraph);

							alertDialog.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {

								}
							});

							alertDialog.show();

						}

					}
				});

				linearLayout.addView(graphToSelect);

			}
			Button graphToSelect = new Button(act);
			graphToSelect.setText(R.string.AllGraphs);
			int color = Color.argb(255, 128, 128, 128);
			graphToSelect.setTextColor(color);
			graphToSelect.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			graphToSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					killAlert();

					// -1 turns focus off so the left axis uses the overall range.
					dataModel.showScaleOf = -1;
					getGraphForDates();

				}
			});

			linearLayout.addView(graphToSelect);

			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(linearLayout);
			alertDialog.setView(scrollView);

			alertDialog.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			});

			// Showing Alert Message
			alert1 = alertDialog.create();
			// Kept in alert1 so the series buttons can dismiss it through killAlert.
			alert1.show();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * The first step of date selection: choosing a start date opens the end-date dialog, and the
	 * end date triggers the fetch. noDataFlow marks a chain started from the no-data dialog.
	 */
	void showStartDateDialog(final boolean noDataFlow) {

		DateDialogFragment ddf = DateDialogFragment.newInstance(act, R.string.selectStartDate,
				dataModel.startCalendar, null);
		ddf.setDateDialogFragmentListener(new DateDialogFragment.DateDialogFragmentListener() {
			@Override
			public void dateDialogFragmentDateSet(Calendar date) {
				// Stored before the end dialog opens, so a start date is kept even if the end
				// dialog is then cancelled.
				dataModel.startCalendar = date;
				showEndDateDialog(noDataFlow);
			}

			@Override
			public void dateDialogFragmentDateCanceled() {

				// Only the no-data path needs the placeholder on cancel; from the menu the current
				// chart simply stays.
				if (noDataFlow) {
					showGraphNA();
				}

			}
		});
		ddf.show(act.getSupportFragmentManager(), act.getResources().getString(
				R.string.Pleasechoosestartdate));

	}

	/**
	 * The start calendar is passed along with the current end date; choosing an end date fetches
	 * for the new range.
	 */
	void showEndDateDialog(final boolean noDataFlow) {
		DateDialogFragment ddf = DateDialogFragment.newInstance(act, R.string.selectEndDate,
				dataModel.endCalendar, dataModel.startCalendar);
		ddf.setDateDialogFragmentListener(new DateDialogFragment.DateDialogFragmentListener() {
			@Override
			public void dateDialogFragmentDateSet(Calendar date) {
				dataModel.endCalendar = date;
				// The new dates change the request string, so this always fetches rather than
				// redraws.
				getGraphForDates();
			}

			@Override
			public void dateDialogFragmentDateCanceled() {
				if (noDataFlow) {
					showGraphNA();
				}

			}
		});

		ddf.show(act.getSupportFragmentManager(), act.getResources().getString(
				R.string.Pleasechooseenddate));
	}

	/**
	 * Saves the data model for onCreateView, plus a flag that onCreate reads to restore the node.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		outState.putSerializable("data", dataModel);
		// True only when the shown node is still the globally selected one, so a stale node is not
		// restored.
		outState.putBoolean("myApp.selectedNode = node", node != null && MyApp.currentNode == node);

		super.onSaveInstanceState(outState);
	}
}
