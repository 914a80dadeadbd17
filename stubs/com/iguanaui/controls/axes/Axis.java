// Stand-in for the missing part of the iguanaui chart library: the settings shared by every axis (a chart's scale).
package com.iguanaui.controls.axes;

import com.iguanaui.controls.AxisPositionType;
import com.iguanaui.graphics.Brush;

public abstract class Axis {

	private final Brush labelBrush = new Brush();
	private Brush minorBrush = new Brush();
	private Brush stripBrush = new Brush();
	private AxisPositionType position = AxisPositionType.OUTSIDE_START;
	private int size;

	public Brush getLabelBrush() {
		return labelBrush;
	}

	public Brush getMinorBrush() {
		return minorBrush;
	}

	/** Null draws no minor lines. */
	public void setMinorBrush(Brush minorBrush) {
		this.minorBrush = minorBrush;
	}

	public Brush getStripBrush() {
		return stripBrush;
	}

	/** Null draws no strips. */
	public void setStripBrush(Brush stripBrush) {
		this.stripBrush = stripBrush;
	}

	public AxisPositionType getPosition() {
		return position;
	}

	public void setPosition(AxisPositionType position) {
		this.position = position;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
