// Stands for the missing part of the chart library: the base of visual elements.
package com.lorvotor.controls;

public class UIElement extends DependencyObject
{
}
