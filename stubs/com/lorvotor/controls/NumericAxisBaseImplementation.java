// Stands for the missing part of the chart library: the implementation base of the numeric axes.
package com.lorvotor.controls;

public abstract class NumericAxisBaseImplementation extends AxisImplementation
{
	protected NumericScaler cachedActualScaler;
	private NumericAxisRenderer _renderer;
	private boolean _isLogarithmic;
	private int _logarithmBase = 10;
	private NumericScaleMode _scaleMode = NumericScaleMode.LINEAR;
	private double _actualMinimumValue;
	private double _actualMaximumValue;
	private double _actualVisibleMinimumValue;
	private double _actualVisibleMaximumValue;
	private double _actualInterval;
	private double _actualMinorInterval;

	public NumericScaler getActualScaler()
	{
		if (this.cachedActualScaler == null)
		{
			NumericScaler scaler = this.createScalerOverride();
			this.cachedActualScaler = scaler != null ? scaler : this.createLinearScaler();
			this.cachedActualScaler.setActualMinimumValue(this._actualMinimumValue);
			this.cachedActualScaler.setActualMaximumValue(this._actualMaximumValue);
		}
		return this.cachedActualScaler;
	}

	public double getProportionalAxisValue(double value, NumericAxisBaseImplementation axis)
	{
		return axis.getScaledValue(value, new ScalerParamsImplementation(NumericScaler.unitRect, NumericScaler.unitRect, axis.getIsInverted(), Rect.getEmpty()));
	}

	public NumericScaler createScalerOverride()
	{
		return this.createLinearScaler();
	}

	protected abstract NumericScaler createLinearScaler();

	public NumericAxisRenderer createRenderer()
	{
		return new NumericAxisRenderer();
	}

	public NumericAxisRenderer getRenderer()
	{
		return this._renderer;
	}

	public NumericAxisRenderer setRenderer(NumericAxisRenderer value)
	{
		this._renderer = value;
		return value;
	}

	public NumericAxisRenderingParameters createRenderingParams(Rect viewportRect, Rect windowRect, Rect effectiveViewportRect, Rect contentViewport)
	{
		return new NumericAxisRenderingParameters();
	}

	public boolean getIsLogarithmic()
	{
		return this._isLogarithmic;
	}

	public boolean setIsLogarithmic(boolean value)
	{
		this._isLogarithmic = value;
		this.cachedActualScaler = null;
		return value;
	}

	public int getLogarithmBase()
	{
		return this._logarithmBase;
	}

	public int setLogarithmBase(int value)
	{
		this._logarithmBase = value;
		return value;
	}

	public NumericScaleMode getScaleMode()
	{
		return this._scaleMode;
	}

	public NumericScaleMode setScaleMode(NumericScaleMode value)
	{
		this._scaleMode = value;
		this.cachedActualScaler = null;
		return value;
	}

	public double getActualMinimumValue()
	{
		return this._actualMinimumValue;
	}

	public double setActualMinimumValue(double value)
	{
		this._actualMinimumValue = value;
		if (this.cachedActualScaler != null)
		{
			this.cachedActualScaler.setActualMinimumValue(value);
		}
		return value;
	}

	public double getActualMaximumValue()
	{
		return this._actualMaximumValue;
	}

	public double setActualMaximumValue(double value)
	{
		this._actualMaximumValue = value;
		if (this.cachedActualScaler != null)
		{
			this.cachedActualScaler.setActualMaximumValue(value);
		}
		return value;
	}

	public double getActualVisibleMinimumValue()
	{
		return this._actualVisibleMinimumValue;
	}

	public double setActualVisibleMinimumValue(double value)
	{
		this._actualVisibleMinimumValue = value;
		return value;
	}

	public double getActualVisibleMaximumValue()
	{
		return this._actualVisibleMaximumValue;
	}

	public double setActualVisibleMaximumValue(double value)
	{
		this._actualVisibleMaximumValue = value;
		return value;
	}

	public double getActualInterval()
	{
		return this._actualInterval;
	}

	public double setActualInterval(double value)
	{
		this._actualInterval = value;
		return value;
	}

	public double getActualMinorInterval()
	{
		return this._actualMinorInterval;
	}

	public double setActualMinorInterval(double value)
	{
		this._actualMinorInterval = value;
		return value;
	}
}
