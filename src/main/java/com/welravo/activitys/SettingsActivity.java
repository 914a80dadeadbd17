/*
 * Edits two user settings, the server IP and the white-theme flag, both read from and written to
 * MyApp.userPreferences. The IP is saved by the Done key or the save button, either of which also
 * hides the keyboard and closes the screen; the checkbox stores its new state at once.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;

public class SettingsActivity extends Activity{

	 private Activity act;
	
	 @Override
		public void onCreate(Bundle savedInstanceState) {
		 setTheme(MyApp.AppThemId);
			super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE); //tell the window not to show a title bar
			setContentView(R.layout.settings);
			act = this;	
			
			String oldIP = MyApp.userPreferences.getIp();
			final EditText ipTxt = (EditText)findViewById(R.id.ipTxt);
			ipTxt.setText(oldIP);
			ipTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
		            if (actionId == EditorInfo.IME_ACTION_DONE) {
		            	setIP();
		           }
		            // Returning false leaves the editor's default handling of the action in place
		            // after saving.
		            return false;
		        }
		    });
			Button save = (Button)findViewById(R.id.saveBtn);
			save.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					setIP();
				}
			});
			
			CheckBox themeCB = (CheckBox)findViewById(R.id.isThemeWhiteCkb);
			themeCB.setChecked(MyApp.userPreferences.isWhiteTheme());			
			themeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					setTheme(isChecked);
					
				}
			});
			
		 }

	private void setIP() {
		EditText ip = (EditText)findViewById(R.id.ipTxt);	
		 MyApp.userPreferences.setIp(act,ip.getText().toString());	 
		 // The keyboard is hidden through the field's window token before the screen finishes.
		 InputMethodManager imm = (InputMethodManager)getSystemService(
			      INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(ip.getWindowToken(), 0);
		 finish();
	}
	
	
	/**
	 * Overloads Activity.setTheme with a boolean; it only calls setWhiteTheme, while this screen's
	 * own theme was taken from MyApp.AppThemId in onCreate.
	 */
	private void setTheme(boolean isThemeWhite) {
		MyApp.userPreferences.setWhiteTheme(this, isThemeWhite);	
	
	}
}
