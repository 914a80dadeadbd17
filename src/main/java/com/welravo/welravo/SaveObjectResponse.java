package com.welravo.welravo;

/***************************************************************************************************************************************************
 * Response wrapper holding the result of saving an object
 **************************************************************************************************************************************************/
public class SaveObjectResponse {

    /**
     * The field name must match the JSON key so that Gson fills it.
     */
    public SaveObjectStringResult SaveObjectStringResult;
}
