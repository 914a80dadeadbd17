// Stands for the missing part of the chart library: content composed of several custom contents.
package com.lorvotor.controls;

public class CompositeCustomContent
{
}
