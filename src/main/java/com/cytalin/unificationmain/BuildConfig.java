package com.cytalin.unificationmain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cytalin.jubaiquan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "28801_config";
  public static final int VERSION_CODE = 129;
  public static final String VERSION_NAME = "4.1.3";
  public static final String CONFIG_IN_APP = "config/28801_config.properties";
}
