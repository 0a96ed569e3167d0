package dev.inmo.micro_utils.android.alerts.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 28;
    public static final String VERSION_NAME = "0.4.24";
    public static final String LIBRARY_PACKAGE_NAME = "dev.inmo.micro_utils.android.alerts.common";
}
