package com.evdarex.verbblitz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evdarex.verbblitzpolish";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "polish";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.5.7";
}
