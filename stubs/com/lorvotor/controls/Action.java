// Stands for the missing part of the chart library: a callback taking no arguments.
package com.lorvotor.controls;

public abstract class Action
{
	public Action(Object target, String targetMethod)
	{
	}

	public abstract void invoke();
}
