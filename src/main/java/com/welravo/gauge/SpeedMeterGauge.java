/*
 * Draws a circular dial for one GaugeDetails reading: a background bitmap, the current value and
 * unit, the reading time, coloured threshold bands, 51 ticks with 11 numeric labels along a
 * 300-degree arc, and a needle. Both constructors fill GaugeDetails and convert the dp sizes once.
 * onDraw then calls initDrawParameters on every pass to derive radii, tick angles and the label
 * step from the current view size. Needle and bands get their angles from getAngleValue, the same
 * linear map the label steps follow.
 */
package com.welravo.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.welravo.R;
import com.welravo.helpers.UiUtilities;

import java.util.ArrayList;
import java.util.Date;

public class SpeedMeterGauge extends View {
	

    private float   inSidRadiusMajor;
    private float   inSidRadiusMinor;
    private float   outSidRadius;
    /**
     * Canvas angles run clockwise from the positive x axis, so 120 starts at lower left and the
     * sweep ends at 420, which is 60 at lower right, leaving a 60-degree gap at the bottom.
     */
    private float   startingAngle       = 120;  //gauge start (angle 0 is horizontal)
    private float   arcAngle            = 300;  //gauge sweep

    private int     numberMajorTicks    = 10;   //the number of major ticks 
    private int     majorTickHeight     = 25;   //major tick height
   
    private double  delta;
    
    /**
     * Given in dp and converted to pixels once by convertDpToPixels.
     */
    private int     scadaLblHeight      = 20;
    private int     scadaLblRadiusMargin= 20;
    private int     radiusMargin        = 28;
    
    private int     arcThickness        = 2;
    
    private RectF   rectF;
    private Paint   paint;
    
    //arc position and radius derivatives
    private int radius;
    private int width;
    private int height;
    
    /**
     * Running angle for the tick loop, advanced by minorTickAngle per tick, so it must be reset to
     * startingAngle before each pass.
     */
    private double      angleOffset;
    private float       textRadiusMinor;
    /**
     * Inset from the outer arc by half of majorTickHeight plus arcThickness, so a band stroked
     * majorTickHeight wide lies over the tick area.
     */
    private RectF       rectFThreshold;
    
    //used for calculation
    private double      majorTickAngle;         //angle between major ticks
    private double      minorTickAngle;         //angle between minor ticks
    private int         numberOfminorTick;      //number of minor ticks
    
    private Context context;
    public GaugeDetails gaugeDetails;
    
    public SpeedMeterGauge(Context context,GaugeDetails gaugeDetails) {
        super(context);
        this.gaugeDetails  = gaugeDetails;
        this.context = context;
        // Only Speed gauges are altered: any thresholds passed in are replaced by one Under band
        // anchored at the maximum, which paints the whole arc cyan. Other types use the caller's
        // threshold lists as given.
        if(this.gaugeDetails.DimensionType_2== DimensionType.Speed){
            this.gaugeDetails.GaugeThresholds  = new ArrayList<>();
            GaugeThreshold gt4 = new GaugeThreshold();
            gt4.AnchorValue = this.gaugeDetails.ScadaMaximumValue;
            gt4.Color = Color.CYAN;
            gt4.Active = true;
            gt4.ThresholdActivationMode = ThresholdActivationMode.Under;
            this.gaugeDetails.GaugeThresholds.add(gt4);
            // onDraw reads GaugeThresholds_Under and GaugeThresholds_Over rather than
            // GaugeThresholds, so this call follows the replacement.
            this.gaugeDetails.separateThresholds();
        }

        convertDpToPixels();
    }
    /**
     * Constructor used from layouts; fills GaugeDetails with fixed values so the view can draw
     * without a caller supplying data.
     */
    public SpeedMeterGauge(Context context, AttributeSet attrs) {
    	super(context,attrs);
    	this.context = context;
        gaugeDetails  = new GaugeDetails();
        gaugeDetails.ScadaMaximumValue= 100;
        gaugeDetails.ScadaMinimumValue = 0;
        gaugeDetails.LastValue = 10;
        gaugeDetails.GaugeName= "Temperature1";
        gaugeDetails.GaugeThresholds = new ArrayList<>();
        gaugeDetails.DisplayPhysicalUnitName = "degC";
        gaugeDetails.DimensionType_2 = DimensionType.Volume;
        gaugeDetails.HelperLastValue = 30;
        gaugeDetails.HelperDisplayPhysicalUnitName = "KM";
        gaugeDetails.LastReading = new Date();

        
        GaugeThreshold gt = new GaugeThreshold();
        gt.AnchorValue =  10;
        gt.Color = Color.RED;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt);
        
    	GaugeThreshold gt1 = new GaugeThreshold();
        gt1.AnchorValue =  20;
        gt1.Color = Color.GREEN;
        gt1.Active = true;
        gt1.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt1);
        
    	GaugeThreshold gt2 = new GaugeThreshold();
        gt2.AnchorValue =  80;
        gt2.Color = Color.BLUE;
        gt2.Active = true;
        gt2.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt2);
    	
        GaugeThreshold gt3 = new GaugeThreshold();
        gt3.AnchorValue =  60;
        gt3.Color = Color.CYAN;
        gt3.Active = true;
        gt3.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt3);
        
        if(this.gaugeDetails.DimensionType_2== DimensionType.Speed){
            this.gaugeDetails.GaugeThresholds  = new ArrayList<>();
            GaugeThreshold gt4 = new GaugeThreshold();
            gt4.AnchorValue = this.gaugeDetails.ScadaMaximumValue;
            gt4.Color = Color.CYAN;
            gt4.Active = true;
            gt4.ThresholdActivationMode = ThresholdActivationMode.Under;
            this.gaugeDetails.GaugeThresholds.add(gt4);
        }
        // On 0..100 the Under bands cover 120..150 (anchor 10) and 120..180 (anchor 20), and the
        // Over bands cover 360..420 (anchor 80) and 300..420 (anchor 60); where bands overlap, the
        // one drawn last shows.
        gaugeDetails.separateThresholds();

        convertDpToPixels();
        
    }
    
     /**
      * Rescales the fields in place, so it must run exactly once per instance; a second call would
      * scale pixel values again.
      */
     void convertDpToPixels()
    {
        scadaLblHeight      = (int)UiUtilities.convertDpToPixel(scadaLblHeight, context);
        scadaLblRadiusMargin= (int)UiUtilities.convertDpToPixel(scadaLblRadiusMargin, context);
        arcThickness        = (int)UiUtilities.convertDpToPixel(arcThickness, context);
    }

     void initDrawParameters(){
        width = getWidth();
        height = getHeight();
        // Sizes follow the smaller side; a 400x300 view gives 300, then radiusMargin 26 and
        // majorTickHeight 24.
        radius = Math.min(width, height);

        radiusMargin        = (int)(radius*.088);
        majorTickHeight     = (int)(radius*.08);

        radius = radius / 2;
        // Continuing with arcThickness 2 px: radius 150, outer arc 122, major ticks end at 98,
        // minor ticks at 110, labels at 78 when scadaLblRadiusMargin is 20.
        outSidRadius = radius - radiusMargin-arcThickness;
        inSidRadiusMajor = radius - radiusMargin-arcThickness -majorTickHeight;
        inSidRadiusMinor = radius - radiusMargin-arcThickness -(majorTickHeight/2);
        textRadiusMinor = radius - radiusMargin-arcThickness -majorTickHeight-scadaLblRadiusMargin;

        rectF = new RectF(-outSidRadius, -outSidRadius, outSidRadius, outSidRadius);
        
        rectFThreshold = new RectF(-(outSidRadius-((majorTickHeight+arcThickness)/2)), -(outSidRadius-((majorTickHeight+arcThickness)/2)), (outSidRadius-((majorTickHeight+arcThickness)/2)), (outSidRadius-((majorTickHeight+arcThickness)/2)));

        // 30 degrees per major tick, 6 per minor, 50 minor steps; the loop runs 0..50 inclusive,
        // giving 51 ticks including both ends.
        majorTickAngle      = arcAngle / numberMajorTicks;
        minorTickAngle      = majorTickAngle / 5;
        numberOfminorTick   = (int)(arcAngle / minorTickAngle);

        // Value step between labels; 0..100 over 10 ticks gives 10.
        delta = (gaugeDetails.ScadaMaximumValue -gaugeDetails.ScadaMinimumValue)/numberMajorTicks;
        
        angleOffset = startingAngle;
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        
        // Applies to all text drawn with this paint: value, timestamp and tick labels.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "AurelisADFScriptNo2Std-CdIta.otf");
        paint.setTypeface(typeface);
    }
    
    @Override
    protected void onDraw(Canvas canvas)  {
    	
        initDrawParameters();
        
        int scadaTextColor;
        int needleColor;
        BitmapDrawable indecatorImage;

        // Volume gauges get black text and a red needle over one bitmap; every other type gets
        // cyan text and needle over another.
        if(gaugeDetails.DimensionType_2 == DimensionType.Volume) {
            scadaTextColor = Color.BLACK;
            indecatorImage = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.gauge_circle_withe_bk));
            needleColor = Color.RED;
        }else{
            scadaTextColor = Color.CYAN;
            indecatorImage = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.gauge_circle_black_bk_539));
            needleColor = Color.CYAN;
        }

        // The bitmap fills a square from the top-left corner with side equal to the smaller view
        // dimension.
        indecatorImage.setBounds(0, 0, radius*2,  radius*2);
        indecatorImage.setAntiAlias(true);
        indecatorImage.draw(canvas);

        // Origin moves to the dial centre; later coordinates are offsets from it, with y growing
        // downward.
        canvas.translate( radius,  radius);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(scadaLblHeight);
        paint.setColor(scadaTextColor);
        // NaN shows dashes instead of a number; the text sits a quarter radius above centre.
        if (Double.isNaN(gaugeDetails.LastValue))
            canvas.drawText("--- " + gaugeDetails.DisplayPhysicalUnitName, 0, -radius/4, paint);
        else {
            // Three decimals in the default locale, e.g. 12.5 with degC gives "12.500 degC".
            canvas.drawText(String.format("%.03f", gaugeDetails.LastValue)+" " + gaugeDetails.DisplayPhysicalUnitName, 0, -radius / 4, paint);

        }
        if(gaugeDetails.LastReading != null){
            paint.setTextSize(scadaLblHeight*0.7f);
            // Each %t conversion takes its own argument, hence the same Date five times:
            // abbreviated month, day, then 24-hour hours, minutes, seconds.
            String date = String.format("%tb-%td %tH:%tM:%tS", gaugeDetails.LastReading,gaugeDetails.LastReading, gaugeDetails.LastReading, gaugeDetails.LastReading, gaugeDetails.LastReading);
            canvas.drawText(date, 0, -radius / 8, paint);
            paint.setTextSize(scadaLblHeight);
        }

        if(gaugeDetails.DimensionType_2 == DimensionType.Volume) {

            // Helper value appears only for Volume gauges, 0.7 radius below centre.
            if (Double.isNaN(gaugeDetails.HelperLastValue))
                canvas.drawText("--- " + gaugeDetails.HelperDisplayPhysicalUnitName, 0, (float) (radius * 0.7), paint);
            else {
                canvas.drawText(String.format("%.03f", gaugeDetails.HelperLastValue)+" " + gaugeDetails.HelperDisplayPhysicalUnitName, 0, (float) (radius * 0.7), paint);
            }
        }
       
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(majorTickHeight);

        for(GaugeThreshold gt : gaugeDetails.GaugeThresholds_Under) {
            paint.setColor(gt.Color);
            float angleVal = (float) getAngleValue(gt.AnchorValue);
            // Under bands run from the arc start to the anchor angle; anchor 10 on 0..100 maps to
            // 150, a 30-degree sweep.
            canvas.drawArc(rectFThreshold, this.startingAngle, angleVal - this.startingAngle, false, paint);
        }
        for(GaugeThreshold gt : gaugeDetails.GaugeThresholds_Over) {
            paint.setColor(gt.Color);
            float angleVal = (float)getAngleValue(gt.AnchorValue);
            // Over bands run from the anchor angle to the arc end at 420, drawn after the Under
            // bands so they cover them where both overlap.
            canvas.drawArc(rectFThreshold,angleVal,this.startingAngle+this.arcAngle - angleVal,false,paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(scadaLblHeight);
        paint.setStrokeWidth(arcThickness);
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i <= numberOfminorTick; i++) {
           
            // Every fifth tick is major: it gets a label and reaches inSidRadiusMajor; the rest
            // stop at inSidRadiusMinor, half as long.
            if (i % 5 == 0) {
                
            	String text = "";
            	
                // Counts major ticks from 0; on 0..100 the labels read 0, 10, ... 100, rounded.
                int tn = (int)i/5;
                if (tn== numberMajorTicks+1)
                	text = text + Math.round(gaugeDetails.ScadaMaximumValue);
                else
                	text = text + Math.round(gaugeDetails.ScadaMinimumValue +(delta*tn));

                paint.setColor(scadaTextColor);
                canvas.drawText(text, (float) (this.textRadiusMinor * Math.cos(Math.toRadians(this.angleOffset))), (float) (this.textRadiusMinor * Math.sin(Math.toRadians(this.angleOffset))), paint);
                // Reset to black after each label so ticks, and the outer arc after the loop, stay
                // black.
                paint.setColor(Color.BLACK );
                canvas.drawLine((float) (this.outSidRadius * Math.cos(Math.toRadians(this.angleOffset))), (float) (this.outSidRadius * Math.sin(Math.toRadians(this.angleOffset))), (float) (this.inSidRadiusMajor * Math.cos(Math.toRadians(this.angleOffset))), (float) (this.inSidRadiusMajor * Math.sin(Math.toRadians(this.angleOffset))), paint);
            }
            else {

                canvas.drawLine((float) (this.outSidRadius * Math.cos(Math.toRadians(this.angleOffset))), (float) (this.outSidRadius * Math.sin(Math.toRadians(this.angleOffset))), (float) (this.inSidRadiusMinor * Math.cos(Math.toRadians(this.angleOffset))), (float) (this.inSidRadiusMinor * Math.sin(Math.toRadians(this.angleOffset))), paint);
            }
            angleOffset += minorTickAngle;
        }
        //draw the outer arc, then the needle
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        
        // Uses the black colour and arcThickness stroke left by the tick loop.
        canvas.drawArc(rectF, this.startingAngle, this.arcAngle, false, paint);
        
        double LastValueAngle;
        // NaN parks the needle at the minimum position.
        if (Double.isNaN(gaugeDetails.LastValue))
            LastValueAngle = getAngleValue(gaugeDetails.ScadaMinimumValue);
        else
        LastValueAngle = getAngleValue(gaugeDetails.LastValue);

        paint.setColor(needleColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        paint.setStrokeWidth((float)(radius*0.01));
        // Needle stops 5% of the radius short of the major tick ends; the hub circle covers its
        // root.
        canvas.drawLine(0, 0, (float) ((this.inSidRadiusMajor-(radius*0.05)) * Math.cos(Math.toRadians(LastValueAngle))), (float) ((this.inSidRadiusMajor-(radius*0.05)) * Math.sin(Math.toRadians(LastValueAngle))), paint);
  
        canvas.drawCircle(0, 0, (float)(radius*0.05), paint);
        canvas.translate(0, 0);

    }
    // angle offset for given value
    double getAngleValue(double value) {
        // Computes 120 + 300*(value-min)/(max-min); 25 on 0..100 gives 195. Nothing clamps, so
        // values outside min..max land beyond the arc ends.
        return startingAngle + (arcAngle * ((value - gaugeDetails.ScadaMinimumValue) / (gaugeDetails.ScadaMaximumValue - gaugeDetails.ScadaMinimumValue)));
    }

}
