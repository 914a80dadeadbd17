// Stands for the missing part of the chart library: a container for custom rendering.
package com.lorvotor.controls;

public class CustomRenderingContainer
{
}
