// Stands for the missing part of the chart library: the animator that moves a series between frames.
package com.lorvotor.controls;

public class DoubleAnimator
{
	public boolean getNeedsFlush()
	{
		return false;
	}

	public void flush()
	{
	}
}
