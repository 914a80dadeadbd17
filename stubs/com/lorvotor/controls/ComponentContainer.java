// Stands for the missing part of the chart library: the container that runs pending component work, here at once.
package com.lorvotor.controls;

public class ComponentContainer
{
	public void makePending(Action action)
	{
		action.invoke();
	}
}
