// Stands for the missing part of the chart library: content a chart part draws itself.
package com.lorvotor.controls;

public class CustomContent
{
}
