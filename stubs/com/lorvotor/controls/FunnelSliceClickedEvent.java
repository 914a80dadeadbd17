// Stands for the missing part of the chart library: a click on a funnel slice.
package com.lorvotor.controls;

public class FunnelSliceClickedEvent
{
}
