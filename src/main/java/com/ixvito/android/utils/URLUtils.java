package com.ixvito.android.utils;

import android.content.Context;

import com.ixvito.android.R;

import okhttp3.HttpUrl;

/**
 * Addresses the app links to, kept in resources (strings_data.xml).
 */
public class URLUtils {

    /**
     * The scheme of the app's own links, e.g. "ixvito" in ixvito://coupon.
     */
    public static String getDeepLinkPrefix(Context context) {
        return context.getString(R.string.url_deep_link_prefix);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return getUrl(context, R.string.url_privacy_policy);
    }

    public static String getTermsOfUseUrl(Context context) {
        return getUrl(context, R.string.url_terms_of_use);
    }

    public static String getFAQUrl(Context context) {
        return getUrl(context, R.string.url_faq);
    }

    /**
     * The web site that carousel images and relative carousel links are taken from.
     */
    public static String getBannerBaseUrl(Context context) {
        return getUrl(context, R.string.url_banner_base);
    }

    /**
     * The content feed that lists the home carousel's slides.
     */
    public static String getCarouselUrl(Context context) {
        return context.getString(R.string.url_carousel);
    }

    public static String getPromotionalBannerUrl(Context context) {
        return getUrl(context, R.string.url_promotional_banner);
    }

    /**
     * The Firebase project the shopping list's sign-in token is made for.
     */
    public static String getProjectId(Context context) {
        return context.getString(R.string.project_id);
    }

    /**
     * The base-URL setting (BuildConstant.BASE_URL_PROPERTY), or null when it is not given. It is
     * read here alone, for AppModule's interceptor and for getUrl.
     */
    public static HttpUrl getBaseUrlSetting() {
        return HttpUrl.parse(System.getProperty(BuildConstant.BASE_URL_PROPERTY, ""));
    }

    /**
     * The address a url_* string names. With the base-URL setting it goes to the setting's scheme,
     * host and port, keeping its own path, since pages and images are loaded outside the shared
     * OkHttpClient.
     */
    private static String getUrl(Context context, int resId) {
        String url = context.getString(resId);
        HttpUrl base = getBaseUrlSetting();
        return base == null ? url : url.replaceFirst("^https?://[^/]+", base.scheme() + "://" + base.host() + ":" + base.port());
    }
}
