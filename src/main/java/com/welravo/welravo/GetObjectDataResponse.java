package com.welravo.welravo;

//Json for client GetObjectData response
public class GetObjectDataResponse extends OperationResponseBase {

    //Json for ObjectDTO
    public BaseDataObject Object;

    /**
     * These accessors wrap the public field that Gson fills from the JSON key Object.
     */
    public BaseDataObject getObject() {
        return Object;
    }

    public void setObject(BaseDataObject object) {
        Object = object;
    }

}
