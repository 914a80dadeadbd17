// Stands for the missing part of the chart library: a random number source.
package com.lorvotor.controls;

public class Random
{
	private java.util.Random _random = new java.util.Random();

	public int next(int maxValue)
	{
		return this._random.nextInt(maxValue);
	}
}
