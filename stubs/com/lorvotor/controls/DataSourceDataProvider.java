// Stands for the missing part of the chart library: DataSourceDataProvider.
package com.lorvotor.controls;

public interface DataSourceDataProvider
{
}
