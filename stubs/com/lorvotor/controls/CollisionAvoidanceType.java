// Stands for the missing part of the chart library: CollisionAvoidanceType.
package com.lorvotor.controls;

public enum CollisionAvoidanceType
{
	NONE, OMIT
}
