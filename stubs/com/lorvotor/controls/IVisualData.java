// Stands for the missing part of the chart library: visual data that can be exported.
package com.lorvotor.controls;

public interface IVisualData
{
	String serialize();
}
