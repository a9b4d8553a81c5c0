package com.torsanix.hdwallpapers;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torsanix.hdwallpapers.nature";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nature";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1";
}
