// Stands for the missing part of the chart library: the base of an untyped enumerator written inline.
package com.lorvotor.controls;

public abstract class EnumeratorImpl implements IEnumerator
{
}
