package com.welravo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.welravo.uManage";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "uManage";
  public final static int VERSION_CODE = 38;
  public final static String VERSION_NAME = "3.20";
}
