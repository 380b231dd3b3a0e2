package com.ixvito.android.utils;

import android.os.Build;

/**
 * Values fixed for this build of the app.
 */
public class BuildConstant {

    /**
     * Sent with every web service call as the OS-Version header.
     */
    public static final String OS_VERSION = Build.VERSION.RELEASE;

    /**
     * Base URL of the app's own web services.
     */
    public static final String BASE_URL = "https://api-service.example/";

    /**
     * Java system property that, when set to a URL such as http://127.0.0.1:8080, sends every web
     * service request to that scheme, host and port instead (read by AppModule's interceptor).
     */
    public static final String BASE_URL_PROPERTY = "ixvito.baseUrl";

    /**
     * "release" for store builds, "test" for builds that run against the test services.
     */
    public static final String BUILD_TYPE = "release";
}
