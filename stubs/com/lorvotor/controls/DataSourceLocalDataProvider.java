// Stands for the missing part of the chart library: DataSourceLocalDataProvider.
package com.lorvotor.controls;

public interface DataSourceLocalDataProvider extends DataSourceDataProvider
{
}
