// Stands for the missing part of the chart library: a named binding recorded on a dependency object.
package com.lorvotor.controls;

public class Binding
{
	private String _path;

	public Binding(String path)
	{
		this._path = path;
	}

	public String getPath()
	{
		return this._path;
	}
}
