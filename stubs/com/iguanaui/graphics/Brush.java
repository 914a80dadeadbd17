// Stand-in for the missing part of the iguanaui chart library: a paint colour for labels and series.
package com.iguanaui.graphics;

import android.graphics.Color;

public class Brush {

	private int color = Color.BLACK;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
