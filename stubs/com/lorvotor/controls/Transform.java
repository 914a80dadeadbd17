// Stands for the missing part of the chart library: the base of render transforms.
package com.lorvotor.controls;

public class Transform
{
}
