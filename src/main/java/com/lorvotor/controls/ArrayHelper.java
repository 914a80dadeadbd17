/*
 * Reports an array's length along dimension 0, or along dimension 1 from its first row; otherwise
 * -1.
 */
package com.lorvotor.controls;

class ArrayHelper {
    public static int getDimensionLength(double[][] arr, int dimension) {
        int i = -1;
        if (dimension == 0) {
            i = arr.length;
        } else if (dimension == 1 && arr.length > 0 && arr[0] != null) {
            i = arr[0].length;
        }
        return i;
    }
}
