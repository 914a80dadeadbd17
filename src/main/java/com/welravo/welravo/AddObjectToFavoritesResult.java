/*
 * Response wrapper whose single field holds a GetDisplayedObjectsResponse.
 */
package com.welravo.welravo;

public class AddObjectToFavoritesResult {
    public GetDisplayedObjectsResponse AddObjectToFavoritesResult;
}
