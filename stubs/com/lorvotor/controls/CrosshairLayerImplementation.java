// Stands for the missing part of the chart library: the implementation of the crosshair layer.
package com.lorvotor.controls;

public class CrosshairLayerImplementation extends SeriesImplementation
{
}
