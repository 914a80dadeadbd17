// Stand-in for the missing part of the iguanaui chart library: the vertical numeric axis.
package com.iguanaui.controls.axes;

public class NumericYAxis extends NumericAxis {
}
