// Stands for the missing part of the chart library: the arguments of an axis label format request.
package com.lorvotor.controls;

public class AxisFormatLabelEvent
{
}
