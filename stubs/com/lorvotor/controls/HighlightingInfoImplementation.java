// Stands for the missing part of the chart library: the highlighting state of an item.
package com.lorvotor.controls;

public class HighlightingInfoImplementation
{
}
