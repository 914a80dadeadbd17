package com.welravo.welravo;

import com.google.gson.annotations.JsonAdapter;
import com.welravo.rest.service.WcfBaseDataObjectAdapter;

//Json for client GetObjectData response
public class GetObjectDataResponse extends OperationResponseBase {

    //Json for ObjectDTO, read as the class its "__type" names
    @JsonAdapter(WcfBaseDataObjectAdapter.class)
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
