/*
 * A base data object with no additions of its own.
 */
package com.welravo.welravo;

public class User extends BaseDataObject {

}
