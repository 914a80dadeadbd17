// Stands for the missing part of the chart library: work handed to a data source execution context.
package com.lorvotor.controls;

public abstract class DataSourceExecutionContextExecuteCallback
{
	public DataSourceExecutionContextExecuteCallback()
	{
	}

	public DataSourceExecutionContextExecuteCallback(Object target, String targetMethod)
	{
	}

	public abstract void invoke();
}
