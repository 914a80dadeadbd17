// Stands for the missing part of the chart library: string helpers with .NET meaning.
package com.lorvotor.controls;

public class StringHelper
{
	public static String add(Object a, Object b)
	{
		return (a == null ? "" : a.toString()) + (b == null ? "" : b.toString());
	}

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areNotEqual(String a, String b)
	{
		return !areEqual(a, b);
	}

	public static boolean isNullOrEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static String substring(String value, int startIndex, int length)
	{
		return value.substring(startIndex, startIndex + length);
	}
}
