/*
 * Holds a weather station's sensor settings as public doubles and shows twelve of them as a page
 * on a details swipe adapter. setTileForParentView builds a TileView and registers each shown
 * field under a string key. startEditing turns the controls for those keys on. saveEditing turns
 * them off again and copies each keyed value back into its field. The tile is null until
 * setTileForParentView runs, so that call must come before either editing method.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;

public class NMCWeatherStation extends BaseDataObject{


    /**
     * Each value/factor pair below, from temperature through radiation offset, is shown on the
     * tile and written back by saveEditing under a key equal to the field name.
     */
    public double TemperatureValue;
    public double TemperatureFactor;
    public double HumidityValue;
    public double HumidityFactor;
    public double WindDirectionValue;
    public double WindDirectionFactor;
    public double RadiationValue;
    public double RadiationFactor;
    public double RadOffsetValue;
    public double RadOffsetFactor;
    /**
     * RainQuantitySensor, RainFlowSensor and WindSpeedValue get no tile field, so saveEditing
     * leaves them unchanged; of the rain fields only RainSl and RainSdel are shown and edited.
     */
    public double RainQuantitySensor;
    public double RainFlowSensor;
    public double RainSl;
    public double RainSdel;
    public double WindSpeedValue;

    /**
     * Tile built by setTileForParentView and used by both editing methods; transient, so it stays
     * out of serialization.
     */
    private transient TileView NMCWeatherStationView = null;


    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
        super.setTileForParentView(adapter ,context);

        // A new tile is created on each call, so calling this again replaces the one that
        // startEditing and saveEditing act on.
        NMCWeatherStationView = new TileView(context);

        // Fields are grouped under subtitles in display order: temperature, humidity, wind
        // direction, radiation with its offset, then rain. Each key string is reused verbatim by
        // startEditing and saveEditing, so renaming a key means changing it in all three methods.
        NMCWeatherStationView.addSubTitle("TemperatureGroup", R.string.TemperatureGroup);
        NMCWeatherStationView.addStringField("TemperatureValue", R.string.TemperatureValue, null, false, this.TemperatureValue);
        NMCWeatherStationView.addStringField("TemperatureFactor", R.string.TemperatureFactor, null, false, this.TemperatureFactor);
        NMCWeatherStationView.addSubTitle("HumidityGroup", R.string.HumidityGroup);
        NMCWeatherStationView.addStringField("HumidityValue", R.string.HumidityValue, null, false, this.HumidityValue);
        NMCWeatherStationView.addStringField("HumidityFactor", R.string.HumidityFactor, null, false, this.HumidityFactor);
        NMCWeatherStationView.addSubTitle("WindGroup", R.string.WindGroup);
        NMCWeatherStationView.addStringField("WindDirectionValue", R.string.WindDirectionValue, null, false, this.WindDirectionValue);
        NMCWeatherStationView.addStringField("WindDirectionFactor", R.string.WindDirectionFactor, null, false, this.WindDirectionFactor);
        NMCWeatherStationView.addSubTitle("RadiationGroup", R.string.RadiationGroup);
        NMCWeatherStationView.addStringField("RadiationValue", R.string.RadiationValue, null, false, this.RadiationValue);
        NMCWeatherStationView.addStringField("RadiationFactor", R.string.RadiationFactor, null, false, this.RadiationFactor);
        NMCWeatherStationView.addStringField("RadOffsetValue", R.string.RadOffsetValue, null, false, this.RadOffsetValue);
        NMCWeatherStationView.addStringField("RadOffsetFactor", R.string.RadOffsetFactor, null, false, this.RadOffsetFactor);
        NMCWeatherStationView.addSubTitle("RainGroup", R.string.RainGroup);
        NMCWeatherStationView.addStringField("RainSdel", R.string.RainSdel, null, false, this.RainSdel);
        NMCWeatherStationView.addStringField("RainSl", R.string.RainSl, null, false, this.RainSl);

        // The page is registered with the adapter under the title from the NMCWeatherStation
        // string resource.
        adapter.addView(NMCWeatherStationView, context.getString(R.string.NMCWeatherStation));

    }
    @Override
    public void startEditing() {
        super.startEditing();
        // Enables the same twelve keys that setTileForParentView registered, in a different order;
        // order does not matter here.
        NMCWeatherStationView.setEnebleControlerForKey("TemperatureFactor", true);
        NMCWeatherStationView.setEnebleControlerForKey("TemperatureValue", true);
        NMCWeatherStationView.setEnebleControlerForKey("HumidityFactor", true);
        NMCWeatherStationView.setEnebleControlerForKey("HumidityValue", true);
        NMCWeatherStationView.setEnebleControlerForKey("WindDirectionFactor", true);
        NMCWeatherStationView.setEnebleControlerForKey("WindDirectionValue", true);
        NMCWeatherStationView.setEnebleControlerForKey("RadiationFactor", true);
        NMCWeatherStationView.setEnebleControlerForKey("RadiationValue", true);
        NMCWeatherStationView.setEnebleControlerForKey("RadOffsetFactor", true);
        NMCWeatherStationView.setEnebleControlerForKey("RadOffsetValue", true);
        NMCWeatherStationView.setEnebleControlerForKey("RainSdel", true);
        NMCWeatherStationView.setEnebleControlerForKey("RainSl", true);
    }
    @Override
    public void saveEditing() {
        super.saveEditing();
        // Controls are switched off before their values are read back below.
        NMCWeatherStationView.setEnebleControlerForKey("TemperatureFactor", false);
        NMCWeatherStationView.setEnebleControlerForKey("TemperatureValue", false);
        NMCWeatherStationView.setEnebleControlerForKey("HumidityFactor", false);
        NMCWeatherStationView.setEnebleControlerForKey("HumidityValue", false);
        NMCWeatherStationView.setEnebleControlerForKey("WindDirectionFactor", false);
        NMCWeatherStationView.setEnebleControlerForKey("WindDirectionValue", false);
        NMCWeatherStationView.setEnebleControlerForKey("RadiationFactor", false);
        NMCWeatherStationView.setEnebleControlerForKey("RadiationValue", false);
        NMCWeatherStationView.setEnebleControlerForKey("RadOffsetFactor", false);
        NMCWeatherStationView.setEnebleControlerForKey("RadOffsetValue", false);
        NMCWeatherStationView.setEnebleControlerForKey("RainSdel", false);
        NMCWeatherStationView.setEnebleControlerForKey("RainSl", false);

        // Each keyed value is cast to double and written over its field, so edits made while the
        // controls were enabled end up on this object.
        this.TemperatureFactor = (double) NMCWeatherStationView.getValueForKey("TemperatureFactor");
        this.TemperatureValue = (double) NMCWeatherStationView.getValueForKey("TemperatureValue");
        this.HumidityFactor = (double) NMCWeatherStationView.getValueForKey("HumidityFactor");
        this.HumidityValue = (double) NMCWeatherStationView.getValueForKey("HumidityValue");
        this.WindDirectionFactor = (double) NMCWeatherStationView.getValueForKey("WindDirectionFactor");
        this.WindDirectionValue = (double) NMCWeatherStationView.getValueForKey("WindDirectionValue");
        this.RadiationFactor = (double) NMCWeatherStationView.getValueForKey("RadiationFactor");
        this.RadiationValue = (double) NMCWeatherStationView.getValueForKey("RadiationValue");
        this.RadOffsetFactor = (double) NMCWeatherStationView.getValueForKey("RadOffsetFactor");
        this.RadOffsetValue = (double) NMCWeatherStationView.getValueForKey("RadOffsetValue");
        this.RainSdel = (double) NMCWeatherStationView.getValueForKey("RainSdel");
        this.RainSl = (double) NMCWeatherStationView.getValueForKey("RainSl");
    }
}
