// Stands for the missing part of the chart library: IProvidesViewport.
package com.lorvotor.controls;

public interface IProvidesViewport
{
}
