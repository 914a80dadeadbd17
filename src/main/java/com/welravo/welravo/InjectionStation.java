/*
 * Injection station, a BaseDataObjectWaterProperties with a linked control object.
 */
package com.welravo.welravo;

public class InjectionStation extends BaseDataObjectWaterProperties {

    //The control
    public BaseDataObject Control;
}
