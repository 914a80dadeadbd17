/*
 * Multicast delegate whose handlers build AxisRenderingParametersBase from four rectangles:
 * viewport, window, effective viewport and content viewport. Combining or removing creates a new
 * handler whose list is filled by the base class's combineLists or removeLists. Invoking the
 * combined handler passes the same four rectangles unchanged to each listed handler in order and
 * returns only the last handler's parameters. The rectangles are shared, so a handler that changes
 * one is seen by the handlers after it.
 */
package com.lorvotor.controls;

abstract class CreateRenderingParamsHandler extends FunctionDelegate
{
	public CreateRenderingParamsHandler()
	{
	}
	
	public CreateRenderingParamsHandler(Object target, String targetMethod)
	{
		super(target, targetMethod);
	}
	
	@Override
	public FunctionDelegate combineCore(
			FunctionDelegate del1,
			FunctionDelegate del2)
	{	
		return staticCombineCore(del1, del2);
	}
	
	private static FunctionDelegate staticCombineCore(
			FunctionDelegate del1, 
			FunctionDelegate del2)
	{
		CreateRenderingParamsHandler p1 = (CreateRenderingParamsHandler)del1;
		final CreateRenderingParamsHandler p2 = (CreateRenderingParamsHandler)del2;
		
		CreateRenderingParamsHandler ret = new CreateRenderingParamsHandler() {
			@Override
			public AxisRenderingParametersBase invoke(
					Rect viewportRect, 
					Rect windowRect, 
					Rect effectiveViewportRect, 
					Rect contentViewport)
			{
				AxisRenderingParametersBase last = null;
				
				// With handlers H1 and H2, both receive the same arguments and invoke returns H2's
				// result; an empty list returns null.
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					CreateRenderingParamsHandler han = (CreateRenderingParamsHandler)this.getDelegateList().get(i);
					last = han.invoke(viewportRect, windowRect, effectiveViewportRect, contentViewport);
				}
				
				return last;
			}
		};
		
		combineLists(ret, p1, p2);
		return ret;
	}
	
	@Override
	public FunctionDelegate removeCore(
			FunctionDelegate del1,
			FunctionDelegate del2)
	{
		return staticRemoveCore(del1, del2);
	}
	
	private static FunctionDelegate staticRemoveCore(
			FunctionDelegate del1, 
			FunctionDelegate del2)
	{
		// Both operands must be CreateRenderingParamsHandler instances, or these casts throw
		// ClassCastException.
		CreateRenderingParamsHandler p1 = (CreateRenderingParamsHandler)del1;
		CreateRenderingParamsHandler p2 = (CreateRenderingParamsHandler)del2;
		
		CreateRenderingParamsHandler ret = new CreateRenderingParamsHandler() {
			@Override
			public AxisRenderingParametersBase invoke(
					Rect viewportRect, 
					Rect windowRect, 
					Rect effectiveViewportRect, 
					Rect contentViewport)
			{
				AxisRenderingParametersBase last = null;
				
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					CreateRenderingParamsHandler han = (CreateRenderingParamsHandler)this.getDelegateList().get(i);
					last = han.invoke(viewportRect, windowRect, effectiveViewportRect, contentViewport);
				}
				
				return last;
			}
		};
		
		removeLists(ret, p1, p2);
		
		// Null is returned when the removal leaves ret's delegate list empty.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		
		return ret;
	}

	/**
	 * Concrete handlers compute the parameters; the combined instances above override this to call
	 * every handler in their list.
	 */
	public abstract AxisRenderingParametersBase invoke(Rect viewportRect, Rect windowRect,
			Rect effectiveViewportRect, Rect contentViewport);
}
