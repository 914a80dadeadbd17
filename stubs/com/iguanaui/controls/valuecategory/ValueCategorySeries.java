// Stand-in for the missing part of the iguanaui chart library: a series with one value per category.
package com.iguanaui.controls.valuecategory;

import com.iguanaui.controls.Series;
import com.iguanaui.controls.axes.CategoryAxis;
import com.iguanaui.controls.axes.NumericAxis;
import com.iguanaui.graphics.Brush;

import java.util.List;

public abstract class ValueCategorySeries extends Series {

	private CategoryAxis categoryAxis;
	private NumericAxis valueAxis;
	private String valueMember;
	private List<?> dataSource;
	private Brush brush;

	public CategoryAxis getCategoryAxis() {
		return categoryAxis;
	}

	public void setCategoryAxis(CategoryAxis categoryAxis) {
		this.categoryAxis = categoryAxis;
	}

	public NumericAxis getValueAxis() {
		return valueAxis;
	}

	public void setValueAxis(NumericAxis valueAxis) {
		this.valueAxis = valueAxis;
	}

	/** An empty member means each item of the data source is itself the value. */
	public String getValueMember() {
		return valueMember;
	}

	public void setValueMember(String valueMember) {
		this.valueMember = valueMember;
	}

	public List<?> getDataSource() {
		return dataSource;
	}

	public void setDataSource(List<?> dataSource) {
		this.dataSource = dataSource;
	}

	public Brush getBrush() {
		return brush;
	}

	public void setBrush(Brush brush) {
		this.brush = brush;
	}
}
