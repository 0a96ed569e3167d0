package dev.inmo.micro_utils.pagination.ktor.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.pagination.ktor.common";

  public static final int VERSION_CODE = 27;

  public static final String VERSION_NAME = "0.4.23";
}
