// Stands for the missing part of the chart library: DataSourceExecutionContext.
package com.lorvotor.controls;

public interface DataSourceExecutionContext
{
}
