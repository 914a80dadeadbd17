/*
 * Plain data holder for one table column: its visibility, editability, value kind, title, the
 * field name it maps to, and a string of allowed values for spinner columns.
 */
package com.welravo.views;

public class ColumnInfo {
	public boolean visible;
	public boolean editable;
	public ColumnType ColumnType;
	public String Title;
	public String fieldName;
	public String spinnerPosibleValues;
	
	

	public ColumnInfo(boolean visible, boolean editable,
			com.welravo.views.ColumnInfo.ColumnType columnType, String title,
			String fieldName, String spinnerPosibleValues) {
		this.visible = visible;
		this.editable = editable;
		ColumnType = columnType;
		Title = title;
		this.fieldName = fieldName;
		this.spinnerPosibleValues = spinnerPosibleValues;
	}



	public enum ColumnType{
		INT,
		DOUBLE,
		SPINNER,
		TIME_SPAN,
		STRING,
		BOOLEAN,
		DATE
	}

}
