// Stands for the missing part of the chart library: a font and its size.
package com.lorvotor.controls;

public class FontInfo
{
}
