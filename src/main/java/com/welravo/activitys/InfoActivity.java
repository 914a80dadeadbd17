/*
 * Shows an info screen without a title bar, with a bundled HTML description in a WebView and the
 * app's installed version name from the package manager, or a placeholder text if that lookup
 * fails.
 */
package com.welravo.activitys;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.welravo.R;

public class InfoActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView; the framework rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);

		WebView wv = (WebView) findViewById(R.id.wv_description);
		wv.loadUrl("file:///android_asset/description.html");
		try {
			PackageManager manager = getPackageManager();
			// Flags 0 ask for only the basic PackageInfo, which already carries versionName.
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

			((TextView) findViewById(R.id.version))
					.setText("Version " + info.versionName + "v");
		} catch (NameNotFoundException e) {
			((TextView) findViewById(R.id.version)).setText("Version X.X.Xv");
		}

	}
}
