// Stands for the missing part of the chart library: a surface a series can be drawn on.
package com.lorvotor.controls;

public class RenderSurface
{
}
