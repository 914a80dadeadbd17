/*
 * Shows a valve actuator's extra settings on their own page: pump, main valve, water and drain
 * meter names, drain type and three flow values. The page sits between the base pages and the
 * actuator pages. Values go into the view's fields, and SampleP gets no field.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCIrrigationValve extends NMCActuator {

    public String PumpName;
    public String MainValveName;
    public String WaterMeterName;
    public String DrainMeterName;
    public DrainType DrainTypes;
    public double SampleP;
    public NumericValue NominalFlow;
    public NumericValue MaximumFlow;
    public NumericValue MinimumFlow;

    private transient TileView NMCIrrigationValveView = null;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        // The base setup skips the actuator pages so that this page can be added before them.
        super.setViewsAndSkipNMCActuatorViews(swipeAdapter,context);

        NMCIrrigationValveView = new TileView(context);
        NMCIrrigationValveView.addStringField("PumpName",                 R.string.PumpName,        null, false, PumpName                );
        NMCIrrigationValveView.addStringField("MainValveName",            R.string.MainValveName,   null, false, MainValveName           );
        NMCIrrigationValveView.addStringField("WaterMeterName",           R.string.WaterMeterName,  null, false, WaterMeterName          );
        NMCIrrigationValveView.addStringField("DrainMeterName",           R.string.DrainMeterName,  null, false, DrainMeterName          );
        NMCIrrigationValveView.addEnumField  ("DrainTypes",               R.string.DrainTypes,      null, false, DrainTypes, DrainType.values() );
        NMCIrrigationValveView.addNumericValueField("NominalFlow",        R.string.NominalFlow,     false, NominalFlow             );
        NMCIrrigationValveView.addNumericValueField("MaximumFlow",        R.string.MaximumFlow,     false, MaximumFlow             );
        NMCIrrigationValveView.addNumericValueField("MinimumFlow",        R.string.MinimumFlow,     false, MinimumFlow             );

        swipeAdapter.addView(NMCIrrigationValveView, context.getString(R.string.NMCIrrigationValve));
        // The actuator pages are added last, after the valve page.
        setNMCActuatorViews(swipeAdapter, context);
    }
}
