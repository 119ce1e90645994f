package com.evvanor.chargeadmin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvanor.chargeadmin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2.1";
  // custom config fields
  public static final String BASE_URL = "https://api.charge-service.example/";
}
