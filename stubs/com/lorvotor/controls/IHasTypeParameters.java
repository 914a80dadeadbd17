// Stands for the missing part of the chart library: IHasTypeParameters.
package com.lorvotor.controls;

public interface IHasTypeParameters
{
}
