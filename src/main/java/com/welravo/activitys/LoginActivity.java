/*
 * Signs the user in with a name and password or as guest by sending a "Login" GET through
 * RestServiceTask, with this activity as the handler whose OnComplete gets the parsed answer.
 * Credentials go into MyApp.userPreferences before the request, so OnComplete reads them back from
 * there rather than from the fields. A successful answer sets the access level from the response
 * data, starts the notifications update request and replaces this screen with TreeTabsActivity.
 * Any other answer shows a toast. The options menu opens SettingsActivity.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.helpers.Debug;
import com.welravo.welravo.OperationResponseBase;
import com.welravo.welravo.UserAccessLevel;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class LoginActivity extends Activity implements RestServiceTaskHandler {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setTitle("");

		// Flat action bar with the login background
		if(Build.VERSION.SDK_INT >= 21){
			getActionBar().setElevation(0);
		}
		Drawable mDrawable = getResources().getDrawable(R.drawable.login_bg);
		mDrawable.setAlpha(255);
		getActionBar().setBackgroundDrawable(mDrawable);

		// Each time the login screen is created, the stored name and password are saved again with
		// the last flag false; login() and a successful OnComplete set it back to true.
		MyApp.userPreferences.setCredentials(this,MyApp.userPreferences.getUserName(),MyApp.userPreferences.getPassword(),false);

		setContentView(R.layout.login);
		// Clears MyApp's Disobj value whenever the login screen opens.
		MyApp.setDisobj(null);

		final EditText userTxt = (EditText) findViewById(R.id.userTxt);
		final EditText passTxt = (EditText) findViewById(R.id.passTxt);

		passTxt.setOnEditorActionListener(new EditText.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
				{
						login();
				}
				// Returning false leaves the Done action unconsumed, so the editor's default Done
				// handling still runs after login().
				return false;
			}
		});

		// Only the user name is prefilled; the password field starts empty.
		userTxt.setText(MyApp.userPreferences.getUserName());
		Button loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});

		Button loginGuest = (Button) findViewById(R.id.loginGuestBtn);
		loginGuest.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Filling both fields lets the guest path go through the same login() that reads
				// the text fields.
				userTxt.setText("guest");
				passTxt.setText("guest");
				login();

			}
		});

	}

	/**
	 * Reads both fields and saves them with the flag true before the request, because OnComplete
	 * takes the credentials from userPreferences, not from the views.
	 */
	public void login() {
		String username = ((EditText) findViewById(R.id.userTxt)).getText()
				.toString();
		String password = ((EditText) findViewById(R.id.passTxt)).getText()
				.toString();


		MyApp.userPreferences.setCredentials(this,username,password,true);

		// The response is parsed as OperationResponseBase and delivered to OnComplete on this
		// activity, with the Loggingin and pleaseWait strings as progress texts.
		RestServiceTask loginTask = new RestServiceTask(this, this,OperationResponseBase.class, null,
				"Login", null, R.string.Loggingin, R.string.pleaseWait, 1200, false, HttpRequestType.HttpGet);
		loginTask.execute();

	}

	public void callStartNotificationsUpdate()
	{
		Debug.printDebag(this.getClass().getName()+" - "+"StartNotificationsUpdate");

		// Sent only after a successful login, with no progress texts and the second boolean set to
		// true; this activity is again the handler.
		RestServiceTask displayedobjectsTask = new RestServiceTask(this, this,
				OperationResponseBase.class, null, "StartNotificationsUpdate",
				null, null, null, 120, true, HttpRequestType.HttpGet);
		displayedobjectsTask.execute();

	}


	@Override
	public void OnComplete(String serviceName, Object response) {
		boolean successful = false;
		if (response instanceof OperationResponseBase) {
			OperationResponseBase loginResponse = (OperationResponseBase) response;
			if (loginResponse != null && loginResponse.isSuccess()) {

				MyApp.userPreferences.setCredentials(this,MyApp.userPreferences.getUserName(), MyApp.userPreferences.getPassword(), true);

				// On a successful login, Data carries the access level string that UserAccessLevel
				// parses.
				MyApp.userPreferences.userAccessLevel = UserAccessLevel.getUserAccessLevelFromString(loginResponse.Data);

				successful = true;

				callStartNotificationsUpdate();

				Intent intent = new Intent();
				intent.setClass(LoginActivity.this, TreeTabsActivity.class);
				startActivity(intent);
				// Finishing removes the login screen from the back stack, so Back in
				// TreeTabsActivity does not return here.
				finish();
			}
		}

		// Reached for a null response, any other response type, or an unsuccessful one.
		if (!successful) {
			Toast.makeText(this, "login failed", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.settings) {
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, SettingsActivity.class);
			startActivity(intent);
		}
		// Returns true for every item, not only for settings.
		return true;
	}

}
