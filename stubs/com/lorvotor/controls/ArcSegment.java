// Stands for the missing part of the chart library: an elliptical arc of a path figure.
package com.lorvotor.controls;

public class ArcSegment extends PathSegment
{
}
