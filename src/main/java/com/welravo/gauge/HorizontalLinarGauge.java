/*
 * Custom view that draws a horizontal linear gauge from a GaugeDetails. The top left shows the
 * name and reading time, and the top right shows the value in a rounded box. Below them come
 * coloured threshold bands and a labelled tick scale, then either a temperature bar or a sliding
 * marker. Both constructors scale the dp sizes once, and onDraw recomputes all geometry from the
 * view size on each pass, mapping values to pixels through getPixlValue.
 */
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

public class HorizontalLinarGauge extends View {

	public GaugeDetails  gaugeDetails;

	/**
	 * The sizes below are in dp and become pixels in convertDpToPixels; numberMajorTicks is a
	 * count and is not scaled.
	 */
	private int numberMajorTicks=5;
	private int majorTickHeight=12;
	private int scadaFontHeight=17;
	private int scadaTextMargin=5;
	private int indecatorDim=25;
	private int textFrameWidth=150;
	private int textFrameHeight=20;
	
	private Context context;
	
	/**
	 * Layout constructor that fills in sample details with two Under and two Over thresholds, then
	 * splits them, because onDraw reads only the split lists.
	 */
	public HorizontalLinarGauge(Context context,AttributeSet attr) {
		super(context,attr);
		this.context = context;
		// Create test gaugeDetails
		gaugeDetails  = new GaugeDetails();
		gaugeDetails.ScadaMaximumValue = 100;
		gaugeDetails.ScadaMinimumValue = 0;
		gaugeDetails.LastValue = 50;
		gaugeDetails.GaugeName = "Temperature1";
		gaugeDetails.GaugeThresholds = new ArrayList<GaugeThreshold>();
		gaugeDetails.DisplayPhysicalUnitName ="degC";
		gaugeDetails.DimensionType_2 = DimensionType.Temperature;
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
		
		convertDpToPixels();
	}
	
	/**
	 * The supplied details must already have had separateThresholds called, since onDraw iterates
	 * GaugeThresholds_Under and GaugeThresholds_Over.
	 */
	public HorizontalLinarGauge(Context context, GaugeDetails gaugeDetails) {
		super(context);
		this.context = context;
		this.gaugeDetails = gaugeDetails;
		convertDpToPixels();
	}

	/**
	 * Each constructor runs this once; calling it again would scale the already converted pixel
	 * sizes a second time.
	 */
	private void convertDpToPixels(){
		majorTickHeight = (int) UiUtilities.convertDpToPixel(majorTickHeight, context);
		scadaFontHeight = (int) UiUtilities.convertDpToPixel(scadaFontHeight, context);
		scadaTextMargin = (int) UiUtilities.convertDpToPixel(scadaTextMargin, context);
		
		indecatorDim = (int) UiUtilities.convertDpToPixel(indecatorDim, context);
		textFrameWidth = (int) UiUtilities.convertDpToPixel(textFrameWidth, context);
		textFrameHeight = (int) UiUtilities.convertDpToPixel(textFrameHeight, context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		
		// Integer division splits the width into numberMajorTicks+1 slots, leaving half a slot of
		// margin at each end. For example, a width of 600 gives major ticks 100 px apart, minor
		// ticks 20 px apart, 26 ticks, and a scale running from pixel 50 to 550.
		double majorTickWidth = width/(numberMajorTicks+1);
		double minorTickWidth = majorTickWidth/5.0;
		int numberOfminorTick = numberMajorTicks*5 + 1;
		double delta = (gaugeDetails.ScadaMaximumValue - gaugeDetails.ScadaMinimumValue)/numberMajorTicks;
		double xOffset = (double) majorTickWidth/2;
		
		double pixlMinVal = (double) majorTickWidth/2;
		double pixlMaxVal = xOffset + (numberOfminorTick-1)*minorTickWidth; 
		
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);
		paint.setStyle(Paint.Style.FILL);

		paint.setAntiAlias(true);
		
		{// Draw Gauge Name
			
			paint.setTextAlign(Align.LEFT);
			
			paint.setTextSize(textFrameHeight);
			canvas.drawText(""+gaugeDetails.GaugeName, 0, (float)(textFrameHeight*1.1), paint);
			if(gaugeDetails.LastReading!=null){
				// Each conversion uses the same Date and prints the abbreviated month, the day and
				// the time to the second.
				String date	=	String.format("%tb-%td %tH:%tM:%tS", gaugeDetails.LastReading, gaugeDetails.LastReading, gaugeDetails.LastReading, gaugeDetails.LastReading, gaugeDetails.LastReading);
				paint.setTextSize(textFrameHeight*0.7f);
				canvas.drawText(date, 0, (float)(textFrameHeight*1.85), paint);
			}
		}
		
		{// Draw value box
			// The frame is drawn with the canvas shifted to the right edge, and the shift is
			// undone straight after, so later drawing uses view coordinates.
			float dx = width-textFrameWidth;
			float dy = 0;
			canvas.translate(dx, dy);
			
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(UiUtilities.convertDpToPixel(2,context));
			canvas.drawRoundRect(new RectF(2, 2, textFrameWidth-8, (float)(textFrameHeight*1.5)), textFrameHeight/4, textFrameHeight/4, paint);
			paint.setStyle(Paint.Style.FILL);
			
			canvas.translate(-dx, -dy);
			
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(textFrameHeight);
			// A NaN value shows dashes before the unit; otherwise the value is shown with three
			// decimals.
			if(Double.isNaN(gaugeDetails.LastValue))
				canvas.drawText(""+"--- " + gaugeDetails.DisplayPhysicalUnitName, width-textFrameWidth/2-4, (float)(textFrameHeight*1.1), paint);
			else
				canvas.drawText(String.format("%.03f", gaugeDetails.LastValue) + " " + gaugeDetails.DisplayPhysicalUnitName, width-textFrameWidth/2, (float)(textFrameHeight*1.1), paint);
			
		}
		


		// The bands and the major ticks share this strip just above the indicator row and its
		// margin.
		float top=height-majorTickHeight-indecatorDim-scadaTextMargin;
		float bottom=height-indecatorDim-scadaTextMargin;
		
		// Under bands run from the scale start to their anchor and Over bands from their anchor to
		// the scale end, so the order from separateThresholds leaves narrower bands painted on
		// top.
		for(GaugeThreshold gt : gaugeDetails.GaugeThresholds_Under){
			paint.setColor(gt.Color);
			float left = (float) pixlMinVal;
			float right = (float) getPixlValue(gt.AnchorValue,pixlMinVal,pixlMaxVal);
			canvas.drawRect(left,top,right,bottom, paint);
		}
				
		for(GaugeThreshold gt : gaugeDetails.GaugeThresholds_Over){
			paint.setColor(gt.Color);
			float right = (float) pixlMaxVal;
			float left = (float) getPixlValue(gt.AnchorValue,pixlMinVal,pixlMaxVal);
			canvas.drawRect(left,top,right,bottom, paint);
		}
		
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(scadaFontHeight);
		paint.setStrokeWidth(2);

		// Every fifth tick is a full-height major tick labelled with the minimum plus index times
		// delta, for example 0, 20, ..., 100 for a 0..100 range; the other ticks are half height.
		for(int i=0;i<numberOfminorTick;i++){
			if(i%5==0){
				int majorTickIndex = i/5;
				String text;
				if(majorTickIndex == numberMajorTicks+1)
					text =  "" + Math.round(gaugeDetails.ScadaMaximumValue);
				else
					text = "" + Math.round(gaugeDetails.ScadaMinimumValue + (majorTickIndex)*delta);
				
				canvas.drawText(text,Math.round(xOffset),Math.round(height-majorTickHeight-scadaTextMargin-indecatorDim-scadaTextMargin),paint);
				canvas.drawLine(Math.round(xOffset), Math.round(height-indecatorDim-scadaTextMargin), Math.round(xOffset), Math.round(height-majorTickHeight-indecatorDim-scadaTextMargin), paint);
			}
			else
				canvas.drawLine(Math.round(xOffset), Math.round(height-indecatorDim-scadaTextMargin), Math.round(xOffset), Math.round(height-(majorTickHeight/2)-indecatorDim-scadaTextMargin), paint);
			
			xOffset += minorTickWidth;
		}
		
		double pixlVal;
		// A NaN last value puts the indicator at the scale start, which gives the temperature fill
		// zero width.
		if(Double.isNaN(gaugeDetails.LastValue))
			pixlVal = pixlMinVal;
		else
			pixlVal = getPixlValue(gaugeDetails.LastValue,pixlMinVal,pixlMaxVal);
		// draw Indecator
		
		if(gaugeDetails.DimensionType_2==DimensionType.Temperature){

			// A temperature gauge is built from four images, each drawn on a temporarily
			// translated canvas: a left cap just before the scale start, a body spanning the
			// scale, a right cap after the scale end, and a fill from the start to the value.
			BitmapDrawable indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_horizontal_temp_1);
			float dx =(float) (pixlMinVal-indecatorDim);
			float dy =   height-indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, (int)indecatorDim,indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_horizontal_temp_2);
			dx =   (float) pixlMinVal;
			dy = height-indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, (int)(pixlMaxVal-pixlMinVal),indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_horizontal_temp_3);
			dx =   (float) pixlMaxVal;
			dy = height-indecatorDim;
			canvas.translate(dx,dy);
			indecatorImage.setBounds(0, 0, (int)indecatorDim,indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
			canvas.translate(-dx, -dy);

			indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_horizontal_temp_4);
			dx =   (float) pixlMinVal;
			dy = height-indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, (int)(pixlVal-pixlMinVal),indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
			canvas.translate(-dx, -dy);
		}
		else{
			BitmapDrawable indecatorImage = (BitmapDrawable)context.getResources().getDrawable(R.drawable.gauge_horizontal_indecator);
			// Other dimension types draw one marker centred horizontally on the value's pixel
			// position.
			float dx = (float) (pixlVal-(indecatorDim/2));
			float dy = height-indecatorDim;
			canvas.translate(dx, dy);
			indecatorImage.setBounds(0, 0, (int)indecatorDim,indecatorDim);
			indecatorImage.setAntiAlias(true);
			indecatorImage.draw(canvas);
			canvas.translate(-dx, -dy);
		}
	}
	
	/**
	 * Linear map from the scada range onto pixels: the two negations cancel, leaving pixlMinVal
	 * plus the value's fraction of the range times the pixel span. For example, with a range of
	 * 0..100 and pixels 50..550, the value 50 maps to 300.
	 */
	double getPixlValue(double value,double pixlMinVal,double pixlMaxVal){
		double pixl_range = pixlMinVal - pixlMaxVal;
		return pixlMinVal-((value-gaugeDetails.ScadaMinimumValue)/(gaugeDetails.ScadaMaximumValue-gaugeDetails.ScadaMinimumValue))*pixl_range;
	}
}
