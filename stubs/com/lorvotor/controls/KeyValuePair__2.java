// Stands for the missing part of the chart library: KeyValuePair__2.
package com.lorvotor.controls;

public class KeyValuePair__2<TKey, TValue>
{
}
