// Stands for the missing part of the chart library: the base of an untyped enumerable written inline.
package com.lorvotor.controls;

public abstract class EnumerableImpl implements IEnumerable
{
}
