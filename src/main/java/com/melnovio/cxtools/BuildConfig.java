package com.melnovio.cxtools;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ming.drnc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "drnc";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "20.01.07";
  public static final String qudao = "TT";
}
