// Stands for the missing part of the chart library: the exported data of a gradient.
package com.lorvotor.controls;

public class GradientData
{
}
