/*
 * Holds the application's custom permission names as string constants in a nested class.
 */
package com.welravo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.welravo.uManage.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.welravo.uManage.permission.MAPS_RECEIVE";
  }
}
