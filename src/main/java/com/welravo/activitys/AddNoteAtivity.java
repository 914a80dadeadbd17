/*
 * Lets the user type a note for the current node and post it to the "AddNote" service. Both the
 * send button and the keyboard's send action start the post, each gated on the user's access
 * level. The answer comes back through OnComplete. On success it marks the document list for
 * refresh, returns RESULT_OK with a "sent" extra and shows a dialog whose Ok button closes the
 * activity. The showAlert flag carries that dialog across recreation: saving state cancels it, and
 * restoring state shows it again.
 */
package com.welravo.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.welravo.uManageNote;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTaskHandler;
import com.welravo.rest.service.RestServiceTaskNew;

public class AddNoteAtivity extends BaseActivity implements
		RestServiceTaskHandler {

	/**
	 * Last known fix from the best enabled fine-accuracy provider; it stays null when no provider
	 * is enabled or none has a fix.
	 */
	private Location location;
	Dialog alert;
	/**
	 * Set once the success dialog is shown; it is saved and restored so the dialog reappears after
	 * recreation.
	 */
	private boolean showAlert;
	boolean sacsses = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTheme(MyApp.AppThemId);

		setContentView(R.layout.add_note);

		setTitle(MyApp.currentNode.getName());

		// Get the location manager
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Define the criteria to select the location provider
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// Passing true limits the choice to enabled providers; the result is null when none
		// qualifies.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider != null) {
			location = locationManager.getLastKnownLocation(provider);
		}

		EditText addNoteText = (EditText) findViewById(R.id.addNoteText);
		addNoteText.setVisibility(View.VISIBLE);
		addNoteText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Returning false leaves the editor's default handling of the action in
						// place.
						if (actionId == EditorInfo.IME_ACTION_SEND
								&& UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
							sendNote();
						}
						return false;
					}
				});
		TextView addNoteLable = (TextView) findViewById(R.id.addNoteLabel);
		addNoteLable.setVisibility(View.VISIBLE);

		Button sendButton = (Button) findViewById(R.id.sendButton);

		// The click handler below does no access check of its own; it relies on the button being
		// disabled here.
		if (UserAccessLevel.User.isUserHaveSufficientAccessLevel()) {
			sendButton.setEnabled(true);
		} else {
			sendButton.setEnabled(false);
		}

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendNote();
			}
		});

	}

	/**
	 * Reads the text at send time and posts it with the current node's uid as a uManageNote; the
	 * response is parsed as OperationResponseBase.
	 */
	private void sendNote() {
		EditText addNoteText = (EditText) findViewById(R.id.addNoteText);
		String noteTxt = addNoteText.getText().toString();

		String uid = MyApp.currentNode.getUid();
		// The result arrives in OnComplete under the service name "AddNote".
		RestServiceTaskNew AddNoteTask = new RestServiceTaskNew(this, this,
				OperationResponseBase.class, new uManageNote(uid, noteTxt), "AddNote",
				null, R.string.AddingNote, R.string.pleaseWait, 120, false,
				HttpRequestType.HttpPost);
		AddNoteTask.execute();
	}

	@Override
	public void OnComplete(String serviceName, Object response) {
		// Only a successful answer sets MyApp.refreshDocList, the "sent" result and the success
		// dialog.
		if (serviceName.equals("AddNote")) {
			// On a null or unsuccessful response, shows the error dialog with the server status
			// when there is one and returns without setting a result, so the user can send again.
			if (response == null || !((OperationResponseBase) response).isSuccess()) {
				OperationResponseBase.showAlertDialogForComEror(this, getString(R.string.UnableToSaveData), response == null ? null : ((OperationResponseBase) response).getStatus(), null);
				return;
			}
			MyApp.refreshDocList = true;
			setResult(RESULT_OK, new Intent().putExtra("sent", true));
			showAlert();
		}
	}

	/**
	 * The flag is set before the dialog is built, so a state save while it is on screen records
	 * it.
	 */
	void showAlert() {
		showAlert = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.uploadNoteSuccess));
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});
		alert = builder.create();
		alert.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("showAlert", showAlert);
		outState.putBoolean("sacsses", sacsses);

		// Cancels the dialog so it is not left attached to the outgoing activity;
		// onRestoreInstanceState builds a new one.
		if (showAlert) {
			alert.cancel();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		showAlert = savedInstanceState.getBoolean("showAlert");
		sacsses = savedInstanceState.getBoolean("sacsses");

		if (showAlert) {
			showAlert();
		}

	}

}
