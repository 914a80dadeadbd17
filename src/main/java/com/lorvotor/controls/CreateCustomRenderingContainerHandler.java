/*
 * Multicast delegate whose handlers each produce a CustomRenderingContainer. combineCore and
 * removeCore build a new anonymous instance and let the base class's combineLists or removeLists
 * decide its delegate list. When that instance is invoked, it calls each listed handler in order
 * and returns the container from the last one. Earlier containers are still created but are
 * dropped. The removal path turns an emptied list into null, as noted below.
 */
package com.lorvotor.controls;

abstract class CreateCustomRenderingContainerHandler extends FunctionDelegate 
{
	public CreateCustomRenderingContainerHandler()
	{
	}
	public CreateCustomRenderingContainerHandler(Object target, String targetMethod)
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
		CreateCustomRenderingContainerHandler p1 = (CreateCustomRenderingContainerHandler)del1;
		CreateCustomRenderingContainerHandler p2 = (CreateCustomRenderingContainerHandler)del2;
		
		CreateCustomRenderingContainerHandler ret = new CreateCustomRenderingContainerHandler() {
			 @Override
			public CustomRenderingContainer invoke()
			{
				 CustomRenderingContainer last = null;
				 
				 // Runs handlers in list order, keeping only the latest result; with three
				 // handlers, invoke returns the third one's container.
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 // Every list entry must itself be a CreateCustomRenderingContainerHandler, or
					 // this cast throws.
					 CreateCustomRenderingContainerHandler han = (CreateCustomRenderingContainerHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCustomRenderingContainerHandler.combineLists(ret, p1, p2);
		
		return ret;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticRemoveCore(del1, del2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCustomRenderingContainerHandler p1 = (CreateCustomRenderingContainerHandler)del1;
		CreateCustomRenderingContainerHandler p2 = (CreateCustomRenderingContainerHandler)del2;
		
		CreateCustomRenderingContainerHandler ret = new CreateCustomRenderingContainerHandler() {
			 @Override
			public CustomRenderingContainer invoke()
			{
				 CustomRenderingContainer last = null;
				 
				 for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
					 CreateCustomRenderingContainerHandler han = (CreateCustomRenderingContainerHandler)this.getDelegateList().get(i);
					 last = han.invoke();
				 }
				 
				 return last;
			}
		};
		
		CreateCustomRenderingContainerHandler.removeLists(ret, p1, p2);
		
		// Null is returned when the removal leaves ret's delegate list empty.
		if (ret.getDelegateList().size() < 1)
			ret = null;
		
		return ret;
	}
	/**
	 * Concrete handlers supply the container; the combined instances override this to call their
	 * list.
	 */
	public abstract CustomRenderingContainer invoke();
}
