/*
 * Shows one tab's layer of the displayed-object tree as a scrollable list and turns taps and long
 * presses on its rows into selection changes, expand/collapse, and per-node actions. onCreate
 * builds a TreeAdapter from the layer chosen by tabIndex in MyApp.getDisobj() and restores the tab
 * index and selected row. onCreateView then binds the list and scroll view and pushes the selected
 * node into MyApp and the host activity. A long press sets MyApp.currentNode and builds a popup of
 * actions allowed by ClassTypes. A popup choice either starts an activity that reads that global
 * node or starts a RestServiceTask, whose result returns through OnComplete. Because state is
 * shared through static MyApp fields, currentNode must be set before the popup or a REST call
 * reads it.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.AddNoteAtivity;
import com.welravo.activitys.AquaCropIrrigationEventsActivity;
import com.welravo.activitys.CustomGrapgListActivity;
import com.welravo.activitys.DashboardAtivity;
import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.GrpahActivity;
import com.welravo.activitys.ManualInputDataAtivity;
import com.welravo.activitys.NotesListActivity;
import com.welravo.activitys.ReportListActivity;
import com.welravo.activitys.SetLocationActivity;
import com.welravo.activitys.ShowLocationOnMapActivity;
import com.welravo.activitys.ShowPicListActivity;
import com.welravo.activitys.TakePicAtivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.MenuAdapter;
import com.welravo.adepters.TreeAdapter;
import com.welravo.helpers.Debug;
import com.welravo.helpers.NotifyAddRemoveFavorite;
import com.welravo.helpers.NotifyNodeSelectedOnMapForLayer;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.GetDisplayedObjectsResponse;
import com.welravo.welravo.GetrFarmForecastReadingsResponse;
import com.welravo.welravo.GetrNetSensorReadingsResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.TreeMember;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the list's click and long-click listener, receives map-selection and favorite-change
 * notifications from the host activity, and handles completions of the REST tasks it starts.
 */
public class TreeTabFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, NotifyNodeSelectedOnMapForLayer, NotifyAddRemoveFavorite, RestServiceTaskHandler {

	/**
	 * Picks which layer of the displayed objects this tab shows. The creator sets it before
	 * onCreate, which reads the layer. It is saved and restored under the "tabIndex" key, where -1
	 * means the key was missing.
	 */
	public int tabIndex;
	/**
	 * Stays null when MyApp.getDisobj() returned null in onCreate. onCreateView checks for this,
	 * but the click handlers and refresh methods use it directly.
	 */
	private TreeAdapter adapter;
	/**
	 * Set in onCreateView. updateLocation and notifyNodeSelectedOnMapForLayer use view and list,
	 * so they must run only after the view exists.
	 */
	private View view;
	private ListView list;
	MyApp myApp;
	/**
	 * Holds the menu adapter of the most recent long-press popup. Its item ids come from the
	 * constants below.
	 */
	MenuAdapter popupAdapter;

	// popup menu item ids
	
	public static final int SHOW_PROGRAMS = 1;
	/**
	 * Each id must stay unique, because showPopUp dispatches on the id stored in the chosen
	 * PopupMenuItem.
	 */
	public static final int MANUAL_CONTROL = 2;
	public static final int DASHBOARD = 3;
	public static final int DETAILS = 4;
	public static final int NMC_ALARMS = 5;
	public static final int DOCUMENTS = 6;
	public static final int ADD_NOTE = 7;
	public static final int TAKE_PIC = 8;
	public static final int VIEW_GRAPH = 9;
	public static final int SHOW_CUSTOM_GRAPH = 10;
	public static final int VIEW_REPORT = 11;
	public static final int MANUAL_INPUT_DATA = 12;
	public static final int ACQUIRE_SENSOR_DATA = 13;
	public static final int SET_LOCATION = 14;
    public static final int SHOW_IN_MAP = 15;
    public static final int ADD_REMOVE_FAVORITE = 16;
    public static final int SHOW_PIC = 17;

	/**
	 * Host activity, cast in onCreate, so this fragment works only inside a TreeTabsActivity.
	 */
	TreeTabsActivity act;

	public TreeTabFragment() {
	}

	final int GET_ERROR_DIALOG_REGUEST_CODE = 789;

		

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = (TreeTabsActivity) getActivity();
		myApp = (MyApp) getActivity().getApplication();

		// tabIndex is restored before the layer lookup below, because that lookup depends on it.
		if (savedInstanceState != null) {
			int tabIndexTemp = savedInstanceState.getInt("tabIndex", -1);
			if (tabIndexTemp != -1) {
				this.tabIndex = tabIndexTemp;
			}
		}

		// With no displayed objects the adapter stays null, and onCreateView then leaves the list
		// without an adapter.
		GetDisplayedObjectsResponse disobj = MyApp.getDisobj();

		if (disobj != null) {
			List<TreeMember> tree = disobj.getDisplayedObjects().getLayerForTab(tabIndex);

			adapter = new TreeAdapter(getActivity(), tree);

			// The saved selected row can only be applied once the adapter exists. -1 marks a
			// missing key.
			if (savedInstanceState != null) {
				int selectedTemp = savedInstanceState.getInt("adapter.selected", -1);
				if (selectedTemp != -1) {
					adapter.selected = selectedTemp;
				}
			}

		}

		
	}

	/**
	 * Rebuilds the adapter from the current displayed objects after the location data changes. It
	 * needs a non-null getDisobj() and a view already created by onCreateView.
	 */
	public void updateLocation() {
		GetDisplayedObjectsResponse disobj = MyApp.getDisobj();
		List<TreeMember> tree = disobj.getDisplayedObjects().getLayerForTab(tabIndex);
		adapter = new TreeAdapter(getActivity(), tree);
		
		HorizontalScrollView HScroll = (HorizontalScrollView) view.findViewById(R.id.HScroll);
		adapter.setHScroll(HScroll);
		
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Only the visible tab writes its selection into the shared MyApp state, so hidden tabs
		// don't overwrite the node the user is looking at.
		if (isVisible()) {
			MyApp.setSselectedNodeAndLocationNode(adapter.getSelectedNode());
		}
	}
	
	


	/**
	 * Redraws only when the tab is visible. The adapter must be non-null.
	 */
	public void refreshTree() {
		if (isVisible()) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * These keys must match the ones read back in onCreate.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putInt("tabIndex", tabIndex);
		if (adapter != null) {
			savedInstanceState.putInt("adapter.selected", adapter.selected);
		}
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.tree_tab, container, false);
		Log.i("DEBUAG", "onCreateView tree tab: " + tabIndex);
		list = (ListView) view.findViewById(R.id.content_list);

		HorizontalScrollView HScroll = (HorizontalScrollView) view.findViewById(R.id.HScroll);

		if (adapter != null) {
			adapter.setListView(list);
			adapter.setHScroll(HScroll);
			list.setAdapter(adapter);
		
			// Scrolls 30 pixels per starting depth level while keeping the vertical position. For
			// example, startDepth 3 scrolls to x = 90.
			HScroll.scrollTo(adapter.startDepth*30, HScroll.getScrollY());
		}
		
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);		


		if (!MyApp.isXLScreen) {
		}
		
		
		// Skipped when the selection came from the map, so the node picked on the map is not
		// replaced by the adapter's stored selection.
		if (adapter != null && !MyApp.nodeSelectedOnMapFlow) {
			TreeMember node = adapter.getSelectedNode();
			adapter.horizontalScrollToNode(node);
			list.setSelection(adapter.selected);
			
			// A row under the favorites parent is mapped back to the real tree node before it
			// becomes the global selection. The activity is notified afterwards so it reads the
			// updated node.
			MyApp.setSselectedNodeAndLocationNode( findRealNodeForFavorite(node));
			act.notifyNodeChanged();
			
			adapter.notifyDataSetChanged();
		}		
		
		int colorId;		
		// The crop, control, geographic and hydraulic tabs get their own background. Any other
		// index gets the default theme color.
		switch (tabIndex) {
			case TreeTabsActivity.CROP_TAB:
				colorId = R.color.tree_background_color_crop;
				break;
			case TreeTabsActivity.CONTROL_TAB:
				colorId = R.color.tree_background_color_ctrl;
				break;
			case TreeTabsActivity.GEO_TAB:
				colorId = R.color.tree_background_color_geo;
				break;
			case TreeTabsActivity.HYDRO_TAB:
				colorId = R.color.tree_background_color_hayd;
				break;

			default:
				colorId = R.color.white_theme_background_color;
				break;
		}

		// Applies the tab colour chosen above to the horizontal scroll container that wraps the
		// list.
		view.findViewById(R.id.HScroll).setBackgroundColor(act.getResources().getColor(colorId));
		
		
		return view;
	}		
	
	

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		item.getItemId();
		// The context-menu position indexes adapter.listRows, the flattened list of rows currently
		// shown.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		TreeMember node = adapter.listRows.get(info.position);

		MyApp.setSselectedNodeAndLocationNode( findRealNodeForFavorite(node));
		return true;
	}
	
	
	private void callSensorWizard(){
		
		// Starts a GET of the "SensorWizard" service for the current node. OnComplete receives the
		// result and hands it to sensorWizardFinish.
		RestServiceTask displayedobjectsTask = new RestServiceTask(act, this, OperationResponseBase.class, null, "SensorWizard", MyApp.currentNode.Uid, R.string.SensorWizard, R.string.pleaseWait, 180, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}
	
	
	private void callGetrNetrSenseReadings(){

		// RadioSense transmitters, RadioSense data groups and DFM units use
		// "GetrSenseSensorReadings", and every other node uses "GetrNetSensorReading". The chosen
		// name comes back in OnComplete and also picks how the readings are labelled.
		String service = "GetrNetSensorReading";
		if ( (ClassTypes.IsRadioSenseTransmitter(MyApp.currentNode)) 
					||  (ClassTypes.IsRadioSenseDataGroup(MyApp.currentNode)) 
					||  (ClassTypes.IsDfmUnit(MyApp.currentNode))){
			service = "GetrSenseSensorReadings";
						}
		
				RestServiceTask displayedobjectsTask = new RestServiceTask(act, this, GetrNetSensorReadingsResponse.class, null, service, MyApp.currentNode.Uid, R.string.AcquireSensorData, R.string.pleaseWait, 180, false, HttpRequestType.HttpGet);
				displayedobjectsTask.execute();
	}

	/**
	 * Dispatches on the service name, which must match exactly the name given to the
	 * RestServiceTask. The response is cast to the class passed to that task.
	 */
	@Override
	public void OnComplete(String serviceName, Object response) {
		
		if (serviceName.equals("GetrSenseSensorReadings") || serviceName.equals("GetrNetSensorReading")){
			acquireSensorDataFinish((GetrNetSensorReadingsResponse) response, serviceName);
		}
		
		if (serviceName.equals("GetAquaCropIrrigationEventsData")) {
			Debug.printDebag("Aqua");

			// The AquaCrop irrigation response itself is not read here. The activity started here
			// is launched once the call completes.
			Intent intent = new Intent();
			intent.setClass(act, AquaCropIrrigationEventsActivity.class);
			act.startActivity(intent);
		}	
		
		if (serviceName.equals("SensorWizard") ){
			sensorWizardFinish((OperationResponseBase) response);
		}
	}
	
	/**
	 * Builds a single dialog text. The first line is the first reading's time, formatted with a
	 * medium date and short time in the default locale. After it comes one "label:value" line per
	 * reading.
	 */
	private void acquireSensorDataFinish(GetrNetSensorReadingsResponse getrNetSensorReadingsResponse, String serviceName) {

			StringBuffer message = new StringBuffer();
			
			// A response that fails, or that has no readings, produces only the
			// FailedToAcquiredData message.
			if (getrNetSensorReadingsResponse.isSuccess()) {
				if (getrNetSensorReadingsResponse != null && getrNetSensorReadingsResponse.Readings != null
						                                         && getrNetSensorReadingsResponse.Readings.size() > 0) {
					
					DateFormat userVisibleDateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
					
					GetrNetSensorReadingsResponse.rNetSensorReading  reading2 = getrNetSensorReadingsResponse.Readings.get(0);
					message.append(userVisibleDateFormatter.format(reading2.ReadingTime));
					message.append("\n");
					
					NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
					
					((DecimalFormat) numberFormat).applyLocalizedPattern( "##0.000" );
					
					// For RadioSense services, reading i is labelled with the i-th child's name of
					// the current node. Readings beyond the child count get an empty label, so 3
					// readings and 2 children give a third line like ":   4.250".
					if (serviceName.equals("GetrSenseSensorReadings")  ){
						
						int i=0;
						for (GetrNetSensorReadingsResponse.rNetSensorReading  reading : getrNetSensorReadingsResponse.Readings) {
                            if ((MyApp.currentNode.Children ==null) || (MyApp.currentNode.Children.size() <= i)){
                                message.append( ":" );                            	
                            	// "%8.3f" pads to width 8 with three decimals, so 12.5 becomes "
                            	// 12.500". String.format uses the default locale, so the decimal
                            	// separator may be a comma.
                            	String value  = String.format("%8.3f", reading.CalculatedValue); 
                            	
                                message.append(value); 
                                message.append("\n");
                            }else {
                                message.append(MyApp.currentNode.Children.get(i).Name);                            
                                message.append(":");
                                
                            	String value  = String.format("%8.3f", reading.CalculatedValue); 

                            	message.append(value);                              
                                message.append("\n");    
                                
                            }
                            i++;
                        }
						
					}else{
						int i =0;
						for (GetrNetSensorReadingsResponse.rNetSensorReading  reading : getrNetSensorReadingsResponse.Readings) {
                            // For the other service, every reading line is labelled with the
                            // current node's own name.
                            message.append( MyApp.currentNode.Name );

                        	String value  = String.format("%8.3f", reading.CalculatedValue);                       
                            
                            message.append(":");
                            message.append(value);
                            message.append("\n");
                            
                            i ++;
                        }
					}



                } else {
					message.append(this.getResources().getString(R.string.FailedToAcquiredData));
				}
			} else {
				message.append(this.getResources().getString(R.string.FailedToAcquiredData));
			}
			// The dialog is shown on both success and failure, and its OK button only closes it.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.AcquiredData));
			builder.setMessage(message);
			builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

			final AlertDialog alert = builder.create();
			alert.show();
			
	}
	
	
	
	private void sensorWizardFinish(OperationResponseBase operationResponseBase){

		
		
		// A successful wizard changed the tree on the server. Pressing OK reloads the current
		// location through the activity so the list matches. A null or failed response only shows
		// the failure message.
		if (operationResponseBase != null && operationResponseBase.isSuccess()) {		
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.SensorWizard));
			builder.setMessage(getString(R.string.TreeWasChange));
			builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					act.callGetLocation(MyApp.currentLocationNode);
				}
			});

			final AlertDialog alert = builder.create();
			alert.show();
		}else{
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.SensorWizard));
			builder.setMessage(getString(R.string.SensorWizardFailed));
			builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

			final AlertDialog alert = builder.create();
			alert.show();
		}
		
	}
	
	
	private boolean isGooglePlayServicesAvailable() {
		GoogleApiAvailability googleAPI    = GoogleApiAvailability.getInstance();
	    int result = googleAPI.isGooglePlayServicesAvailable(act);
	    // Any result other than SUCCESS shows a toast and returns false. The map and location
	    // actions then open nothing.
	    if(result != ConnectionResult.SUCCESS) {
	    	Toast.makeText(act, "Please make sure that you have the Play Store installed and that you are connected to the internet.", Toast.LENGTH_LONG).show();

			return false;
	    }else{
	    	return true;
	    }
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// position indexes the flattened visible rows, which shift whenever nodes expand or
		// collapse.
		TreeMember node = adapter.listRows.get(position);
		
		// Rows that cannot be selected only expand or collapse, and the selection stays on its
		// node.
		if (!ClassTypes.IsNodeSelectable(node)) { //expend / collapse
			
			// if onder of selected
			if (position < adapter.selected) {
				// Toggling a row above the selected one moves the selected row's index by that
				// node's direct child count. For example, with selected 10, collapsing row 4 with
				// 3 children makes it 7. Rows below the selection leave its index unchanged.
				if (node.isExpand) {
					adapter.selected = adapter.selected - node.getChildren().size();
				} else {
					adapter.selected = adapter.selected + node.getChildren().size();
				}
			}			

			
			adapter.expendCollapseNode(view, position);
			adapter.notifyDataSetChanged();

			
		} else {
			
			// The global selection is set and the activity notified before the adapter redraws
			// with the new selected row.
			MyApp.setSselectedNodeAndLocationNode(findRealNodeForFavorite(node));
			
			act.notifyNodeChanged();

			adapter.selected = position;
			
			adapter.notifyDataSetChanged();
			
			adapter.expendCollapseNode(view, position);

			// AquaCrop nodes also fetch irrigation event data, and OnComplete opens the events
			// screen when it arrives.
			if (ClassTypes.IsAquaCrop(node)) {
				new RestServiceTask(act, this, GetrFarmForecastReadingsResponse.class, null, "GetAquaCropIrrigationEventsData", node.Uid, R.string.AcquireForecastData, R.string.pleaseWait, 180, false, HttpRequestType.HttpGet).execute();
			}
		}
	}
	
	
	
	/**
	 * Rows shown under a favorites parent are looked up by Uid in the current location's tree, so
	 * callers get the node from the main tree. Every other row is returned as is.
	 */
	private TreeMember findRealNodeForFavorite ( TreeMember node) {
		TreeMember realNode;
		// notice - only for favorite, need to replace - all other case return the node for selected.
		if (node.parent != null && ClassTypes.IsFavorites(node.parent) ) {
			
			realNode = MyApp.currentLocationDisobj.DisplayedObjects.findNodeByUidInTree(node.getUid());

		} else {
			
			realNode = node;
		}		
		
		return realNode;
	}
	
	

	@Override
	public void notifyNodeSelectedOnMapForLayer(int layer, String UId) {
		// The adapter expands the path to the node with this Uid and returns it. That node becomes
		// the global selection.
		TreeMember node = adapter.showNode(UId);

		MyApp.setSselectedNodeAndLocationNode(node);

		int first = list.getFirstVisiblePosition();
		int last = list.getLastVisiblePosition();

		// When the selected row is off screen, it is scrolled to about the middle. For example,
		// with first 0, last 10 and selected 40, the list jumps to row 35.
		if (adapter.selected < first || adapter.selected > last) {
			list.setSelection(adapter.selected - (last - first) / 2);
		}
		
		act.notifyNodeChanged();
	}

	/**
	 * The adapter updates the favorites rows, then the list redraws.
	 */
	@Override
	public void notifyAddRemoveFavorite(TreeMember node, boolean add) {

		adapter.notifyAddRemoveFavorite(node, add);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Collapses through the adapter by location name and redraws. The adapter must exist.
	 */
	public void collapseLocationByName(String Name) {
		adapter.collapseLocationByName(Name);
		adapter.notifyDataSetChanged();			

	}
	
	/**
	 * Reveals the node with this Uid through the adapter and redraws, without changing MyApp's
	 * selection.
	 */
	public void showNodeByUid(String uid) {
		adapter.showNode(uid);
		adapter.notifyDataSetChanged();		
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		
		boolean res = true;
		TreeMember node = adapter.listRows.get(position);
		// MyApp.currentNode is set for any long-pressed row, even one that cannot be selected. The
		// popup title and every popup action read this field.
		MyApp.currentNode = node;
		String name = node.getName();

		
		if (!ClassTypes.IsNodeSelectable(node)) {
			// Returning false leaves the long press unconsumed for rows that cannot be selected,
			// so no popup opens.
			res = false;
			
		} else {

			// Menu entries are appended in this fixed order, and each one only when its ClassTypes
			// check allows it for this node.
			ArrayList<PopupMenuItem> menus = new ArrayList<PopupMenuItem>();
			
			String menuItem;
			if (ClassTypes.showDashboardOption(node)) {
				// Location nodes are offered a dashboard, and other nodes the same DASHBOARD
				// action under a gauge label.
				if (ClassTypes.IsLocation(node)) {
					menuItem = act.getResources().getString(R.string.Dashboard);
				} else {
					menuItem = act.getResources().getString(R.string.ShowGauge);
				}
				menus.add(new PopupMenuItem(menuItem, DASHBOARD));
			}
					
			if (ClassTypes.showNMCProgram(node)) {
				menuItem = act.getResources().getString(R.string.Programs);
				menus.add(new PopupMenuItem(menuItem, SHOW_PROGRAMS));
			}
			
			if (ClassTypes.showNMCAlarm(node)) {
				menuItem = act.getResources().getString(R.string.NMCAlarms);
				menus.add(new PopupMenuItem(menuItem, NMC_ALARMS));
			}			
					
			if (ClassTypes.showManualControlOption(node)) {
				menuItem = act.getResources().getString(R.string.ManualControl);
				menus.add(new PopupMenuItem(menuItem, MANUAL_CONTROL));
			}			
			
			if (ClassTypes.showNotesOption(node)) {
				menuItem = act.getResources().getString(R.string.documents);
				menus.add(new PopupMenuItem(menuItem, DOCUMENTS));
			}			
	
			// The same notes check gates both the documents list and adding a note.
			if (ClassTypes.showNotesOption(node)) {
				menuItem = act.getResources().getString(R.string.addNote);
				menus.add(new PopupMenuItem(menuItem, ADD_NOTE));
			}			
			
			if (ClassTypes.showReports(node)) {
				menuItem = act.getResources().getString(R.string.viewReports);
				menus.add(new PopupMenuItem(menuItem, VIEW_REPORT));
			}			
		
			// Taking and showing pictures are always offered together, as are the standard and
			// custom graph entries.
			if (ClassTypes.showTakePicOption(node)) {
				menuItem = act.getResources().getString(R.string.takePic);
				menus.add(new PopupMenuItem(menuItem, TAKE_PIC));
				menuItem = act.getResources().getString(R.string.showPic);
				menus.add(new PopupMenuItem(menuItem, SHOW_PIC));
			}

			if (ClassTypes.showDetails(node)) {
				menuItem = act.getResources().getString(R.string.details);
				menus.add(new PopupMenuItem(menuItem, DETAILS));
			}			
			
			if (ClassTypes.showGraphOption(node)) {
				menuItem = act.getResources().getString(R.string.viewGraph);
				menus.add(new PopupMenuItem(menuItem, VIEW_GRAPH));
				menus.add(new PopupMenuItem(act.getResources().getString(R.string.Graphs), SHOW_CUSTOM_GRAPH));
			}			
			
			if (ClassTypes.showManualInputDataOption(node)) {
				menuItem = act.getResources().getString(R.string.manualInputData);
				menus.add(new PopupMenuItem(menuItem, MANUAL_INPUT_DATA));
			}			
			
			if (ClassTypes.showSetLocationOption(node)) {
				menuItem = act.getResources().getString(R.string.setLocation);
				menus.add(new PopupMenuItem(menuItem, SET_LOCATION));
			}
			
			if (ClassTypes.showMapOption(node)) {
				menuItem = act.getResources().getString(R.string.showImMap);
				menus.add(new PopupMenuItem(menuItem, SHOW_IN_MAP));
			}			
			

			if (ClassTypes.showAcquireSensorData(node)) {
				menuItem = act.getResources().getString(R.string.AcquireSensorData);
				menus.add(new PopupMenuItem(menuItem, ACQUIRE_SENSOR_DATA));
			}
			
			if (ClassTypes.showAddRemoveFavorite(node)) {
				
				// -1 means the node is not a favorite in this tab's layer, so the entry offers to
				// add it. Any other value offers to remove it.
				if (MyApp.getDisobj().getDisplayedObjects().isFavoriteInLayer(node, tabIndex) == -1) {
					menuItem = act.getResources().getString(R.string.favoritesAdd);
				} else {
					menuItem = act.getResources().getString(R.string.favoritesRemove);
				}
				menus.add(new PopupMenuItem(menuItem, ADD_REMOVE_FAVORITE));
			}

			
			this.popupAdapter = new MenuAdapter(getActivity(), menus);			
			showPopUp(popupAdapter);
		}
		
		


		return res;
	}
	
	
	
	/**
	 * The parameter shadows the list adapter field. Inside this method, adapter means the popup's
	 * menu adapter.
	 */
	private void showPopUp(final MenuAdapter adapter) {
		 AlertDialog.Builder helpBuilder = new AlertDialog.Builder(getActivity());                
		 // Set Dialog Title
         helpBuilder.setTitle("");
         
         View PopupLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_menu, null);          
         
         helpBuilder.setView(PopupLayout); 
         
         // The dialog is shown before the list gets its adapter. The click listener holds
         // helpDialog so it can close the dialog after a choice.
         final AlertDialog helpDialog = helpBuilder.create();
         
         helpDialog.show();
         
        
         final TextView title = (TextView) PopupLayout.findViewById(R.id.title);
         

         // The title reads MyApp.currentNode, so onItemLongClick must set that field before
         // calling here.
         title.setText(MyApp.currentNode.getName());
          
         final ListView menuList = (ListView)PopupLayout.findViewById(R.id.menu_list);                  
         
         
         
         menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
					                                   int position, long id) {

					 Log.e("adapter", " Adapter  " + adapter.getItem(position).getName());

		             int selected = adapter.getItem(position).getId();
		             Intent intent = new Intent();
		             // Cleared for choices that start no activity: sensor acquisition, favorites,
		             // an unknown id, missing Play Services, or manual control on an unsupported
		             // node type.
		             boolean open_activity = true;

		             switch (selected) {
	                 
		             
		             case SHOW_PROGRAMS:
	                	 intent.setClass(act, FragmentEnvelopActivity.class);

	                	 // FragmentEnvelopActivity receives the Fragment class to host under the
	                	 // "INPUT_EXTRA_CLASS_FRAGMENT_CLASS" extra, which works because Class is
	                	 // Serializable.
	                	 intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ProgramsDialogFragment.class);
	                	 break;	
		            case   MANUAL_CONTROL: 
		            	intent.setClass(act, FragmentEnvelopActivity.class);

		            	// The first matching node type picks the manual-control fragment. rLink
		            	// controllers and RSense nodes share one fragment.
		            	if (ClassTypes.IsNMCMux(MyApp.currentNode)){
			            	 intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlMuxDialogFragment.class);
		            	} else if (ClassTypes.IsReceiver(MyApp.currentNode))  	{
		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlTestReceiverDialogFragment.class);
		            	} else if (ClassTypes.IsNMCController(MyApp.currentNode)) {
 		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlControllerDialogFragment.class);
		            	} else if (ClassTypes.IsNMCControlIrrigationProgram(MyApp.currentNode)) {		            			            		            	
		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlIrrgarionProgramDialogFragment.class);
		            	} else if (ClassTypes.IsNMCControlFilter(MyApp.currentNode)) {
 		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlFilterDialogFragment.class);
		            	} else if (ClassTypes.IsNMCControlIrrigationValve(MyApp.currentNode)) {
 		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlIrrigationValveDialogFragment.class);
		            	} else if (ClassTypes.IsrLinkController(MyApp.currentNode)|| ClassTypes.IsRSense(MyApp.currentNode)) {
 		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlRLinkDialogFragment.class);
		            	} else if (ClassTypes.IsNMCAtuator(MyApp.currentNode)) {
 		            		intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", ManualControlActuatorDialogFragment.class);
		            	}else {
		            		open_activity = false;
		            	}
		            	
		            	break;
		            	
		        	 case DASHBOARD:
		            		
		            		intent.setClass(act, DashboardAtivity.class);
		            		break;	
		            		
		            	case DETAILS:
		            		
		            		intent.setClass(act, DetailsActivity.class);
		            		break;	

		            	case NMC_ALARMS:
			            	 intent.setClass(act, FragmentEnvelopActivity.class);
			            	 intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", NMCAlarmsDialogFragment.class);
			            		break;			            		
		            		
		            	case DOCUMENTS:
		            		
		            		intent.setClass(act, NotesListActivity.class);
		            		break;
		            	case ADD_NOTE:
		            		
		            		intent.setClass(act, AddNoteAtivity.class);
		            		break;	
		            	case TAKE_PIC:
		            		
		            		intent.setClass(act, TakePicAtivity.class);
		            		break;			            				            		
		            	case VIEW_REPORT:{
		            		
		            		intent.setClass(act, ReportListActivity.class);
		            		break;	
		            	}
		            	case VIEW_GRAPH:
		            		
		            		// Clears any previously selected graph so the graph screen opens for
		            		// the current node.
		            		MyApp.setSelectedGraph(null);
		            		intent.setClass(act, GrpahActivity.class);
		            		break;	
		            	
		            	case SHOW_CUSTOM_GRAPH:
		            		
		            		intent.setClass(act, CustomGrapgListActivity.class);
		            		break;
		            		
		            	case MANUAL_INPUT_DATA:
		            		
		            		intent.setClass(act, ManualInputDataAtivity.class);
		            		break;
		            		
		            	case ACQUIRE_SENSOR_DATA:
		            		
		            		// Runs asynchronously. The readings dialog appears later from
		            		// OnComplete.
		            		callGetrNetrSenseReadings();
		            		open_activity = false;
		            		break;			            		
		            	case SET_LOCATION:
		            		
		            		if (isGooglePlayServicesAvailable()) {
		            			Debug.printDebag("SET_LOCATION");

		            			intent.setClass(act, SetLocationActivity.class);
		            		} else {
		            			open_activity = false;
		            		}
		            		break;
		            	
		            	case SHOW_PIC:
		            		intent.setClass(act, ShowPicListActivity.class);
		            		break;

		            	case SHOW_IN_MAP:
		            		
		            		if (isGooglePlayServicesAvailable()) {
			            		Debug.printDebag("SHOW_IN_MAP");

		            			intent.setClass(act, ShowLocationOnMapActivity.class);
		            		} else {
		            			open_activity = false;
		            		}
		            		break;		            		
		            	case ADD_REMOVE_FAVORITE:
		            		// The host activity applies the favorite change for the current node.
		            		act.addRemoveToFavorite();
		            		open_activity = false;
		            	break;
		                   default: 
		                       open_activity = false;
		                       break;
		               }

		             if (open_activity) {
		            	 act.startActivity(intent);
		             }
		             
		             // The popup closes after every choice, including ones that open nothing.
		             helpDialog.dismiss();
					}
		        }
		);
		menuList.setAdapter(adapter);
	}	

}
