package dev.inmo.micro_utils.ktor.client;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.ktor.client";
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "0.4.18";
    public static final int VERSION_CODE = 22;
}
