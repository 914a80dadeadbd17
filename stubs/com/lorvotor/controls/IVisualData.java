// Stands for the missing part of the chart library: IVisualData.
package com.lorvotor.controls;

public interface IVisualData
{
}
