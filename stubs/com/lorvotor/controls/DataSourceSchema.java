// Stands for the missing part of the chart library: DataSourceSchema.
package com.lorvotor.controls;

public interface DataSourceSchema
{
}
