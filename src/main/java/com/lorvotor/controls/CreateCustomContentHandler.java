/*
 * Multicast delegate whose handlers each produce a CustomContent. Combining or removing builds a
 * new handler whose delegate list comes from the base class's combineLists or removeLists.
 * Invoking it runs each listed handler in turn and returns only the final result. Both operands
 * are cast to this type, so mixing delegate types throws ClassCastException.
 */
package com.lorvotor.controls;

abstract class CreateCustomContentHandler extends FunctionDelegate 
{
	public CreateCustomContentHandler()
	{
	}
	public CreateCustomContentHandler(Object target, String targetMethod)
	{
		super(target, targetMethod);
	}
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticCombineCore(del1, del2);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCustomContentHandler p1 = (CreateCustomContentHandler)del1;
		CreateCustomContentHandler p2 = (CreateCustomContentHandler)del2;
		
		CreateCustomContentHandler ret = new CreateCustomContentHandler() {
			 @Override
			public CustomContent invoke()
			{
				 CustomContent last = null;
				 
				 // Every handler runs, but only the last one's return value survives; with two
				 // handlers returning X and Y, invoke returns Y.
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 CreateCustomContentHandler han = (CreateCustomContentHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCustomContentHandler.combineLists(ret, p1, p2);
		
		return ret;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticRemoveCore(del1, del2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCustomContentHandler p1 = (CreateCustomContentHandler)del1;
		CreateCustomContentHandler p2 = (CreateCustomContentHandler)del2;
		
		CreateCustomContentHandler ret = new CreateCustomContentHandler() {
			 @Override
			public CustomContent invoke()
			{
				 CustomContent last = null;
				 
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 CreateCustomContentHandler han = (CreateCustomContentHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCustomContentHandler.removeLists(ret, p1, p2);
		
		// Null is returned when the removal leaves ret's delegate list empty.
		if (ret.getDelegateList().size() < 1)
			ret = null;
		
		return ret;
	}
	/**
	 * Implemented by concrete handlers; the combined instances override it to call their list.
	 */
	public abstract CustomContent invoke();
}
