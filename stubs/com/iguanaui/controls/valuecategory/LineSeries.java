// Stand-in for the missing part of the iguanaui chart library: a series drawn as a line.
package com.iguanaui.controls.valuecategory;

public class LineSeries extends ValueCategorySeries {
}
