package dev.inmo.micro_utils.repos.ktor.client;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";

  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.repos.ktor.client";

  public static final int VERSION_CODE = 31;

  public static final String VERSION_NAME = "0.4.27";
}
