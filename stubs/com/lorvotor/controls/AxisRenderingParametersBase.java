// Stands for the missing part of the chart library: the values an axis renderer works with.
package com.lorvotor.controls;

public class AxisRenderingParametersBase
{
}
