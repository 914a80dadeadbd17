// Stands for the missing part of the chart library: the base of delegates that can be combined into one call list.
package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.List;

public abstract class FunctionDelegate
{
	private final List<FunctionDelegate> _delegateList = new ArrayList<FunctionDelegate>();

	public FunctionDelegate()
	{
	}

	public FunctionDelegate(Object target, String targetMethod)
	{
	}

	public List<FunctionDelegate> getDelegateList()
	{
		return this._delegateList;
	}

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return null;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends FunctionDelegate> T combine(T del1, T del2)
	{
		if (del1 == null) return del2;
		if (del2 == null) return del1;
		return (T)del1.combineCore(del1, del2);
	}

	@SuppressWarnings("unchecked")
	public static <T extends FunctionDelegate> T remove(T del1, T del2)
	{
		if (del1 == null || del2 == null) return del1;
		return (T)del1.removeCore(del1, del2);
	}

	/**
	 * A delegate with an empty list stands for itself alone.
	 */
	private static List<FunctionDelegate> flatten(FunctionDelegate del)
	{
		List<FunctionDelegate> ret = new ArrayList<FunctionDelegate>();
		if (del == null) return ret;
		if (del.getDelegateList().isEmpty()) ret.add(del); else ret.addAll(del.getDelegateList());
		return ret;
	}

	protected static void combineLists(FunctionDelegate ret, FunctionDelegate del1, FunctionDelegate del2)
	{
		ret.getDelegateList().addAll(flatten(del1));
		ret.getDelegateList().addAll(flatten(del2));
	}

	protected static void removeLists(FunctionDelegate ret, FunctionDelegate del1, FunctionDelegate del2)
	{
		List<FunctionDelegate> list = flatten(del1);
		for (FunctionDelegate d : flatten(del2)) list.remove(d);
		ret.getDelegateList().addAll(list);
	}
}
