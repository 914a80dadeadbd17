// Stands for the missing part of the chart library: a string builder.
package com.lorvotor.controls;

public class IGStringBuilder
{
	private final StringBuilder _sb = new StringBuilder();

	public IGStringBuilder append(String value)
	{
		this._sb.append(value);
		return this;
	}

	public IGStringBuilder appendLine(String value)
	{
		this._sb.append(value).append('\n');
		return this;
	}

	@Override
	public String toString()
	{
		return this._sb.toString();
	}
}
