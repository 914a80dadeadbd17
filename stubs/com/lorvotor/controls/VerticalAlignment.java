// Stands for the missing part of the chart library: vertical alignment of content.
package com.lorvotor.controls;

public enum VerticalAlignment
{
}
