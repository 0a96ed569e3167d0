package dev.inmo.micro_utils.serialization.mapper;

/**
 * Build configuration constants of this library
 */
public final class BuildConfig {
    public final static String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.serialization.mapper";
    public final static String BUILD_TYPE = "release";
    public final static boolean DEBUG = false;
}
