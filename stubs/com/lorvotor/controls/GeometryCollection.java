// Stands for the missing part of the chart library: the geometries an axis draws into.
package com.lorvotor.controls;

public class GeometryCollection
{
}
