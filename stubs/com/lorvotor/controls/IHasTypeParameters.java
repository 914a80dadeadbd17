// Stands for the missing part of the chart library: an object that can report its generic type.
package com.lorvotor.controls;

public interface IHasTypeParameters
{
	TypeInfo getTypeInfo();
}
