// Stands for the missing part of the chart library: the direction an arc is drawn in.
package com.lorvotor.controls;

public enum SweepDirection
{
}
