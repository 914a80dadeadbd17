// Stands for the missing part of the chart library: the kind of a public brush.
package com.lorvotor.graphics;

public enum BrushType
{
	SOLID, LINEAR_GRADIENT, RADIAL_GRADIENT
}
