/*
 * Callback that receives an axis and its label-formatting event arguments.
 */
package com.lorvotor.controls;

public interface OnAxisFormatLabelListener
{
	void onFormatLabel(Axis axis, AxisFormatLabelEvent args);
}
