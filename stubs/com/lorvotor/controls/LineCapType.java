// Stands for the missing part of the chart library: how the dashes of a line end.
package com.lorvotor.controls;

public enum LineCapType
{
	FLAT
}
