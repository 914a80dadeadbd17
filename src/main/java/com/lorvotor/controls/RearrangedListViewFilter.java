/*
 * Predicate delegate that decides whether an item appears in a RearrangedListView, with combine
 * and remove support for chaining several predicates. A combined filter invokes each predicate in
 * its delegate list in order and returns only the last result, not a conjunction; an empty list
 * yields false.
 */
package com.lorvotor.controls;

abstract class RearrangedListViewFilter extends FunctionDelegate {
	public RearrangedListViewFilter() {}

	public RearrangedListViewFilter(Object target, String targetMethod)
	{
		super(target, targetMethod);
	}

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return RearrangedListViewFilter.staticCombineCore(del1, del2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		RearrangedListViewFilter first = (RearrangedListViewFilter)del1;
		RearrangedListViewFilter second = (RearrangedListViewFilter)del2;
		RearrangedListViewFilter ret = new RearrangedListViewFilter() {
			public boolean invoke(Object param)
			{
				boolean last = false;
				// Example: a list holding a predicate that returns false followed by one that
				// returns true makes this filter return true.
				for(int i = 0; i < this.getDelegateList().size(); i++ )
				{
					RearrangedListViewFilter han = (RearrangedListViewFilter)this.getDelegateList().get(i);
					last = han.invoke(param);
				}
				return last;
			}
		};
		combineLists(ret, first, second);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return RearrangedListViewFilter.staticRemoveCore(del1, del2);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		RearrangedListViewFilter first = (RearrangedListViewFilter)del1;
		RearrangedListViewFilter second = (RearrangedListViewFilter)del2;
		// Same last-result behaviour as the combined filter, applied to the delegates left after
		// removeLists.
		RearrangedListViewFilter ret = new RearrangedListViewFilter() {
			public boolean invoke(Object param)
			{
				boolean last = false;
				for(int i = 0; i < this.getDelegateList().size(); i++ )
				{
					RearrangedListViewFilter han = (RearrangedListViewFilter)this.getDelegateList().get(i);
					last = han.invoke(param);
				}
				return last;
			}
		};
		removeLists(ret, first, second);
		// When no delegates remain after removal, the result is null instead of an empty
		// filter.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}

	public abstract boolean invoke(Object item);
}
