/*
 * Draws a wind gauge: a square background bitmap centred in the view, the speed value and its
 * reading time as text, and a needle bitmap turned by the direction value in degrees about the
 * square's centre. Speed and direction come from two separate GaugeDetails objects. Each
 * constructor sets context and then calls initDrawParameters, which loads both bitmaps and the
 * paint once so that onDraw can reuse them on every frame.
 */
package com.welravo.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.welravo.R;

import java.util.Date;

/**
 * Wind gauge: shows the wind speed as text and the wind direction as a rotated needle.
 */
public class WinDirectionGauge extends View {
    private Context context;
	private BitmapDrawable backroundImage;
	private BitmapDrawable needleImage;
	private Paint paint;

    // Data to draw
    public GaugeDetails gaugeDetailsSpeed;
    public GaugeDetails gaugeDetailsDirection;

    /**
     * Constructor
     * @param context - application context.
     */
    public WinDirectionGauge(Context context, GaugeDetails gaugeDetailsDirection, GaugeDetails gaugeDetailsSpeed) {
    	super(context);
        this.gaugeDetailsDirection = gaugeDetailsDirection;
        this.gaugeDetailsSpeed = gaugeDetailsSpeed;
	    this.context = context;
        // initDrawParameters reads resources through context, so context must be assigned before
        // this call.
        initDrawParameters();
    }

    /**
     * Constructor
     * @param context - application context.
     */
    public WinDirectionGauge(Context context, AttributeSet attrs) {
    	super(context, attrs);
	    this.context = context;

        // These are sample values. Direction gets no LastReading because onDraw prints only the
        // speed's time.
        gaugeDetailsDirection = new GaugeDetails();
        gaugeDetailsDirection.LastValue = 45;
        gaugeDetailsDirection.GaugeName = "Direction";
        gaugeDetailsDirection.DisplayPhysicalUnitName = "deg";

        gaugeDetailsSpeed = new GaugeDetails();
        gaugeDetailsSpeed.LastValue = 100;
        gaugeDetailsSpeed.GaugeName = "Speed";
        gaugeDetailsSpeed.DisplayPhysicalUnitName = "ms";
        gaugeDetailsSpeed.LastReading = new Date();

    	initDrawParameters();
    }

	void initDrawParameters()
	{
	    backroundImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_wind_direction_bk);
	    backroundImage.setAntiAlias(true);
	    needleImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_wind_direction_needle);
	    needleImage.setAntiAlias(true);
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	/**
	 * Override the onDraw function of the view
	 */
	@Override
    protected void onDraw(Canvas canvas) {

		int width = getWidth();
		int height = getHeight();

		// Compute the bitmap's radius

		int radius = Math.min(width, height);
		// Half the shorter side, so the square fits the view; for example, a 300x200 view gives
		// radius 100 and a 200x200 square.
		radius /= 2;

		backroundImage.setBounds(0, 0, radius * 2, radius * 2);
		needleImage.setBounds(0, 0, radius * 2, radius * 2);
		paint.setTextSize((float)(radius * 0.2));
		// Centres the square; a 300x200 view shifts by (50, 0). From here on, (radius, radius) is
		// the square's centre, used as the text x position and as the rotation pivot.
		canvas.translate((getWidth() - (radius * 2)) / 2, (getHeight() - (radius * 2)) / 2);

		backroundImage.draw(canvas);

		// A NaN speed is shown as dashes instead of a number.
		if (Double.isNaN(gaugeDetailsSpeed.LastValue)){
			canvas.drawText("--- " +  gaugeDetailsSpeed.DisplayPhysicalUnitName, radius, (float)(radius * 0.8), paint);
		}	
		else
			canvas.drawText(String.format("%.03f", gaugeDetailsSpeed.LastValue) +  " " + gaugeDetailsSpeed.DisplayPhysicalUnitName, radius, (float)(radius * 0.8), paint);
		
		if (gaugeDetailsSpeed.LastReading != null){
			paint.setTextSize((float)(radius * 0.14));
			String date = String.format("%tH:%tM:%tS",
					gaugeDetailsSpeed.LastReading,
					gaugeDetailsSpeed.LastReading,
					gaugeDetailsSpeed.LastReading);
			canvas.drawText(date,radius, (float)(radius * 1.3), paint);
			date = String.format("%tb-%td", gaugeDetailsSpeed.LastReading, gaugeDetailsSpeed.LastReading);
			canvas.drawText(date, radius, (float)(radius * 1.5), paint);
		}

		// A NaN direction leaves the needle as drawn in its bitmap. Rotating last means only the
		// needle turns, not the text.
		if (Double.isNaN(gaugeDetailsDirection.LastValue))
			canvas.rotate(0, radius, radius);
		else
			canvas.rotate((float)gaugeDetailsDirection.LastValue, radius, radius);

		needleImage.draw(canvas);
	}
}
