// Stands for the missing part of the chart library: the common interface of the data source implementations.
package com.lorvotor.controls;

public interface DataSource
{
}
