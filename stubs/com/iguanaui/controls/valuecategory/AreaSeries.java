// Stand-in for the missing part of the iguanaui chart library: a series drawn as a filled area.
package com.iguanaui.controls.valuecategory;

public class AreaSeries extends ValueCategorySeries {
}
