package com.ixvito.android.utils;

public class BuildTypeUtils {

    /**
     * True for test builds, which accept the test services' data formats (e.g. 5-digit pharmacy
     * numbers).
     */
    public static boolean isTest() {
        return "test".equals(BuildConstant.BUILD_TYPE);
    }
}
