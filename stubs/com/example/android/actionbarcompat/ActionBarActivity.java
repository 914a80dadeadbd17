// Stand-in for the action bar compatibility sample's ActionBarActivity: the base of BaseActivity.
package com.example.android.actionbarcompat;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
