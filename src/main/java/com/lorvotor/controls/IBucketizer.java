/*
 * Supplies bucket values and error values by index, supports caching, and reports bucket start,
 * end, count and size.
 */
package com.lorvotor.controls;

interface IBucketizer
{
	float[] getBucketizerBucket(int index);
	float getBucketizerErrorBucket(int index, IFastItemColumn__1<Double> resolution);
	void cacheValues();
	void unCacheValues();
	void getBucketizerBucketInfo(ByRefParam<Integer> bucketStartIndex, ByRefParam<Integer> bucketEndIndex, ByRefParam<Integer> bucketCount, ByRefParam<Double> bucketSize);
}
