// Stands for the missing part of the chart library: horizontal alignment of content.
package com.lorvotor.controls;

public enum HorizontalAlignment
{
}
