// Stands for the missing part of the chart library: HorizontalAlignment.
package com.lorvotor.controls;

public enum HorizontalAlignment
{
	LEFT, CENTER, RIGHT, STRETCH
}
