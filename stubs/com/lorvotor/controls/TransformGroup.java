// Stands for the missing part of the chart library: transforms applied together.
package com.lorvotor.controls;

public class TransformGroup extends Transform
{
	private List__1<Transform> _children = new List__1<Transform>(new TypeInfo(Transform.class));

	public List__1<Transform> getChildren()
	{
		return this._children;
	}
}
