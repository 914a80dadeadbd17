/*
 * Physical dimension of a gauge value. Gson reads and writes each constant as the numeric code in
 * its `SerializedName`, from "0" to "32", so the wire value depends on that code and not on the
 * constant's name or position. A code with no matching constant deserializes to null under Gson's
 * standard enum adapter. `DigitalGauge`'s sample data uses `Volume`.
 */
package com.welravo.gauge;

import com.google.gson.annotations.SerializedName;

public enum DimensionType {
    @SerializedName("0")
    None,
    @SerializedName("1")
    Area,
    @SerializedName("2")
    AreaObj,
    @SerializedName("3")
    Temperature,
    @SerializedName("4")
    Length,
    @SerializedName("5")
    Time,
    @SerializedName("6")
    Diameter,
    @SerializedName("7")
    Electric,
    @SerializedName("8")
    Direction,
    @SerializedName("9")
    Number,
    @SerializedName("10")
    Radiation,
    @SerializedName("11")
    RadiantExposure,
    @SerializedName("12")
    Flow,
    @SerializedName("13")
    Custom,
    @SerializedName("14")
    Tension,
    @SerializedName("15")
    Soil,
    @SerializedName("16")
    Speed,
    @SerializedName("17")
    Pressure,
    @SerializedName("18")
    Volume,
    @SerializedName("19")
    Thickness,
    @SerializedName("20")
    WaterBalance,
    @SerializedName("21")
    EC,
    @SerializedName("22")
    Humidity,
    @SerializedName("23")
    Wetness,
    @SerializedName("24")
    Weight,
    @SerializedName("25")
    Currency,
    @SerializedName("26")
    DegreeDay,
    @SerializedName("27")
    ProportionalVolume,
    @SerializedName("28")
    AmountPerVolume,
    @SerializedName("29")
    WeightPerVolume,
    @SerializedName("30")
    ProportionalAmount,
    @SerializedName("31")
    Turbidity,
    @SerializedName("32")
    Digital

}
