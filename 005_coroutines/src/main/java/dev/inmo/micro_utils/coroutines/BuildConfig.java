package dev.inmo.micro_utils.coroutines;

/**
 * The Java class representing the Android BuildConfig.
 */
public final class BuildConfig {
  /** The Gradle build type name. */
  public static final String BUILD_TYPE = "release";
  /** The library package name. */
  public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.coroutines";
  /** The version code. */
  public static final int VERSION_CODE = 14;
  /** The version name. */
  public static final String VERSION_NAME = "0.4.10";
  /** Whether this is a debug build. */
  public static final boolean DEBUG = false;
}
