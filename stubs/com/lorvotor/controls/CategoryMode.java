// Stands for the missing part of the chart library: CategoryMode.
package com.lorvotor.controls;

public enum CategoryMode
{
	MODE0, MODE1, MODE2
}
