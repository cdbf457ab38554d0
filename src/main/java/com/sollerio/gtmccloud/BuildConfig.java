package com.sollerio.gtmccloud;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.sollerio.gtmccloud";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "5.9.27";
  public static final int VERSION_CODE = 1;
}
