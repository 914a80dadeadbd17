/*
 * Response with a list of data value collections, plus local range and emptiness fields.
 */
package com.welravo.welravo;

import java.util.ArrayList;
import java.util.List;

//Json for client GetMultipleDataValues response
public class GetMultipleDataValuesResponse extends OperationResponseBase {

    //List of DataValueCollection
    public List<DataValueCollection> Values=new ArrayList<>();
    /**
     * Gson leaves these transient fields out; they start at 0, 0 and empty = true until code sets
     * them.
     */
    public transient double max=0;
    public transient double min=0;
    public transient boolean empty =true;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public List<DataValueCollection> getValues() {
        return Values;
    }

    public void setValues(List<DataValueCollection> values) {
        Values = values;
    }
}
