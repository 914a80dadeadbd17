// Stands for the missing part of the chart library: tracks how fast the visible rows move.
package com.lorvotor.controls;

public class DataSourceVelocityTracker
{
}
