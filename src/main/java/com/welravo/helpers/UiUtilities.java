/*
 * Static Android UI helpers with no mutable state. They cover package and storage queries, string
 * and bitmap composition, orientation and screen measurement, tab styling, slide animations, table
 * row building and a reflective lookup of the front activity. convertDpToPixel feeds the tab and
 * table builders, which turn dp arguments into pixel sizes and margins. getOrientation combines
 * configuration and display rotation for isPortraitOrientation and isLandscapeOrientation, and
 * combineImagesAsDrawable passes decoded resources through combineImagesAsBitmap into
 * combineImages. The short addRowToTableLayout overload delegates to the long one; each call
 * appends one row, with its separators, to the given TableLayout, and rowNumber 0 marks the
 * header.
 */
package com.welravo.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.views.TableView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class UiUtilities {
	/**
	 * These are the four values getOrientation returns. They pair the configuration's portrait or
	 * landscape with whether the display rotation is 180 or 270; the -1 that getOrientation can
	 * also return is none of them.
	 */
	public static final int	ORIENTATION_PORTRAIT		= 0;
	public static final int	ORIENTATION_LANDSCAPE		= 1;
	public static final int	ORIENTATION_PORTRAIT_REVERS	= 2;
	public static final int	ORIENTATION_LANDSCAPE_REVERS	= 3;

	/**
	 * This is the pixel cap passed to setMaxWidth for the expansion, edit and delete image cells
	 * in addRowToTableLayout. It is also the width counted for the expansion column when the top
	 * separator's fixed width is summed.
	 */
	private static final int expansionButtonWidth = 100;
	
	/**
	 * Returns the manifest version name of this package. When the package manager cannot find the
	 * package, the stack trace is printed and the empty string is returned.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static boolean isSDCARDMounted() {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so a read-only mount or any other state returns false.
		if (state.equals(Environment.MEDIA_MOUNTED))
			result = true;

		return result;
	}
	/**
	 * Sums file lengths in bytes under dir, depth first, with one recursive call per nested
	 * directory; directories themselves add no bytes.
	 */
	public static long dirSize(File dir) {

	    long result = 0;
	    // A path that does not exist is not listed and returns 0.
	    if(dir.exists()){

	    File[] fileList = dir.listFiles();
	    // listFiles gives null for a file or an unreadable directory, which count as 0 too.
	    for(int i = 0; fileList != null && i < fileList.length; i++) {
	        // Recursive call if it's a directory
	        if(fileList[i].isDirectory()) {
	            result += dirSize(fileList[i]);
	        } else {
	            // Sum the file size in bytes
	            result += fileList[i].length();
	        }
	    }
	    }
	    return result; // return the file size
	}
	
	   public static float availableSpaceInExternalStorageAsMbit(){
        	  StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        	    // Both factors are widened to long before multiplying, so the product cannot
        	    // overflow int. For example, 4096-byte blocks times 3,000,000 available blocks is
        	    // 12,288,000,000 bytes, far beyond int range.
        	    long bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
        	    // Divides the bytes by 1024 × 1024 = 1,048,576, so 12,288,000,000 bytes gives
        	    // 11718.75.
        	    final float mBit= (float)bytesAvailable/(1024*1024);
        	    return mBit;
        	  }
	
	
	
	/**
	 * Adds 10,000 ticks per millisecond to the fixed offset startTicks and returns the sum as
	 * decimal text, so timeInMillis 1 gives "621355968000010000". The long sum wraps past
	 * Long.MAX_VALUE for timeInMillis above about 860,201,606,885,477.
	 */
	public static String TimeInMillisToTicsString(long timeInMillis){
		String ticks = "";
		final long ticksToMillis = 10000;
		final long startTicks = 621355968000000000L;
		
		long start_date = startTicks + (ticksToMillis * timeInMillis);
		ticks = start_date + "";
		return ticks;
	}
	
	/**
	 * Loads the string resource, then for each param index i replaces every "{i}" with param[i],
	 * rescanning from the start after each replacement. For example, "{0} of {1}, {0}" with "3"
	 * and "9" yields "3 of 9, 3". Each replace spans three characters, the length of a placeholder
	 * with a single-digit index, and placeholders without a matching param stay as they are.
	 */
	public static String stringWithParametrs(Context context, int resId, String... param) {
		StringBuffer msg = new StringBuffer(context.getString(resId));

		for (int i = 0; i < param.length; i++) {
			int index = msg.indexOf("{" + i + "}");
			while (index != -1) {
				msg.replace(index, index + 3, param[i]);
				index = msg.indexOf("{" + i + "}");
			}
		}

		return msg.toString();
	}

	/**
	 * Passing the context's resources to BitmapDrawable gives the combined bitmap the display
	 * density of those resources.
	 */
	public static Drawable combineImagesAsDrawable(int firstId, int secoundId, Context context) {
		
		Bitmap bothImag = combineImagesAsBitmap(firstId, secoundId, context);
		
		Drawable both = new BitmapDrawable(context.getResources(), bothImag);

		return both;
	}


	public static Bitmap combineImagesAsBitmap(int firstId, int secoundId, Context context) {
		Bitmap first = BitmapFactory.decodeResource(context.getResources(), firstId);
		Bitmap secound = BitmapFactory.decodeResource(context.getResources(), secoundId);
	
		return combineImages(first, secound);
	}

	/**
	 * Creates an ARGB_8888 bitmap as wide as the wider input and as tall as the taller, then draws
	 * first and then secound, each centred, so secound paints over first where they overlap. For
	 * example, 100×50 and 60×80 give a 100×80 canvas with first at (0, 15) and secound at (20, 0).
	 * Neither input is scaled, and integer division rounds an odd difference down.
	 */
	public static Bitmap combineImages(Bitmap first, Bitmap secound) {
		int width, height = 0;

		width = Math.max(first.getWidth(), secound.getWidth());
		height = Math.max(first.getHeight(), secound.getHeight());

		Bitmap both = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(both);

		comboImage.drawBitmap(first, (width - first.getWidth()) / 2, (height - first.getHeight()) / 2, null);
		comboImage.drawBitmap(secound, (width - secound.getWidth()) / 2, (height - secound.getHeight()) / 2, null);
		return both;
	}

	/** The colour that the context's theme gives the attribute. */
	public static int getThemeColor(Context context, int attr) {
		TypedValue value = new TypedValue();
		// The true argument makes resolveAttribute follow references to their final value. Its
		// boolean result is not checked, so the method returns value.data in whatever state the
		// call leaves it.
		context.getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}

	public static void hideKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// v's window token selects the window whose keyboard is hidden, so v should be attached to
		// that window; the flags are 0.
		imm.hideSoftInputFromWindow(  v.getWindowToken(), 0);
	}

	public static void enableRotation(Activity activity) {
	}

	public static void disableRotation(Activity activity) {
	}


	public static boolean isPortrait(Context context) {

		// Reads only the configuration, so unlike isPortraitOrientation it cannot tell reversed
		// portrait from normal portrait.
		final int orientation = context.getResources().getConfiguration().orientation;

		return (orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	public static boolean isPortraitOrientation(Activity activity) {
		// When getOrientation returns -1, both this method and isLandscapeOrientation return
		// false.
		int orientaiton = getOrientation(activity);
		return orientaiton == UiUtilities.ORIENTATION_PORTRAIT || orientaiton == UiUtilities.ORIENTATION_PORTRAIT_REVERS;
	}

	public static boolean isLandscapeOrientation(Activity activity) {
		int orientaiton = getOrientation(activity);
		return orientaiton == UiUtilities.ORIENTATION_LANDSCAPE || orientaiton == UiUtilities.ORIENTATION_LANDSCAPE_REVERS;
	}

	public static int getOrientation(Activity activity) {

		// Crosses the configuration orientation with the display rotation: ROTATION_0 and
		// ROTATION_90 give the plain constants, and ROTATION_180 and ROTATION_270 give the
		// reversed ones. For example, a landscape configuration with ROTATION_270 returns
		// ORIENTATION_LANDSCAPE_REVERS (3). Any other configuration orientation falls through to
		// -1.
		int orientation = activity.getResources().getConfiguration().orientation;
		int rotation = activity.getWindowManager().getDefaultDisplay().getOrientation();

		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
				return UiUtilities.ORIENTATION_PORTRAIT;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
				return UiUtilities.ORIENTATION_LANDSCAPE;
		}
		else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
				return UiUtilities.ORIENTATION_PORTRAIT_REVERS;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
				return UiUtilities.ORIENTATION_LANDSCAPE_REVERS;
		}

		return -1;
	}

	public static int getStatusBarHeight(Activity activity) {

		int StatusBarHeight = 0;
		Rect rectgle = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

		// Takes the top edge of the window's visible display frame, in pixels, as the status bar
		// height, using whatever the decor view reports at call time.
		StatusBarHeight = rectgle.top;

		return StatusBarHeight;
	}

	public static int getTitleBarHeight(Activity activity) {

		int TitleBarHeight = 0;
		Window window = activity.getWindow();
		int StatusBarHeight = getStatusBarHeight(activity);
		int contentViewTop = window.findViewById( android.R.id.content ).getTop();

		// For example, a content view top of 123 with a status bar of 75 gives 48.
		TitleBarHeight = contentViewTop - StatusBarHeight;

		return TitleBarHeight;
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density. 
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @param context Context to get resources and device specific display metrics
	 * @return A float value to represent px equivalent to dp depending on device density
	 */
	public static float convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by densityDpi / 160, so 10 dp at 480 dpi is 30.0 px and is unchanged at 160 dpi.
		// The result is not rounded; callers in this class cast it to int, which truncates.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}



	/**
	 * This method converts device specific pixels to density independent pixels.
	 * 
	 * @param px A value in px (pixels) unit. Which we need to convert into db
	 * @param context Context to get resources and device specific display metrics
	 * @return A float value to represent dp equivalent to px value
	 */
	public static float convertPixelsToDp(float px, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// This is the inverse of convertDpToPixel: 1080 px at 480 dpi gives 360 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}


	public static float getScreenWidthAsDp(Context context){
		return convertPixelsToDp(context.getResources().getDisplayMetrics().widthPixels, context);
	}


	public static float getScreenHeightAsDp(Context context){
		return convertPixelsToDp(context.getResources().getDisplayMetrics().heightPixels, context);
	}


	/**
	 * Recolours text views under container at every depth. A null container returns at once, and
	 * nested ViewGroups are visited by recursion.
	 */
	public static void setAllTextViewsTextColor(ViewGroup container, int color) {

		if (container == null) return;

		int size =  container.getChildCount();

		for (int i = 0; i < size; i++) {

			View view = container.getChildAt(i);

			// CheckBox extends Button, so the trailing test exempts it from the skip while the
			// other listed widgets are left alone. As a TextView it is then coloured by the first
			// branch below.
			if ((view instanceof Button || view instanceof CheckedTextView || view instanceof Chronometer || view instanceof DigitalClock || view instanceof EditText) && !(view instanceof CheckBox))
				continue;

			if (view instanceof TextView)
				((TextView)view).setTextColor(color);
			else if (view instanceof CheckBox)
				((CheckBox)view).setTextColor(color);
			else if (view instanceof ViewGroup)
				setAllTextViewsTextColor((ViewGroup)view, color);
		}
	}

	/**
	 * Sets spanned on every direct non-Button TextView child of the tab at tabIndex; nested views
	 * are not searched. An index at or beyond the tab count, or a tab view that is not a
	 * ViewGroup, changes nothing.
	 */
	public static void setTabsTitle(TabHost tabhost,int tabIndex, Spanned spanned){

		int size = tabhost.getTabWidget().getChildCount();
		if (size > tabIndex){
			TabWidget tw = tabhost.getTabWidget();
			View tabView = tw.getChildAt(tabIndex);

			if (tabView instanceof ViewGroup){				

				for (int j = 0; j < ((ViewGroup)tabView).getChildCount(); j++) {
					if (((ViewGroup)tabView).getChildAt(j) instanceof TextView && !(((ViewGroup)tabView).getChildAt(j) instanceof Button)){
						((TextView)((ViewGroup)tabView).getChildAt(j)).setText(spanned);

					}
				}
			}
		}

	}

	/**
	 * The ids arrive interleaved: selected left, unselected middle, selected right, unselected
	 * left, selected middle, unselected right. Tab 0 gets a left drawable, tab 1 a middle one and
	 * tab 2 a right one, chosen by whether the tab is current. Tabs 0 to 2 must exist, and further
	 * tabs keep their backgrounds.
	 */
	public static void setTabsDrawable(TabHost tabhost,int selectedTabDrawableIdLeft, int unselectedTabDrawableId,int selectedTabDrawableIdRight,int unselectedTabDrawableIdLeft,int selectedTabDrawableId,int unselectedTabDrawableIdRghit,int backroungId,int backroungColor){

		Drawable tab_bg_selected_tree = tabhost.getContext().getResources().getDrawable(selectedTabDrawableId);
		Drawable tab_bg_selected_tree_right = tabhost.getContext().getResources().getDrawable(selectedTabDrawableIdRight);
		Drawable tab_bg_selected_tree_left = tabhost.getContext().getResources().getDrawable(selectedTabDrawableIdLeft);

		Drawable tab_bg_unselected_tree = tabhost.getContext().getResources().getDrawable(unselectedTabDrawableId);
		Drawable tab_bg_unselected_tree_rghit = tabhost.getContext().getResources().getDrawable(unselectedTabDrawableIdRghit);
		Drawable tab_bg_unselected_tree_left = tabhost.getContext().getResources().getDrawable(unselectedTabDrawableIdLeft);


		int selectedIndex = tabhost.getCurrentTab();
		int i = 0;
		View tabView = tabhost.getTabWidget().getChildAt(i);
		if (selectedIndex == i) {
			tabView.setBackgroundDrawable(tab_bg_selected_tree_left);
		}
		else {
			tabView.setBackgroundDrawable(tab_bg_unselected_tree_left);
		}


		i = 1;
		tabView = tabhost.getTabWidget().getChildAt(i);
		if (selectedIndex == i) {
			tabView.setBackgroundDrawable(tab_bg_selected_tree);
		}
		else {
			tabView.setBackgroundDrawable(tab_bg_unselected_tree);
		}


		i = 2;
		tabView = tabhost.getTabWidget().getChildAt(i);
		if (selectedIndex == i) {
			tabView.setBackgroundDrawable(tab_bg_selected_tree_right);
		}
		else {
			tabView.setBackgroundDrawable(tab_bg_unselected_tree_rghit);
		}

		// The view with backroungId is cast to LinearLayout, so it must be one; when it is absent,
		// no colour is set.
		LinearLayout background = (LinearLayout)tabhost.findViewById(backroungId);
		if (background != null){
			background.setBackgroundColor(backroungColor);
		}

		int size = tabhost.getTabWidget().getChildCount();

		// Every tab, including those past index 2, gets 1 dp left and right margins on its
		// existing LinearLayout params. setTabsSize replaces these params, so calling it
		// afterwards drops the margins.
		for (i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabhost.getTabWidget().getChildAt(i).getLayoutParams();
			params.setMargins((int)convertDpToPixel(1, tabhost.getContext()), 0, (int)convertDpToPixel(1, tabhost.getContext()), 0);
			tabhost.getTabWidget().getChildAt(i).setLayoutParams(params);
		}

	}
	
	/**
	 * Performs only the background step of setTabsDrawable; the id must name a LinearLayout inside
	 * tabhost, or no view at all.
	 */
	public static void setTabsBGColor(TabHost tabhost,int backroungId,int backroungColor){
		
		LinearLayout background = (LinearLayout)tabhost.findViewById(backroungId);
		if (background != null){
			background.setBackgroundColor(backroungColor);
		}
		
	}
	
	/**
	 * Each tab gets fresh params: wrap-content width, height used as raw pixels, and a 2 dp right
	 * margin, replacing earlier params such as setTabsDrawable's margins. Its direct non-Button
	 * TextView children get width as a minimum width in pixels and centred gravity.
	 */
	public static void setTabsSize(TabHost tabhost,int height,int width){
		int size = tabhost.getTabWidget().getChildCount();
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
			params.setMargins(0, 0, (int)convertDpToPixel(2, tabhost.getContext()), 0);
			tabhost.getTabWidget().getChildAt(i).setLayoutParams(params);
			//change text
			View v = tabhost.getTabWidget().getChildAt(i);
			if (v instanceof ViewGroup){
			 for (int j = 0; j < ((ViewGroup)v).getChildCount(); j++) {
				 if (((ViewGroup)v).getChildAt(j) instanceof TextView && !(((ViewGroup)v).getChildAt(j) instanceof Button)){
					 ((TextView)((ViewGroup)v).getChildAt(j)).setMinimumWidth(width);
					 ((TextView)((ViewGroup)v).getChildAt(j)).setGravity(Gravity.CENTER);
				 }
			 }
			}
		}
	}
	
	/**
	 * Makes the tab's LinearLayout horizontal and appends a bold black "X" button built with
	 * MyApp.context. Each call appends another button without checking for an existing one, and a
	 * non-LinearLayout tab or an out-of-range index does nothing.
	 */
	public static void setRemoveButonToTabs(TabHost tabhost,int tabIndex,View.OnClickListener removeOnClickListener){
		int size = tabhost.getTabWidget().getChildCount();
		if (size > tabIndex){
			
			View tabView = tabhost.getTabWidget().getChildAt(tabIndex);
			
			if (tabView instanceof LinearLayout){
				// btSize is 10 dp in pixels; the text is 1.5 times that, and the button is 3 times
				// as wide and 4 times as tall. At 320 dpi that is btSize 20 px, text 30 px and a
				// 60 × 80 px button.
				int btSize = (int)convertDpToPixel(10,MyApp.context);
				LinearLayout ll = (LinearLayout)tabView;
				ll.setOrientation(LinearLayout.HORIZONTAL);
				Button bt = new Button(MyApp.context);
				bt.setTypeface(null, Typeface.BOLD);
				bt.setText("X");bt.setTextColor(Color.BLACK);
				bt.setBackgroundColor(0xff0000);
				bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(btSize*1.5));
				bt.setGravity(Gravity.CENTER);
				bt.setOnClickListener(removeOnClickListener);
				
				LinearLayout.LayoutParams paramsTest = new LinearLayout.LayoutParams(btSize*3, btSize*4);
				bt.setPadding(0, 0, 0, 0);
				bt.setLayoutParams(paramsTest);
				ll.addView(bt);
			}
			
		}
		
	}


	/**
	 * Divides the pixel diagonal by densityDpi to get inches. For example, 1080 × 1920 at 480 dpi
	 * gives about 2202.9 / 480 ≈ 4.59. Any Throwable is logged, and the method returns -1.
	 */
	public static double screenSize(Context context) {
		try {// Compute screen size
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			double screenSize = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
			return screenSize / dm.densityDpi;
		}
		catch (Throwable t) {
			Log.e("ERROR", "Failed to compute screen size", t);
		}

		return -1;
	}

	/**
	 * Divides each side by its own axis dpi before Pythagoras, so the result can differ from
	 * screenSize. For example, 1080 × 1920 at 441 dpi on both axes gives about 2.449 and 4.354,
	 * which is about 4.995.
	 */
	public static double screenSize2(Context context) {
		try {

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float x = dm.widthPixels/dm.xdpi;
			float y = dm.heightPixels/dm.ydpi;
			return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		}
		catch (Throwable t) {
			Log.e("ERROR", "Failed to compute screen size", t);
		}

		return -1;
	}



	/**
	 * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap and writes text over
	 * it. The drawable must report positive intrinsic width and height, since createBitmap rejects
	 * sizes below 1.
	 */
	public static BitmapDrawable crateImageWithTextDrawable(Context context,int resID,String text){
		Drawable image = context.getResources().getDrawable(resID);
		int IMAGE_WIDTH =  image.getIntrinsicWidth();
		int IMAGE_HEIGHT =  image.getIntrinsicHeight();
		// Create a bitmap (canvas) to work with.
		Bitmap bm = Bitmap.createBitmap(IMAGE_WIDTH, 
				IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas imageCanvas = new Canvas(bm);
		// Create a paint object to use with a canvas.
		Paint imagePaint = new Paint();
		imagePaint.setTextAlign(Paint.Align.CENTER);
		// The text size is 8 pixels and is not scaled for density.
		float fontSize = 8;
		imagePaint.setTextSize(fontSize);
		 
		image.setBounds(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
		image.draw(imageCanvas);
		// With CENTER alignment, x is the horizontal centre of the text, while y is the baseline,
		// so the glyphs sit above the vertical midpoint.
		imageCanvas.drawText(text, IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, imagePaint);
		 
		BitmapDrawable finalImage = new BitmapDrawable(bm);
		return finalImage;
	}

	

 /**
  * The four slide factories differ only in their X start and end, in parent widths: +1→0 here,
  * then 0→-1, -1→0 and 0→+1. Each lasts 500 ms, accelerates, and keeps Y at 0.
  */
 public static Animation inFromRightAnimation() 
 {
	 Animation inFromRight = new TranslateAnimation(
   Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
   Animation.RELATIVE_TO_PARENT,  0.0f,    Animation.RELATIVE_TO_PARENT,   0.0f   );
  inFromRight.setDuration(500);
  inFromRight.setInterpolator(new AccelerateInterpolator());
  return inFromRight;
 }

 public static Animation outToLeftAnimation()
 {
	 Animation outtoLeft = new TranslateAnimation(
   Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
   Animation.RELATIVE_TO_PARENT,  0.0f,    Animation.RELATIVE_TO_PARENT,   0.0f   );
  outtoLeft.setDuration(500);
  outtoLeft.setInterpolator(new AccelerateInterpolator());
  return outtoLeft;
 }

 public static Animation inFromLeftAnimation() 
 {
	 Animation inFromLeft = new TranslateAnimation(
   Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
   Animation.RELATIVE_TO_PARENT,  0.0f,    Animation.RELATIVE_TO_PARENT,   0.0f   );
  inFromLeft.setDuration(500);
  inFromLeft.setInterpolator(new AccelerateInterpolator());
  return inFromLeft;
 }

 public static Animation outToRightAnimation() 
 {
	 Animation outtoRight = new TranslateAnimation(
   Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, + 1.0f,
   Animation.RELATIVE_TO_PARENT,  0.0f,    Animation.RELATIVE_TO_PARENT,   0.0f   );
  outtoRight.setDuration(500);
  outtoRight.setInterpolator(new AccelerateInterpolator());
  return outtoRight;
 }

 /**
  * 
  * @param context
  * @param tableLayout
  * @param cellsWidthDp can be left blanked for equal spread between cells or filed with {0} for minimal wide
  * @param cellsText
  * @param cellsARGBColor can be null or zero or one or as much as cellText for each cell
  */
 public static void addRowToTableLayout(Context context, TableLayout tableLayout,
		 int cellsWidthDp[] ,List<String> cellsText,int[] cellsARGBColor,int[]textColor,int verticalSeparatorColor,int horizontalSeparatorColor,int rowHeight,int textAppereanceId,boolean setTopHorizontalSeparetor,int maxNumOfCol,int rowNumber,View.OnClickListener expendBtOnClickListener){
	 
	 // Delegates with EditType.NONE, null listeners and null colIsVisible, so the row gets no edit
	 // or delete cells and shows all columns.
	 addRowToTableLayout(context, tableLayout, cellsWidthDp, cellsText, cellsARGBColor, textColor, verticalSeparatorColor, horizontalSeparatorColor, rowHeight, textAppereanceId, setTopHorizontalSeparetor,maxNumOfCol,rowNumber,expendBtOnClickListener, TableView.EditType.NONE, null,null,null);
 }
 
 /**
  * Builds one TableRow: a leading 1 dp vertical separator, then each shown text cell followed by a
  * separator, then optional expansion, edit and delete image cells, each followed by a separator.
  * Optional horizontal separators go into tableLayout before and after the row. Width arrays are
  * in dp, and rowHeight is in dp or -1.
  */
 public static void addRowToTableLayout(Context context, TableLayout tableLayout,
		 int cellsWidthDp[] ,List<String> cellsText,int[] cellsARGBColor,int[]textColor,int verticalSeparatorColor,int horizontalSeparatorColor,int rowHeight,int textAppereanceId,boolean setTopHorizontalSeparetor,int maxNumOfCol,int rowNumber,View.OnClickListener expendBtOnClickListener,TableView.EditType edit,View.OnClickListener changeBtOnClickListener,View.OnClickListener rempoveBtOnClickListener,boolean colIsVisible[]){
	 // This count only decides whether maxNumOfCol truncates the row. colIsVisible is indexed in
	 // the cell loop, so it must cover every slot that loop visits.
	 int invisibleCol = 0;
	 if (colIsVisible != null){
		 for (int i = 0;i< colIsVisible.length;i++){
			 if (!colIsVisible[i]) invisibleCol++;
		 }
	 }
	 
	 if (textColor != null && textColor.length != cellsText.size() && textColor.length != 1) throw new ArrayIndexOutOfBoundsException("textColor and cellsText mast be of the same length or length == 1 or null");
	 // For example, {BLACK} with 4 cells becomes four BLACK entries, while a length of 2 with 4
	 // cells throws. The expansion builds a new array, so the caller's array is never changed.
	 if (textColor != null && textColor.length == 1){
		 int color = textColor[0];
		 textColor = new int[cellsText.size()];
		 for (int i = 0; i< textColor.length;i++){
			 textColor[i] = color;
		 }
	 }
	 if (cellsARGBColor != null && cellsARGBColor.length != cellsText.size() && cellsARGBColor.length != 1) throw new ArrayIndexOutOfBoundsException("cellsARGBColor and cellsText mast be of the same length or length == 1 or null");
	 if (cellsARGBColor != null && cellsARGBColor.length == 1){
		 int color = cellsARGBColor[0];
		 cellsARGBColor = new int[cellsText.size()];
		 for (int i = 0; i< cellsARGBColor.length;i++){
			 cellsARGBColor[i] = color;
		 }
	 }
	 
	 
	 
	 
	 int hightInPx;
	 // -1 selects WRAP_CONTENT. Any other value is converted from dp to pixels and used as the
	 // height of the row, the cells and the image cells.
	 if (rowHeight == -1) hightInPx = FrameLayout.LayoutParams.WRAP_CONTENT;
	 else hightInPx = (int)convertDpToPixel(rowHeight, context);	

		 
		TableRow row = new TableRow(context);
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, hightInPx);
		row.setLayoutParams(params);
        row.setBaselineAligned(true);
        // The row itself takes the first cell's colour.
        if (cellsARGBColor != null) row.setBackgroundColor(cellsARGBColor[0]);
        
        int weight = 0;
        int EBWidthTemp = expansionButtonWidth;
        // Without widths, every cell is MATCH_PARENT with weight 1 so the cells share the row
        // equally, and image cells get weight 0.1. With explicit widths, weight stays 0 and the
        // widths become fixed pixel sizes.
        if (cellsWidthDp == null){
        	cellsWidthDp = new int[cellsText.size()];
        	for (int i = 0; i < cellsWidthDp.length; i++)
        		cellsWidthDp[i] = FrameLayout.LayoutParams.MATCH_PARENT;
        	EBWidthTemp = FrameLayout.LayoutParams.MATCH_PARENT;
        	weight = 1;
        }else {
        if (cellsWidthDp.length != cellsText.size() && cellsWidthDp.length != 1) throw new ArrayIndexOutOfBoundsException("cellsWidthDp and cellsText mast be of the same length or length == 1 or null");
        if (cellsWidthDp.length == 1){
        	int width = cellsWidthDp[0];
        	cellsWidthDp = new int[cellsText.size()];
        	for (int i = 0; i< cellsWidthDp.length;i++){
        		cellsWidthDp[i] = width;
        	}
        }
        // The pixel values go into a copy, so a caller's array that is passed for every row
        // keeps its dp values.
        cellsWidthDp = cellsWidthDp.clone();
        for (int i = 0; i < cellsWidthDp.length; i++){
        	cellsWidthDp[i] = (int)convertDpToPixel(cellsWidthDp[i], context);

        }
        }
        

        int size = cellsText.size();
        // Truncation applies only when maxNumOfCol is positive and below the visible column count.
        // For example, with 6 texts, none hidden, and maxNumOfCol 4, data rows show cells 0 to 3
        // plus an expansion button, while header row 0 visits 5 slots and leaves the fifth without
        // text. Otherwise maxNumOfCol becomes 0, so later checks treat truncation as off. Hidden
        // columns below size still use up a slot.
        if (maxNumOfCol > 0  && maxNumOfCol < size-invisibleCol){
        	size =  maxNumOfCol;
        	if (rowNumber == 0)size++;
        }
        else maxNumOfCol = 0;
        
        // Each text cell gets 3 dp of padding on every side, and this margin is counted twice per
        // column in the separator width.
        final int margins = (int)convertDpToPixel(3, context);
        
        //add fist vertical seperetor
         View verticalSeperetor2 = new View(context);
         verticalSeperetor2.setLayoutParams(new TableRow.LayoutParams((int)convertDpToPixel(1, context), FrameLayout.LayoutParams.MATCH_PARENT));
         verticalSeperetor2.setBackgroundColor(verticalSeparatorColor);
         row.addView(verticalSeperetor2);
        //Seperetor on top
 		int horosentalSeperetorWidth = 0;
        if (horizontalSeparatorColor != 0 && setTopHorizontalSeparetor){ 
        	View horosentalSeperetor = new View(context);
        	
        	// Sums, for each visited slot, the cell width plus two margins, adds the 100 px
        	// expansion column and two margins when truncating, then adds two more margins. At 160
        	// dpi with widths 50 and 80 and no truncation this gives (50+6)+(80+6)+6 = 148 px.
        	// Hidden columns are summed too. The bottom separator reuses this sum, which stays 0
        	// when no top separator is drawn.
        	if (weight == 0){
        		 
        			for (int i = 0; i < size; i++){
        				horosentalSeperetorWidth += cellsWidthDp[i] + margins*2;
        		  }
        			if (maxNumOfCol > 0) horosentalSeperetorWidth += EBWidthTemp + margins*2;
        		horosentalSeperetorWidth += margins*2;
		        horosentalSeperetor.setLayoutParams(new TableRow.LayoutParams(horosentalSeperetorWidth, (int)convertDpToPixel(1, context)));
        	}
        	else horosentalSeperetor.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int)convertDpToPixel(1, context)));
        	horosentalSeperetor.setBackgroundColor(horizontalSeparatorColor);
            tableLayout.addView(horosentalSeperetor);
        }
        
        
        for(int i = 0; i < size; i++){ 
        	// A hidden column gets neither a cell nor a separator.
        	if (colIsVisible != null && !colIsVisible[i]) 	continue;
        	
        	TextView cell = new TextView(context);
        	// Under truncation, the header row's last slot gets no text; every other cell gets
        	// cellsText.get(i).
        	if (rowNumber != 0 || maxNumOfCol <= 0 || i != size-1){
	        cell.setText(cellsText.get(i));
        }
                 // Field is created and populated

               TableRow.LayoutParams  cellParams = new TableRow.LayoutParams(cellsWidthDp[i], hightInPx);

                cell.setPadding(margins, margins, margins, margins);

              if (weight != 0){
            	  // That empty header slot gets the image cells' weight of 0.1, while text cells
            	  // get 1.
            	  if (rowNumber == 0 &&  maxNumOfCol > 0  && i == size-1) cellParams.weight = weight*0.1f;
            	  else cellParams.weight = weight;
              }
               // -1 keeps the default appearance. The appearance is applied before setTextColor,
               // so a given textColor overrides the appearance's colour.
               if (textAppereanceId != -1) cell.setTextAppearance(context, textAppereanceId);
               if (cellsARGBColor != null) cell.setBackgroundColor(cellsARGBColor[i]);
               if (textColor != null) cell.setTextColor(textColor[i]);
                 row.addView(cell,cellParams);
                 
                 //add vertical separetor
                 View verticalSeperetor = new View(context);
                 verticalSeperetor.setLayoutParams(new TableRow.LayoutParams((int)convertDpToPixel(1, context), FrameLayout.LayoutParams.MATCH_PARENT));
                 verticalSeperetor.setBackgroundColor(verticalSeparatorColor);
                 row.addView(verticalSeperetor);
               
             }
		
        
          //add EB
         
         if (maxNumOfCol > 0 && rowNumber > 0){
         ImageView cell = new ImageView(context);
         cell.setTag(rowNumber);
         
         cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         cell.setOnClickListener(expendBtOnClickListener);
         
         TableRow.LayoutParams  cellParams;
         
         cellParams = new  TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, hightInPx);
         
             cell.setBackgroundColor(0x00000000);
             cell.setImageResource(R.drawable.table_row_view);
             
     		cell.setMaxWidth(expansionButtonWidth);
             if (weight != 0)cellParams.weight = weight*0.1f;

              row.addView(cell, cellParams);
              
            //add vertical separetor
             View verticalSeperetor = new View(context);
             verticalSeperetor.setLayoutParams(new TableRow.LayoutParams((int)convertDpToPixel(1, context), FrameLayout.LayoutParams.MATCH_PARENT));
             verticalSeperetor.setBackgroundColor(verticalSeparatorColor);
             row.addView(verticalSeperetor);
         }
       //add update button
         if (edit == TableView.EditType.ALL || edit == TableView.EditType.UPDATE_ONLY){
        	 ImageView cell = new ImageView(context);
             cell.setTag(rowNumber);
             
             cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
             if (changeBtOnClickListener != null){
            	 cell.setOnClickListener(changeBtOnClickListener);
            	 cell.setImageResource(R.drawable.table_row_edit);
             }
             
             TableRow.LayoutParams  cellParams;
             
             cellParams = new  TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, hightInPx);
             
                 cell.setBackgroundColor(0x00000000);

         		cell.setMaxWidth(expansionButtonWidth);
                 if (weight != 0)cellParams.weight = weight*0.1f;

                  row.addView(cell, cellParams);
                  
                //add vertical separetor
                 View verticalSeperetor = new View(context);
                 verticalSeperetor.setLayoutParams(new TableRow.LayoutParams((int)convertDpToPixel(1, context), FrameLayout.LayoutParams.MATCH_PARENT));
                 verticalSeperetor.setBackgroundColor(verticalSeparatorColor);
                 row.addView(verticalSeperetor);
         }
       //add remove button
         if (edit == TableView.EditType.ALL || edit == TableView.EditType.ADD_REMOVE_ONLY){
        	 ImageView cell = new ImageView(context);
             cell.setTag(rowNumber);
             
             cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
             if (rempoveBtOnClickListener != null){
            	 cell.setOnClickListener(rempoveBtOnClickListener);
            	 cell.setImageResource(R.drawable.table_row_delete);
             }
             
             TableRow.LayoutParams  cellParams;
             
             cellParams = new  TableRow.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, hightInPx);
             
                 cell.setBackgroundColor(0x00000000);

         		cell.setMaxWidth(expansionButtonWidth);
                 if (weight != 0)cellParams.weight = weight*0.1f;

                  row.addView(cell, cellParams);
                  
                //add vertical separetor
                 View verticalSeperetor = new View(context);
                 verticalSeperetor.setLayoutParams(new TableRow.LayoutParams((int)convertDpToPixel(1, context), FrameLayout.LayoutParams.MATCH_PARENT));
                 verticalSeperetor.setBackgroundColor(verticalSeparatorColor);
                 row.addView(verticalSeperetor);
         }
         
         
 		// The row is added after the optional top separator, giving the order top separator, row,
 		// bottom separator in tableLayout.
 		tableLayout.addView(row);
 		//Seperetor on bottom
 		if (horizontalSeparatorColor != 0){
         	// The bottom separator depends only on a non-zero colour, not on
         	// setTopHorizontalSeparetor.
         	View horosentalSeperetor = new View(context);
         	if (weight == 0) horosentalSeperetor.setLayoutParams(new TableRow.LayoutParams(horosentalSeperetorWidth, (int)convertDpToPixel(1, context)));
         	else horosentalSeperetor.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (int)convertDpToPixel(1, context)));
         	horosentalSeperetor.setBackgroundColor(horizontalSeparatorColor);
             tableLayout.addView(horosentalSeperetor);
         }
        

 
 }

 
 
 /**
  * Follows the private chain Application.mLoadedApk → mActivityThread → mActivities, then reads
  * the activity field of the chosen record. A null application throws IllegalStateException. An
  * empty map, no unpaused record, or a failed step yields null.
  */
 public static Activity getTopActivity(Application application)
	{
	    if (application == null)
	    	throw new IllegalStateException("Application is null");
	    
	 

	    // read the first running activity through the framework's private fields
	    Object activity = null;
	    try {
	    	Field f;
			f = Application.class.getDeclaredField("mLoadedApk");
			f.setAccessible(true);
	    		activity = f.get(application);
	    		f = activity.getClass().getDeclaredField("mActivityThread");
	    		f.setAccessible(true);
	    		activity = f.get(activity);
	    		f = activity.getClass().getDeclaredField("mActivities");
	    		f.setAccessible(true);
	    		@SuppressWarnings("unchecked")
				Map<Object, Object> activities = (Map<Object, Object>) f.get(activity);
	    		if (activities.values().size() == 0) return null;
	    		// The map's order is unspecified; the activity in front is the one whose record is
	    		// not paused.
	    		Object top = null;
	    		// When several records are unpaused, the last one in iteration order wins.
	    		for (Object record : activities.values()) {
	    			f = record.getClass().getDeclaredField("paused");
	    			f.setAccessible(true);
	    			if (!f.getBoolean(record)) top = record;
	    		}
	    		if (top == null) return null;
	    		activity = top;
	    		f = activity.getClass().getDeclaredField("activity");
	    		f.setAccessible(true);
	    		activity = f.get(activity);
	    		 
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} finally{
			// Because finally returns, any exception from the try block, including unchecked ones
			// not caught above, is discarded. The early returns also pass through here while
			// activity still holds a framework object rather than an Activity, so they yield null.
			if (activity instanceof Activity)return (Activity)activity;
			else return null;
		}
	    
	}
 
 public static void refreshActionBarMenu(Activity activity){
	 // invalidateOptionsMenu is only called from API 11 on; on older versions, or with a null
	 // activity, nothing happens.
	 if (Build.VERSION.SDK_INT >= 11) {
		 if (activity != null) activity.invalidateOptionsMenu(); //Now the menu should be updated
	 }
 }
 
 
 enum ConvortEnumToString {
	 NONE_TEST, SPRINKLERS, DRIPPER;

   /**
    * Splits the constant name on underscores, keeps each part's first character, lowercases the
    * rest and joins the parts with spaces. For example, NONE_TEST becomes "None Test" and DRIPPER
    * becomes "Dripper".
    */
   @Override public String toString() {       
       String[] arr = super.toString().split("_");
       for (int i = 0; i < arr.length; i++)
    	   arr[i] = arr[i].substring(0, 1)+ arr[i].substring(1).toLowerCase();
       
       String finalString = "";
       for (int i = 0; i < arr.length; i++)
    	   if (i == 0)finalString = arr[0];
    	   else finalString += " " + arr[i];
       
       return finalString;
   }
}
}
