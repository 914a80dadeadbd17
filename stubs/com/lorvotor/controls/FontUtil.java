// Stands for the missing part of the chart library: font measuring helpers.
package com.lorvotor.controls;

public class FontUtil
{
}
