// Stands for the missing part of the chart library: BrushType.
package com.lorvotor.graphics;

public enum BrushType
{
	SOLID, LINEAR_GRADIENT, RADIAL_GRADIENT
}
