/*
 * Hosts a tabbed tree screen in which three tabs each show a TreeTabFragment for one layer; when
 * the layout has a content pane, a ContentTabFragment sits beside them and the screen counts as
 * large. While no data is loaded, onResume starts a chain of REST calls, GetReportTemplates then
 * GetLocations then GetDefaultLocationUID then GetLocation, and each step starts the next one.
 * OnComplete routes every reply, by service name, to a finish method. Loaded data and the selected
 * node live in static MyApp fields, which the tabs, the options menu and the search list all read.
 * Node selection, favorite toggles, location changes and server status updates are passed on to
 * every tab fragment created so far, and a failed load sends the user back to LoginActivity.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.AutoCompleteItemAdapter;
import com.welravo.adepters.LocationsAdapter;
import com.welravo.fragments.ChangeLocationDialogFragment;
import com.welravo.fragments.ContentTabFragment;
import com.welravo.fragments.NotificationsFragment;
import com.welravo.fragments.TreeTabFragment;
import com.welravo.helpers.AutoCompleteTextViewBackEvent;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FileUtilities;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.helpers.KeybordBackBtListener;
import com.welravo.helpers.NotifyAddRemoveFavorite;
import com.welravo.helpers.NotifyLocationChange;
import com.welravo.helpers.NotifyNodeChanged;
import com.welravo.helpers.NotifyNodeSelectedOnMapForLayer;
import com.welravo.helpers.UiUtilities;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.DisplayedObjects;
import com.welravo.welravo.GetDisplayedObjectsResponse;
import com.welravo.welravo.GetReportTemplatesResponse;
import com.welravo.welravo.GetrNetSensorReadingsResponse;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.UpdateInfo;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.notification.AlarmInfo;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.notification.NotificationsInfo;
import com.welravo.notification.NotificationsList;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ObjectStatusDTO;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.ServicesUtilty;

import it.sephiroth.demo.slider.widget.MultiDirectionSlidingDrawer;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

// TreeTab
public class TreeTabsActivity extends BaseActivity implements RestServiceTaskHandler, TabHost.OnTabChangeListener, FregmentIsDoneListener, NotifyNodeChanged, NotifyNodeSelectedOnMapForLayer, NotifyAddRemoveFavorite, NotifyLocationChange {
	/**
	 * Set in onCreate and again in onResume, so it holds the latest created or resumed instance;
	 * the static logOut depends on it.
	 */
	public static Activity activity;
	/**
	 * Intent extra key that carries the current tab index to SearchActivity.
	 */
	public static final String CURRENT_TAB = "CurrentTab";
	/**
	 * Tab indices double as positions in mapTabInfo and as layer numbers. initialiseTabHost adds
	 * tabs only for CROP_TAB, CONTROL_TAB and GEO_TAB, so 0 to 2 are the indices that resolve to a
	 * tab.
	 */
	public static final int CROP_TAB = 0;
	public static final int CONTROL_TAB = 1;
	public static final int GEO_TAB = 2;
	public static final int DATA_TAB = 3;
	public static final int HYDRO_TAB = 4;

	// ==========================================================================
	// Private members
	// ==========================================================================
	// Members
	private TabHost mTabHost;
	/**
	 * Not read by any method shown here.
	 */
	final Calendar cal = Calendar.getInstance();
	private MyApp myApp;
	private LocationsAdapter locationsAdapter;
	private transient TreeTabsActivity notifyAddRemoveFavorite;
	/**
	 * The tab whose fragment is attached; null until the first onTabChanged(int). The menu,
	 * favorites and search read its index as the current layer.
	 */
	public TabInfo mLastTab = null;
	/**
	 * Layer whose search list was last given to the search box; -1 until onPrepareOptionsMenu
	 * runs. When a search hit is picked, this value is passed as the layer.
	 */
	private int serchInTab = -1;
	/**
	 * Static gate for refrahUI: cleared in onPause and set in onResume, so a reply that arrives
	 * while paused does not switch tabs or add the content fragment.
	 */
	public static boolean uiRefreshEneble = true;

	// menu items
	private MenuItem searchItem;

	/**
	 * List position must equal TabInfo.index, because onTabChanged(int) calls get(index);
	 * initialiseTabHost adds the entries in constant order to keep that true.
	 */
	private ArrayList<TabInfo> mapTabInfo = new ArrayList<TabInfo>();

	// Helper Classes
	// -----------------------------------------------------------------------------
	/**
	 * Tab info class
	 *
	 */
	public class TabInfo {
		private String tag;
		private Class<?> clss;
		private Bundle args;
		/**
		 * Null until the tab is first shown, unless addTab found an earlier fragment under the
		 * same tag after a restore.
		 */
		private Fragment fragment;
		/**
		 * One of the tab constants; also the layer used for favorites and for the search list.
		 */
		public int index;

		// constructor
		TabInfo(String _tag, Class<?> _class, Bundle _args, int index) {
			tag = _tag;
			clss = _class;
			args = _args;
			this.index = index;
		}
	}

	/**
	 * Tab Factory used to create dummy tabs (tabs that are called but not
	 * displayed)
	 *
	 */
	class TabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		/** (non-Javadoc)
		 * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
		 */
		public View createTabContent(String tag) {
			// The tab's own content is an empty zero-size view, because the visible content is a
			// fragment that onTabChanged(int) adds to realtabcontent.
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	// Activity
	// -----------------------------------------------------------------------------
	public TreeTabsActivity act;
	public ContentTabFragment contentTabFragment;

	// Activity Live Cycle
	// -----------------------------------------------------------------------------
	private Bundle savedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first so that the static logOut works from here on.
		activity = this;

		Log.i("TreeTab.onCreate", "TreeTab.onCreate");
		Debug.printDebag("Tree Act - onCreate");
		// The theme must be applied before setContentView so that the layout inflates with it.
		setTheme(MyApp.AppThemId);
		setContentView(R.layout.tree_tab_host);

		act = this;
		myApp = (MyApp) getApplication();

		// The flag is static, so it is reset before the check; otherwise a value left by an
		// earlier instance or layout could remain. The screen counts as large only when the
		// inflated layout has a fragment_content pane.
		MyApp.isXLScreen = false;
		if (findViewById(R.id.fragment_content) != null) {
			MyApp.isXLScreen = true;

			Button hideTree = (Button) findViewById(R.id.hideTree);
			// If the layout has a drawer, the button only opens it. Otherwise it toggles the tree
			// panel between collapsed and full width, and isHide records, per listener, which way
			// the last press went.
			hideTree.setOnClickListener(new View.OnClickListener() {
				boolean isHide = false;

				@Override
				public void onClick(View v) {
					Debug.printDebag("hideTree.onClick");
					MultiDirectionSlidingDrawer mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
					if (mDrawer != null) {
						if (!mDrawer.isOpened()) {
							mDrawer.animateOpen();
						}
					} else {
						// Looked up before the animation starts because the changeSliderSize
						// handler writes to this field on every step.
						tree_content = (RelativeLayout) findViewById(R.id.tree_content);
						if (isHide) {
							isHide = false;
							maxsimaz();
						} else {
							isHide = true;
							minimaze();
						}
					}
				}
			});
		}

		// initialise the tab host
		initialiseTabHost(savedInstanceState);
		// Makes the first refrahUI after data arrives select a tab and add the content fragment;
		// no other code shown sets the flag back to true.
		needToRefreshUI = true;
		// Kept so that setCurrentTab, which runs only after the data load finishes, can restore
		// the tab saved under "tab".
		this.savedInstanceState = savedInstanceState;
	}

	/**
	 * Opens the notifications view only when the stored new-notification info holds at least one
	 * alarm. It runs after each successful DisplayedObjects or GetLocation load.
	 */
	void hendleAlarm() {
		NotificationsInfo notificationsInfo = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(this);
		if (notificationsInfo != null && notificationsInfo.alarms != null && notificationsInfo.alarms.size() != 0) {
			showNotificationsView();
		}
	}

	/**
	 * Shows only the first stored alarm as a dialog. Pressing OK clears the stored new
	 * notifications, so the same alarm does not pop up again on the next resume or broadcast.
	 */
	public void newNotifications() {
		NotificationsInfo notificationsInfo = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(this);
		if (notificationsInfo != null && notificationsInfo.alarms != null && notificationsInfo.alarms.size() > 0) {
			AlarmInfo alarmInfo = notificationsInfo.alarms.get(0);

			String title = alarmInfo.AlarmName;
			String meassage;
			// A null summary becomes an empty string; otherwise the summary is wrapped in bold
			// tags for Html.fromHtml.
			meassage = (alarmInfo.AlarmSummary == null) ? "" : "<b>" + alarmInfo.AlarmSummary + "</b>";

			SpannableString SpannableString;
			if (alarmInfo.AlarmMeassage == null) {
				SpannableString = new SpannableString(Html.fromHtml(meassage));
			} else {
				SpannableString = new SpannableString(Html.fromHtml(meassage + "\n" + alarmInfo.AlarmMeassage));
			}

			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setIcon(R.drawable.top_menu_alarms);
			alert.setTitle(title);

			alert.setMessage(SpannableString);

			alert.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					GcmBroadcastReceiver.clearNewNotifications(getApplicationContext());
				}
			});

			alert.show();
		}
	}

	/**
	 * Reports "no new notifications" only when both the per-user list and the stored alarms are
	 * empty. Otherwise a large screen shows a dialog fragment and a small screen opens
	 * NotificationsAactivity.
	 */
	public void showNotificationsView() {
		NotificationsList notificationsList = GcmBroadcastReceiver.getNotificationsList(getApplicationContext(), MyApp.userPreferences.getUserName());
		if ((notificationsList == null || notificationsList.Notifications == null || notificationsList.Notifications.size() == 0)
				&& GcmBroadcastReceiver.getAllNotificationsInfoFromPref(this).alarms.isEmpty()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(R.string.NoNewNotifications);
			alert.setPositiveButton(R.string.Ok, null);
			alert.show();
		} else {
			if (MyApp.isXLScreen) {
				// dialog Notifications List
				NotificationsFragment tsdf = new NotificationsFragment(this, true);
				tsdf.show(getSupportFragmentManager(), "showNotificationsView");
				// Runs the show transaction now so that the fragment's dialog exists; the next
				// lines configure that dialog through getDialog.
				getSupportFragmentManager().executePendingTransactions();
				tsdf.context = this;

				Dialog dialog = tsdf.getDialog();
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				// Cancelling the list re-runs newNotifications, so a pending new alarm is shown as
				// soon as the list closes.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						newNotifications();
						dialog.dismiss();
					}
				});

			} else {
				Intent intent = new Intent(this, NotificationsAactivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * Toggles the current node as a favorite in the current tab's layer, then reloads GetLocations
	 * with a progress message. That reply leads through GetDefaultLocationUID to GetLocation,
	 * which replaces the displayed data. mLastTab must already be set.
	 */
	public void addRemoveToFavorite() {
		MyApp.getDisobj().getDisplayedObjects().addRemoveFavoritesToLayer(MyApp.currentNode, mLastTab.index, myApp, this);
		callGetLocationsWithMessage(getResources().getString(R.string.LoadingApplicationDataDots), getResources().getString(R.string.pleaseWait));
	}

	// Serch
	// -----------------------------------------------------------------------------
	AdapterView.OnItemClickListener serchOnItemSelectedListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each dropdown row carries its TreeMember as the view tag, and the selection is read
			// from that tag rather than from the position.
			TreeMember node = (TreeMember) view.getTag();
			MyApp.setSselectedNodeAndLocationNode(node);
			// Switches to the layer the search list came from and selects the node there before
			// the content pane is told about the change.
			notifyNodeSelectedOnMapForLayer(serchInTab, node.getUid());
			notifyNodeChanged();
			Debug.printDebag(node.getName());
			hideSearchView();
		}
	};
	/**
	 * Pressing back while typing closes the search action view instead of only hiding the
	 * keyboard.
	 */
	KeybordBackBtListener serchOnKeybordBackBtListener = new KeybordBackBtListener() {

		@Override
		public void onImeBack(View view, String text) {
			hideSearchView();
		}
	};

	/**
	 * Needs searchItem, which onPrepareOptionsMenu captures. Forces the soft keyboard open, then
	 * focuses and clears the field, so every search starts from empty text.
	 */
	void showSearchViewKeybord() {

		final AutoCompleteTextViewBackEvent autoComplete = (AutoCompleteTextViewBackEvent) MenuItemCompat.getActionView(searchItem).findViewById(R.id.serchFiled);

		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Show the keyboard
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		autoComplete.requestFocus();

		autoComplete.setText("");

	}

	void hideSearchViewKeybord() {
		final AutoCompleteTextViewBackEvent autoComplete = (AutoCompleteTextViewBackEvent) MenuItemCompat.getActionView(searchItem).findViewById(R.id.serchFiled);

		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		autoComplete.clearFocus();
		autoComplete.setText("");
		// The keyboard is hidden through the field's window token after focus is cleared.
		imm.hideSoftInputFromWindow(autoComplete.getWindowToken(), 0);
	}

	void hideSearchView() {
		// Collapsing fires onMenuItemActionCollapse, which also calls hideSearchViewKeybord, so
		// the field is cleared by both paths.
		searchItem.collapseActionView();
		hideSearchViewKeybord();
	}

	/**
	 * Ensures the content fragment is created at most once for each instance of this activity.
	 */
	boolean setContentTabFrgSet = false;

	void setContentTabFrg() {

		if (MyApp.isXLScreen == true && setContentTabFrgSet == false) {
			setContentTabFrgSet = true;
			Log.i("setContentTabFrg", "setContentTabFrg");
			FragmentManager fm = act.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			contentTabFragment = new ContentTabFragment();
			// The fragment is registered under the tag "content", which onOptionsItemSelected uses
			// to find it.
			ft.replace(R.id.fragment_content, contentTabFragment, "content");

			ft.commit();
		}

	}

	int mThemeId = R.style.AppTheme_Dark;
	RelativeLayout tree_content;
	/**
	 * Total length, in milliseconds, of the panel slide in minimaze and maxsimaz.
	 */
	long duretion = 300;

	/**
	 * The handler is created during field initialisation on the main thread, so it applies the
	 * widths sent by the animation threads on the UI thread. Each message sets tree_content to
	 * msg.arg1 pixels wide and full height.
	 */
	Handler changeSliderSize = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(msg.arg1, LinearLayout.LayoutParams.MATCH_PARENT);
			tree_content.setLayoutParams(lp);

		}
	};

	void minimaze() {
		Debug.printDebag("minimaze");
		// The slide covers 300 dp in one-pixel steps, and the pause per step uses integer
		// division. At density 1 that gives 300 px and a 1 ms pause; at density 3 it gives 900 px
		// and 300/900 = 0 ms.
		final int pixleToMin = (int) UiUtilities.convertDpToPixel(300, this);
		final long sleepTime = duretion / pixleToMin;

		new Thread() {
			@Override
			public void run() {
				int pixleToMinTemp = pixleToMin;
				// Sends widths from pixleToMin - 1 down to 0, so the panel ends fully collapsed.
				while (pixleToMinTemp > 0) {

					pixleToMinTemp--;

					// A fresh Message is used for each step because a message that has been sent
					// belongs to the queue until it is handled.
					Message msg = new Message();
					msg.arg1 = pixleToMinTemp;
					changeSliderSize.sendMessage(msg);

					try {
						sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}.start();
	}

	void maxsimaz() {
		Debug.printDebag("maxsimaz");
		final int pixleToMin = (int) UiUtilities.convertDpToPixel(300, this);
		final long sleepTime = duretion / pixleToMin;

		new Thread() {
			@Override
			public void run() {
				int pixleToMinTemp = 0;
				// Mirrors minimaze: sends widths from 1 up to pixleToMin, so the panel ends at the
				// full 300 dp.
				while (pixleToMinTemp < pixleToMin) {

					pixleToMinTemp++;
					Message msg = new Message();
					msg.arg1 = pixleToMinTemp;
					changeSliderSize.sendMessage(msg);

					try {
						sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}.start();

	}

	/**
	 * The View argument is not read. This assumes the layout has a drawer view.
	 */
	public void openSlider(View view) {
		Debug.printDebag("openSlider");
		MultiDirectionSlidingDrawer mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		if (!mDrawer.isOpened()) {
			mDrawer.animateOpen();
		}
	}

	// get displayedobjects service
	// -----------------------------------------------------------------------------
	public void callDisplayedObjects() {
		// The reply comes back to OnComplete under "DisplayedObjects". The two string resources
		// are passed for the task's progress title and message.
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, GetDisplayedObjectsResponse.class, null, "DisplayedObjects", null, R.string.LoadingApplicationDataDots, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	private void displayedObjectsFinish(GetDisplayedObjectsResponse getDisplayedObjectsResponse) {
		Debug.printDebag("Tree Act - displayedobjectsFinish");

		if (getDisplayedObjectsResponse != null && getDisplayedObjectsResponse.isSuccess()) {

			// Local parameters are prepared before the response is stored, so readers of MyApp
			// never see the unprepared tree.
			getDisplayedObjectsResponse.DisplayedObjects.setLocalParameters();

			MyApp.setDisobj(getDisplayedObjectsResponse);

			refrahUI();
			hendleAlarm();
			notifyLocationChange();
		} else {
			displayedobjectsError();
		}
	}

	// get Get All Locations service
	// -----------------------------------------------------------------------------
	public void callGetLocations() {
		// Asks for every location. The null title and message mean no progress text is passed,
		// unlike callGetLocationsWithMessage, which calls the same service with given texts.
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, GetDisplayedObjectsResponse.class, null, "GetLocations", null, null, null, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	public void callGetLocationsWithMessage(String title, String message) {
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, GetDisplayedObjectsResponse.class, null, "GetLocations", null, title, message, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	private void callGetLocationsFinish(Object obj) {
		Debug.printDebag("Tree Act - getLocationsFinish");
		if (obj != null && obj instanceof GetDisplayedObjectsResponse && ((GetDisplayedObjectsResponse) obj).isSuccess()) {
			GetDisplayedObjectsResponse getDisplayedObjectsResponse = (GetDisplayedObjectsResponse) obj;
			getDisplayedObjectsResponse.DisplayedObjects.setLocalParameters();
			// The full location list goes into allLocationDisobj rather than through setDisobj;
			// only one location is loaded for display, by the next steps.
			MyApp.allLocationDisobj = getDisplayedObjectsResponse;
			callGetDefaultLocationUID();
		} else {
			displayedobjectsError();
		}

	}

	// get default Location
	// -----------------------------------------------------------------------------

	public void callGetDefaultLocationUID() {
		Log.i("TreeTabsActivity", "GetDefaultLocationUID");
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, OperationResponseBase.class, null, "GetDefaultLocationUID", null, null, null, 60, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	/**
	 * Takes the default location uid from Data and looks it up in the full location tree. A failed
	 * reply, a wrong type, a non-success result or an unknown uid all fall through to the first
	 * location in layer 2 of that tree.
	 */
	private void callGetDefaultLocationUIDFinish(Object obj) {
		Debug.printDebag("Tree Act - getLocationsFinish");
		if (obj != null && obj instanceof OperationResponseBase) {
			OperationResponseBase operationResponseBase = (OperationResponseBase) obj;
			if (operationResponseBase.isSuccess()) {
				String uid = operationResponseBase.Data;
				TreeMember node = MyApp.allLocationDisobj.DisplayedObjects.findNodeByUidInTree(uid);
				if (node != null) {
					callGetLocation(node);
					return;
				}
			}
		}
		// GetDefaultLocationUID did not work.
		callGetLocation(MyApp.allLocationDisobj.DisplayedObjects.findFirstLocationInLayer(2));
	}

	// get  Location
	// -----------------------------------------------------------------------------
	public void callGetLocation(TreeMember location) {
		Log.i("TreeTabsActivity", "getGetLocation" + location);
		// The location's Uid is passed as the request parameter for "GetLocation".
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, GetDisplayedObjectsResponse.class, null, "GetLocation", location.Uid, null, null, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
		try {
			// The notifications of the location being loaded; only IOException is caught here.
			ServicesUtilty.getNotifications(MyApp.userPreferences.getIp(), location.getUid(), MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success this replaces the displayed data. If the first layer-0 location of the old data
	 * and of the new data have the same name, the old expansion state is copied first, so a reload
	 * of the same place keeps the user's open branches. It then refreshes the UI and notifies the
	 * tabs and the content pane.
	 */
	private void callGetLocationFinish(Object obj) {
		Debug.printDebag("Tree Act - getLocationsFinish");
		if (obj != null && obj instanceof GetDisplayedObjectsResponse) {
			GetDisplayedObjectsResponse getDisplayedObjectsResponse = (GetDisplayedObjectsResponse) obj;

			if (getDisplayedObjectsResponse.isSuccess()) {
				getDisplayedObjectsResponse.DisplayedObjects.setLocalParameters();
				if (MyApp.currentLocationDisobj != null && MyApp.currentLocationDisobj.DisplayedObjects != null && getDisplayedObjectsResponse.DisplayedObjects != null) {
					TreeMember newLocMember = getDisplayedObjectsResponse.DisplayedObjects.findFirstLocationInLayer(0);
					TreeMember oldLocMember = MyApp.currentLocationDisobj.DisplayedObjects.findFirstLocationInLayer(0);
					if (newLocMember != null && oldLocMember != null && oldLocMember.Name != null && oldLocMember.Name.equals(newLocMember.Name)) {
						/* same location name, so restore the tree expansion state */
						DisplayedObjects.restoreTreeExpansion(MyApp.currentLocationDisobj.DisplayedObjects, getDisplayedObjectsResponse.DisplayedObjects);
					}
				}
				MyApp.setDisobj(getDisplayedObjectsResponse);
				refrahUI();
				hendleAlarm();
				notifyLocationChange();
				notifyNodeChanged();
				// Closes the dialog that callReportTemplates opened at the start of the load
				// chain.
				hideLoadingApplicationProgDailog();
			} else {
				displayedobjectsError();
			}
		} else {
			displayedobjectsError();
		}
	}

	// Loading Application Progress Dailog
	// -----------------------------------------------------------------------------
	private ProgressDialog progDailog;

	/**
	 * Shown only by callReportTemplates, and dismissed when GetLocation succeeds or when a load
	 * fails.
	 */
	private void showLoadingApplicationProgDailog() {
		progDailog = ProgressDialog.show(this, getResources().getString(R.string.LoadingApplicationDataDots), getResources().getString(R.string.pleaseWait));
	}

	private void hideLoadingApplicationProgDailog() {
		if (progDailog != null && progDailog.isShowing()) {
			progDailog.dismiss();
		}
	}

	// get Report Templates Service
	// -----------------------------------------------------------------------------

	public void callReportTemplates() {
		showLoadingApplicationProgDailog();
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, GetReportTemplatesResponse.class, null, "GetReportTemplates", null, null, null, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	private void callReportTemplatesFinish(OperationResponseBase operationResponse) {
		Debug.printDebag("Tree Act - getReportTemplatesFinish");
		// Templates are stored only on success, but GetLocations runs either way, so a failed
		// template request does not stop the location load.
		if (operationResponse != null && operationResponse.isSuccess()) {
			if (operationResponse instanceof GetReportTemplatesResponse) {
				MyApp.reportTemplates = (GetReportTemplatesResponse) operationResponse;
			}
		}
		callGetLocations();
	}

	//Start Notifications Update Service
	//-----------------------------------------------------------------------------
	
	public void callStartNotificationsUpdate() {
		Debug.printDebag(getClass().getName() + " - StartNotificationsUpdate");
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this, OperationResponseBase.class, null, "StartNotificationsUpdate", null, R.string.LoadingApplicationDataDots, R.string.pleaseWait, 120, false, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();
	}

	private void callStartNotificationsUpdateFinish(OperationResponseBase operationResponseBase) {
		Debug.printDebag("Tree Act - callStartNotificationsUpdateFinish");
		// Moves on to report templates whatever the reply was, including null.
		callReportTemplates();
	}

	// common Modules
	// -----------------------------------------------------------------------------
	public boolean needToRefreshUI = true;

	/**
	 * Selects the tab and adds the content fragment only once per needToRefreshUI, and only while
	 * not paused. For example, the first successful GetLocation restores the saved tab, while a
	 * later reload after a favorite toggle leaves the tab as it is.
	 */
	void refrahUI() {
		Debug.printDebag("Tree Act - refrahUI");
		if (uiRefreshEneble && needToRefreshUI) {
			Debug.printDebag("Tree Act - did refrahUI");
			setCurrentTab();
			setContentTabFrg();
			needToRefreshUI = false;
		}
	}

	/**
	 * Sends the stored user name and password to LoginActivity as extras, then closes the progress
	 * dialog and finishes this screen.
	 */
	private void displayedobjectsError() {
		Toast.makeText(act, "Loading Application Data failed", Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		intent.setClass(act, LoginActivity.class);
		intent.putExtra("userName", MyApp.userPreferences.getUserName());
		intent.putExtra("password", MyApp.userPreferences.getPassword());
		startActivity(intent);
		hideLoadingApplicationProgDailog();
		finish();
	}

	/**
	 * Names must match the service strings given to RestServiceTask exactly. A name not listed
	 * here is ignored, and every branch except "DisplayedObjects" casts the response before its
	 * finish method checks it.
	 */
	@Override
	public void OnComplete(String serviceName, Object response) {

		if (serviceName.equals("DisplayedObjects")) {

			if (response instanceof GetDisplayedObjectsResponse) {
				displayedObjectsFinish((GetDisplayedObjectsResponse) response);
			} else {
				displayedobjectsError();
			}
		} else if (serviceName.equals("GetLocations")) {
			callGetLocationsFinish(response);

		} else if (serviceName.equals("GetLocation")) {
			callGetLocationFinish(response);

		} else if (serviceName.equals("GetReportTemplates")) {
			callReportTemplatesFinish((OperationResponseBase) response);
		} else if (serviceName.equals("StartNotificationsUpdate")) {
			callStartNotificationsUpdateFinish((OperationResponseBase) response);
		} else if (serviceName.equals("GetDefaultLocationUID")) {
			callGetDefaultLocationUIDFinish((OperationResponseBase) response);
		} else if (serviceName.equals("GetrSenseSensorReadings") || serviceName.equals("GetrNetSensorReading")) {
			acquireSensorDataFinish((OperationResponseBase) response, serviceName);
		} else if (serviceName.equals("SensorWizard")) {
			sensorWizardFinish((OperationResponseBase) response);
		}

	}

	/**
	 * Builds one message: the time of the first reading, then one line per reading. For rSense
	 * readings each line is named after the current node's child at the same position, and
	 * readings beyond the number of children get a line with no name. For rNet readings every line
	 * uses the current node's name.
	 */
	private void acquireSensorDataFinish(OperationResponseBase operationResponseBase, String serviceName) {
		StringBuffer message = new StringBuffer();
		if (operationResponseBase != null && operationResponseBase.isSuccess() && operationResponseBase instanceof GetrNetSensorReadingsResponse) {
			GetrNetSensorReadingsResponse getrNetSensorReadingsResponse = (GetrNetSensorReadingsResponse) operationResponseBase;
			if (getrNetSensorReadingsResponse != null && getrNetSensorReadingsResponse.Readings != null && getrNetSensorReadingsResponse.Readings.size() > 0) {
				DateFormat userVisibleDateFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
				GetrNetSensorReadingsResponse.rNetSensorReading firstReading = getrNetSensorReadingsResponse.Readings.get(0);
				message.append(userVisibleDateFormatter.format(firstReading.ReadingTime));
				message.append("\n");
				// US symbols fix the decimal separator to '.', whatever the device locale. The
				// pattern keeps three decimals, so 12.3456 prints as 12.346 and 3.5 as 3.500.
				NumberFormat usFormat = NumberFormat.getNumberInstance(Locale.US);
				DecimalFormat df = (DecimalFormat) usFormat;
				df.applyLocalizedPattern("#0.000");
				if (serviceName.equals("GetrSenseSensorReadings")) {
					int i = 0;
					for (GetrNetSensorReadingsResponse.rNetSensorReading reading : getrNetSensorReadingsResponse.Readings) {
						if (MyApp.currentNode.Children != null && MyApp.currentNode.Children.size() > i) {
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
					int i = 0;
					for (GetrNetSensorReadingsResponse.rNetSensorReading reading : getrNetSensorReadingsResponse.Readings) {
						message.append(MyApp.currentNode.Name);
						message.append(" : ");
						message.append(df.format(reading.CalculatedValue));
						message.append("\n");
						i++;
					}
				}
			}
		} else {
			// A null, failed or differently typed reply shows the failure string in the same
			// dialog.
			message.append(getResources().getString(R.string.FailedToAcquiredData));
		}

		// Use an AlertDialog to show the message
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.AcquiredData));
		builder.setMessage(message);

		builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}

	private void sensorWizardFinish(OperationResponseBase operationResponseBase) {
		// Use an AlertDialog to show the message
		AlertDialog.Builder builder;
		// On success, pressing OK reloads the current location so the tree shows the change.
		if (operationResponseBase != null && operationResponseBase.isSuccess()) {
			builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.SensorWizard));
			builder.setMessage(getString(R.string.TreeWasChange));
			builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					callGetLocation(MyApp.currentLocationNode);
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// On failure, OK only closes the dialog and nothing is reloaded.
			builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.SensorWizard));
			builder.setMessage(getString(R.string.SensorWizardFailed));
			builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});

			AlertDialog alert = builder.create();
			alert.show();

		}

	}


	// Tabs HOST
	// -----------------------------------------------------------------------------
	/**
	 * Initialises the tab host
	 */
	private void initialiseTabHost(Bundle args) {

		// The title is set before the tabs are built, using the current node when there is one on
		// a large screen.
		setSelectedNodeName();
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost looked up by id must be set up before any tab is added.
		mTabHost.setup();
		mTabHost.getTabWidget().setBackgroundColor(Color.TRANSPARENT);
		TabInfo tabInfo;
		TabHost.TabSpec tabSpec;

		// Tab for Crop

		tabSpec = mTabHost.newTabSpec("cropTab").setIndicator("", getResources().getDrawable(R.drawable.tab_selector_crop));
		tabInfo = new TabInfo("cropTab", TreeTabFragment.class, args, CROP_TAB);
		addTab(mTabHost, tabSpec, tabInfo);
		this.mapTabInfo.add(tabInfo);

		// Tab for controlTab
		tabSpec = mTabHost.newTabSpec("controlTab").setIndicator("", getResources().getDrawable(R.drawable.tab_selector_conrtol));
		tabInfo = new TabInfo("controlTab", TreeTabFragment.class, args, CONTROL_TAB);
		addTab(mTabHost, tabSpec, tabInfo);
		this.mapTabInfo.add(tabInfo);

		// Tab for geoTab
		tabSpec = mTabHost.newTabSpec("geoTab").setIndicator("", getResources().getDrawable(R.drawable.tab_selector_geo));
		tabInfo = new TabInfo("geoTab", TreeTabFragment.class, args, GEO_TAB);
		addTab(mTabHost, tabSpec, tabInfo);
		this.mapTabInfo.add(tabInfo);

		// The strip, each tab's background and the dividers are removed, so the color that
		// onTabChanged(int) sets on the whole widget shows through.
		mTabHost.getTabWidget().setStripEnabled(false);
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(0);
		}

		mTabHost.getTabWidget().setDividerDrawable(null);

	}

	/**
	 * Uses the tag saved under "tab", or "cropTab" when there is no saved state. onTabChanged is
	 * called directly to attach the first fragment, and the listener is registered only after the
	 * tab switch, so that switch does not run onTabChanged a second time.
	 */
	public void setCurrentTab() {
		String tab = "cropTab";
		if (savedInstanceState != null) {
			tab = savedInstanceState.getString("tab");
		}
		onTabChanged(tab);
		mTabHost.setCurrentTabByTag(tab);
		mTabHost.setOnTabChangedListener(this);
	}

	/**
	 * Add Tab content to the Tabhost
	 * 
	 * @param tabHost
	 * @param tabSpec
	 * @param tabInfo
	 */
	private void addTab(TabHost tabHost, TabHost.TabSpec tabSpec, TabInfo tabInfo) {

		// Attach a Tab view factory to the spec
		tabSpec.setContent(new TabFactory(this));
		// The fragment for this tab is looked up by the tab's tag.
		String tag = tabSpec.getTag();

		// Check to see if we already have a fragment for this tab, probably
		// from a previously saved state. If so, deactivate it, because our
		// initial state is that a tab isn't shown.
		tabInfo.fragment = getSupportFragmentManager().findFragmentByTag(tag);
		// A fragment that survived from saved state is detached at once, so the later
		// onTabChanged(int) attaches it again instead of adding a second fragment under the same
		// tag.
		if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.detach(tabInfo.fragment);
			ft.commit();
			getSupportFragmentManager().executePendingTransactions();
		}
		tabHost.addTab(tabSpec);
	}

	// when Tab Changed
	// -----------------------------------------------------------------------------
	/** (non-Javadoc)
	 * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
	 * 
	 *      Called when a tab has been changed
	 */
	public void onTabChanged(String tabId) {

		// Matches on the end of the tag. An unknown tag falls back to the crop tab, and any
		// exception is reported to the server rather than ending the app.
		try {
			if (tabId.endsWith("cropTab")) {
				onTabChanged(CROP_TAB);
			} else if (tabId.endsWith("controlTab")) {
				onTabChanged(CONTROL_TAB);
			} else if (tabId.endsWith("geoTab")) {
				onTabChanged(GEO_TAB);
			} else {
				onTabChanged(CROP_TAB);
			}
		} catch (Exception e) {
			MyApp.reportErrorToServer.caughtException(e);
		}
	}

	/**
	 * Sets the widget color for the index and then swaps fragments. It detaches the previous tab's
	 * fragment, then adds the new tab's fragment the first time or re-attaches it later. Choosing
	 * the tab that is already current changes only the color; switching from crop to geo for the
	 * first time detaches crop and adds geo.
	 */
	public void onTabChanged(int index) {
		int colorId;
		switch (index) {
			case CROP_TAB:
				colorId = R.color.tree_background_color_crop;
				break;
			case CONTROL_TAB:
				colorId = R.color.tree_background_color_ctrl;
				break;
			case GEO_TAB:
				colorId = R.color.tree_background_color_geo;
				break;
			case HYDRO_TAB:
				colorId = R.color.tree_background_color_hayd;
				break;
			default:
				colorId = R.color.white_theme_background_color;
				break;

		}
		mTabHost.getTabWidget().setBackgroundColor(getResources().getColor(colorId));

		TabInfo newTab = this.mapTabInfo.get(index);
		if (mLastTab != newTab) {
			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			if (mLastTab != null) {
				if (mLastTab.fragment != null) {
					ft.detach(mLastTab.fragment);
				}
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					// tabIndex is set before the add, so the fragment already knows its layer when
					// it is created. The cast relies on every tab class being TreeTabFragment.
					newTab.fragment = Fragment.instantiate(this, newTab.clss.getName(), newTab.args);
					((TreeTabFragment) newTab.fragment).tabIndex = newTab.index;

					ft.add(R.id.realtabcontent, newTab.fragment, newTab.tag);
				} else {
					ft.attach(newTab.fragment);
				}
			}

			mLastTab = newTab;
			ft.commit();
			// Pending transactions are run at once, so the new fragment is in place before the
			// menu is refreshed.
			this.getSupportFragmentManager().executePendingTransactions();
			UiUtilities.enableRotation(this);
			UiUtilities.refreshActionBarMenu(this);

		}
	}

	// Update title, lin and menu
	// -----------------------------------------------------------------------------
	private void updateTitleLinAndMenues() {
		setSelectedNodeName();

		UiUtilities.refreshActionBarMenu(this);
	}

	// options menu
	// -----------------------------------------------------------------------------

	/** (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreateOptionsMenu(android.view.Menu)
	 * 
	 *      Called when the options menu is being created
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = act.getMenuInflater();
		inflater.inflate(R.menu.tree_tab_act, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// searchItem is captured here, and the search keyboard methods depend on it having been
		// set.
		searchItem = menu.findItem(R.id.menuItem_search);
		searchItem.setVisible(true);

		View searchView = MenuItemCompat.getActionView(searchItem);
		if (searchView != null) {
			MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					hideSearchViewKeybord();
					return true; // Return true to collapse action view
				}

				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {
					showSearchViewKeybord();

					return true; // Return true to expand action view
				}
			});

			// The search box lists only the members of the current tab's layer, and layer 0 is
			// used before any tab has been shown.
			serchInTab = (mLastTab != null) ? mLastTab.index : 0;

			if (MyApp.sershListsTreeMembers != null) {
				AutoCompleteTextViewBackEvent autoComplete = (AutoCompleteTextViewBackEvent) searchView.findViewById(R.id.serchFiled);
				// The adapter is rebuilt on every menu preparation, so it follows tab changes made
				// since the last one.
				AutoCompleteItemAdapter<TreeMember> adapter = new AutoCompleteItemAdapter<TreeMember>(act, android.R.layout.simple_dropdown_item_1line, MyApp.sershListsTreeMembers[serchInTab]);
				autoComplete.setAdapter(adapter);
				autoComplete.setOnItemClickListener(serchOnItemSelectedListener);
				autoComplete.setOnKeybordBackBtListener(serchOnKeybordBackBtListener);
			}
		}

		MenuItem menuItemAddRemoveFavorite = menu.findItem(R.id.menuItem_addRemoveFavorite);
		// Enabled only on a large screen for users with enough access; visible only on a large
		// screen when the node's class type allows favorites.
		menuItemAddRemoveFavorite.setEnabled(MyApp.isXLScreen&&UserAccessLevel.User.isUserHaveSufficientAccessLevel());
		menuItemAddRemoveFavorite.setVisible(MyApp.isXLScreen && ClassTypes.showAddRemoveFavorite(MyApp.currentNode));

		if (mLastTab != null) {
			// A result of -1 means the node is not a favorite in this layer, so the item offers
			// "add"; any other value offers "remove".
			if (MyApp.getDisobj().getDisplayedObjects().isFavoriteInLayer(MyApp.currentNode, mLastTab.index) == -1) {

				menuItemAddRemoveFavorite.setTitle(R.string.menuItem_addToFavorite);
				menuItemAddRemoveFavorite.setIcon(R.drawable.top_menu_favorites_add);
			} else {
				menuItemAddRemoveFavorite.setTitle(R.string.menuItem_removeFromFavorite);
				menuItemAddRemoveFavorite.setIcon(R.drawable.top_menu_favorites_remove);
			}
		}

		menu.findItem(R.id.menuItem_addManualValue).setVisible(ClassTypes.showManualInputDataOption(MyApp.currentNode)&&MyApp.isXLScreen);

		menu.findItem(R.id.menuItem_addNote).setVisible(ClassTypes.showNotesOption(MyApp.currentNode)&&MyApp.isXLScreen).setEnabled(UserAccessLevel.User.isUserHaveSufficientAccessLevel());
		
		menu.findItem(R.id.menuItem_notifications).setVisible(true);

		menu.findItem(R.id.menuItem_setLocation).setVisible(ClassTypes.showSetLocationOption(MyApp.currentNode)&&MyApp.isXLScreen);
		menu.findItem(R.id.menuItem_changeLocation).setVisible(true);
		menu.findItem(R.id.menuItem_logOut).setVisible(true);
		menu.findItem(R.id.menuItem_info).setVisible(true);

		return super.onPrepareOptionsMenu(menu);
	}

	/** (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The content fragment gets the first chance to handle the item, and only items it does
		// not handle reach the switch below.
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("content");
		if (currentFragment != null) {
			boolean flage = currentFragment.onOptionsItemSelected(item);
			if (flage) {
				return true;
			}
		}

		switch (item.getItemId()) {
		case R.id.menuItem_search:
			/* in old android show the search dialog */
			if (Build.VERSION.SDK_INT < 11) {
				search();
			}
			return true;
		case R.id.menuItem_addRemoveFavorite:
			addRemoveToFavorite();
			return true;
		case R.id.menuItem_changeLocation:
			changeLocation();
			return true;
		case R.id.menuItem_notifications:
			showNotificationsView();
			return true;
		case R.id.menuItem_setLocation:
			// intent is declared in this case and reused in the log-out case, because all cases of
			// a switch share one scope.
			Intent intent = new Intent();
			intent.setClass(act, SetLocationActivity.class);
			act.startActivity(intent);
			return true;
		case R.id.menuItem_addManualValue:
			act.startActivity(new Intent(act, ManualInputDataAtivity.class));
			return true;
		case R.id.menuItem_addNote:
			act.startActivity(new Intent(act, AddNoteAtivity.class));
			return true;
		case R.id.menuItem_info:
			act.startActivity(new Intent(act, InfoActivity.class));

			return true;
		case R.id.menuItem_logOut:
			intent = new Intent(act, LoginActivity.class);
			// If LoginActivity is already in the task, CLEAR_TOP removes the activities above it
			// before it is shown.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			act.startActivity(intent);
			act.finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	void changeLocation() {
		ChangeLocationDialogFragment tdf = new ChangeLocationDialogFragment();
		// The dialog is given this activity both as a context and as the screen to call back.
		tdf.context = this;
		tdf.treeTabsActivity = this;

		tdf.show(getSupportFragmentManager(), "Move Object");

	}

	void search() {
		AlertDialog.Builder alert = new AlertDialog.Builder(act);

		alert.setTitle("Search");
		alert.setMessage("Please type an object name");

		final EditText input = new EditText(act);
		alert.setView(input);

		alert.setPositiveButton("Search", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Intent intent = new Intent(act, SearchActivity.class);

				// The current tab index and the typed text go to SearchActivity. Request code 1 is
				// matched in onActivityResult.
				intent.putExtra(CURRENT_TAB, mTabHost.getCurrentTab());
				intent.putExtra("SearchString", input.getText().toString());

				act.startActivityForResult(intent, 1);

			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});

		alert.show();
	}

	// Activity Live Cycle (resume pause ...)
	// -----------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		// The observer is removed here as well as in onPause.
		MyApp.getUpdatesManagerObservable.deleteObserver(getUpdateObserver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Debug.printDebag("Tree Act - onPause");
		Log.i("ACT", "TreeTabsActivity - onPause");
		// Turning refresh off before data replies can arrive keeps a paused screen from switching
		// tabs. The receiver is unregistered here to match the registration in onResume.
		uiRefreshEneble = false;
		unregisterReceiver(newAlertsReceiver);
		MyApp.getUpdatesManagerObservable.deleteObserver(getUpdateObserver);

	}

	@Override
	protected void onResume() {
		super.onResume();
		activity = this;
		Debug.printDebag("Tree Act - onResume");
		Log.i("ACT", "TreeTabsActivity - onResume");
		uiRefreshEneble = true;
		// With no data loaded, the full load chain starts and shows the progress dialog. Otherwise
		// refrahUI does nothing unless needToRefreshUI is still set.
		if (MyApp.getDisobj() == null) {
			callReportTemplates();

		} else {
			refrahUI();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.welravo.welravo.newAlarms");

		// Checks for alarms stored while the screen was away before registering for new ones.
		newNotifications();
		registerReceiver(newAlertsReceiver, intentFilter);
		MyApp.getUpdatesManagerObservable.addObserver(getUpdateObserver);

	}

	/**
	 * Observer callbacks are passed to the UI thread before they touch the tree. An updateLocation
	 * flag reloads the whole current location. Otherwise each status that has icons replaces the
	 * overlay icons on every node with that uid, and the tree is redrawn only if at least one
	 * changed node is a root or sits under an expanded parent. An icon change on a node under a
	 * collapsed parent is stored without a redraw.
	 */
	Observer getUpdateObserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					UpdateInfo updateInfo = (UpdateInfo) data;
					if (updateInfo != null) {
						if (updateInfo.updateLocation) {
							callGetLocation(MyApp.currentLocationNode);
						} else {
							boolean refreshTree = false;
							for (ObjectStatusDTO objectStatusDTO : updateInfo.Statuses) {
								if (objectStatusDTO.Icons != null && objectStatusDTO.Icons.size() > 0) {
									List<TreeMember> matchesNodes = MyApp.currentLocationDisobj.DisplayedObjects.findAllNodesWithUidInTree(objectStatusDTO.ObjectUid);
									for (TreeMember node : matchesNodes) {
										node.OverlayIcons.clear();
										node.OverlayIcons.addAll(objectStatusDTO.Icons);
										if (node.parent == null || node.parent != null && node.parent.isExpand) {
											refreshTree = true;
										}
									}
								}
							}
							if (refreshTree) {
								refreshTree();
							}
						}
					}
				}
			});
		}
	};

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		Debug.printDebag("Tree Act - onSaveInstanceState");
		// Saved under "tab", which setCurrentTab reads back when it restores the tab.
		savedInstanceState.putString("tab", mTabHost.getCurrentTabTag());
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		Debug.printDebag("Tree Act - onRestoreInstanceState");
		UiUtilities.refreshActionBarMenu(this);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onIsDoneListenerDone(Fragment fragment) {
	}

	// Node Changed
	// -----------------------------------------------------------------------------
	private void setSelectedNodeName() {
        // The node name is shown in the title only on a large screen; otherwise the title is the
        // app name alone.
        if(MyApp.currentNode!=null&&MyApp.currentNode.getName()!=null&&MyApp.isXLScreen){
		    setTitle(getString(R.string.app_name) + " : " + MyApp.currentNode.getName());
        }else{
            setTitle(getString(R.string.app_name));
        }
	}

	@Override
	public void notifyNodeChanged() {
		// Only large screens have a content pane, so the call does nothing on small screens.
		if (MyApp.isXLScreen) {
			updateTitleLinAndMenues();

			if (contentTabFragment != null) {
				contentTabFragment.notifyNodeChanged();
			} else {
				Toast.makeText(act, "contentTabFragment null", 3);
			}
		}

	}

	@Override
	public void notifyAddRemoveFavorite(TreeMember Node, boolean add) {
		// Every tab fragment created so far is updated, not just the visible one, and the menu is
		// then refreshed so the favorite item's title and icon match.
		for (TabInfo tabInfo : mapTabInfo) {
			if (tabInfo.fragment instanceof TreeTabFragment) {
				((TreeTabFragment) tabInfo.fragment).notifyAddRemoveFavorite(Node, add);
			}
		}		UiUtilities.refreshActionBarMenu(this);

	}

	// Node Selected On Map For Layer
	// -----------------------------------------------------------------------------
	@Override
	public void notifyNodeSelectedOnMapForLayer(int layer, String UId) {
		// A switch to another layer is wrapped in nodeSelectedOnMapFlow. setCurrentTab then fires
		// the tab listener, but mLastTab already points at that tab, so only the color is set
		// again.
		if (mLastTab.index != layer) {
			MyApp.nodeSelectedOnMapFlow = true;
			onTabChanged(layer);
			mTabHost.setCurrentTab(layer);
			MyApp.nodeSelectedOnMapFlow = false;
		}
		// After any switch, the node is selected in the fragment that is now current.
		if (mLastTab.fragment instanceof NotifyNodeSelectedOnMapForLayer) {
			((NotifyNodeSelectedOnMapForLayer) mLastTab.fragment).notifyNodeSelectedOnMapForLayer(layer, UId);
		}
        updateTitleLinAndMenues();
	}

	/**
	 * An empty handler used only to post work to the main thread.
	 */
	Handler postHandler = new Handler() {
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent resultIntent) {

		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// The selection runs as a later main-thread task instead of inside
				// onActivityResult.
				postHandler.post(new Runnable() {

					@Override
					public void run() {
						// A missing layer defaults to 0, and a result without a uid does nothing.
						int layer = resultIntent.getIntExtra("layer", 0);
						String uid = resultIntent.getStringExtra("uid");
						if (uid != null) {
							notifyNodeSelectedOnMapForLayer(layer, uid);
						}
					}
				});
			}
		}
		// This request code clears the Notes directory whatever the result code is.
		if (requestCode == FileUtilities.REQUEST_CODE_TO_EMPTY_NOTES_DIR) {
			FileUtilities.emptyDir("Notes");

		}
	}

	// Refrash Tree
	// -----------------------------------------------------------------------------

	public void notifyLocationChange() {
		// Asks every created tab fragment to reload its location view after new data is stored.
		for (TabInfo tabInfo : mapTabInfo) {
			if (tabInfo.fragment instanceof TreeTabFragment) {
				((TreeTabFragment) tabInfo.fragment).updateLocation();
			}
		}
	}

	public void refreshTree() {
		for (TabInfo tabInfo : mapTabInfo) {
			if (tabInfo.fragment instanceof TreeTabFragment) {
				((TreeTabFragment) tabInfo.fragment).refreshTree();
			}
		}
	}

	@Override
	public void notifyLocationChange(DisplayedObjects disobj, TreeMember node) {
		// Acts only when the given data contains the node. Every tab first collapses the node's
		// location by name, then the current data takes the node's location from disobj, and
		// finally every tab reveals the node by uid.
		if (disobj.findNodeByUidInTree(node.Uid) != null) {
			for (TabInfo tabInfo : mapTabInfo) {
				if (tabInfo.fragment instanceof TreeTabFragment) {
					Debug.printDebag("collapseLocationByName layer " + ((TreeTabFragment) tabInfo.fragment).tabIndex);
					((TreeTabFragment) tabInfo.fragment).collapseLocationByName(node.getLocation().Name);
				}
			}
			MyApp.currentLocationDisobj.DisplayedObjects.refreshLocationForTreeMember(node, disobj);

			for (TabInfo tabInfo : mapTabInfo) {
				if (tabInfo.fragment instanceof TreeTabFragment) {
					Debug.printDebag("showNodeByUid layer " + ((TreeTabFragment) tabInfo.fragment).tabIndex);
					((TreeTabFragment) tabInfo.fragment).showNodeByUid(node.Uid);
				}
			}
		}

	}

	/**
	 * Shows a new alarm as soon as the alarms broadcast arrives; it is registered only between
	 * onResume and onPause.
	 */
	private BroadcastReceiver newAlertsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			newNotifications();
		}
	};

	/**
	 * Works from static code through the stored activity, so it needs an instance to have been
	 * created first.
	 */
	public static void logOut() {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

}
