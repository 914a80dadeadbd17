// Stands for the missing part of the chart library: compares data items by a list of properties.
package com.lorvotor.controls;

public class DataSourcePropertiesComparer
{
}
