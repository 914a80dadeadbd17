// Stands for the missing part of the chart library: an element that takes part in layout.
package com.lorvotor.controls;

public class FrameworkElement extends DependencyObject
{
}
