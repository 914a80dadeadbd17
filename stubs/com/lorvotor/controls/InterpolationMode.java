// Stands for the missing part of the chart library: how colours are blended between frames.
package com.lorvotor.controls;

public enum InterpolationMode
{
	RGB
}
