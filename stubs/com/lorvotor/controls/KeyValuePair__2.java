// Stands for the missing part of the chart library: a key and its value.
package com.lorvotor.controls;

public class KeyValuePair__2<TKey, TValue>
{
}
