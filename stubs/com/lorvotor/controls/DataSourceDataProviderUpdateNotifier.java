// Stands for the missing part of the chart library: DataSourceDataProviderUpdateNotifier.
package com.lorvotor.controls;

public interface DataSourceDataProviderUpdateNotifier
{
}
