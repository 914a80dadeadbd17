// Stands for the missing part of the chart library: polyline simplification, which here keeps every point.
package com.lorvotor.controls;

public class Flattener
{
	public static IList__1<Integer> flatten(IList__1<Integer> result, Func__2<Integer, Double> x, Func__2<Integer, Double> y, int b, int e, double resolution)
	{
		for (int i = b; i <= e; i++) result.add(i);
		return result;
	}

	public static IntList fastFlatten(IntList result, double[] x, double[] y, int b, int e, double resolution)
	{
		for (int i = b; i <= e; i++) result.add(i);
		return result;
	}

	public static IList__1<Integer> chunkedFastFlatten(IntList result, List__1<float[]> buckets, boolean useFirst, boolean useX0AsX1, int b, int e, double resolution)
	{
		for (int i = b; i <= e; i++) result.add(i);
		return result;
	}
}
