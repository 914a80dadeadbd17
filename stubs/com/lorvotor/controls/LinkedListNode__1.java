// Stands for the missing part of the chart library: a node of LinkedList__1.
package com.lorvotor.controls;

public class LinkedListNode__1<T>
{
	public LinkedListNode__1<T> next;
	public LinkedListNode__1<T> prev;
	private T _value;

	public LinkedListNode__1(T value)
	{
		this._value = value;
	}

	public T getValue()
	{
		return this._value;
	}
}
