// Stands for the missing part of the chart library: font measuring helpers, which measure nothing here.
package com.lorvotor.controls;

public class FontUtil
{
	public static FontInfo getFontWithNewFontSize(FontInfo font, double fontSize)
	{
		FontInfo ret = font == null ? new FontInfo() : font.copyFontInfo();
		ret.setFontSize(fontSize);
		return ret;
	}

	public static double getCurrentFontHeight(FontInfo font)
	{
		return 0;
	}

	public static double measureStringWidth(String text, FontInfo font)
	{
		return 0;
	}

	public static double measureMultilineStringHeight(String text, FontInfo font, double width)
	{
		return 0;
	}

	public static boolean charsEqual(String text, int index, char[] chars, int charIndex)
	{
		return index < text.length() && charIndex < chars.length && text.charAt(index) == chars[charIndex];
	}

	public static String[] splitString(String text, char[] delimiters)
	{
		return new String[] { text };
	}
}
