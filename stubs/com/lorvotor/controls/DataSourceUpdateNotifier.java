// Stands for the missing part of the chart library: DataSourceUpdateNotifier.
package com.lorvotor.controls;

public interface DataSourceUpdateNotifier
{
}
