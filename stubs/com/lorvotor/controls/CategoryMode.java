// Stands for the missing part of the chart library: where items sit within a category.
package com.lorvotor.controls;

public enum CategoryMode
{
	MODE0, MODE1, MODE2
}
