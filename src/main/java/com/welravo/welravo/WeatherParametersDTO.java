/*
 * Holds, for seven weather parameters, a data-unit UID, a display name and an inherit flag:
 * temperature, relative humidity, solar radiation, rainfall, wind speed, evapotranspiration and
 * dew point. setTileForParentView builds one tile that shows each parameter's name followed by its
 * inherit flag and adds it to the swipe adapter. The UIDs are not shown on the tile. The editing
 * hooks do nothing and retrieveInfoForEditing returns false.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

public class WeatherParametersDTO implements TileViewCreatorDelegate {

    public String TemperatureDataUnitUID;
    /**
     * The names start as empty strings so that the tile gets a non-null value even when
     * deserialized data leaves a name out.
     */
    public String TemperatureDataUnitName = "";
    public boolean TemperatureInherit;
    public String RelativeHumidityUID;
    public String RelativeHumidityName = "";
    public boolean RelativeHumidityInherit;
    public String SolarRadiationDataUnitUID;
    public String SolarRadiationName = "";
    public boolean SolarRadiationInherit;
    public String RainFallDataUnitUID;
    public String RainFallDataUnitName = "";
    public boolean RainFallInherit;
    public String WindSpeedDataUnitUID;
    public String WindSpeedDataUnitName = "";
    public boolean WindSpeedInherit;
    public String EvapotranspirationDataUnitUID;
    public String EvapotranspirationDataUnitName = "";
    public boolean EvapotranspirationInherit;
    public String DewPointDataUnitUID;
    public String DewPointDataUnitName = "";
    public boolean DewPointInherit;
    /**
     * Carried with the data but not read by any of the methods here.
     */
    public boolean CanInherit;
    /**
     * Transient, so Gson does not serialize it; it is rebuilt on every setTileForParentView call.
     */
    public transient TileView WeatherParametersDTOView;

    @Override
    public boolean retrieveInfoForEditing() throws Exception {
        return false;
    }

    @Override
    public void startEditing() {

    }

    @Override
    public void saveEditing() {

    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter a, Context c) {
        // Each parameter takes two rows, its name and then its inherit flag. That gives 14 rows,
        // in the same order as the fields are declared.
        WeatherParametersDTOView =new TileView(c);
        WeatherParametersDTOView.addStringField("TemperatureDataUnitName",R.string.TemperatureDataUnitName,null,false,TemperatureDataUnitName);
        WeatherParametersDTOView.addBooleanField("TemperatureInherit",R.string.TemperatureInherit,true,TemperatureInherit);

        WeatherParametersDTOView.addStringField("RelativeHumidityName",R.string.RelativeHumidityName,null,false,RelativeHumidityName);
        WeatherParametersDTOView.addBooleanField("RelativeHumidityInherit",R.string.RelativeHumidityInherit,true,RelativeHumidityInherit);

        WeatherParametersDTOView.addStringField("SolarRadiationName",R.string.SolarRadiationName,null,false,SolarRadiationName);
        WeatherParametersDTOView.addBooleanField("SolarRadiationInherit",R.string.SolarRadiationInherit,true,SolarRadiationInherit);

        WeatherParametersDTOView.addStringField("RainFallDataUnitName",R.string.RainFallDataUnitName,null,false,RainFallDataUnitName);
        WeatherParametersDTOView.addBooleanField("RainFallInherit",R.string.RainFallInherit,true,RainFallInherit);

        WeatherParametersDTOView.addStringField("WindSpeedDataUnitName",R.string.WindSpeedDataUnitName,null,false,WindSpeedDataUnitName);
        WeatherParametersDTOView.addBooleanField("WindSpeedInherit",R.string.WindSpeedInherit,true,WindSpeedInherit);

        WeatherParametersDTOView.addStringField("EvapotranspirationDataUnitName",R.string.EvapotranspirationDataUnitName,null,false,EvapotranspirationDataUnitName);
        WeatherParametersDTOView.addBooleanField("EvapotranspirationInherit",R.string.EvapotranspirationInherit,true,EvapotranspirationInherit);

        WeatherParametersDTOView.addStringField("DewPointDataUnitName",R.string.DewPointDataUnitName,null,false,DewPointDataUnitName);
        WeatherParametersDTOView.addBooleanField("DewPointInherit",R.string.DewPointInherit,true,DewPointInherit);
        // The tile title comes from the WeatherParametersDTO string resource, looked up through
        // the given Context.
        a.addView(WeatherParametersDTOView,c.getString(R.string.WeatherParametersDTO));
    }
}
