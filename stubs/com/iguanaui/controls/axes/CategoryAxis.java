// Stand-in for the missing part of the iguanaui chart library: an axis whose labels are the items of a list.
package com.iguanaui.controls.axes;

import java.util.List;

public abstract class CategoryAxis extends Axis {

	public interface LabelFormatter {
		String format(CategoryAxis axis, Object item);
	}

	private List<?> dataSource;
	private LabelFormatter labelFormatter;

	public List<?> getDataSource() {
		return dataSource;
	}

	public void setDataSource(List<?> dataSource) {
		this.dataSource = dataSource;
	}

	public LabelFormatter getLabelFormatter() {
		return labelFormatter;
	}

	public void setLabelFormatter(LabelFormatter labelFormatter) {
		this.labelFormatter = labelFormatter;
	}
}
