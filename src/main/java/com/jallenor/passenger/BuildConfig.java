package com.jallenor.passenger;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.app.najashiuser";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String VERSION_NAME = "41.7.0";

  public static final int VERSION_CODE = 21;
}
