package com.welravo.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.welravo.R;
import com.welravo.helpers.UiUtilities;

import java.util.ArrayList;
import java.util.Date;

/**
 * Vertical linear gauge. The top shows the gauge name, a framed box with the last value, and the
 * reading time. Below are threshold bands, a scale with major and minor ticks, and an indicator
 * for the last value.
 */
public class VerticalLinarGauge extends View {

    // Dimensions given in dp, converted to pixels by convertDpToPixels()
	private int numberMajorTicks = 4;                               // Number of major ticks (the range is divided into majors ticks) 
	private int majorTickHeight = 12;                               // Major tick height in dp
	private int scadaFontHeight = 17;                               // Scada font height in dp
	private int scadaTextMargin = 5;                                // Marget between the scada text and the left gauge border.
	private int indecatorDim    = 25;                               // Indecator size in dp
	private int textFrameHeight = 20;                                 // Height of the rectangle that holds the gauge name and last value.
	private int margin = 10;
	private Context context;

    // Data to draw
    public GaugeDetails gaugeDetails;

    /**
     * Constructor
     * @param context - application context.
     */
    public VerticalLinarGauge(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Sample data for the layout editor. onDraw draws from GaugeThresholds_Under and
        // GaugeThresholds_Over, so separateThresholds() is called only after every threshold has
        // been added.
        gaugeDetails = new GaugeDetails();
        gaugeDetails.ScadaMaximumValue = 100;
        gaugeDetails.ScadaMinimumValue = 0;
        gaugeDetails.LastValue = 25;
        gaugeDetails.GaugeName = "Temperature1";
        gaugeDetails.GaugeThresholds = new ArrayList<GaugeThreshold>();
        gaugeDetails.DisplayPhysicalUnitName = "degC";
        gaugeDetails.DimensionType_2 = DimensionType.Volume;
        gaugeDetails.LastReading = new Date();

        GaugeThreshold gt = new GaugeThreshold();
        gt.AnchorValue = 10;
        gt.Color = Color.RED;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 20;
        gt.Color = Color.GREEN;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 80;
        gt.Color = Color.BLUE;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 60;
        gt.Color = Color.CYAN;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt);

        gaugeDetails.separateThresholds();


        // The size fields start in dp and are scaled in place, so this must run exactly once per
        // instance. A second call would scale them again.
        convertDpToPixels();
    }

    /**
     * Constructor
     * @param context - application context.
     */
    public VerticalLinarGauge(Context context, GaugeDetails gaugeDetails) {
    	super(context);

        this.context = context;
        // The caller's GaugeThresholds_Under and GaugeThresholds_Over must not be null, because
        // onDraw iterates them with for-each.
        this.gaugeDetails = gaugeDetails;

        convertDpToPixels();
    }

	/**
	 * Convert pixel values given in device dp to pixels.
	 */
	private void convertDpToPixels(){
		majorTickHeight = (int)UiUtilities.convertDpToPixel(majorTickHeight, context);
		scadaFontHeight = (int)UiUtilities.convertDpToPixel(scadaFontHeight, context);
		scadaTextMargin = (int)UiUtilities.convertDpToPixel(scadaTextMargin, context);
		indecatorDim = (int)UiUtilities.convertDpToPixel(indecatorDim, context);
		textFrameHeight = (int)UiUtilities.convertDpToPixel(textFrameHeight, context);
		margin = (int)UiUtilities.convertDpToPixel(margin, context);
	}

	/**
	 * Override the onDraw function of the view
	 */
	@Override
    protected void onDraw(Canvas canvas) {
    	
    	int width = getWidth();
		int height = getHeight();

		// Compute the pixel per value factor

		// Number of minor ticks include all the major ticks. 
		// All the ranges are divided into five minor ticks.
    	int numberOfminorTick = numberMajorTicks * 5 + 1;
		// Value covered by one major range. With max 100, min 0 and 4 majors, this is 25.
		double delta = (gaugeDetails.ScadaMaximumValue - gaugeDetails.ScadaMinimumValue) / (double)numberMajorTicks;
		// Pixel length of one minor step. At density 1 with height 400: (400 - (10 + 20 + 25 +
		// 12)) / 5 / 5.0 = 13.32.
		double minorTickWidth = ((height - (margin + textFrameHeight + indecatorDim + (textFrameHeight * 0.6f))) / (numberMajorTicks + 1)) / 5.0;

		// To begin with let us draw the gauge name and last reading.

		double yOffset = margin + textFrameHeight + (textFrameHeight * 1.5) + 2  + indecatorDim + (textFrameHeight * 0.6f);
		// Screen y grows downward, so the scale minimum is the bottom y, 20 minor steps below the
		// top (yOffset).
		double pixlMinVal = yOffset + ((numberOfminorTick -1) * minorTickWidth);
		double pixlMaxVal = yOffset;
		Paint paint = new Paint();

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textFrameHeight);
		canvas.drawText("" + gaugeDetails.GaugeName, width / 2, textFrameHeight, paint);

		float dx = 0;
		float dy = textFrameHeight + margin; 
		// Shifts the origin below the name row so the value box and date are placed relative to
		// it. Undone before the scale is drawn.
		canvas.translate(dx, dy);

		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UiUtilities.convertDpToPixel(2, context));
		canvas.drawRoundRect(new RectF(2f, 0, width - 2, (float)(textFrameHeight * 1.5)), textFrameHeight / 4, textFrameHeight / 4, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textFrameHeight);
		
		// NaN means no value; "---" is shown instead of a number.
		if (Double.isNaN(gaugeDetails.LastValue)){
			canvas.drawText("--- " +  gaugeDetails.DisplayPhysicalUnitName, width / 2, (float)(textFrameHeight * 1.1), paint);
		}
		else
			canvas.drawText(String.format("%.03f", gaugeDetails.LastValue) +  " " + gaugeDetails.DisplayPhysicalUnitName, width / 2, (float)(textFrameHeight * 1.1), paint);

		if (gaugeDetails.LastReading != null){
			// Month abbreviation, day and time. Each conversion consumes its own argument, so the
			// date is passed five times.
			String date = String.format("%tb-%td %tH:%tM:%tS",
					gaugeDetails.LastReading,
					gaugeDetails.LastReading,
					gaugeDetails.LastReading,
					gaugeDetails.LastReading,
					gaugeDetails.LastReading);
			// Smaller text, with its baseline below the 1.5-height frame.
			paint.setTextSize((float)(textFrameHeight * 0.6f));
			canvas.drawText(date,width / 2, (float)(textFrameHeight * 2.1), paint);
		}

		// Restores absolute coordinates, which the bands, scale and indicator rely on.
		canvas.translate(-dx, -dy);

		// Draw the Thresholds as corloured rectangles the the left side of the gauge.                              
		width -=  margin * 2;
		// Band column: one major tick wide, just left of the margin before the indicator column.
		float left = (float)(width - majorTickHeight - indecatorDim - scadaTextMargin);
		float rigt = (float)(width - indecatorDim - scadaTextMargin);


		// Draw Thresholds - Under

		for (GaugeThreshold gt : gaugeDetails.GaugeThresholds_Under) {
			// Under bands span from the scale minimum up to the anchor. They are drawn in list
			// order, so later bands cover earlier ones where they overlap.
			paint.setColor(gt.Color);
			float top = (float)pixlMinVal;
			float buttom = (float)getPixlValue(gt.AnchorValue, pixlMinVal, pixlMaxVal);
			canvas.drawRect(left, buttom, rigt, top, paint);
		}

		// Draw Thresholds - Over

		for (GaugeThreshold gt : gaugeDetails.GaugeThresholds_Over) {
			// Over bands span from the scale maximum down to the anchor.
			paint.setColor(gt.Color);
			float top = (float)pixlMaxVal;
			float buttom = (float)getPixlValue(gt.AnchorValue, pixlMinVal, pixlMaxVal);
			canvas.drawRect(left, top, rigt, buttom, paint);
		}
	
		// Draw the scade.

		paint.setColor(Color.BLACK);
		// Labels are right aligned so they end a margin left of the tick.
		paint.setTextAlign(Align.RIGHT);
		paint.setTextSize(scadaFontHeight);
		paint.setStrokeWidth((float)2);
		
		// yOffset advances one minor step per tick. Every fifth tick is major and labelled.
		for(int i = 0; i < numberOfminorTick; yOffset += minorTickWidth, i++)
			if (i % 5 == 0){
				// Labels count down from the maximum, e.g. index 1 gives 100 - 25 = 75 and index 4
				// gives 0.
				int majorTickIndex = i / 5;
				String text;
				if (majorTickIndex == numberMajorTicks +1)
					text = "" + Math.round(gaugeDetails.ScadaMinimumValue);
				else
					text = "" + Math.round(gaugeDetails.ScadaMaximumValue - (majorTickIndex * delta));
				// Half the font height is added so the label sits roughly centred on its tick.
				canvas.drawText(text, Math.round(width - majorTickHeight - scadaTextMargin - indecatorDim - scadaTextMargin), Math.round((scadaFontHeight / 2) + yOffset), paint);
				canvas.drawLine(Math.round(width - indecatorDim - scadaTextMargin), Math.round(yOffset), Math.round(width - majorTickHeight - indecatorDim - scadaTextMargin), Math.round(yOffset), paint);
			}
			else {
				/* Draw the minor ticks */
				canvas.drawLine(Math.round(width - indecatorDim - scadaTextMargin), Math.round(yOffset), Math.round(width - (majorTickHeight / 2) -indecatorDim - scadaTextMargin), Math.round(yOffset), paint);
			}
	
		// Draw the last reading indecator.

		double pixlVal;
		// With no value, the indicator rests at the scale minimum.
		if (Double.isNaN(gaugeDetails.LastValue))
			pixlVal = pixlMinVal;
		else
			pixlVal = getPixlValue(gaugeDetails.LastValue, pixlMinVal, pixlMaxVal);

		// Temperature is drawn as a thermometer from four images: a bulb below the minimum, a tube
		// spanning the scale, a cap above the maximum, and a fill from the value down to the
		// minimum. Each resource must be a bitmap for the cast to succeed.
		if (gaugeDetails.DimensionType_2 == DimensionType.Temperature){
			BitmapDrawable indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_vertical_temp_1);

			// Trasnlate the canvas so the zero zero will be at the top left of the indecator image
			dy = (float)pixlMinVal;
			dx = width - indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, indecatorDim, indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);

			// Translate back the canvas cordinates to map zero zero to the top left of the gauge
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_vertical_temp_2);

			// Trasnlate the canvas so the zero zero will be at the top left of the indecator image
			dy = (float)pixlMaxVal;
			dx = width - indecatorDim;
			canvas.translate(dx, dy);
			// Tube height equals the scale's pixel span.
			indecatorImage.setBounds(0, 0, indecatorDim, (int)(pixlMinVal - pixlMaxVal));
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);

			// Translate back the canvas cordinates to map zero zero to the top left of the gauge
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_vertical_temp_3);

			// Trasnlate the canvas so the zero zero will be at the top left of the indecator image
			dy = (float)(pixlMaxVal - indecatorDim);
			// The cap sits one indicator size above the maximum.
			dx = width - indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, indecatorDim, indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);

			// Translate back the canvas cordinates to map zero zero to the top left of the gauge
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_vertical_temp_4);

			// Trasnlate the canvas so the zero zero will be at the top left of the indecator image
			dy = (float)pixlVal;
			dx = width - indecatorDim;
			canvas.translate(dx, dy);
			// One pixel is added to cover what the int cast truncates. A value above the maximum
			// gives a fill taller than the tube.
			indecatorImage.setBounds(0, 0, indecatorDim, (int)(pixlMinVal - pixlVal) + 1);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);

			// Translate back the canvas cordinates to map zero zero to the top left of the gauge
			canvas.translate(-dx, -dy);
		}
		else {
		
			// Other types use a single pointer image, centred vertically on the value's y.
			BitmapDrawable indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_vertical_indecator);
		
			// Trasnlate the canvas so the zero zero will be at the top left of the indecator image
			dy = (float)(pixlVal - (indecatorDim /2));
			dx = width - indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, indecatorDim, indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
	
			// Translate back the canvas cordinates to map zero zero to the top left of the gauge
			canvas.translate(-dx, -dy);
		}
	}

    /**
     * Get the pixel reference coordinate of a given value.
     * @param value - value to map to pixel coordinates.
     * @param pixlMinVal - the pixel coordinate of the scada minimum value.
     * @param pixlMaxVal - the pixel coordinate of the scada naximum value.
     * @return the pixel coordinate of the given value (value parameter).
     */
    double getPixlValue(double value, double pixlMinVal, double pixlMaxVal){
		// Linear map from value to y. With min 0, max 100 and value 25, the result is a quarter of
		// the span above pixlMinVal. If min equals max, the division yields NaN or infinity.
		double pixel_range = (pixlMinVal - pixlMaxVal);
		return (pixlMinVal - ((value - gaugeDetails.ScadaMinimumValue) / 
						(gaugeDetails.ScadaMaximumValue - gaugeDetails.ScadaMinimumValue)) * pixel_range);
    }
}
