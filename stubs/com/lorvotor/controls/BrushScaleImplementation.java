// Stands for the missing part of the chart library: the scale that picks a brush from a value.
package com.lorvotor.controls;

public class BrushScaleImplementation
{
}
