// Stands for the missing part of the chart library: a doubly linked list.
package com.lorvotor.controls;

public class LinkedList__1<T>
{
	private LinkedListNode__1<T> _first;
	private LinkedListNode__1<T> _last;

	public LinkedList__1(TypeInfo elementType)
	{
	}

	public LinkedListNode__1<T> getFirst()
	{
		return this._first;
	}

	public void addFirst(T value)
	{
		LinkedListNode__1<T> node = new LinkedListNode__1<T>(value);
		node.next = this._first;
		if (this._first != null)
		{
			this._first.prev = node;
		}
		else
		{
			this._last = node;
		}
		this._first = node;
	}

	public void addLast(T value)
	{
		LinkedListNode__1<T> node = new LinkedListNode__1<T>(value);
		node.prev = this._last;
		if (this._last != null)
		{
			this._last.next = node;
		}
		else
		{
			this._first = node;
		}
		this._last = node;
	}

	public void remove(LinkedListNode__1<T> node)
	{
		if (node.prev != null)
		{
			node.prev.next = node.next;
		}
		else
		{
			this._first = node.next;
		}
		if (node.next != null)
		{
			node.next.prev = node.prev;
		}
		else
		{
			this._last = node.prev;
		}
		node.next = null;
		node.prev = null;
	}

	public void removeFirst()
	{
		if (this._first != null)
		{
			this.remove(this._first);
		}
	}

	public void clear()
	{
		this._first = null;
		this._last = null;
	}
}
