/*
 * Shuffles lists in place and binary-searches sorted lists, either for where a value is found or
 * belongs, or for a match found by a caller-supplied comparison.
 */
package com.lorvotor.controls;

class ArrayUtil {
    /**
     * Generic helper method for shuffling (randomizing) an IList.
     * Swaps the items in place, walking from the end of the list to the start.
     */
    public static <T> void shuffle(TypeInfo elementType, IList__1<T> list) {
        if (list != null) {
            Random random = new Random();
            // Walks from the last index down to 1, swapping item n with the item at index k from
            // random.next(n + 1); lists with zero or one item are left unchanged.
            for (int n = list.getCount() - 1; n > 0; --n) {
                int k = random.next(n + 1);
                T temp = list.getItem(n);
                list.setItem(n, list.getItem(k));
                list.setItem(k, temp);
            }
        }
    }
    
    /**
     * Binary search over the half-open range [b, e) using the value's compareTo; it returns a
     * matching index, or the position that keeps the list sorted. For [1, 3, 5] and the value 4: m
     * = 1 gives b = 2, m = 2 gives e = 2, so the result is 2. An empty list yields 0, and with
     * duplicates the index of any equal item may come back.
     */
    public static <T> int insertionIndex(TypeInfo elementType, IList__1<T> collection, T value) {
        int index = -1;
        int b = 0;
        int e = collection.getCount();
        
        while (index == -1) {
            if (e <= b) {
                index = b;
                continue;
            }
            
            int m = (b + e)/2;
            
            // signum maps any compareTo result to -1, 0 or 1, so the three cases cover every
            // outcome.
            switch ((int)Math.signum(((Comparable)value).compareTo(collection.getItem(m))))
            {
                case -1:
                    e = m;
                    break;
                case 1:
                    b = m + 1;
                    break;
                case 0:
                    index = m;
                    break;
            }
        }
        
        return index;
    }
    
    /**
     * Same search, with comparison.invoke(value, item) in place of compareTo, so T need not be
     * Comparable.
     */
    public static <T> int insertionIndex(TypeInfo elementType, IList__1<T> collection, Comparison__1<T> comparison, T value)
    {
        int index = -1;
        int b = 0;
        int e = collection.getCount();
        
        while ( index == -1 )
        {
            if ( e <= b )
            {
                index = b;
                continue;
            }
            
            int m = ( b + e ) / 2;
            
            switch ( (int) Math.signum( comparison.invoke( value, collection.getItem( m ) ) ) )
            {
                case -1:
                    e = m;
                    break;
                case 1:
                    b = m + 1;
                    break;
                case 0:
                    index = m;
                    break;
            }
        }
        
        return index;
    }
    
    /**
     * Searches a sorted list using the given comparison function. Returns the index
     * of the matching item, or the bitwise complement of the insertion point when
     * no item matches.
     */
    public static <T> int binarySearch(TypeInfo elementType, IList__1<T> list, Func__2<T, Integer> comparisonFunction) {
        int currMin = 0;
        int currMax = list.getCount() - 1;
        int i;
        
        // A negative result means the target lies before item i. If three items all compare
        // positive, currMin ends at 3 and the method returns ~3 = -4; an empty list returns ~0 =
        // -1.
        while (currMin <= currMax) {
            int compResult;
            // Takes the midpoint as currMin plus half the span, which avoids the overflow that
            // currMin + currMax could cause.
            i = currMin + ((currMax - currMin) >> 1);
            
            compResult = comparisonFunction.invoke(list.getItem(i));
            
            if (compResult < 0) {
                currMax = i - 1;
            }
            else if (compResult > 0) {
                currMin = i + 1;
            }
            else {
                return i;
            }
        }
        
        return ~currMin;
    }
}
