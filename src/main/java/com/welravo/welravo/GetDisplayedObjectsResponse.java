package com.welravo.welravo;

//class for get the displayedObjects
public class GetDisplayedObjectsResponse extends OperationResponseBase {

    //DisplayedObjects of Trees
    public DisplayedObjects DisplayedObjects;

    /**
     * These accessors work on the same public field that Gson fills from JSON.
     */
    public DisplayedObjects getDisplayedObjects() {
        return DisplayedObjects;
    }

    public void setDisplayedObjects(DisplayedObjects displayedObjects) {
        DisplayedObjects = displayedObjects;
    }
}
