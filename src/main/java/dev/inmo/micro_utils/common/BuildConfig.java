package dev.inmo.micro_utils.common;

public final class BuildConfig {
  // This constant specifies the module's package name.
  public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.common";

  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 25;

  public static final String VERSION_NAME = "0.4.21";
}
