// Stands for the missing part of the chart library: a collection that reports changes.
package com.lorvotor.controls;

public interface INotifyCollectionChanged
{
}
