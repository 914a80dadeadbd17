// Stands for the missing part of the chart library: whether an axis runs across or up.
package com.lorvotor.controls;

public enum AxisOrientation
{
	HORIZONTAL, VERTICAL
}
