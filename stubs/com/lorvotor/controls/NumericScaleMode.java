// Stands for the missing part of the chart library: how a numeric axis maps values.
package com.lorvotor.controls;

public enum NumericScaleMode
{
	LINEAR,
	LOGARITHMIC
}
