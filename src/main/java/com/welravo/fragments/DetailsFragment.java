/*
 * Shows the details of one selected tree object and lets the user edit it, save it, sync it with
 * its controller and start controller, sensor, program and alarm actions from the options menu.
 * The field detailsType chooses which shared MyApp holder supplies and receives the current node
 * and its GetObjectDataResponse, so the same fragment serves plain objects, NMC programs and NMC
 * alarms. Loading and editing run as AsyncTasks that call the JSON services directly, while
 * controller sync, sensor and wizard calls go through RestServiceTask and come back in OnComplete.
 * Every state change of the edit button refreshes the action bar, and onPrepareOptionsMenu
 * rebuilds the menu items from that state and from the loaded object's type.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.helpers.NotifyLocationChange;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.NotifyNodeSelectedOnMapForLayer;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.BaseDataObject;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.DataGroup;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.welravo.GetrNetSensorReadingsResponse;
import com.welravo.welravo.NMCActuator;
import com.welravo.welravo.NMCController;
import com.welravo.welravo.NMCCooling;
import com.welravo.welravo.NMCDosingChunnel;
import com.welravo.welravo.NMCDosingStation;
import com.welravo.welravo.NMCFilterStation;
import com.welravo.welravo.NMCIOCard;
import com.welravo.welravo.NMCIrrigationValve;
import com.welravo.welravo.NMCMux;
import com.welravo.welravo.NMCPump;
import com.welravo.welravo.NMCPumpStation;
import com.welravo.welravo.NMCSensor;
import com.welravo.welravo.NMCWeatherStation;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.SaveObjectResponse;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.rest.service.TimeSpan;
import com.welravo.rest.service.WcfDateTimeAdapter;
import com.welravo.rest.service.WcfTimeSpanAdapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class DetailsFragment extends Fragment implements NotifyNodeChanged, RestServiceTaskHandler  {

	/**
	 * Key under which detailsType is read from the launching intent's extras and written to and
	 * read from the saved instance state.
	 */
	public static final String EXTRA_detailsType = "detailsType";

	/**
	 * Activity captured in onCreate; dialogs, rotation locking and location notifications use it
	 * from callbacks that may run after getActivity() would be queried again.
	 */
	private Activity act;
	/**
	 * This fragment, kept so the anonymous dialog listener in comError can hand it to
	 * FregmentIsDoneListener.
	 */
	private Fragment frg;
	
	/**
	 * Root view inflated in onCreateView; the refresh methods and the AsyncTask callbacks look up
	 * the pager and progress bar in it, so it must be set before any of them run.
	 */
	private View view;
	/**
	 * Drives the edit/save menu item: Edit means a click starts editing, Save means a click saves,
	 * Disable greys the item out while a request is running.
	 */
	private EditButtonSate editButtonSate = EditButtonSate.Edit;
	
	/**
	 * Latest load task; getObjectDataResponse() cancels it before starting a new one and onDestroy
	 * cancels it.
	 */
	private GetObjectDataResponseThread getObjectDataResponseThread;
	/**
	 * Result of the last save, written by SaveObjectResponseThread in the background and read by
	 * saveObjectFinish on the main thread; null when the save call threw.
	 */
	private SaveObjectResponse saveObjectResponse;
	private SaveObjectResponseThread saveObjectResponseThread;
		
	/**
	 * Latest edit-start task, cancelled before a new one starts and in onDestroy.
	 */
	private StartEditingThread startEditingThread;
	
	public DetailsType detailsType = DetailsType.Object; //using the Details fragment as data holder for several trees.
	
	/**
	 * Set when "set configuration" was chosen while unsaved edits existed; saveObjectFinish then
	 * pushes the configuration only if the save succeeded, and clears the flag either way.
	 */
	protected boolean callToSetConfigurationToControllerFlag;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extra sets the type first and a saved state, when present, overrides it, so a
        // recreated fragment keeps the type it last had even if the intent says otherwise.
        super.onCreate(savedInstanceState);
        
		if ((null != getActivity()) && (getActivity().getIntent() != null) && (getActivity().getIntent().getExtras()!= null)) {
			detailsType = DetailsType.getDetailsTypeExtra(getActivity().getIntent().getExtras(), EXTRA_detailsType );	
		}
		if (savedInstanceState != null) {
			detailsType = DetailsType.getDetailsTypeExtra(savedInstanceState, EXTRA_detailsType);
		}
        try {
			// Issues a GetUnits request on creation; OnComplete has no branch for it, so its only
			// visible effect on this fragment is resetting the edit button to Edit. Any exception
			// while building or starting it is swallowed.
			RestServiceTask getUnitsTask = new RestServiceTask(getActivity(), this, OperationResponseBase.class,
					null, "GetUnits", null, R.string.LoadingDetails, R.string.pleaseWait, 180, false,
					HttpRequestType.HttpGet);
			getUnitsTask.execute();
		} catch (Exception e) {
		}		
		act = getActivity();
		frg = this;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Persists the current type so notifyDataChanged changes to it survive recreation.
		detailsType.putDetailsTypeExtra(outState, EXTRA_detailsType);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Restores the type again here as well as in onCreate, so a value set between the two
		// calls is replaced by the saved one.
		if (savedInstanceState != null) {
			detailsType = DetailsType.getDetailsTypeExtra(savedInstanceState, EXTRA_detailsType);
		}
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Routes to the response holder that matches detailsType: the program info, the alarm info, or
	 * the plain MyApp field for every other type.
	 */
	private GetObjectDataResponse getGetObjectDataResponse() {
		GetObjectDataResponse getObjectDataResponse = null;
		switch (detailsType) {
		case NMCProgram:
			getObjectDataResponse = MyApp.programInfo.getGetObjectDataResponse();
			break;
		case NMCAlarm:
			getObjectDataResponse = MyApp.nmcAlarmsInto.getGetObjectDataResponse();
			break;

		default:
			getObjectDataResponse = MyApp.getObjectDataResponse;
			break;
		}
		return getObjectDataResponse;
	}

	/**
	 * Returns the selected node for the current detailsType, using the same three-way routing as
	 * getGetObjectDataResponse so node and response come from the same holder.
	 */
	private TreeMember getGetCurrentObjectNode() {
		TreeMember currentProgramNode = null;
		switch (detailsType) {
		case NMCProgram:
			currentProgramNode = MyApp.programInfo.getCurrentProgramNode();
			break;
		case NMCAlarm:
			currentProgramNode = MyApp.nmcAlarmsInto.getCurrentNMCAlarmNode();
			break;
		default:
			currentProgramNode = MyApp.currentNode;
			break;
		}
		return currentProgramNode;
	}

	/**
	 * Stores a response into the holder chosen by detailsType; switching detailsType before
	 * calling this changes which holder is written.
	 */
	private void setGetObjectDataResponse(GetObjectDataResponse getObjectDataResponse) {
		switch (detailsType) {
		case NMCProgram:
			MyApp.programInfo.setGetObjectDataResponse(getObjectDataResponse);
			break;
		case NMCAlarm:
			MyApp.nmcAlarmsInto.setGetObjectDataResponse(getObjectDataResponse);
			break;
		default:
			MyApp.getObjectDataResponse = getObjectDataResponse;
			break;
		}
	}

	
	@Override
	public void notifyNodeChanged() {
		// A plain tree node change always switches this fragment to the Object type.
		notifyDataChanged(DetailsType.Object);
	}

	public void notifyDataChanged(DetailsType newDetailsType) {
		
		// The old type is kept only to compare after the switch; a type change always forces a
		// reload.
		DetailsType oldDetailsType = detailsType;
		detailsType = newDetailsType;
		
		// Nothing happens when there is no current node or it has no UID.
		if (null != getGetCurrentObjectNode()  && null != getGetCurrentObjectNode().getUid()) {
			// Taken together the condition holds only when a response with an object is cached,
			// its UID equals the current node's UID, MyApp.refreshDocList is false and the type
			// did not change; the cached data is then just redrawn. Example: same UID and type but
			// refreshDocList true goes to the else branch and reloads.
			if ((null != getGetObjectDataResponse()) && (null != getGetObjectDataResponse().Object) &&  
					(null != getGetObjectDataResponse().Object.getUid()) && 
					getGetCurrentObjectNode().getUid().equals(getGetObjectDataResponse().Object.getUid()) &&
					(!(getGetCurrentObjectNode().getUid().equals(getGetObjectDataResponse().Object.getUid())) || (!MyApp.refreshDocList)) && (oldDetailsType == detailsType)) {
				refrashUI();
			} else {
				// The refresh request is consumed here so the next notification with the same node
				// can reuse the cache.
				MyApp.refreshDocList = false;
				getObjectDataResponse();	
			}
		}
	}
	
	void setConfigurationOnClick() {
		// With unsaved edits the save runs first; the flag is set after saveEditing starts the
		// async save, which is still in time because the save's onPostExecute runs later on this
		// same main thread.
		if (editButtonSate == EditButtonSate.Save) {
			saveEditing();
			callToSetConfigurationToControllerFlag = true;
		} else {
			setConfigurationToController();
		}
	}
	
	private void setConfigurationToController() {
		// Disables the edit button until OnComplete resets it to Edit.
		setEditButtonSate(EditButtonSate.Disable);
		
		// Posts the loaded object's UID wrapped in ObjectUIDToSend; requires a loaded response
		// with an object, otherwise the dereference throws.
		RestServiceTask SetConfigurationToControllerTask = new RestServiceTask(getActivity(),
				this, OperationResponseBase.class, new ObjectUIDToSend(getGetObjectDataResponse().Object.Uid),
				"SetConfigurationToController", null, R.string.UpdatingController, R.string.pleaseWait, 1200, false,
				HttpRequestType.HttpPost);
		SetConfigurationToControllerTask.execute();

	}

	private void getConfigurationFromController() {
		setEditButtonSate(EditButtonSate.Disable);
		
		// Posts the object UID and expects a full GetObjectDataResponse back, which
		// GetConfigurationFromControllerFinish stores as the current data.
		RestServiceTask getConfigurationFromControllerTask = new RestServiceTask(getActivity(),
				this, GetObjectDataResponse.class, new ObjectUIDToSend(getGetObjectDataResponse().Object.Uid),
				"GetConfigurationFromController", null, R.string.RefreshingDataFromController, R.string.pleaseWait, 1200,
				false, HttpRequestType.HttpPost);
		getConfigurationFromControllerTask.execute();

	}
	
	@Override
	public void OnComplete(String serviceName, Object response) {
		// Dispatches by service name; names are compared exactly, so the two sensor-reading
		// services share one handler that receives the name to pick its message layout.
		if (serviceName.equals("GetrSenseSensorReadings") || serviceName.equals("GetrNetSensorReading")) {
			acquireSensorDataFinish((GetrNetSensorReadingsResponse) response, serviceName);
		}
		if (serviceName.equals("SensorWizard")) {
			sensorWizardFinish((OperationResponseBase) response);
		}
		if (serviceName.equals("GetConfigurationFromController")) {
			GetConfigurationFromControllerFinish((GetObjectDataResponse) response);
		}
		if (serviceName.equals("SetConfigurationToController")) {
			SetConfigurationToControllerFinish((OperationResponseBase) response);
		}
		
		// Runs after every completed service, including ones with no branch above, so the edit
		// button returns to Edit after any RestServiceTask.
		setEditButtonSate(EditButtonSate.Edit);
		
	}
	
	private void GetConfigurationFromControllerFinish(GetObjectDataResponse getObjectDataResponse) {

		// A null or unsuccessful response leaves the cached data untouched and only shows an error
		// dialog.
		if ((getObjectDataResponse == null) || !getObjectDataResponse.isSuccess()) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.UnableToGetConfigurationFromController)
					.setPositiveButton(R.string.Ok, null).show();
		} else {
			// Replaces the cached response in the holder for the current detailsType before
			// redrawing from it.
			setGetObjectDataResponse(getObjectDataResponse);
			refrashUI();
		}
	}
	
	private void SetConfigurationToControllerFinish(OperationResponseBase operationResponseBase) {

		// Success needs a non-null response whose isSuccess is true; anything else shows the
		// failure message.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		if (operationResponseBase != null && operationResponseBase.isSuccess()) {
			builder.setMessage(R.string.ConfigurationWasSet).setPositiveButton(R.string.Ok, null).show();

		} else {
			builder.setMessage(R.string.UnableToSetConfiguration).setPositiveButton(R.string.Ok, null).show();
		}
	}

	/**
	 * Runs on a background thread; downloads the current node's object from the JSON Object
	 * service, stores it in the holder for detailsType, then re-parses the embedded Object member
	 * as the concrete class named by its __type. Returns false only when the response is missing
	 * or unsuccessful.
	 */
	private boolean callToObjectService() throws MalformedURLException, IllegalArgumentException, IOException {
		// using the REST JSON service

		boolean success = true;

		// The URL is built from the stored server address plus the current node's UID, and the
		// stored user name and password go along with the request.
		String response = ServicesUtilty.openUrl("http://" + MyApp.userPreferences.getIp()
				+ "/uManageServices/jsonservices/Object/" + getGetCurrentObjectNode().getUid(),
				MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());

        Debug.printDebagServiceResponse(response);
		
		// Date and TimeSpan fields need the WCF adapters; the same gson is reused below for the
		// sub-object so those fields parse the same way.
		GsonBuilder gsonb = new GsonBuilder();
		gsonb.registerTypeAdapter(Date.class, new WcfDateTimeAdapter());
		gsonb.registerTypeAdapter(TimeSpan.class, new WcfTimeSpanAdapter());

		Gson gson = gsonb.create();
		
		GetObjectDataResponse getObjectDataResponse = gson.fromJson(response, GetObjectDataResponse.class);

		// The response is stored before checking success, so a failed download still replaces the
		// cached response.
		setGetObjectDataResponse(getObjectDataResponse);
		if ((null == getGetObjectDataResponse()) || !getGetObjectDataResponse().isSuccess()) {
			success = false;
			return success;
		}

			try {
				// get the base case
				String packageOfWcfClasses = "com.welravo.welravo.";
				Class cls;
				// Without a __type the generic object from the first parse is kept as is.
				if (getGetObjectDataResponse().getObject().__type != null) {

					Debug.printDebag("from the server type:<" + getGetObjectDataResponse().getObject().__type + ">");

					
					// Example: a type of "NMCSensor:#uManage.Core.Common" is cut at the colon to
					// "NMCSensor", which then maps to com.welravo.welravo.NMCSensor.
					int index = getGetObjectDataResponse().getObject().__type.indexOf(':');  //"NMCSensor:#uManage.Core.Common"

					if (index != -1) { // accommodate the "Class:#name.space" form (we need only the Class)
						getGetObjectDataResponse().getObject().__type = getGetObjectDataResponse().getObject().__type.substring(0,
								index);
					}
					Debug.printDebag("final type:<" + getGetObjectDataResponse().getObject().__type + ">");
					
					// Throws ClassNotFoundException for a type with no matching class in that
					// package; the catch below reports it and keeps the generic object.
					cls = Class.forName(packageOfWcfClasses + getGetObjectDataResponse().getObject().__type);

					// find the start ('{') and end ('}') of the "Object" member,
					// so that only the object itself is parsed as the sub class.

					// look for the word "Object"

					int objectIndex = response.indexOf("Object");

					// Locates the Object member's braces by counting rather than parsing: it
					// counts '{' before the word, then scans from the end for one more '}' than
					// that count, on the assumption that only the outer object's braces enclose
					// and follow the member.
					if (objectIndex != -1) {
						// we find Object word find the its object opening '{'.

						int i = objectIndex;
						// Counts opening braces from the word back to the start of the text.
						int preOpenCount = 0;
						for (; i >= 0; i--) {
							if (response.charAt(i) == '{')
								preOpenCount++;
						}

						int preCloseCount = 0;
						// Scans from the end; example: for {"Object":{"a":1},"Success":true} one
						// '{' precedes the word, so the second '}' from the end, the one closing
						// {"a":1}, is the hit.
						i = response.length() - 1;
						for (; i >= 0; i--) {
							if (response.charAt(i) == '}') {
								preCloseCount++;
								if (preCloseCount == (preOpenCount + 1)) {
									break; // we have hit.
								}
							}
						}

						// If fewer closing braces exist than needed, the loop ends with i at -1.
						int closeLocation = i;
						i = objectIndex;
						// The first '{' after the word is taken as the start of the member's
						// value.
						for (; response.charAt(i) != '{'; i++)
							;
						int openLocation = i;

						// Includes the closing brace by taking one past closeLocation; in the
						// example this yields {"a":1}, which is then deserialized as the concrete
						// class and replaces the generic object.
						String objectString = response.substring(openLocation, closeLocation + 1);

						// Now let's convert only the object to sub class :-)
						getGetObjectDataResponse().setObject((BaseDataObject) gson.fromJson(objectString, cls));

					}

				}

			} catch (ClassNotFoundException e) {
				// An unknown type is logged and reported as a warning but does not change success,
				// so the load still counts as successful.
				e.printStackTrace();
				String msg = "DetailsFragment.GetObjectDataResponseThread.doInBackground() \n" + "Object Type " + '\"'
						+ getGetObjectDataResponse().getObject().__type + '\"' + " Note found!";
				MyApp.reportErrorToServer.reportWorning(msg);
			}

		


		return success;

	}

	private void getObjectDataResponse() {
		// Cancels a running load so its onPostExecute is skipped and only the newest load updates
		// the UI.
		if (null != getObjectDataResponseThread) {
			getObjectDataResponseThread.cancel(true);
		}
		getObjectDataResponseThread = new GetObjectDataResponseThread();
		getObjectDataResponseThread.execute();
	}

	@Override
	public void onDestroy() {

		Debug.printDebag("DetailsFragment.onDestroy");

		// Stops pending load and edit tasks so their callbacks do not touch the destroyed view.
		if (null != getObjectDataResponseThread) getObjectDataResponseThread.cancel(true);
		if (null != startEditingThread) startEditingThread.cancel(true);
		
		super.onDestroy();
	}

	/**
	 * Shown when loading fails: on XL screens the pane stays and shows the empty error tiles,
	 * elsewhere the host activity is told this fragment is done, provided it implements
	 * FregmentIsDoneListener.
	 */
	private void comError(){
		
		AlertDialog.Builder alert = new AlertDialog.Builder(act);

		alert.setTitle("Unable To Download the Details!");
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
			  if (MyApp.isXLScreen) {
				  refrashWithEmptyUI();
			  } else {
				  if (getActivity() instanceof FregmentIsDoneListener) {
					  ((FregmentIsDoneListener) getActivity()).onIsDoneListenerDone(frg);  
				  }
			  }
		  }
		});
		
		alert.show();			

	}
	
	/**
	 * Rebuilds the swipe pages from the cached object, or shows the error layout when there is no
	 * object; also resets the edit button and hides the progress bar.
	 */
	public void refrashUI() {

		if (!MyApp.isXLScreen) {
			// On smaller screens the activity title follows the current node's name; this needs a
			// current node.
			getActivity().setTitle(getGetCurrentObjectNode().getName());
		}

		if ((getGetObjectDataResponse() == null) || (getGetObjectDataResponse().getObject() == null)) {
			refrashWithEmptyUI();
		} else {
			
			// The object builds its views itself, so it needs the current activity as context
			// before setTileForParentView.
			getGetObjectDataResponse().Object.context = getActivity();

			ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
			DetailsSwipeViewsAdapter swipeAdapter = (DetailsSwipeViewsAdapter) viewPager.getAdapter();
			
			// The adapter is created once per pager and afterwards cleared and refilled, so the
			// pager keeps its adapter instance across refreshes.
			if (swipeAdapter == null) {
				Log.i("PagerAdapter", "create ");

				swipeAdapter = new DetailsSwipeViewsAdapter(getActivity(), viewPager);
				viewPager.setAdapter(swipeAdapter);
				
			} else {
				Log.i("PagerAdapter", "cleare ");
				swipeAdapter.cleare();
				swipeAdapter.notifyDataSetChanged();
				
			}
			// The object adds its own tiles to the adapter; which pages exist depends on the
			// object's class.
			getGetObjectDataResponse().getObject().setTileForParentView(swipeAdapter, getActivity());
			
			swipeAdapter.notifyDataSetChanged();

			// Chooses the opening page: index 2 on XL screens when there are at least three pages,
			// else index 1 when there are at least two; with fewer pages the pager stays where it
			// is.
			if (MyApp.isXLScreen) {
				if (swipeAdapter.getCount() > 2) {
					viewPager.setCurrentItem(2);
				}
			} else {
				if (swipeAdapter.getCount() > 1) {
					viewPager.setCurrentItem(1);
				}
			}
			
			setEditButtonSate(EditButtonSate.Edit);
			Log.i("PagerAdapter", "update finish ");
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Replaces the content with the communication-error tiles and hides the progress bar.
	 */
	public void refrashWithEmptyUI() {
		BaseDataObject.setTileForComError(view, act);
		ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 reloads the object when the returned extras carry "sent" set to true;
		// other codes are ignored.
		switch (requestCode) {
		case 0:

			if ((data.getExtras() != null) && (data.getExtras().getBoolean("sent", false))) {
				setEditButtonSate(EditButtonSate.Edit);
				getObjectDataResponse();
			}

			break;
		default:
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// Observers are registered while the fragment is visible and removed in onPause, so
		// program and alarm changes only switch the type while resumed.
		MyApp.programInfo.addObserver(notifyProgramChangedObserver);
		MyApp.nmcAlarmsInto.addObserver(notifyAlarmsChangedObserver);
		// Re-checks the data on every resume, which redraws from cache or reloads as
		// notifyDataChanged decides.
		notifyDataChanged(detailsType);
	}

	@Override
	public void onPause() {
		MyApp.programInfo.deleteObserver(notifyProgramChangedObserver);
		MyApp.nmcAlarmsInto.deleteObserver(notifyAlarmsChangedObserver);
		super.onPause();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.details, container, false);

		// Enables this fragment's options menu, which onPrepareOptionsMenu fills from the edit
		// state.
		setHasOptionsMenu(true);

		return view;
	}

	private void startEditing() {

		startEditingTask();

	}

	/**
	 * Ends editing on the object, which collects the edited values, then starts the async save.
	 */
	private void saveEditing() {

		setEditButtonSate(EditButtonSate.Disable);

		getGetObjectDataResponse().getObject().saveEditing();
		saveObjectResponse();
	}

	/**
	 * States of the edit/save menu item; setEditButtonSate refreshes the action bar so
	 * onPrepareOptionsMenu shows the new state.
	 */
	enum EditButtonSate {
		Edit, Save, Disable
	}


	private void saveObjectFinish() {
		// Set when the save failed for any reason; it blocks both the location notifications and
		// the pending controller push.
		boolean unableToEdit = false;

		// A save fails when there is no response, no result, or the result is not successful.
		if ((saveObjectResponse == null) || (saveObjectResponse.SaveObjectStringResult == null)
				|| !saveObjectResponse.SaveObjectStringResult.isSuccess()) {
			unableToEdit = true;
			// The most specific message wins: validation messages first, then the status text,
			// then a generic failure string.
			if ((saveObjectResponse != null) && (saveObjectResponse.SaveObjectStringResult != null)
					&& saveObjectResponse.SaveObjectStringResult.ValidationMessages != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(saveObjectResponse.SaveObjectStringResult.ValidationMessages)
						.setPositiveButton(R.string.Ok, null).show();
			} else if ((saveObjectResponse != null) && (saveObjectResponse.SaveObjectStringResult != null)
					&& saveObjectResponse.SaveObjectStringResult.Status != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(saveObjectResponse.SaveObjectStringResult.Status).setPositiveButton(R.string.Ok, null)
						.show();
			} else {
				new AlertDialog.Builder(getActivity()).setMessage(R.string.UnableToSaveData)
						.setPositiveButton(R.string.Ok, null).show();
			}
		}
		// notify the location change for the saved node (and for the DataGroup sibling, if any):
		if (act instanceof NotifyNodeSelectedOnMapForLayer) {
			// Only a successful save is announced, and only to activities that implement
			// NotifyNodeSelectedOnMapForLayer; the activity is cast to NotifyLocationChange for
			// the call.
			if (!unableToEdit) {
				BaseDataObject obj = getGetObjectDataResponse().getObject();
				// A data group's sibling, looked up by UID in the displayed objects with layer
				// argument 1, is notified first with the same saved result; a sibling not found
				// there is skipped.
				if (obj instanceof DataGroup) {
					DataGroup dataGroup = (DataGroup) obj;
					if (dataGroup.SiblingUID != null) {

						TreeMember Sibling = MyApp.currentLocationDisobj.DisplayedObjects
								.findNodeByUidInLayer(dataGroup.SiblingUID, 1);
						if (Sibling != null) {
							((NotifyLocationChange) act).notifyLocationChange(
									saveObjectResponse.SaveObjectStringResult.SavedResult, Sibling);
						}
					}
				}
				Debug.printDebag("DetailsFragment.saveObjectFinish(): chck for null " + saveObjectResponse + " ;" + saveObjectResponse.SaveObjectStringResult + " ;"
						+ saveObjectResponse.SaveObjectStringResult.SavedResult + " ;" + getGetCurrentObjectNode());
				((NotifyLocationChange) act).notifyLocationChange(
						saveObjectResponse.SaveObjectStringResult.SavedResult, getGetCurrentObjectNode());

			}
		}
		ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
		// Pushes the configuration to the controller only when the user asked for it while saving
		// and the save succeeded; the flag is cleared in both cases.
		if (callToSetConfigurationToControllerFlag && !unableToEdit) setConfigurationToController();
		callToSetConfigurationToControllerFlag = false;
		// Releases the rotation lock, which StartEditingThread took when editing began.
		UiUtilities.enableRotation(act);	

	}
	
	/**
	 * The same menu item toggles: in Save state it saves, otherwise it asks to start editing.
	 */
	void editTileOnClick() {
		if (editButtonSate == EditButtonSate.Save) {
			saveEditing();
		} else {
			startEditing();
		}
	}
	
	/**
	 * Runs the save request off the main thread; the result travels through the saveObjectResponse
	 * field rather than the task's return value.
	 */
	private class SaveObjectResponseThread extends AsyncTask<Void, String, Integer> {

		public void execute() {
			// From API level 11 the thread pool executor is used so this task does not wait behind
			// other AsyncTasks on the serial executor.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			} else
				super.execute();

		}

		@Override
		protected void onPreExecute() {
			// Keeps the edit item disabled for the whole save.
			setEditButtonSate(EditButtonSate.Disable);

			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setIndeterminate(true);
				progress.setVisibility(View.VISIBLE);

			}

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {

			try {
				// Any exception is reported to the server and leaves saveObjectResponse null,
				// which saveObjectFinish treats as a failed save.
				saveObjectResponse = ServicesUtilty.SaveObject(getGetObjectDataResponse().getObject());

			} catch (Exception e) {
				MyApp.reportErrorToServer.caughtException(e);

				saveObjectResponse = null;
			}
			// Always returns 1; success or failure is decided later from saveObjectResponse.
			return 1;
		}

		@Override
		protected void onProgressUpdate(String... msg) {
		}

		@Override
		protected void onCancelled() {
			// A cancelled save still frees rotation and re-enables the edit item, but
			// saveObjectFinish is not run.
			UiUtilities.enableRotation(act);

			setEditButtonSate(EditButtonSate.Edit);

			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Integer result) {
			// saveObjectFinish may itself start a controller push, which disables the button, and
			// this Edit call then runs right after it.
			saveObjectFinish();
			setEditButtonSate(EditButtonSate.Edit);
		}
	}
	
	/**
	 * Cancels any save still running before starting a new one, so only the latest save's
	 * callbacks run.
	 */
	private void saveObjectResponse() {
		if (null != saveObjectResponseThread) {
			saveObjectResponseThread.cancel(true);
		}
		saveObjectResponseThread = new SaveObjectResponseThread();
		saveObjectResponseThread.execute();
	}

	/**
	 * Asks the CheckLockObject service whether the current node can be edited; returns true only
	 * for a non-null response with a non-null status that reports success.
	 */
	private boolean callToCheckLockObjectService() throws MalformedURLException, IllegalArgumentException, IOException {
		boolean isUnlocked = false;
		String response = ServicesUtilty.openUrl(
				"http://" + MyApp.userPreferences.getIp() + "/uManageServices/jsonservices/CheckLockObject/"
						+ getGetCurrentObjectNode().getUid(), MyApp.userPreferences.getUserName(),
				MyApp.userPreferences.getPassword());
		Gson gson = ServicesUtilty.getFullWcfCompatibilityGson();
		OperationResponseBase checkLockObjectResponse = gson.fromJson(response, OperationResponseBase.class);

		if ((checkLockObjectResponse != null) && (checkLockObjectResponse.getStatus() != null)
				&& checkLockObjectResponse.isSuccess()) {
			isUnlocked = true;
		}

		// success or fail
		return isUnlocked;
	}

	/**
	 * Replaces any edit-start task still running with a fresh one.
	 */
	private void startEditingTask() {
		if (null != startEditingThread) {
			startEditingThread.cancel(true);
		}
		startEditingThread = new StartEditingThread();
		startEditingThread.execute();
	}

	/**
	 * Prepares editing off the main thread: locks rotation, checks the lock, reloads the object
	 * and loads extra editing data, then switches the UI to edit mode.
	 */
	private class StartEditingThread extends AsyncTask<Void, String, Integer> {

		public void execute() {
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			} else
				super.execute();

		}

		@Override
		protected void onPreExecute() {
			// Rotation stays locked until onPostExecute or onCancelled releases it.
			UiUtilities.disableRotation(act);
			
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setIndeterminate(true);
				progress.setVisibility(View.VISIBLE);
			}
			
			setEditButtonSate(EditButtonSate.Disable);
			
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// The checks short-circuit in order: the object is not reloaded when the lock
				// check fails, and retrieveInfoForEditing runs only on the freshly loaded object.
				if (callToCheckLockObjectService() && callToObjectService()
						&& getGetObjectDataResponse().getObject().retrieveInfoForEditing()) {
					return 1;
				} else {
					return 0;
				}
				
			} catch (Exception e) {
				// Any exception from the three calls counts as failure and is reported to the
				// server.
				MyApp.reportErrorToServer.caughtException(e);

				return 0;
			}
		}

		@Override
		protected void onProgressUpdate(String... msg) { 

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onCancelled() {
			// Cancelling only frees rotation and hides the progress bar; the edit item keeps its
			// Disable state.
			UiUtilities.enableRotation(act);
			
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Integer result) {
			UiUtilities.enableRotation(act);
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setVisibility(View.GONE);
			}

			switch (result) {
			// Failure puts the button back to Edit and tells the user editing is not possible.
			case 0: // editing could not be started:
				setEditButtonSate(EditButtonSate.Edit);
				AlertDialog.Builder alert = new AlertDialog.Builder(act);
				
				alert.setTitle("Unable To Edit Object!");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int whichButton) {
				  }
				});
				
				alert.show();			
				break;
			case 1: // in case of success (define edit-able controls) - refresh Ui.
				// Pages are rebuilt from the reloaded object before startEditing, so editing is
				// switched on in the new views; the button then turns into Save.
				refrashUI();
				getGetObjectDataResponse().getObject().startEditing();
				
				setEditButtonSate(EditButtonSate.Save);
			}
		}
	}

	


	
	/**
	 * Every state change also invalidates the action bar menu so the item's icon, title and
	 * enabled flag follow the new state.
	 */
	public void setEditButtonSate(EditButtonSate editButtonSate) {
		this.editButtonSate = editButtonSate;
		UiUtilities.refreshActionBarMenu(getActivity());
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.details_freg, menu);
        super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	  public void onPrepareOptionsMenu(Menu menu) {
	    MenuItem menuItem_editTile = menu.findItem(R.id.menuItem_editTile);
	    // Users below the required access level always see a disabled edit item, whatever the edit
	    // state.
	    if (!UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
	    	menuItem_editTile.setIcon(R.drawable.top_menu_edit_tile_disabled);
	    	menuItem_editTile.setEnabled(false);
	    	menuItem_editTile.setTitle(R.string.menuItem_editTile);
	    } else {
		    switch (editButtonSate) {
			case Edit:
				menuItem_editTile.setIcon(R.drawable.top_menu_edit_tile);
				menuItem_editTile.setEnabled(true);
				menuItem_editTile.setTitle(R.string.menuItem_editTile);
				break;
			case Save:
				menuItem_editTile.setIcon(R.drawable.top_menu_save_tile);
				menuItem_editTile.setEnabled(true);
				menuItem_editTile.setTitle(R.string.menuItem_saveTile);
				break;
			case Disable:
				menuItem_editTile.setIcon(R.drawable.top_menu_edit_tile_disabled);
				// The Disable state keeps whatever title the item last had.
				menuItem_editTile.setEnabled(false);
				break;
			}	    	
	    }
	    MenuItem menuItem_getConfiguration = menu.findItem(R.id.menuItem_getConfiguration);
	    // Both configuration items are shown only when a loaded object asks for the sync tab and
	    // the user has sufficient access.
	    if ((getGetObjectDataResponse() != null) && (getGetObjectDataResponse().Object != null) && getGetObjectDataResponse().Object.ShowSynTab && UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
	    	menuItem_getConfiguration.setVisible(true);
	    } else {
	    	menuItem_getConfiguration.setVisible(false);
	    }

	    MenuItem menuItem_setConfiguration = menu.findItem(R.id.menuItem_setConfiguration);
	    if ((getGetObjectDataResponse() != null) && (getGetObjectDataResponse().Object != null) && getGetObjectDataResponse().Object.ShowSynTab && UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
	    	menuItem_setConfiguration.setVisible(true);
	    } else {
	    	menuItem_setConfiguration.setVisible(false);
	    }
	    
	    MenuItem manualControl = menu.findItem(R.id.menuItem_manualControl);
		    // The remaining items depend only on the current node's class, through the ClassTypes
		    // checks.
		    if (ClassTypes.showManualControlOption(getGetCurrentObjectNode())) {
		    	manualControl.setVisible(true);
		    } else {
		    	manualControl.setVisible(false);
		    }

	    MenuItem showPrograms = menu.findItem(R.id.menuItem_showPrograms);
	    if (ClassTypes.IsNMCController(getGetCurrentObjectNode())) {
	    	showPrograms.setVisible(true);
	    } else {
	    	showPrograms.setVisible(false);
	    }

	    MenuItem showAlarms = menu.findItem(R.id.menuItem_showAlarms);
	    if (ClassTypes.IsNMCController(getGetCurrentObjectNode())) {
	    	showAlarms.setVisible(true);
	    } else {
	    	showAlarms.setVisible(false);
	    }

	    MenuItem rNetSensorWizard = menu.findItem(R.id.menuItem_rNetSensorWizard);
	    if (ClassTypes.showRNetSensorWizard(getGetCurrentObjectNode())) {
	    	rNetSensorWizard.setVisible(true);
	    } else {
	    	rNetSensorWizard.setVisible(false);
	    }

	    MenuItem rNetAcquireSensorData = menu.findItem(R.id.menuItem_rNetAcquireSensorData);
	    if (ClassTypes.showRSensRNetAcquireDataOption(getGetCurrentObjectNode())) {
	    	rNetAcquireSensorData.setVisible(true);
	    } else {
	    	rNetAcquireSensorData.setVisible(false);
	    }
	    
	    super.onPrepareOptionsMenu(menu);
	  }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.menuItem_editTile:
			editTileOnClick();
			break;
		case R.id.menuItem_getConfiguration:
			getConfigurationFromController();
			break;
		case R.id.menuItem_setConfiguration:
			setConfigurationOnClick();
			break;
			
		case R.id.menuItem_manualControl:
			showManualControl();
			break;
		case R.id.menuItem_showPrograms:
			showNMCPrograms();
			break;
		case R.id.menuItem_showAlarms:
			showNMCAlarms();
			break;
		case R.id.menuItem_rNetSensorWizard:

			// The sensor wizard runs for MyApp.currentNode regardless of detailsType; its reply
			// goes to sensorWizardFinish through OnComplete.
			RestServiceTask rNetSensorWizardTask = new RestServiceTask(getActivity(),
					this, OperationResponseBase.class, null, "SensorWizard", MyApp.currentNode.Uid,
					R.string.SensorWizard, R.string.pleaseWait, 180, false,
					HttpRequestType.HttpGet);
			
			rNetSensorWizardTask.execute();

			break;
		case R.id.menuItem_rNetAcquireSensorData:

			// Radio sense transmitters and data groups use the multi-reading service, everything
			// else the single-node one; OnComplete passes the name back so the result is formatted
			// to match.
			String service = "GetrNetSensorReading";
			if (ClassTypes.IsRadioSenseTransmitter(MyApp.currentNode) || ClassTypes.IsRadioSenseDataGroup(MyApp.currentNode)) 
			{
				service = "GetrSenseSensorReadings";
			}
			RestServiceTask rNetAcquireSensorTask = new RestServiceTask(getActivity(),
					this, GetrNetSensorReadingsResponse.class, null, service, MyApp.currentNode.Uid,
					R.string.AcquireSensorData, R.string.pleaseWait, 180, false,
					HttpRequestType.HttpGet);
			
			rNetAcquireSensorTask.execute();

			break;
		default:

			return super.onOptionsItemSelected(item);
		}
		// Returns true for every item handled above; unknown items go to the superclass.
		return true;
	}

	

	
	/**
	 * On XL screens the program list opens as a dialog here; otherwise a FragmentEnvelopActivity
	 * is started with the fragment class in the INPUT_EXTRA_CLASS_FRAGMENT_CLASS extra.
	 */
	private void showNMCPrograms() {
		
		if (MyApp.isXLScreen) {

			ProgramsDialogFragment dialog = new ProgramsDialogFragment();
			dialog.show(getActivity().getSupportFragmentManager(),  "showProgramsDialogFragmentOnClickListener",act);
		
		} else {
			Class<?> fregClass =  ProgramsDialogFragment.class; 

			Intent intent =  new Intent(getActivity(), FragmentEnvelopActivity.class);
			intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", fregClass);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Same two paths as showNMCPrograms, for the alarm list.
	 */
	private void showNMCAlarms() {
		
		if (MyApp.isXLScreen) {

			NMCAlarmsDialogFragment dialog = new NMCAlarmsDialogFragment();
			dialog.show(getActivity().getSupportFragmentManager(),  "showNMCAlarmsDialogFragmentOnClickListener",act);
		
		} else {
			Class<?> fregClass =  NMCAlarmsDialogFragment.class; 

			Intent intent =  new Intent(getActivity(), FragmentEnvelopActivity.class);
			intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", fregClass);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Picks a manual-control fragment by the current node's class, testing the types in order so
	 * the first match wins; nothing opens when no type matches, when no object is loaded or when
	 * access is insufficient.
	 */
	private void showManualControl() {
		
		DialogFragment tsdf = null;
	
	
		Class<?> fregClass = null;
		
		
    	if ((getGetObjectDataResponse() != null) && (getGetObjectDataResponse().Object != null) && UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
    
			if (ClassTypes.IsNMCMux(getGetCurrentObjectNode())) {
				tsdf = new ManualControlMuxDialogFragment();
				fregClass =  ManualControlMuxDialogFragment.class;
				
			} else if (ClassTypes.IsReceiver(getGetCurrentObjectNode())) {
				tsdf = new ManualControlTestReceiverDialogFragment();
				fregClass =  ManualControlTestReceiverDialogFragment.class;

			} else if (ClassTypes.IsNMCController(getGetCurrentObjectNode())) {
				tsdf = new ManualControlControllerDialogFragment();
				fregClass =  ManualControlControllerDialogFragment.class;

			} else if (ClassTypes.IsNMCControlIrrigationProgram(getGetCurrentObjectNode())) {
				tsdf = new ManualControlIrrgarionProgramDialogFragment();
				fregClass =  ManualControlIrrgarionProgramDialogFragment.class;

			} else if (ClassTypes.IsNMCControlFilter(getGetCurrentObjectNode())) {
				tsdf = new ManualControlFilterDialogFragment();
				fregClass =  ManualControlFilterDialogFragment.class;

			} else if (ClassTypes.IsNMCControlIrrigationValve(getGetCurrentObjectNode())) {
				tsdf = new ManualControlIrrigationValveDialogFragment();
				fregClass =  ManualControlIrrigationValveDialogFragment.class;

			} else if (ClassTypes.IsrLinkController(getGetCurrentObjectNode()) || ClassTypes.IsRSense(getGetCurrentObjectNode()) ) {
				tsdf = new ManualControlRLinkDialogFragment();
				fregClass =  ManualControlRLinkDialogFragment.class;

			} else if (ClassTypes.IsNMCAtuator(getGetCurrentObjectNode())) {
				tsdf = new ManualControlActuatorDialogFragment();
				fregClass =  ManualControlActuatorDialogFragment.class;
			}

			// Both an instance and its class are chosen because XL screens show the instance as a
			// dialog while other screens start an envelope activity with the class.
			if (MyApp.isXLScreen) {
				if (tsdf !=  null) {
					tsdf.show(getActivity().getSupportFragmentManager(), 
						"showManualControl");
				}
			} else {
				if (fregClass != null) {
					Intent intent =  new Intent(getActivity(), FragmentEnvelopActivity.class);
					intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", fregClass);
					getActivity().startActivity(intent);

				}
			}
    	}
	}
	
	/**
	 * Builds one dialog text from the readings: the first reading's time, then one "name : value"
	 * line per reading; an unsuccessful or null response shows the failure string instead.
	 */
	private void acquireSensorDataFinish(GetrNetSensorReadingsResponse getrNetSensorReadingsResponse, String serviceName) {
		StringBuffer message = new StringBuffer();
		if ((getrNetSensorReadingsResponse != null) && getrNetSensorReadingsResponse.isSuccess()) {
			if ((getrNetSensorReadingsResponse != null) && (getrNetSensorReadingsResponse.Readings != null)) {
				// A successful response with no readings leaves the message empty.
				if (getrNetSensorReadingsResponse.Readings.size() > 0) {
					DateFormat userVisibleDateFormatter = DateFormat.getDateTimeInstance(
							DateFormat.MEDIUM, DateFormat.SHORT);
					 GetrNetSensorReadingsResponse.rNetSensorReading firstReading = getrNetSensorReadingsResponse.Readings.get(0);
					message.append(userVisibleDateFormatter.format(firstReading.ReadingTime));
					message.append("\n");

					// The US locale fixes the decimal point; with "#0.000" a value of 3.14159
					// prints as 3.142 and 0.5 as 0.500.
					NumberFormat usFormat = NumberFormat.getNumberInstance(Locale.US);

					DecimalFormat df = (DecimalFormat) usFormat;
					df.applyLocalizedPattern("#0.000");
				
					// For the rSense service the readings are labeled in order with the current
					// node's children names; reading i takes child i, and readings past the last
					// child get only " : value".
					if (serviceName.equals("GetrSenseSensorReadings")) {
						// for rsense - one reply but multi child
						int i = 0;
						for(GetrNetSensorReadingsResponse.rNetSensorReading reading : getrNetSensorReadingsResponse.Readings)  {
							if ((MyApp.currentNode.Children != null) && (MyApp.currentNode.Children.size() > i)) {
								message.append(MyApp.currentNode.Children.get(i).Name);
								message.append(" : ");
								message.append(df.format(reading.CalculatedValue));	
								message.append("\n");
							} else {
								message.append(" : ");
								message.append(df.format(reading.CalculatedValue));	
								message.append("\n");
							}
							i++;
						}
					} else {
						// For the single-node service every reading line is labeled with the
						// current node's own name.
						int i = 0;
						for(GetrNetSensorReadingsResponse.rNetSensorReading reading : getrNetSensorReadingsResponse.Readings) {
							message.append(MyApp.currentNode.Name);
							message.append(" : ");
							message.append(df.format(reading.CalculatedValue));	
							message.append("\n");
							i++;
						}
					}
					
				}
			}

		} else {
			message.append(getResources().getString(R.string.FailedToAcquiredData));
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getString(R.string.AcquiredData));
		 
		builder.setMessage(message);
		 

		builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		  });
		 AlertDialog alert = builder.create();
		 alert.show();		
	}

	
	/**
	 * Clears the displayed object tree, reopens TreeTabsActivity and finishes this activity so the
	 * tree is rebuilt after a change.
	 */
	public void resetTree() {

		MyApp.setDisobj(null);

		Intent intent = new Intent();
		intent.setClass(act, TreeTabsActivity.class);
		startActivity(intent);
		getActivity().finish();
	}
	
	/**
	 * On success the user is told the tree changed, and pressing OK rebuilds the tree through
	 * resetTree; on failure OK only closes the dialog.
	 */
	private void sensorWizardFinish(OperationResponseBase operationResponseBase) {
		 if (operationResponseBase != null && operationResponseBase.isSuccess()) {

			 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			 builder.setTitle(getString(R.string.SensorWizard));
			 
			 builder.setMessage(getString(R.string.TreeWasChange));
			 

			 builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					resetTree();
				}
			  });
			 AlertDialog alert = builder.create();
			 alert.show();		

		 } else {
			 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			 builder.setTitle(getString(R.string.SensorWizard));
			 
			 builder.setMessage(getString(R.string.SensorWizardFailed));
			 

			 builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			  });

			 AlertDialog alert = builder.create();
			 alert.show();		
		 }
	}

	/**
	 * Request payload for the two controller configuration calls, carrying the object's UID in the
	 * field pObjectUID.
	 */
	private class ObjectUIDToSend {
	    public String pObjectUID = null;

	    public ObjectUIDToSend(String pObjectUID) {
	        this.pObjectUID = pObjectUID;
	    }
	}

	
	/**
	 * Loads the current object in the background through callToObjectService and then redraws, or
	 * shows the download error.
	 */
	private class GetObjectDataResponseThread extends AsyncTask<Void, String, Integer> {

		public void execute() {
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
			} else
				super.execute();
		}

		@Override
		protected void onPreExecute() {
			// The button is disabled before and after showing the progress bar; rotation stays
			// locked until onPostExecute or onCancelled.
			setEditButtonSate(EditButtonSate.Disable);	

			UiUtilities.disableRotation(act);
			
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.spalshprogressBar);
			if (progress != null) {
				progress.setIndeterminate(true);
				progress.setVisibility(View.VISIBLE);
			}
			setEditButtonSate(EditButtonSate.Disable);

			
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				// Returns 1 only when the service call reported success; a failure or an exception
				// gives 0.
				if (callToObjectService()) {
					return 1;
				}
			} catch (Exception e) {
				MyApp.reportErrorToServer.caughtException(e);

			}
			return 0;
		}

		@Override
		protected void onProgressUpdate(String... msg) {
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onCancelled() {
			// A cancelled load frees rotation and re-enables the edit item without touching the
			// pages.
			UiUtilities.enableRotation(act);
			setEditButtonSate(EditButtonSate.Edit);

			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The button is set to Edit before the redraw; refrashUI sets Edit again on success.
			setEditButtonSate(EditButtonSate.Edit);
			switch (result) {
			case 0: // callToObjectService failed:
				comError();
				break;
			case 1: // in case of success - refresh Ui.
				refrashUI();
			}
			// Rotation is released only after the UI has been redrawn or the error dialog shown.
			UiUtilities.enableRotation(act);
			
			// set the edit button state again unless the object is one of the NMC types:
			boolean disablePaginButton = false;
			if( getGetObjectDataResponse() != null) {
				BaseDataObject baseDataObject = getGetObjectDataResponse().getObject();
				if ((baseDataObject != null)) {
					// For the NMC types listed, for a missing object and for a missing response,
					// the flag skips the final setEditButtonSate call; the other objects get it.
					if (	(baseDataObject instanceof NMCMux) ||
							(baseDataObject instanceof NMCController) || 
							(baseDataObject instanceof NMCSensor) || 
							(baseDataObject instanceof NMCActuator) || 
							(baseDataObject instanceof NMCPump) || 
							(baseDataObject instanceof NMCDosingChunnel) || 
							(baseDataObject instanceof NMCIrrigationValve) || 
							(baseDataObject instanceof NMCCooling) || 
							(baseDataObject instanceof NMCIOCard) || 
							(baseDataObject instanceof NMCDosingStation) || 
							(baseDataObject instanceof NMCPumpStation) || 
							(baseDataObject instanceof NMCFilterStation) || 
							(baseDataObject instanceof NMCWeatherStation)) {
						disablePaginButton = true;
					}
				} else {
					disablePaginButton = true;
				}
			} else {
				disablePaginButton = true;
			}
			if (!disablePaginButton) setEditButtonSate(EditButtonSate.Edit);
				  
		}
	}

	

	/**
	 * Switches this fragment to the program type and re-checks the data whenever the program info
	 * observable notifies; registered in onResume.
	 */
	Observer notifyProgramChangedObserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			notifyDataChanged(DetailsType.NMCProgram);
		}
	};

	/**
	 * Same as the program observer, switching to the alarm type when the alarm info notifies.
	 */
	Observer notifyAlarmsChangedObserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			notifyDataChanged(DetailsType.NMCAlarm);
		}
	};

}
