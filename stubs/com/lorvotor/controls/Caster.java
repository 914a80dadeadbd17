// Stands for the missing part of the chart library: checked casts that give null for a value of another type.
package com.lorvotor.controls;

public class Caster
{
	public static <T> T dynamicCast(Object value, Class<T> type)
	{
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
