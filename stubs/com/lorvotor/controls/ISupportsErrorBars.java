// Stands for the missing part of the chart library: ISupportsErrorBars.
package com.lorvotor.controls;

public interface ISupportsErrorBars
{
}
