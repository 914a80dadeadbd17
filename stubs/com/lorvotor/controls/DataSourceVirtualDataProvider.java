// Stands for the missing part of the chart library: DataSourceVirtualDataProvider.
package com.lorvotor.controls;

public interface DataSourceVirtualDataProvider extends DataSourceDataProvider
{
}
