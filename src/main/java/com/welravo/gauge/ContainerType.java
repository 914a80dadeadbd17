/*
 * Gauge container kinds; Gson maps each to the numeric code in its `SerializedName` rather than to
 * the constant's name.
 */
package com.welravo.gauge;

import com.google.gson.annotations.SerializedName;

public enum ContainerType {
	@SerializedName("0")	 Single,
	@SerializedName("1")	Group,
	@SerializedName("2")	WeatherStation,
	@SerializedName("3")	TemperatureTransmitter,
	@SerializedName("4")	NMCProIrrigationController,
	@SerializedName("5")	NMCWeatherStation,
	@SerializedName("6")	NMCFilterStation,
	@SerializedName("7")	NMCDosingStation,
	@SerializedName("8")	NMCMeteoSense
	
}
