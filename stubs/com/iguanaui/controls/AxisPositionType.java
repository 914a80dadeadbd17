// Stand-in for the missing part of the iguanaui chart library: where an axis sits beside the plot area.
package com.iguanaui.controls;

public enum AxisPositionType {
	OUTSIDE_START,
	OUTSIDE_END
}
