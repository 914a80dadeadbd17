/*
 * Base for dashboard gauge containers deserialized through `WcfAbstractClass`. Only
 * `ContainerType_2`, `DataUID` and `GaugeContainerIndex` come from data; the `transient` fields
 * are skipped by Gson and hold view and reading state set later. `refreshView` needs `gaugeView`
 * to be set; in this base class `createView` clears it and returns null.
 * `getContainerBorderFrameId` picks the frame drawable from the container type.
 */
package com.welravo.gauge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.SingleGaugeContainer;
import com.welravo.rest.service.WcfAbstractClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class AGaugeContainer extends WcfAbstractClass{

    public ContainerType ContainerType_2;
    public String DataUID;
    public int GaugeContainerIndex;
    public transient boolean isValid;
    public transient Context context;
    public transient Date lastReading;

    public transient View gaugeView;
    public transient TextView tv_lastReading;

    public void validate()
    {
        this.isValid=true;
    }

    public abstract String getGaugeName();

    public void refreshView() {
        TextView tv = (TextView) gaugeView.findViewById(R.id.tv_title);
        tv.setText(getGaugeName());

        TextView tv2 = (TextView) gaugeView.findViewById(R.id.tv_lastUpdate);
        // `tv_lastUpdate` shows the moment of this refresh, while `setLastReading` separately
        // shows the time of the last reading.
        SimpleDateFormat df = new SimpleDateFormat("MMM-dd-yy HH:mm");
        final Calendar c = Calendar.getInstance();
        String formattedDate = df.format(c.getTime());
        tv2.setText(formattedDate);
        setLastReading();
    }

    public void setLastReading() {
        // Both the view and a reading time are needed; otherwise the label is left as it is.
        if (tv_lastReading!=null && lastReading!=null)
        {
            SimpleDateFormat df = new SimpleDateFormat("MMM-dd-yy HH:mm");
            tv_lastReading.setText(df.format(lastReading));
        }
    }

    public View createView(View.OnClickListener bt_refreshOnClickListener) {
        gaugeView=null;
        return gaugeView;
    }

    /**
     * A `Single` container uses the frame of its first `GaugeDetails`. If the cast fails or the
     * list is null or empty, it falls back to the white frame. Types not listed here, such as
     * `NMCMeteoSense`, get the black frame.
     */
    public int getContainerBorderFrameId() {
        switch (ContainerType_2) {
            case Single:

                try {
                    GaugeDetails gd = ((SingleGaugeContainer) this).GaugeDetails.get(0);
                    return gd.getContainerBorderFrameId();
                } catch (Exception ex) {
                    // no gauge details: keep the default frame
                }

                return R.drawable.gauge_frame_withe;
            case Group:
            case NMCProIrrigationController:
            case NMCFilterStation:
            case NMCDosingStation:
                return R.drawable.gauge_frame_withe;

            case TemperatureTransmitter:
            case NMCWeatherStation:
            case WeatherStation:
                return R.drawable.gauge_frame_red;


        }

        return R.drawable.gauge_frame_black;
    }
    /**
     * Returns null in this base class.
     */
    public List<GaugeDetails> getGaugeDetailsList()
    {
        return null;
    }

}
