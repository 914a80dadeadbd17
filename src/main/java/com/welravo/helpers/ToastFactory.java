/*
 * Builds a custom toast in code: a horizontal strip with an icon on the left and a black message
 * on the right. The strip is shown vertically centred for the long duration. Every size passes
 * through UiUtilities.convertDpToPixel with the given Context.
 */
package com.welravo.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welravo.R;

public class ToastFactory {
	public static void ShowTost(Context con, int iconID, String massage) {
		LinearLayout linearLayout = new LinearLayout(con);
		// The strip is 200 by 100 before it goes through convertDpToPixel, and it uses a gradient
		// drawable as its background.
		LinearLayout.LayoutParams prams = new LinearLayout.LayoutParams(
				(int) UiUtilities.convertDpToPixel(200, con),
				(int) UiUtilities.convertDpToPixel(100, con));
		linearLayout.setLayoutParams(prams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setBackgroundResource(R.drawable.dialog_manual_control_strip_gradient_stroke_color);

		// This single value, 10 passed through convertDpToPixel, serves as every margin of both
		// the icon and the text.
		int max = (int) UiUtilities.convertDpToPixel(10, con);

		ImageView icon = new ImageView(con);
		prams = new LinearLayout.LayoutParams((int) UiUtilities.convertDpToPixel(30, con),
				(int) UiUtilities.convertDpToPixel(30, con));
		// The icon is 30 by 30 and centred vertically within the strip.
		prams.gravity = Gravity.CENTER_VERTICAL;
		prams.setMargins(max, max, max, max);
		icon.setLayoutParams(prams);
		icon.setImageResource(iconID);
		linearLayout.addView(icon);

		TextView text = new TextView(con);
		prams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		text.setLayoutParams(prams);

		prams.setMargins(max, max, max, max);
		text.setText(massage);
		text.setTextColor(Color.BLACK);
		text.setTextAppearance(con, android.R.attr.textAppearanceLarge);
		// This comes after setTextAppearance so that the explicit pixel size from
		// convertDpToPixel(30) overrides the appearance's size.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) UiUtilities.convertDpToPixel(30, con));

		linearLayout.addView(text);

		Toast toast = new Toast(con);

		// The toast is centred vertically with no x or y offset.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);

		toast.setView(linearLayout);
		toast.show();
	}
}
