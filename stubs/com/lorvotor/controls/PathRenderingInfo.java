// Stands for the missing part of the chart library: the look of a set of axis lines.
package com.lorvotor.controls;

public class PathRenderingInfo
{
}
