// Stands for the missing part of the chart library: DataSourceSupportsIndexedAccess.
package com.lorvotor.controls;

public interface DataSourceSupportsIndexedAccess
{
}
