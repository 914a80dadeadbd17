// Stand-in for the missing part of the iguanaui chart library: the horizontal category axis.
package com.iguanaui.controls.axes;

public class CategoryXAxis extends CategoryAxis {
}
