/*
 * Multicast delegate whose handlers each produce a CompositeCustomContent. combineCore and
 * removeCore each build a new anonymous handler and let the base class's combineLists or
 * removeLists fill its delegate list from the two operands. Invoking that handler calls every
 * listed handler in order and returns only the last result, so earlier results are discarded. Both
 * operands must be of this type, or the casts throw ClassCastException.
 */
package com.lorvotor.controls;

abstract class CreateCompositeContentHandler extends FunctionDelegate 
{
	public CreateCompositeContentHandler()
	{
	}
	public CreateCompositeContentHandler(Object target, String targetMethod)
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
		CreateCompositeContentHandler p1 = (CreateCompositeContentHandler)del1;
		CreateCompositeContentHandler p2 = (CreateCompositeContentHandler)del2;
		
		CreateCompositeContentHandler ret = new CreateCompositeContentHandler() {
			 @Override
			public CompositeCustomContent invoke()
			{
				 CompositeCustomContent last = null;
				 
				 // Handlers run in list order; with handlers returning A then B, the caller
				 // receives B, and an empty list yields null.
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 CreateCompositeContentHandler han = (CreateCompositeContentHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCompositeContentHandler.combineLists(ret, p1, p2);
		
		return ret;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticRemoveCore(del1, del2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCompositeContentHandler p1 = (CreateCompositeContentHandler)del1;
		CreateCompositeContentHandler p2 = (CreateCompositeContentHandler)del2;
		
		CreateCompositeContentHandler ret = new CreateCompositeContentHandler() {
			 @Override
			public CompositeCustomContent invoke()
			{
				 CompositeCustomContent last = null;
				 
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 CreateCompositeContentHandler han = (CreateCompositeContentHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCompositeContentHandler.removeLists(ret, p1, p2);
		
		// Null is returned when the removal leaves ret's delegate list empty.
		if (ret.getDelegateList().size() < 1)
			ret = null;
		
		return ret;
	}
	/**
	 * Concrete subclasses create the content; the combined handlers built above override this to
	 * call their whole list.
	 */
	public abstract CompositeCustomContent invoke();
}
