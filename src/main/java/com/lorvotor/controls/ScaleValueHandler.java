/*
 * Delegate type that maps a value using axis rendering parameters, with support for combining and
 * removing handlers. combineCore and removeCore build a new anonymous handler whose delegate list
 * the base class fills through combineLists or removeLists. Invoking it calls each listed handler
 * in order with the same arguments and returns the last result, or 0 when the list is empty.
 */
package com.lorvotor.controls;

/**
 * Delegate used in scale transformations
 *
 */

abstract class ScaleValueHandler extends FunctionDelegate
{
	public abstract double invoke(AxisRenderingParametersBase p, double value);

	public ScaleValueHandler()
	{
	}

	public ScaleValueHandler(Object target, String targetMethod)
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
		// The casts fail at run time if either argument is a FunctionDelegate of another type.
		ScaleValueHandler p1 = (ScaleValueHandler)del1;
		ScaleValueHandler p2 = (ScaleValueHandler)del2;
		ScaleValueHandler ret = new ScaleValueHandler()
		{
			
			@Override
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				// Handlers do not feed into one another: each gets the original value and only the
				// last result is kept. For example, handlers that double and add 1, given 5,
				// return 6.
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ScaleValueHandler han = (ScaleValueHandler)getDelegateList().get(i);
					last = han.invoke(p, value);
				}
				return last;
			}
		};

		combineLists(ret, p1, p2);

		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return ScaleValueHandler.staticRemoveCore(del1, del2);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		ScaleValueHandler p1 = (ScaleValueHandler)del1;
		ScaleValueHandler p2 = (ScaleValueHandler)del2;
		ScaleValueHandler ret = new ScaleValueHandler()
		{
			
			@Override
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ScaleValueHandler han = (ScaleValueHandler)getDelegateList().get(i);
					last = han.invoke(p, value);
				}
				return last;
			}
		};

		removeLists(ret, p1, p2);

		// The result is null whenever ret's delegate list is empty after the removal.
		if (ret.getDelegateList().size() < 1)
			ret = null;

		return ret;
	}
}
