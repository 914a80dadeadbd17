// Stands for the missing part of the chart library: a filter expression holding a literal value.
package com.lorvotor.controls;

public class LiteralFilterExpression extends FilterExpression
{
	private Object _literalValue;
	private boolean _leaveUnquoted;

	public LiteralFilterExpression()
	{
	}

	public LiteralFilterExpression(Object literalValue)
	{
		this._literalValue = literalValue;
	}

	public LiteralFilterExpression(Object literalValue, boolean leaveUnquoted)
	{
		this._literalValue = literalValue;
		this._leaveUnquoted = leaveUnquoted;
	}

	public Object getLiteralValue()
	{
		return this._literalValue;
	}

	public boolean getLeaveUnquoted()
	{
		return this._leaveUnquoted;
	}

	@Override
	public boolean getIsLiteral()
	{
		return true;
	}

	@Override
	public boolean getIsNull()
	{
		return this._literalValue == null;
	}

	@Override
	public Object evaluate(Object item, DataSourceDataProvider data, DataSourceSchema schema)
	{
		return this._literalValue;
	}

	@Override
	protected boolean resolveHasBooleanReturn()
	{
		return this._literalValue instanceof Boolean;
	}
}
