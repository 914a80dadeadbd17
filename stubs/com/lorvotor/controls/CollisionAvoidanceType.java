// Stands for the missing part of the chart library: how markers avoid overlapping.
package com.lorvotor.controls;

public enum CollisionAvoidanceType
{
	NONE
}
