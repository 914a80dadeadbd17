// Stands for the missing part of the chart library: a named binding to a source object, recorded on a dependency object.
package com.lorvotor.controls;

public class Binding
{
	private String _path;
	private Object _source;

	public Binding(String path)
	{
		this._path = path;
	}

	public void setSource(Object value)
	{
		this._source = value;
	}
}
