// Stands for the missing part of the chart library: handlers told of a collection change.
package com.lorvotor.controls;

public abstract class NotifyCollectionChangedEventHandler extends FunctionDelegate
{
	public NotifyCollectionChangedEventHandler()
	{
	}

	public NotifyCollectionChangedEventHandler(Object target, String targetMethod)
	{
		super(target, targetMethod);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		NotifyCollectionChangedEventHandler ret = new Multicast();
		NotifyCollectionChangedEventHandler.combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		NotifyCollectionChangedEventHandler ret = new Multicast();
		NotifyCollectionChangedEventHandler.removeLists(ret, del1, del2);
		return ret.getDelegateList().size() < 1 ? null : ret;
	}

	public abstract void invoke(Object sender, NotifyCollectionChangedEventArgs e);

	private static class Multicast extends NotifyCollectionChangedEventHandler
	{
		@Override
		public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
		{
			for (int i = 0; i < this.getDelegateList().size(); i++)
			{
				((NotifyCollectionChangedEventHandler)this.getDelegateList().get(i)).invoke(sender, e);
			}
		}
	}
}
