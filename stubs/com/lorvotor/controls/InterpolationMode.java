// Stands for the missing part of the chart library: InterpolationMode.
package com.lorvotor.controls;

public enum InterpolationMode
{
	HSV, RGB
}
