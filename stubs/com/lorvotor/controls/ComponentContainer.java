// Stands for the missing part of the chart library: the container that runs pending component work.
package com.lorvotor.controls;

public class ComponentContainer
{
}
