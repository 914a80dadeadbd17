/*
 * Formats a Rect's left, top, width and height as text of the form { left: L, top: T, width: W,
 * height: H }.
 */
package com.lorvotor.controls;

class VisualDataSerializer
{
	public static String serialize(Rect rect)
	{
		String ret = StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("{ left: ", rect._left), ", top: "), rect._top), ", width: "), rect._width), ", height: "), rect._height), " }");

		return ret;
	}

}
