// Stands for the missing part of the chart library: an object that reports its viewport and window.
package com.lorvotor.controls;

public interface IProvidesViewport
{
}
