// Stands for the missing part of the chart library: a list of doubles such as a dash array.
package com.lorvotor.controls;

public class DoubleCollection
{
}
