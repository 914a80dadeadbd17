// Stands for the missing part of the chart library: where a data source runs its work.
package com.lorvotor.controls;

public interface DataSourceExecutionContext
{
	void execute(DataSourceExecutionContextExecuteCallback callback);

	void enqueueAction(DataSourceExecutionContextExecuteCallback callback);

	void executeDelayed(DataSourceExecutionContextExecuteCallback callback, int delayMilliseconds);
}
