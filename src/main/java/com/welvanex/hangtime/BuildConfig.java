package com.welvanex.hangtime;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welvanex.ppv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ppvprod";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "2.1.5";
  public static final String API_SERVER = System.getProperty("API_SERVER", "notSet");
  public static final boolean WIREMOCK = Boolean.getBoolean("WIREMOCK");
  public static final int API_PORT = Integer.getInteger("API_PORT", 443);
  public static final long DATE = 1677002567922L;
}
