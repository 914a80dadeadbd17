/*
 * `View` that draws a gauge reading as digital text. From top to bottom it shows the name, a
 * rounded frame, the value in an asset font, the unit, and the reading's date and time. Every size
 * is a fraction of the view height. `onDraw` moves the canvas down with `translate` before each
 * block, so every `drawText` uses y = 0 as its baseline. The `AttributeSet` constructor fills
 * sample details with four thresholds. The other constructor takes real details.
 */
package com.welravo.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welravo.R;

import java.util.ArrayList;
import java.util.Date;

public class DigitalGauge extends View {
    public GaugeDetails gaugeDetails;
    public int innerFrameColor = Color.BLACK;
    private Context context;
    /**
     * All the size constants are fractions of the view height; for example, at height 200 the
     * title text is 40 px and the value text is 74 px.
     */
    private static final float BorderThicknessPercent = 0.16f;
    private static final float BorderRadiusPercent = 0.2f;
    private static final float TitleHeightPercent = 0.2f;
    private static final float ValueButtomMarginPercent = 0.0f;
    private static final float TitleButtomMarginHeightPercent = 0.07f;
    private static final float ValueHeightPercent = 0.37f;
    private static final float UnitHeightPercent = 0.20f;

    public DigitalGauge(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        gaugeDetails = new GaugeDetails();
        gaugeDetails.ScadaMaximumValue = 45;
        gaugeDetails.ScadaMinimumValue = -10;
        gaugeDetails.LastValue = 20;
        gaugeDetails.GaugeName = "Temperature1";
        gaugeDetails.GaugeThresholds = new ArrayList<GaugeThreshold>();
        gaugeDetails.DisplayPhysicalUnitName = "degC";
        gaugeDetails.DimensionType_2 = DimensionType.Volume;
        gaugeDetails.LastReading = new Date();

        GaugeThreshold gt = new GaugeThreshold();
        gt.AnchorValue = 4;
        gt.Color = Color.RED;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 18;
        gt.Color = Color.GREEN;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Under;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 26;
        gt.Color = Color.BLUE;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt);

        gt = new GaugeThreshold();
        gt.AnchorValue = 30;
        gt.Color = Color.CYAN;
        gt.Active = true;
        gt.ThresholdActivationMode = ThresholdActivationMode.Over;
        gaugeDetails.GaugeThresholds.add(gt);

        // Runs after all thresholds are added, so the split sees the complete list.
        gaugeDetails.separateThresholds();


    }

    public DigitalGauge(Context context, GaugeDetails gaugeDetails) {
        super(context);
        this.context = context;
        this.gaugeDetails = gaugeDetails;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();


        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Moves the title baseline down by one title height, so the text sits inside the view.
        canvas.translate(0, (height * TitleHeightPercent));
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize((height * TitleHeightPercent));
        String gName = gaugeDetails.GaugeName;


        Rect bounds = new Rect();
        paint.getTextBounds(gName, 0, gName.length(), bounds);
        // Shortens the name until it plus "..." fits the width, then drops one more character. For
        // example, if the loop stops at 12 characters, the result is the first 11 characters plus
        // "...".
        if (bounds.width() > width) {
            String extName = "...";
            Rect boundsExtName = new Rect();
            paint.getTextBounds(extName, 0, extName.length(), boundsExtName);
            int len = gName.length();
            while (boundsExtName.width() + bounds.width() > width) {
                len--;
                paint.getTextBounds(gName, 0, len, bounds);
            }
            gName = gName.substring(0, len - 1) + extName;
        }

        canvas.drawText(gName, width / 2, 0, paint);


        canvas.translate(0, (height * TitleButtomMarginHeightPercent));

        // The stroke is half the border-thickness fraction. At height 200 it is 16 px, so
        // `borderHeight` = 200 − 14 − 40 − 8 = 138, and the corner radius is 27.6.
        float borderStroke = (height * BorderThicknessPercent) / 2;

        float borderHeight = height - (height * TitleButtomMarginHeightPercent)
                - (height * TitleHeightPercent) - borderStroke / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(innerFrameColor);
        paint.setStrokeWidth(borderStroke);

        // Insetting by half the stroke keeps the whole stroke inside the view horizontally.
        canvas.drawRoundRect(new RectF(borderStroke / 2, borderStroke / 2,
                        width - borderStroke / 2, borderHeight),
                borderHeight * BorderRadiusPercent, borderHeight
                        * BorderRadiusPercent, paint);

        paint.setStyle(Paint.Style.FILL);


        // Moves to the value baseline; at height 200 this adds 4 + 74 px, for a total offset of
        // 132 px.
        canvas.translate(0, (borderStroke / 4)
                + (height * ValueHeightPercent));

        Typeface defTypeface = paint.getTypeface();

        // The font is loaded from assets on every draw.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(),
                "Let's go Digital.TTF");

        paint.setTypeface(mTypeface);

        int color = context.getResources().getColor(
                R.color.gauge_highlight_text_color);

        paint.setColor(color);


        paint.setTextAlign(Align.CENTER);

        paint.setTextSize((height * ValueHeightPercent));
        String text;
        // NaN shows as "---"; otherwise three decimals are shown, so 20 becomes "20.000",
        // formatted in the default locale.
        if (Double.isNaN(gaugeDetails.LastValue))
            text = "---";
        else
            text = String.format("%.03f", gaugeDetails.LastValue);

        canvas.drawText(text, width / 2, 0, paint);

        // With a zero bottom margin, this is one unit height lower; at height 200 the offset
        // reaches 172 px.
        canvas.translate(0, (height * ValueButtomMarginPercent)
                + (height * UnitHeightPercent));

        paint.setTypeface(defTypeface);
        paint.setTextSize((height * UnitHeightPercent));
        paint.setTextAlign(Align.RIGHT);


        String unit =gaugeDetails.DisplayPhysicalUnitName;
        int unitlen=unit.length();
        // A unit longer than 6 characters becomes its first two characters, then "...", then its
        // last two; for example, "abcdefgh" becomes "ab...gh". The result is stored back into
        // `gaugeDetails`, so later draws see the short form.
        if(unitlen>6)// a long unit does not fit inside the border
        {
            unit=unit.substring(0,2)+"..."+unit.substring(unit.length()-2);
            gaugeDetails.DisplayPhysicalUnitName=unit;

        }


        // Right-aligned just inside the frame, at `width − 0.8 × border thickness`.
        canvas
                .drawText(gaugeDetails.DisplayPhysicalUnitName,
                        (float) (width - (height * BorderThicknessPercent)
                                * 0.8), 0, paint);

        // The reading is drawn at the left in two lines straddling the unit baseline, in text at
        // 70% of the unit size. The first line is the abbreviated month and the day; the second is
        // hours:minutes:seconds.
        if (gaugeDetails.LastReading != null) {
            paint.setTextSize((float) ((height * UnitHeightPercent) * 0.7));
            paint.setTextAlign(Align.LEFT);

            String s = String.format("%tb-%td ", gaugeDetails.LastReading,
                    gaugeDetails.LastReading);
            canvas.drawText(s, (height * BorderThicknessPercent),
                    -paint.getTextSize() / 1.7f, paint);

            s = String.format("%tH:%tM:%tS ", gaugeDetails.LastReading,
                    gaugeDetails.LastReading, gaugeDetails.LastReading);

            canvas.drawText(s, (height * BorderThicknessPercent),
                    paint.getTextSize() / 2.6f


                    , paint);
        }

    }
}
