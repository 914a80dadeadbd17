// Stands for the missing part of the chart library: a growable list over an array of the element type.
package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

public class List__1<T> implements IList__1<T>, IList, IHasTypeParameters
{
	public T[] inner;
	private int _count;
	private TypeInfo _elementType;
	private Object _syncRoot = new Object();

	public List__1(TypeInfo elementType)
	{
		this(elementType, 4);
	}

	public List__1(TypeInfo elementType, int capacity)
	{
		this._elementType = elementType;
		this.inner = newArray(Math.max(capacity, 4));
	}

	public List__1(TypeInfo elementType, IEnumerable__1<T> source)
	{
		this(elementType);
		IEnumerator__1<T> en = source.getEnumerator();
		while (en.moveNext())
		{
			this.add(en.getCurrent());
		}
	}

	public List__1(TypeInfo elementType, T[] items)
	{
		this(elementType, items.length);
		for (T item : items)
		{
			this.add(item);
		}
	}

	@SuppressWarnings("unchecked")
	private T[] newArray(int length)
	{
		Class<?> type = this._elementType == null || this._elementType.getType() == null ? Object.class : this._elementType.getType();
		return (T[])Array.newInstance(type, length);
	}

	private void ensureCapacity(int size)
	{
		if (size > this.inner.length)
		{
			this.inner = Arrays.copyOf(this.inner, Math.max(size, this.inner.length * 2));
		}
	}

	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(List__1.class);
		ret.typeParameters = new TypeInfo[] { this._elementType };
		return ret;
	}

	protected void doSetItem(int index, T newItem)
	{
		this.inner[index] = newItem;
	}

	protected void doClearItems()
	{
		Arrays.fill(this.inner, 0, this._count, null);
		this._count = 0;
	}

	protected void doInsertItem(int index, T newItem)
	{
		this.ensureCapacity(this._count + 1);
		System.arraycopy(this.inner, index, this.inner, index + 1, this._count - index);
		this.inner[index] = newItem;
		this._count++;
	}

	protected void doAddItem(T newItem)
	{
		this.ensureCapacity(this._count + 1);
		this.inner[this._count++] = newItem;
	}

	protected void doRemoveItem(int index)
	{
		System.arraycopy(this.inner, index + 1, this.inner, index, this._count - index - 1);
		this.inner[--this._count] = null;
	}

	public T setItem(int index, T value)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException();
		}
		this.doSetItem(index, value);
		return value;
	}

	public T getItem(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException();
		}
		return this.inner[index];
	}

	public int indexOf(T item)
	{
		for (int i = 0; i < this._count; i++)
		{
			if (item == null ? this.inner[i] == null : item.equals(this.inner[i]))
			{
				return i;
			}
		}
		return -1;
	}

	public void insert(int index, T item)
	{
		if (index < 0 || index > this._count)
		{
			throw new IndexOutOfBoundsException();
		}
		this.doInsertItem(index, item);
	}

	public void removeAt(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException();
		}
		this.doRemoveItem(index);
	}

	public int getCount()
	{
		return this._count;
	}

	public boolean getIsReadOnly()
	{
		return false;
	}

	public void add(T item)
	{
		this.doAddItem(item);
	}

	public void addRange(IEnumerable__1<T> items)
	{
		IEnumerator__1<T> en = items.getEnumerator();
		while (en.moveNext())
		{
			this.add(en.getCurrent());
		}
	}

	public void clear()
	{
		this.doClearItems();
	}

	public boolean contains(T item)
	{
		return this.indexOf(item) >= 0;
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		System.arraycopy(this.inner, 0, array, arrayIndex, this._count);
	}

	public boolean remove(T item)
	{
		int index = this.indexOf(item);
		if (index < 0)
		{
			return false;
		}
		this.doRemoveItem(index);
		return true;
	}

	public int binarySearch(T item, Comparator<T> comparer)
	{
		int ret = Arrays.binarySearch(this.inner, 0, this._count, item, comparer);
		return ret;
	}

	public void sort(Comparator<T> comparer)
	{
		Arrays.sort(this.inner, 0, this._count, comparer);
	}

	public void sort(final Func__3<T, T, Integer> comparison)
	{
		Arrays.sort(this.inner, 0, this._count, new Comparator<T>()
		{
			public int compare(T a, T b)
			{
				return comparison.invoke(a, b);
			}
		});
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return new IEnumerator__1<T>()
		{
			private int _index = -1;

			public T getCurrent()
			{
				return inner[this._index];
			}

			public Object getCurrentObject()
			{
				return this.getCurrent();
			}

			public boolean moveNext()
			{
				return ++this._index < _count;
			}

			public TypeInfo getTypeInfo()
			{
				return _elementType;
			}
		};
	}

	public IEnumerator getEnumeratorObject()
	{
		return this.getEnumerator();
	}

	public boolean getIsFixedSize()
	{
		return false;
	}

	@SuppressWarnings("unchecked")
	public Object setItemObject(int index, Object value)
	{
		return this.setItem(index, (T)value);
	}

	public Object getItemObject(int index)
	{
		return this.getItem(index);
	}

	@SuppressWarnings("unchecked")
	public int addObject(Object value)
	{
		this.add((T)value);
		return this._count - 1;
	}

	@SuppressWarnings("unchecked")
	public boolean containsObject(Object value)
	{
		return this.contains((T)value);
	}

	@SuppressWarnings("unchecked")
	public int indexOfObject(Object value)
	{
		return this.indexOf((T)value);
	}

	@SuppressWarnings("unchecked")
	public void insertObject(int index, Object value)
	{
		this.insert(index, (T)value);
	}

	@SuppressWarnings("unchecked")
	public void removeObject(Object value)
	{
		this.remove((T)value);
	}

	public void copyToObject(Object[] array, int index)
	{
		System.arraycopy(this.inner, 0, array, index, this._count);
	}

	public boolean getIsSynchronized()
	{
		return false;
	}

	public Object getSyncRoot()
	{
		return this._syncRoot;
	}
}
