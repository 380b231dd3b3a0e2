/*
 * Keeps a local cache of digital coupons and serves it to the screens, refilling it from the
 * coupon web service when it is stale or empty. Sort, status, type and category choices live in
 * AppPreferences, while the search text, selected categories and the current ORDER BY clause are
 * held in fields of this object. Queries are built by getSelection or getFilterSelection and
 * ordered by mOrderBy, so initSort must run before a database read for the chosen sort to take
 * effect. A service fetch clears both tables, stores coupons and their UPCs, then reads the list
 * back through the same filtered query. Barcode lookups first convert UPC-E, UPC-A and EAN-13
 * scans into the form the UPC table is searched with.
 */
package com.ixvito.android.feature.coupons.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.database.UpcDatabase;
import com.ixvito.android.feature.coupons.webservice.CouponService;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponCategoryItem;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponFilterItem;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponsResponse;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponsSortItem;
import com.ixvito.android.feature.coupons.webservice.legalterms.response.LegalTermsResponse;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Not thread-confined by itself: the Rx chains below read and write the same preference keys and
 * fields that the plain getters and setters use.
 */
public class CouponsModel {

    public static final String REFRESH_COUPONS = "refreshCoupons";

    public static final String KEY_FROM_HOME = "home";

    public static final String KEY_FROM_REWARDS = "rewards";

    public static final String KEY_FROM_COUPONS = "coupons";

    public static final String KEY_FROM_WEEKLY_ADS = "weeklyAds";

    private static final String FILTER_OPTION_NOT_ADDED_COUPONS = "Not Added";

    private static final String FILTER_OPTION_ADDED_COUPONS = "Added";

    /**
     * Holds the same text as FILTER_OPTION_COUPON_TYPE_BOTH, so a stored "Both" reads as no filter
     * for either setting.
     */
    public static final String FILTER_OPTION_COUPON_STATUS_BOTH = "Both";

    public static final String FILTER_OPTION_COUPON_TYPE_BOTH = "Both";

    private static final String FILTER_OPTION_STORE_COUPONS = "Store";

    private static final String FILTER_OPTION_MANUFACTURE_COUPONS = "Manufacturer";

    public static final String FILTER_OPTION_ALL_CATEGORIES = "All categories";

    public static final String SORT_OPTION_BRAND = "Brand";

    private static final String SORT_OPTION_EXPIRING = "Expiring";

    private static final String SORT_OPTION_NEWEST = "Newest";

    private static final String SORT_OPTION_VALUE = "Value";

    private static final String SORT_OPTION_RELEVANCE = "Relevance";

    /**
     * The three WEB_SORT values let setCouponDisplayDetails accept service field names as well as
     * display names in the couponSort key.
     */
    private static final String WEB_SORT_OPTION_ESTIMATED_VALUE_VALUE = "value";

    private static final String WEB_SORT_OPTION_EXPIRATION_DATE_VALUE = "endOn";

    private static final String WEB_SORT_OPTION_BRAND_VALUE = "title";

    /**
     * Preference key under which the selected category names are saved and loaded as an array.
     */
    private static final String CATEGORY_ARRAY_NAME = "CategoryArray";

    /**
     * Used whenever mOrderBy is still null; it gives the same order as the Brand sort.
     */
    private static final String DEFAULT_ORDER_BY = "display_name COLLATE NOCASE ASC";

    private static final String COUPON_SERVICE_APP_ID = "YOUR_COUPON_SERVICE_APP_ID";

    private static final String COUPON_SERVICE_API_VERSION = "3.0.2";

    /**
     * ORDER BY clause for coupon queries, set only by initSort; null until the first initSort call
     * with a known option.
     */
    private String mOrderBy;

    private AppPreferences mAppPreferences;

    private CouponService mCouponService;

    private CouponsDatabase mCouponsDatabase;

    private UpcDatabase mUpcDatabase;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Held only in memory, so the search is lost when this object is recreated; cleared by
     * resetFilter.
     */
    private String mSearchText;

    /**
     * In-memory copy of the saved category array; it is null until set here, by
     * setSortAndFilterOption or by getSelectedCategories, and null means no category filter.
     */
    private String[] mSelectedCategories;

    public CouponsModel(CouponsDatabase couponsDatabase, UpcDatabase upcDatabase, CouponService couponService,
                        AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig) {
        mCouponsDatabase = couponsDatabase;
        mUpcDatabase = upcDatabase;
        mCouponService = couponService;
        mAppPreferences = appPreferences;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * Applies display options passed as a string map, for example from a link into the coupon
     * screen; keys that are absent leave the current settings untouched. A couponSort of "Store"
     * or "Manufacturer" sets the type filter and, matching no sort, also resets the sort to Brand.
     * Text such as "endOn" maps to Expiring and "value" to Value, while "Newest" is not matched
     * and becomes Brand.
     */
    public void setCouponDisplayDetails(HashMap<String, String> hashMap, List<CouponCategoryItem> categories) {
        if (hashMap != null) {
            if (hashMap.get("couponSearchText") != null) {
                mSearchText = hashMap.get("couponSearchText");
            }
            if (hashMap.get("couponSort") != null) {
                final String sortText = hashMap.get("couponSort");
                if (FILTER_OPTION_STORE_COUPONS.equalsIgnoreCase(sortText)) {
                    mAppPreferences.setCouponTypeFilterOption(FILTER_OPTION_STORE_COUPONS);
                } else if (FILTER_OPTION_MANUFACTURE_COUPONS.equalsIgnoreCase(sortText)) {
                    mAppPreferences.setCouponTypeFilterOption(FILTER_OPTION_MANUFACTURE_COUPONS);
                }
                String sortOption = SORT_OPTION_BRAND;
                if (SORT_OPTION_BRAND.equalsIgnoreCase(sortText) ||
                        WEB_SORT_OPTION_BRAND_VALUE.equalsIgnoreCase(sortText)) {
                    sortOption = SORT_OPTION_BRAND;
                } else if (SORT_OPTION_EXPIRING.equalsIgnoreCase(sortText) ||
                        WEB_SORT_OPTION_EXPIRATION_DATE_VALUE.equalsIgnoreCase(sortText)) {
                    sortOption = SORT_OPTION_EXPIRING;
                } else if (SORT_OPTION_VALUE.equalsIgnoreCase(sortText) ||
                        WEB_SORT_OPTION_ESTIMATED_VALUE_VALUE.equalsIgnoreCase(sortText)) {
                    sortOption = SORT_OPTION_VALUE;
                } else if (SORT_OPTION_RELEVANCE.equalsIgnoreCase(sortText)) {
                    sortOption = SORT_OPTION_RELEVANCE;
                }
                mAppPreferences.setSortOption(sortOption);
            }

            // Categories are matched ignoring case but saved with the list's own spelling;
            // categories must be non-null whenever this key is present.
            if (hashMap.get("couponCategory") != null) {
                for (CouponCategoryItem category : categories) {
                    if (category.category.equalsIgnoreCase(hashMap.get("couponCategory"))) {
                        mSelectedCategories = new String[1];
                        mSelectedCategories[0] = category.category;
                        // If several list entries match, each match replaces the array, so the
                        // last one wins.
                        mAppPreferences.saveArray(mSelectedCategories, CATEGORY_ARRAY_NAME);
                    }
                }
            }
        }
    }

    /**
     * A sort the user picked in the refine screen takes priority; otherwise the remote-config
     * default for the coupons screen is used.
     */
    public void setCouponSorting() {
        if (!TextUtils.isEmpty(mAppPreferences.getUserSortOption())) {
            mAppPreferences.setSortOption(mAppPreferences.getUserSortOption());
        } else {
            mAppPreferences.setSortOption(getCouponSortFromRemoteConfig(mFirebaseRemoteConfig.getString("coupon_default_sort_value")));
        }
    }

    /**
     * Unlike setCouponSorting, this ignores the user's saved sort and always applies the
     * home-screen remote-config value.
     */
    public void setHomeScreenCouponSorting() {
        mAppPreferences.setSortOption(getCouponSortFromRemoteConfig(mFirebaseRemoteConfig.getString("home_coupon_sort_value")));
    }

    /**
     * Turns a remote-config value into one of the sort option names, falling back to Brand for
     * anything unknown. A value with a pipe lists a preferred sort and a fallback:
     * "relevance|expiring" gives Relevance when the cached coupons have ranks and Expiring when
     * they do not.
     */
    public String getCouponSortFromRemoteConfig(@NonNull String sortFlagId) {
        String couponSort;
        if (sortFlagId.contains("|")) {
            // String.split drops trailing empty strings, so a bare "|" yields an empty array and
            // takes the Brand branch below.
            final String[] sortOptions = sortFlagId.split("\\|");
            if (sortOptions.length > 0) {
                if (!"relevance".equalsIgnoreCase(sortOptions[0]) ||
                        mAppPreferences.getHasRelevance()) {
                    // An empty first part, as in "|expiring", is kept here and then falls to Brand
                    // in the matching below.
                    sortFlagId = sortOptions[0];
                } else {
                    if (sortOptions.length > 1) {
                        sortFlagId = sortOptions[1];
                    } else {
                        sortFlagId = SORT_OPTION_BRAND;
                    }
                }
            } else {
                sortFlagId = SORT_OPTION_BRAND;
            }
        }

        if ("brand".equalsIgnoreCase(sortFlagId)) {
            couponSort = SORT_OPTION_BRAND;
        } else if ("expiring".equalsIgnoreCase(sortFlagId)) {
            couponSort = SORT_OPTION_EXPIRING;
        } else if ("newest".equalsIgnoreCase(sortFlagId)) {
            couponSort = SORT_OPTION_NEWEST;
        } else if ("value".equalsIgnoreCase(sortFlagId)) {
            couponSort = SORT_OPTION_VALUE;
        } else if ("relevance".equalsIgnoreCase(sortFlagId)){
            couponSort = SORT_OPTION_RELEVANCE;
        } else {
            couponSort = SORT_OPTION_BRAND;
        }

        return couponSort;
    }

    /**
     * Returns true when the status or type filter is not "Both", or when categories are loaded and
     * do not include "All categories". A null category array is ignored, but a non-null empty
     * array counts as filtered because it cannot contain "All categories".
     */
    public boolean isFilterApplied() {
        boolean isFiltered = mAppPreferences.getCouponStatusFilterOption(FILTER_OPTION_COUPON_STATUS_BOTH).equals(FILTER_OPTION_COUPON_STATUS_BOTH) &&
                mAppPreferences.getCouponTypeFilterOption(FILTER_OPTION_COUPON_TYPE_BOTH).equals(FILTER_OPTION_COUPON_TYPE_BOTH);
        if (mSelectedCategories != null) {
            isFiltered = isFiltered && Arrays.asList(mSelectedCategories).contains(FILTER_OPTION_ALL_CATEGORIES);
        }
        return !isFiltered;
    }

    /**
     * Same test as isFilterApplied with one more condition: a sort other than the remote-config
     * default also counts as a refinement.
     */
    public boolean isRefineEnabled() {
        boolean showSortIcon = isDefaultSort() &&
                mAppPreferences.getCouponStatusFilterOption(FILTER_OPTION_COUPON_STATUS_BOTH).equals(FILTER_OPTION_COUPON_STATUS_BOTH) &&
                mAppPreferences.getCouponTypeFilterOption(FILTER_OPTION_COUPON_TYPE_BOTH).equals(FILTER_OPTION_COUPON_TYPE_BOTH);
        if (mSelectedCategories != null) {
            showSortIcon = showSortIcon && Arrays.asList(mSelectedCategories).contains(FILTER_OPTION_ALL_CATEGORIES);
        }

        return !showSortIcon;
    }

    /**
     * Comparison ignores case, since the stored sort may come from remote config, the user or a
     * deep link.
     */
    private boolean isDefaultSort() {
        return getCouponSortFromRemoteConfig(mFirebaseRemoteConfig.getString("coupon_default_sort_value"))
                .equalsIgnoreCase(mAppPreferences.getSortOption());
    }

    /**
     * Uses the same 15-minute rule as getCoupons, but when no fetch time has been saved (zero or
     * less) it returns false rather than true.
     */
    public boolean isTimeToRefreshCoupons() {
        // refresh when coupons were not updated for a long time or none are stored
        boolean isOutTiming = false;
        long couponsFetchedTime = mAppPreferences.getCouponsRetrievedTime();
        if (couponsFetchedTime > 0) {
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - couponsFetchedTime;
            long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime);
            // Example: 16 minutes since the last fetch gives true; 10 minutes with an empty
            // COUPONS table also gives true.
            isOutTiming = elapsedMinutes > 15 || getCouponsCountFromDB() <= 0;
        }

        return isOutTiming;
    }

    /**
     * Uses the store saved in preferences as the store id.
     */
    public Observable<List<Coupon>> getCoupons(String calledFrom) {
        return getCoupons(mAppPreferences.getMyStore(), calledFrom);
    }

    /**
     * Chooses between the network and the local cache: no saved fetch time, a fetch older than 15
     * minutes, or an empty COUPONS table sends the call to the service; otherwise the cached rows
     * are returned.
     */
    public Observable<List<Coupon>> getCoupons(String storeId, String calledFrom) {
        // Runs before either path so the database read uses the order matching the saved sort.
        initSort(mAppPreferences.getSortOption());

        long couponsFetchedTime = mAppPreferences.getCouponsRetrievedTime();

        if (couponsFetchedTime > 0) {
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - couponsFetchedTime;
            long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime);
            if (elapsedMinutes > 15 || getCouponsCountFromDB() <= 0) {
                return getCouponsFromService(storeId, calledFrom);
            } else {
                return getCouponsFromDatabase();
            }
        } else {
            return getCouponsFromService(storeId, calledFrom);
        }
    }

    @NonNull
    public Observable<List<Coupon>> getCouponsFromService(String calledFrom) {
        return getCouponsFromService(mAppPreferences.getMyStore(), calledFrom);
    }

    @NonNull
    public Observable<List<Coupon>> getCouponsFromService(String storeId, final String calledFrom) {
        // Runs at call time, before anything subscribes, so the cached tables are empty even if
        // the returned Observable is never subscribed or the request fails.
        deleteCouponsDataFromTables();

        return mCouponService.getDetailedCoupons(COUPON_SERVICE_APP_ID, COUPON_SERVICE_API_VERSION, BuildConstant.OS_VERSION,
                mAppPreferences.getBannerId(), storeId, mAppPreferences.getFinalDigitalId()).flatMap(new Function<Response<CouponsResponse>, Observable<CouponsResponse>>() {
            @Override
            public Observable<CouponsResponse> apply(Response<CouponsResponse> response) throws Exception {
                if (response != null && response.code() != 404) {
                    if (response.body() == null) {
                        return CustomException.getErrorObservableForException(1).cast(CouponsResponse.class);
                    }
                    return Observable.just(response.body());
                } else {
                    // The fallback request uses the store from preferences, not the storeId passed
                    // to this method.
                    return mCouponService.getCoupons(COUPON_SERVICE_APP_ID, COUPON_SERVICE_API_VERSION, BuildConstant.OS_VERSION,
                            mAppPreferences.getBannerId(), mAppPreferences.getMyStore(), mAppPreferences.getFinalDigitalId());
                }
            }
        }).map(new Function<CouponsResponse, List<Coupon>>() {
            @Override
            public List<Coupon> apply(@io.reactivex.annotations.NonNull CouponsResponse couponsResponse) throws Exception {
                // The service list is filtered in place by removeExpiredCoupons before it reaches
                // the database.
                return couponsResponse != null ? removeExpiredCoupons(couponsResponse.coupons) : null;
            }
        }).flatMap(new Function<List<Coupon>, Observable<List<Coupon>>>() {
            @Override
            public Observable<List<Coupon>> apply(@io.reactivex.annotations.NonNull List<Coupon> coupons) throws Exception {
                if (coupons != null) {
                    return mCouponsDatabase.addCoupons(coupons);
                } else {
                    return CustomException.getErrorObservableForException(1);
                }
            }
        }).flatMap(new Function<List<Coupon>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(List<Coupon> coupons) throws Exception {
                if (coupons != null) {
                    return mUpcDatabase.addCouponUpcs(coupons);
                } else {
                    return Observable.just(false);
                }
            }
        }).flatMap(new Function<Boolean, Observable<List<Coupon>>>() {
            @Override
            public Observable<List<Coupon>> apply(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                // The fetch time is saved only after both inserts report success, which is what
                // lets getCoupons serve the cache for the next 15 minutes.
                if (aBoolean) {
                    mAppPreferences.setCouponsRetrievedTime(System.currentTimeMillis());
                    // Read after insertion so getCouponSortFromRemoteConfig and getCouponSortItems
                    // see whether the new data has ranks.
                    mAppPreferences.setHasRelevance(mCouponsDatabase.hasRelevance());

                    // Only the coupons and home callers reset the sort; other callers keep the
                    // current one, and initSort then rebuilds the ORDER BY from it.
                    if (KEY_FROM_COUPONS.equalsIgnoreCase(calledFrom)) {
                        setCouponSorting();
                    } else if (KEY_FROM_HOME.equalsIgnoreCase(calledFrom)) {
                        setHomeScreenCouponSorting();
                    }
                    initSort(mAppPreferences.getSortOption());
                    return getCouponsFromDatabase();
                } else {
                    return CustomException.getErrorObservableForException(0);
                }
            }
        });
    }

    /**
     * Both tables are cleared together so no UPC rows are left pointing at removed coupons.
     */
    public void deleteCouponsDataFromTables() {
        mCouponsDatabase.deleteTableData("COUPONS");
        mCouponsDatabase.deleteTableData("UPC");
    }

    /**
     * Applies the category, status, type and search filters and the current sort order.
     */
    public Observable<List<Coupon>> getCouponsFromDatabase() {
        return mCouponsDatabase.getCoupons(false, getSelection(), null, null, null,
                mOrderBy != null ? mOrderBy : DEFAULT_ORDER_BY, null);
    }

    /**
     * Counts with the filter selection only, so the search text does not affect this count.
     */
    public int getCurrentCouponCount() {
        return mCouponsDatabase.getCurrentCouponCount(false, getFilterSelection(), null, null, null,
                mOrderBy != null ? mOrderBy : DEFAULT_ORDER_BY, null);
    }


    /**
     * An empty or null key returns every coupon on the card; otherwise the on_card test is ANDed
     * with a LIKE match on three text columns. Example: "Kid's" is written as 'Kid''s' inside the
     * pattern, so the quote stays part of the literal.
     */
    public Observable<List<Coupon>> getSearchedMyCoupons(String searchKey) {
        if (searchKey == null || searchKey.isEmpty()) {
            return getCouponsOnMyCard();
        } else {
            final String escapedKey = escapeSqlLiteral(searchKey);
            final String selection = String.format("%s='true' AND (%s)", "on_card",
                    "display_name LIKE '%" + escapedKey + "%' OR " +
                            "purchase_description LIKE '%" + escapedKey + "%' OR " +
                            "savings_value_statement LIKE '%" + escapedKey + "%'");
            return mCouponsDatabase.getCoupons(false, selection, null, null,
                    null, mOrderBy != null ? mOrderBy : DEFAULT_ORDER_BY, null);
        }
    }

    /**
     * Passes true as the first argument, unlike the general coupon query, and ignores search text
     * and filters.
     */
    public Observable<List<Coupon>> getCouponsOnMyCard() {
        final String selection = "on_card='true'";
        return mCouponsDatabase.getCoupons(true, selection, null, null, null,
                mOrderBy != null ? mOrderBy : DEFAULT_ORDER_BY, null);
    }

    /**
     * The id is quote-escaped before being placed in the literal; the result is a list that may be
     * empty.
     */
    public Observable<List<Coupon>> getCoupon(String couponId) {
        return mCouponsDatabase.getCoupons(true, "coupon_id='" + escapeSqlLiteral(couponId) + "'", null, null,
                null, mOrderBy != null ? mOrderBy : DEFAULT_ORDER_BY, null);
    }

    public long getSavedCouponsCount() {
        return mCouponsDatabase.getSavedCouponsCount();
    }

    /**
     * Narrows the long count to int for the refresh checks.
     */
    private int getCouponsCountFromDB() {
        return (int) mCouponsDatabase.getCount("COUPONS");
    }

    /**
     * The count is read when this method is called, not when the Observable is subscribed.
     */
    public Observable<Long> getCouponDBCount() {
        return Observable.just(mCouponsDatabase.getCount("COUPONS"));
    }

    /**
     * The scanned code is converted by getConvertedUPC before the lookup, so the table is searched
     * with the same shortened form for all three barcode types.
     */
    public Observable<List<Coupon>> getCouponForUpc(int format, String upc) {
        upc = getConvertedUPC(format, upc);

        if (upc == null) {
            return Observable.just(null);
        }

        return mCouponsDatabase.getCouponForUpc(upc);
    }

    /**
     * Format numbers are the barcode formats named in the case comments; any other format is
     * looked up unchanged. UPC-A and UPC-E results keep only characters 1 to 10 of the 12-digit
     * code, dropping the leading digit and the check digit.
     */
    private String getConvertedUPC(int format, String upc) {
        switch (format) {
            case 32: // EAN-13
                return getComparableUPCForEAN13Code(upc);
            case 1024: // UPC-E
                String final12DigitUPCa = getUPCAFromUPCE(upc);
                if (final12DigitUPCa != null) {
                    // Example: UPC-E "01234565" expands to "012345000065", and characters 1 to 10
                    // give "1234500006".
                    return final12DigitUPCa.substring(1, 11);
                }
                // falls through to UPC-A handling when the UPC-E expansion fails
            case 512: // UPC-A
                return getComparableUPCA(upc).substring(1, 11);
            default:
                return upc;
        }
    }

    /**
     * Expands an 8-digit UPC-E to 12-digit UPC-A, choosing the layout by the digit before the
     * check digit; other lengths return null. Example: "04252614" has 1 in that place, so it
     * becomes "042" + "1" + "0000" + "526" + "4" = "042100005264".
     */
    private String getUPCAFromUPCE(String upcE) {
        if (8 == upcE.length()) {
            int lastDigitBeforeChecksum = Integer.parseInt(upcE.substring(6, 7));
            if (lastDigitBeforeChecksum <= 2) {
                return upcE.substring(0, 3) + upcE.substring(6, 7) + "0000" + upcE.substring(3, 6) + upcE.substring(7);
            } else if (3 == lastDigitBeforeChecksum) {
                return upcE.substring(0, 4) + "00000" + upcE.substring(4, 6) + upcE.substring(7);
            } else if (4 == lastDigitBeforeChecksum) {
                return upcE.substring(0, 5) + "00000" + upcE.substring(5, 6) + upcE.substring(7);
            } else if (5 <= lastDigitBeforeChecksum) {
                return upcE.substring(0, 6) + "0000" + upcE.substring(6, 7) + upcE.substring(7);
            }
        }
        return null;
    }

    /**
     * Codes starting with 2 keep only their first six digits, padded with five zeros and a fresh
     * check digit, so every code sharing that prefix maps to one key. Example: "212345678901"
     * becomes "21234500000" plus check digit 7, giving "212345000007".
     */
    private String getComparableUPCA(String upcA) {
        if (upcA.startsWith("2")) {
            upcA = upcA.substring(0, 6) + "00000";
            upcA += calculateCheckDigit(upcA);
        }

        return upcA;
    }

    /**
     * EAN-13 codes starting with 02 or 20 keep their first seven digits, then five zeros, then a
     * check digit computed over the 12 digits with a leading zero added; other codes are returned
     * unchanged.
     */
    private String getComparableUPCForEAN13Code(String ean13) {
        if (ean13.startsWith("02") || ean13.startsWith("20")) {
            ean13 = ean13.substring(0, 7) + "00000";
            ean13 += calculateCheckDigit("0" + ean13);
        }
        return ean13;
    }

    /**
     * Weights digits at odd 1-based positions by 3 and those at even positions by 1, then takes
     * the distance to the next multiple of ten. Example: "01234567890" gives odd sum 20 and even
     * sum 25, so 20*3+25 = 85 and the check digit is 10-5 = 5. Any non-digit character makes
     * Integer.parseInt throw.
     */
    private int calculateCheckDigit(String code) {
        int odd = 0;
        int even = 0;

        for (int i = 1; i <= code.length(); i++) {
            if (i % 2 == 0) {
                even = even + Integer.parseInt(code.charAt(i - 1) + "");
            } else {
                odd = odd + Integer.parseInt(code.charAt(i - 1) + "");
            }
        }

        int checkDigit = 10 - (odd * 3 + even) % 10;

        // A remainder of 0 would give 10, which is mapped to 0 to keep a single digit.
        return checkDigit == 10 ? 0 : checkDigit;
    }

    /**
     * Returns the raw Retrofit response; status checks are left to the subscriber.
     */
    public Observable<Response<LegalTermsResponse>> getLegalTerms(String couponId) {
        return mCouponService.getLegalTerms(COUPON_SERVICE_APP_ID, COUPON_SERVICE_API_VERSION,
                BuildConstant.OS_VERSION, mAppPreferences.getBannerId(), couponId);
    }

    /**
     * Marks the coupon on the card in the local database as well once the service accepts it.
     */
    public Observable<Boolean> addCouponToCard(final Coupon coupon) {
        return addCouponToCard(coupon, true);
    }

    /**
     * Only HTTP 200 counts as success; any other status emits false without touching the database.
     * With updateDB false the caller only learns whether the service accepted the request.
     */
    private Observable<Boolean> addCouponToCard(final Coupon coupon, final boolean updateDB) {
        return mCouponService.addCouponToDigitalId(COUPON_SERVICE_APP_ID,
                COUPON_SERVICE_API_VERSION, BuildConstant.OS_VERSION,
                mAppPreferences.getBannerId(), mAppPreferences.getFinalDigitalId(), coupon.couponId, mAppPreferences.getMyStore())
                .flatMap(new Function<Response<ResponseBody>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Response<ResponseBody> response) throws Exception {
                        if (response.code() == 200) {
                            if (updateDB) {
                                return mCouponsDatabase.addCouponToCard(coupon.couponId);
                            } else {
                                return Observable.just(true);
                            }
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * endOn is read as stored (yyyy-MM-dd) in the default time zone, and a coupon stays valid
     * until the last second of that day. An unparseable date is logged and reported as not expired.
     */
    public boolean isCouponExpired(Coupon coupon) {
        try {
            // coupon can active on the last end day (add 23:59:59 to end date)
            final Long futuredatedEndDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(coupon.endOn + " 23:59:59").getTime();
            long currentTime = System.currentTimeMillis();
            return currentTime > futuredatedEndDate;
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    /**
     * Removes, from the list it is given, each coupon whose end date, read as MM/dd/yyyy and taken
     * to last until 23:59:59, is before now, and returns that same list. A coupon whose date
     * cannot be parsed is logged and kept.
     */
    private List<Coupon> removeExpiredCoupons(List<Coupon> coupons) {
        Iterator<Coupon> couponItr = coupons.iterator();
        // The iterator's remove is used so the list can shrink while it is being walked.
        while (couponItr.hasNext()) {
            try {
                final long currentTime = System.currentTimeMillis();
                final Coupon coupon = couponItr.next();
                final long futuredatedEndDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(coupon.endOn + " 23:59:59").getTime();
                if (currentTime > futuredatedEndDate) {
                    couponItr.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return coupons;
    }

    /**
     * Stores the text so later reads through getCouponsFromDatabase keep applying it until
     * resetFilter clears it.
     */
    public Observable<List<Coupon>> searchCoupons(String text) {
        mSearchText = text;
        return getCouponsFromDatabase();
    }

    /**
     * Joins the filter selection with the search match as "filter AND (search)".
     * getFilterSelection always returns a non-null clause, so the AND form is the one used.
     */
    private String getSelection() {
        String selection = getFilterSelection();

        if (mSearchText == null || mSearchText.isEmpty()) {
            return selection;
        }

        final String escapedSearchText = escapeSqlLiteral(mSearchText);
        final String searchSelection = "display_name LIKE '%" + escapedSearchText + "%' OR " +
                "purchase_description LIKE '%" + escapedSearchText + "%' OR " +
                "savings_value_statement LIKE '%" + escapedSearchText + "%'";
        if (selection != null) {
            selection = String.format("%s AND (%s)", selection, searchSelection);
        } else {
            selection = searchSelection;
        }

        return selection;
    }

    // doubles single quotes so the value can be placed inside a SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Example: O'Brien becomes O''Brien; null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Lists Brand, Expiring, Newest, Relevance only when the cached coupons have ranks, then
     * Value. The stored sort is marked selected, matching ignoring case, and Brand at index 0 is
     * marked when nothing matches.
     */
    public List<CouponsSortItem> getCouponSortItems() {
        List<CouponsSortItem> sortingOptions = new ArrayList<>();
        sortingOptions.add(new CouponsSortItem(SORT_OPTION_BRAND));
        sortingOptions.add(new CouponsSortItem(SORT_OPTION_EXPIRING));
        sortingOptions.add(new CouponsSortItem(SORT_OPTION_NEWEST));

        if (mAppPreferences.getHasRelevance()) {
            sortingOptions.add(new CouponsSortItem(SORT_OPTION_RELEVANCE));
        }

        sortingOptions.add(new CouponsSortItem(SORT_OPTION_VALUE));

        // default sorting option
        boolean isAlreadySelected = false;
        final String sortOption = mAppPreferences.getSortOption();
        for (CouponsSortItem item : sortingOptions) {
            if (item.name.equalsIgnoreCase(sortOption)) {
                item.isSelected = true;
                isAlreadySelected = true;
                break;
            }
        }
        if (!isAlreadySelected) {
            sortingOptions.get(0).isSelected = true;
        }

        return sortingOptions;
    }

    /**
     * Lists Added, Not Added and Both; the stored status is marked, or Both at index 2 when the
     * stored value matches none.
     */
    public List<CouponFilterItem> getCouponStatusFilterItems() {
        List<CouponFilterItem> filterOption = new ArrayList<>();
        filterOption.add(new CouponFilterItem(FILTER_OPTION_ADDED_COUPONS));
        filterOption.add(new CouponFilterItem(FILTER_OPTION_NOT_ADDED_COUPONS));
        filterOption.add(new CouponFilterItem(FILTER_OPTION_COUPON_STATUS_BOTH));

        // default filter option
        boolean isAlreadySelected = false;
        final String filterOptionKey = mAppPreferences.getCouponStatusFilterOption(FILTER_OPTION_COUPON_STATUS_BOTH);
        for (CouponFilterItem item : filterOption) {
            if (item.name.equalsIgnoreCase(filterOptionKey)) {
                item.isSelected = true;
                isAlreadySelected = true;
                break;
            }
        }
        if (!isAlreadySelected) {
            filterOption.get(2).isSelected = true;
        }

        return filterOption;
    }

    /**
     * Lists Store, Manufacturer and Both; the stored type is marked, or Both at index 2 when the
     * stored value matches none.
     */
    public List<CouponFilterItem> getCouponTypeFilterItems() {
        List<CouponFilterItem> filterOption = new ArrayList<>();
        filterOption.add(new CouponFilterItem(FILTER_OPTION_STORE_COUPONS));
        filterOption.add(new CouponFilterItem(FILTER_OPTION_MANUFACTURE_COUPONS));
        filterOption.add(new CouponFilterItem(FILTER_OPTION_COUPON_TYPE_BOTH));

        // default filter option
        boolean isAlreadySelected = false;
        final String filterOptionKey = mAppPreferences.getCouponTypeFilterOption(FILTER_OPTION_COUPON_TYPE_BOTH);
        for (CouponFilterItem item : filterOption) {
            if (item.name.equalsIgnoreCase(filterOptionKey)) {
                item.isSelected =true;
                isAlreadySelected = true;
                break;
            }
        }
        if (!isAlreadySelected) {
            filterOption.get(2).isSelected = true;
        }

        return filterOption;
    }

    /**
     * Adds "All categories", already selected, at the front of the list the database returns; the
     * list is changed in place.
     */
    public Observable<List<CouponCategoryItem>> getCouponRefineItems() {
        return mCouponsDatabase.getCouponsRefineItems().map(new Function<List<CouponCategoryItem>, List<CouponCategoryItem>>() {
            @Override
            public List<CouponCategoryItem> apply(@NonNull List<CouponCategoryItem> couponCategoryItems) throws Exception {
                couponCategoryItems.add(0, new CouponCategoryItem.Builder().category(FILTER_OPTION_ALL_CATEGORIES).isSelected(true).build());
                return couponCategoryItems;
            }
        });
    }

    /**
     * Null arguments leave that setting as it is. A sort is saved both as the current sort and as
     * the user's own choice, so setCouponSorting keeps it after later fetches. Categories are
     * saved to preferences and kept in memory for the next query.
     */
    public void setSortAndFilterOption(String sort, String couponStaus, String couponType, ArrayList<String> categories) {
        if (sort != null) {
            mAppPreferences.setSortOption(sort);
            mAppPreferences.setUserSortOption(sort);
            initSort(sort);
        }
        if (couponStaus != null) {
            mAppPreferences.setCouponStatusFilterOption(couponStaus);
        }
        if (couponType != null) {
            mAppPreferences.setCouponTypeFilterOption(couponType);
        }

        if (categories != null) {
            final String[] categoryNames = new String[categories.size()];
            categories.toArray(categoryNames);
            mAppPreferences.saveArray(categoryNames, CATEGORY_ARRAY_NAME);
            mSelectedCategories = categoryNames;
        }
    }

    /**
     * Reloads the array from preferences and replaces the in-memory copy, so it also restores the
     * category filter after the object is recreated.
     */
    public String[] getSelectedCategories() {
        mSelectedCategories = mAppPreferences.loadArray(CATEGORY_ARRAY_NAME);
        return mSelectedCategories;
    }

    /**
     * Names are matched exactly, with case, unlike the equalsIgnoreCase checks elsewhere; a null
     * or unknown option leaves the previous mOrderBy unchanged. Value and Relevance cast their
     * columns to INT so they compare as numbers: "10" then sorts above "9" in Value order.
     */
    private void initSort(String sortOption) {
        if (sortOption != null) {
            switch (sortOption) {
                case SORT_OPTION_BRAND:
                    mOrderBy = "display_name COLLATE NOCASE ASC";
                    break;
                case SORT_OPTION_EXPIRING:
                    // Earliest end date first, with the display name breaking ties.
                    mOrderBy = String.format("%s, %s", "end_on", "display_name");
                    break;
                case SORT_OPTION_NEWEST:
                    mOrderBy = String.format("%s DESC, %s", "start_on", "display_name");
                    break;
                case SORT_OPTION_VALUE:
                    mOrderBy = String.format("CAST(%s as INT) DESC", "value");
                    break;
                case SORT_OPTION_RELEVANCE:
                    mOrderBy = String.format("CAST(%s as INT), %s", "rank", "display_name");
                default:
                    break;
            }
        }
    }

    /**
     * Builds the WHERE clause for the refine settings; the category part always comes first, so
     * status and type are appended with AND. Example: categories Dairy and Bakery with status
     * Added give " (category = 'Dairy' OR category = 'Bakery') AND on_card LIKE '%true%'".
     */
    public String getFilterSelection() {
        String selection = null;
        final String couponStatusFilterKey = mAppPreferences.getCouponStatusFilterOption(FILTER_OPTION_COUPON_STATUS_BOTH);
        final String couponTypeFilterKey = mAppPreferences.getCouponTypeFilterOption(FILTER_OPTION_COUPON_TYPE_BOTH);
        boolean isCouponStatusSelected = !couponStatusFilterKey.equals(FILTER_OPTION_COUPON_STATUS_BOTH);
        boolean isCouponTypeSelected = !couponTypeFilterKey.equals(FILTER_OPTION_COUPON_TYPE_BOTH);
        // A null array, an empty array, or one containing "All categories" all mean no category
        // restriction.
        boolean isRefineCategoriesSelected = mSelectedCategories != null && mSelectedCategories.length != 0 &&
                !Arrays.asList(mSelectedCategories).contains(FILTER_OPTION_ALL_CATEGORIES);

        String categories = "";
        if (!isRefineCategoriesSelected) {
            // The pattern formats to LIKE '%%', which matches every non-null category, and IS NULL
            // covers the rest, so every row passes.
            categories = categories.concat(String.format(" (%s LIKE '%%%s%%' OR %s IS NULL)",
                    "category", "", "category"));
            selection = categories;
        } else {
            categories = categories.concat(" (");
            for (int ii = 0; ii < mSelectedCategories.length; ii++) {
                if (ii == mSelectedCategories.length - 1) {
                    categories = categories.concat(String.format("%s = '%s'", "category", escapeSqlLiteral(mSelectedCategories[ii])));
                } else {
                    categories = categories.concat(String.format("%s = '%s' OR ", "category", escapeSqlLiteral(mSelectedCategories[ii])));
                }
            }

            categories = categories.concat(")");
            selection = categories;
        }

        if (isCouponStatusSelected) {
            switch (couponStatusFilterKey) {
                case FILTER_OPTION_ADDED_COUPONS:
                    // With true the pattern formats to '%true%', and with false below to
                    // '%false%', matching the text stored in on_card.
                    selection = selection.concat(String.format(" AND %s LIKE '%%%s%%'", "on_card", true));
                    break;
                case FILTER_OPTION_NOT_ADDED_COUPONS:
                    selection = selection.concat(String.format(" AND %s LIKE '%%%s%%'", "on_card", false));
                    break;
            }
        }
        if (isCouponTypeSelected) {
            switch (couponTypeFilterKey) {
                case FILTER_OPTION_MANUFACTURE_COUPONS:
                    selection = selection.concat(String.format(" AND %s LIKE '%%%s%%'", "coupon_type", FILTER_OPTION_MANUFACTURE_COUPONS));
                    break;
                case FILTER_OPTION_STORE_COUPONS:
                    selection = selection.concat(String.format(" AND %s LIKE '%%%s%%'", "coupon_type", FILTER_OPTION_STORE_COUPONS));
                    break;
            }
        }

        return selection;
    }

    public long getAllCouponsCountFromDB() {
        return mCouponsDatabase.getCount("COUPONS");
    }

    /**
     * Clears the search and every filter but leaves the sort as it is. An empty array is saved so
     * a later getSelectedCategories finds no categories, while the in-memory field is set to null.
     */
    public void resetFilter() {
        // Reset search text and coupon options
        mSearchText = null;
        mAppPreferences.setCouponStatusFilterOption(FILTER_OPTION_COUPON_STATUS_BOTH);
        mAppPreferences.setCouponTypeFilterOption(FILTER_OPTION_COUPON_TYPE_BOTH);
        mAppPreferences.saveArray(new String[]{}, CATEGORY_ARRAY_NAME);
        mSelectedCategories = null;
    }

    /**
     * Exposes the same preferences instance this model reads and writes, so changes made through
     * it affect the queries above.
     */
    public AppPreferences getAppPreferences() {
        return mAppPreferences;
    }
}
