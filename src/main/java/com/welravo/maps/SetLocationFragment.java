/*
 * A map screen where the user places and saves the location of MyApp.currentNode. Creating the
 * view starts both the map load and a GetShape request, and whichever finishes second draws the
 * pin. This works because setPinLocation records newLocation but stops while gm is null, and
 * onMapReady replays it. Map taps, the manual dialog, the last GPS fix and the shape centre all
 * move the pin through the shared latitude and longitude fields, which saveLocation posts.
 * OnComplete routes each REST reply by its service name, and a successful save hands the fragment
 * back to a FregmentIsDoneListener activity.
 */
package com.welravo.maps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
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
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.helpers.FregmentIsDoneListener;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.TreeMember;
import com.welravo.welravo.getshape.GetShapeResponse;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.RestServiceTaskNew;

public class SetLocationFragment extends SupportMapFragment
		implements RestServiceTaskHandler, OnMapReadyCallback {
	/**
	 * Last coordinates given to setPinLocation. It is set even while the map is not ready, so that
	 * onMapReady can place the pin later.
	 */
	public LatLng newLocation;// the new location from the user
	private GoogleMap gm;
	// the followed item on this fragment.
	private TreeMember node;
	private Marker itemMarker;

	/**
	 * Captured in onCreateView; the dialogs and the location service rely on it, so they need
	 * onCreateView to have run first.
	 */
	private FragmentActivity act;

	/**
	 * Working coordinates shared by every way of moving the pin; saveLocation sends these values,
	 * not newLocation.
	 */
	double latitude = 0, longitude = 0;
	/**
	 * Centre of the node's shape from GetShape. These stay 0 when the reply has no points.
	 */
	double currentLatitude = 0, currentLongitude = 0;
	boolean haseCurrentLocation = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Debug.printDebag("super. setlocatiopn onCreateView");
		act = getActivity();
		// Needed so that onCreateOptionsMenu is called and the menu items appear.
		setHasOptionsMenu(true);
		// Kept so the dialog listener in SetLocationForSymbolDone can pass this fragment to the
		// activity.
		frg = this;

		// The map arrives later in onMapReady, and gm stays null until then.
		getMapAsync(this);
		// MyApp.currentNode must be non-null here, because its UID is read on the next line and
		// later by setPinLocation and saveLocation.
		node = MyApp.currentNode;
		String uid = node.getUid();

		// A GET keyed by the node UID; OnComplete matches its reply by the same name, "GetShape".
		RestServiceTask gsRST = new RestServiceTask(this.getActivity(), this, GetShapeResponse.class,
				null, "GetShape",
				uid,
				R.string.LoadingLocation, R.string.pleaseWait, 120, false,
				HttpRequestType.HttpGet);

		gsRST.execute();

		return v;
	}

	public void saveLocation() {
		// Posts the working coordinates for the node. The request constructor takes longitude
		// before latitude, matching its pLong and pLat order, and OnComplete matches the reply as
		// "SetLocationForSymbol".
		new RestServiceTaskNew(this.getActivity(), this, SetLocationForSymbolResponse.class,
				new SetLocationForSymbolRequest(node.getUid(), longitude, latitude),
				"SetLocationForSymbol",
				null,
				R.string.SaveLocation, R.string.pleaseWait, 120, false,
				HttpRequestType.HttpPost)
						.execute();
	}

	protected boolean isRouteDisplayed() {

		return false;
	}

	/**
	 * Uses the shape centre from the server, not the phone position. The dialog is filled after
	 * latitude and longitude are set, so its fields show the shape centre.
	 */
	private void setCurrentLocation() {
		Log.i("GetShape", "setCurrentLocation - start");
		// If GetShape found no points, both current values are still 0, so the pin goes to (0,0)
		// and the dialog shows 0.0.
		longitude = currentLongitude;
		latitude = currentLatitude;
		showManualSetLocation();
		setPinLocation("Current Location");
		Log.i("GetShape", "setCurrentLocation - end");
	}

	private void setGPSLocation() {
		// Getting LocationManager object
		LocationManager locationManager = (LocationManager) act
				.getSystemService(Context.LOCATION_SERVICE);
		// Creating an empty criteria object
		Criteria criteria = new Criteria();
		// Getting the name of the provider that meets the fine accuracy criteria
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// true limits the search to enabled providers. With none enabled, provider is null and
		// location stays null, which leads to the no-satellite alert.
		String provider = locationManager.getBestProvider(criteria, true);
		Location location = null;
		if (provider != null) {
			// Only a cached fix is read and no new update is requested, so location can be null
			// even when a provider exists.
			location = locationManager.getLastKnownLocation(provider);

		}

		if (location != null) {
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			setPinLocation("GPS Location");

		} else {
			// Without a fix the pin stays where it was, and the manual dialog opens once the user
			// dismisses this alert.
			AlertDialog.Builder alert1 = new AlertDialog.Builder(act);
			alert1.setTitle(getString(R.string.noSatellite));
			alert1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					showManualSetLocation();
				}
			});
			alert1.show();
		}

	}

	private void showManualSetLocation() {
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setTitle("Set Location :");

		// Set an EditText view to get user input
		LayoutInflater inflater = act.getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.set_manual_location_layout,
				null);
		// set up the EditTexts

		final EditText latText = (EditText) dialoglayout.findViewById(R.id.latText);
		final EditText longText = (EditText) dialoglayout.findViewById(R.id.longText);

		// The fields start from the working coordinates, so pressing OK without edits keeps the
		// pin in place.
		latText.setText(String.valueOf(latitude));
		longText.setText(String.valueOf(longitude));

		// set dialoglayout and buttons
		alert.setView(dialoglayout);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				// Latitude is parsed into a local first so that a bad longitude leaves both fields
				// unchanged. With "32.1" and "abc", the second parse throws before any field is
				// written.
				double lat;
				try {
					lat = Double.parseDouble(latText.getText().toString());
					longitude = Double.parseDouble(longText.getText().toString());
				} catch (NumberFormatException e) {
					// On invalid text the dialog closes without moving the pin.
					return;
				}
				latitude = lat;
				setPinLocation("New Location");
			}

		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Cancel.
			}
		});
		alert.show();
		Log.i("NICKNAME", "End");
	}

	/**
	 * Drawable id of the marker icon, resolved only when the marker is first created.
	 */
	public int resID;

	private void setPinLocation(String serverLocation) {
		Log.i("GetShape", "setPinLocation - start");
		newLocation = new LatLng(latitude, longitude);
		// Returning here, before the marker is touched, is what lets onMapReady place the pin
		// later from newLocation.
		if (gm == null)
			return;

		// The marker is built only once; later calls just move it and re-aim the camera.
		if (itemMarker == null) {
			Log.i("GetShape", "setPinLocation - if (itemMarker == null)");
			// get the code of the image of the marker
			String imageRes = node.getIcon().split(",")[0];

			resID = this.getResources().getIdentifier(
					this.getActivity().getPackageName() + ":drawable/p" + imageRes, null, null);

			// getIdentifier returns 0 when no such drawable exists. In that case p77 is used and a
			// warning goes through MyApp.reportErrorToServer.
			if (resID == 0) {

				Debug.printDebag("cant find icon for : " + imageRes);
				resID = R.drawable.p77;
				// error : icon not found :(
				MyApp.reportErrorToServer.reportWorning(
						"SetLocationFragment.setPinLocation(): Map icon is messing <p" + imageRes
								+ ">; name <" + node.getName() + ">.\n using icon p77 as default.");

			}

			itemMarker = gm.addMarker(
					new MarkerOptions().position(newLocation).title(node.getName())
							.snippet("(" + latitude + "," + longitude + ")")
							.icon(BitmapDescriptorFactory.fromResource(resID)));

		}
		// move the marker to the new LatLng
		itemMarker.setPosition(newLocation);

		// animate the camera to the zoom level.
		gm.animateCamera(CameraUpdateFactory.newLatLngZoom(newLocation, 18));
		Log.i("GetShape", "setPinLocation - end");
	}

	private Fragment frg;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.set_location_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// resetLocation uses the last GPS fix, manualLocation opens the dialog, saveLocation
		// posts, and currentLocation returns to the shape centre.
		if (item.getItemId() == R.id.resetLocation)
			setGPSLocation();
		else if (item.getItemId() == R.id.manualLocation)
			showManualSetLocation();
		else if (item.getItemId() == R.id.saveLocation)
			saveLocation();
		else if (item.getItemId() == R.id.currentLocation)
			// set the location to the location of the nickname (not the
			// current
			// location of the phone)
			setCurrentLocation();

		// Every item is reported as handled, including ones matched by none of the branches above.
		return true;
	}

	// /run on the user UI thread after the Get Shape is done and the
	// GetShapeResponse retuned. here we fill the map fragment.
	void GetShapeDone(GetShapeResponse getShapeResponse) {
		Log.i("GetShape", "GetShapeDone - start");
		// if we have a location from the server - use it
		if (getShapeResponse != null && getShapeResponse.getShape() != null
				&& getShapeResponse.getShape().getCoordinates() != null
				&& getShapeResponse.getShape().getCoordinates().getPoints() != null
				&& getShapeResponse.getShape().getCoordinates().getPoints().size() != 0) {
			Log.i("GetShape", "GetShapeDone - else");
			// centerCoord is read only after calcCenterCoord() has run on the same shape.
			getShapeResponse.getShape().calcCenterCoord();
			currentLongitude = getShapeResponse.getShape().centerCoord.getLongitude();
			currentLatitude = getShapeResponse.getShape().centerCoord.getLatitude();
			haseCurrentLocation = true;
		}
		// Runs even when the reply is null or has no points, so the dialog always opens once
		// loading ends.
		setCurrentLocation();
		Log.i("GetShape", "GetShapeDone - end");
	}

	@Override
	public void OnComplete(String serviceFunc, Object result) {
		Log.i("GetShape", "OnComplete - start");
		// The two names are checked independently, and a reply under any other name is ignored.
		// result is cast to the response class for the matched name.
		if (serviceFunc.equals("GetShape"))
			GetShapeDone((GetShapeResponse) result);
		if (serviceFunc.equals("SetLocationForSymbol"))
			SetLocationForSymbolDone((SetLocationForSymbolResponse) result);
		Log.i("GetShape", "OnComplete - end");
	}

	private void SetLocationForSymbolDone(
			SetLocationForSymbolResponse setLocationForSymbolResponse) {
		// No answer, or a refusal, leaves the screen open for another try.
		OperationResponseBase response = setLocationForSymbolResponse == null ? null : setLocationForSymbolResponse.operationResponseBase;
		if (response == null || !response.isSuccess()) {
			OperationResponseBase.showAlertDialogForComEror(getActivity(), getString(R.string.UnableToSaveData), response == null ? null : response.getStatus(), null);
			return;
		}
		// Set only after a confirmed success; a failed save returns above without touching it.
		MyApp.refreshMap = true;// todo : check: need to refresh only the
								// symbol..
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setMessage(getString(R.string.locationWasSet));
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only an activity that implements FregmentIsDoneListener is told. frg is needed
				// because this, inside the listener, refers to the anonymous class.
				if (act instanceof FregmentIsDoneListener)
					((FregmentIsDoneListener) act).onIsDoneListenerDone(frg);
			}
		});
		alert.show();
	}

	/**
	 * Reply for SetLocationForSymbol; SetLocationForSymbolDone reads only operationResponseBase.
	 */
	class SetLocationForSymbolResponse {
		public OperationResponseBase operationResponseBase;

	}

	/**
	 * Request passed to the SetLocationForSymbol task, carrying the node UID and the coordinates.
	 */
	class SetLocationForSymbolRequest {
		public String pUid;
		public double pLong;
		public double pLat;

		public SetLocationForSymbolRequest(String pUid, double pLong, double pLat) {
			super();
			this.pUid = pUid;
			this.pLong = pLong;
			this.pLat = pLat;
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		gm = googleMap;
		gm.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		// A tap moves both the working coordinates and the pin to the tapped point; saving remains
		// a separate menu action.
		gm.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng longpressLocation) {
				latitude = longpressLocation.latitude;
				longitude = longpressLocation.longitude;
				setPinLocation("New Location");
			}
		});
		// If GetShape already answered, its setPinLocation call stopped at gm == null, so the pin
		// is placed now.
		if (newLocation != null)
			setPinLocation("Current Location");
	}
}
