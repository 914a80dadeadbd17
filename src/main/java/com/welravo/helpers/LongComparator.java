/*
 * Compares the long values, not the references, so equal values held in separate Long objects give
 * 0.
 */
package com.welravo.helpers;

import java.util.Comparator;

/**
 * Orders Long values ascending, e.g. graph category times from the earliest.
 */
public class LongComparator implements Comparator<Long> {

	@Override
	public int compare(Long x1, Long x2) {
		return x1 < x2 ? -1 : (x1.longValue() == x2.longValue() ? 0 : 1);
	}
}
