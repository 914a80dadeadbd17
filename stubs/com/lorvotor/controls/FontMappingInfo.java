// Stands for the missing part of the chart library: the tallest label measured for a font size.
package com.lorvotor.controls;

public class FontMappingInfo
{
}
