package com.zalmebex.btc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmebex.btc";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.12.1";
  public static final int VERSION_CODE = 40;
}
