/*
 * Wraps the weekly ad web service, the local coupon and store databases, saved preferences and the
 * coupon model in one injected object that the flyer presenter calls. The publication and product
 * requests turn a null list from the service into the error observable from CustomException, so
 * subscribers get only non-null lists in onNext. The store lookups and the publication request
 * read the saved store id from preferences on each call, so they follow whichever store was saved
 * last.
 */
package com.ixvito.android.feature.weeklyad.model;

import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class WeeklyAdModel {

    /**
     * Sent unchanged as one comma-separated string with every publication request, together with
     * LOCALE below.
     */
    private static final String DISPLAY_TYPE = "1,3,5,7,15,25";
    private static final String LOCALE = "en-US";
    private WeeklyAdService mWeeklyAdService;
    private CouponsDatabase mCouponDatabase;
    private StoresDatabase mStoresDatabase;
    private AppPreferences mAppPreferences;
    private CouponsModel mCouponsModel;

    @Inject
    public WeeklyAdModel(
            WeeklyAdService mWeeklyAdService,
            CouponsDatabase mCouponDatabase,
            StoresDatabase mStoresDatabase,
            AppPreferences mAppPreferences,
            CouponsModel mCouponsModel
    ) {
        this.mWeeklyAdService = mWeeklyAdService;
        this.mCouponDatabase = mCouponDatabase;
        this.mStoresDatabase = mStoresDatabase;
        this.mAppPreferences = mAppPreferences;
        this.mCouponsModel = mCouponsModel;
    }

    /**
     * The store id comes from preferences when this is called, not from the caller. A null list
     * from the service becomes an error instead of an emission, so callers must deal with it in
     * onError, not in onNext.
     */
    public Observable<List<Publication>> getPublicationsFromService(String site_code, String published_date) {
        return mWeeklyAdService.getPublications("3.0.2",BuildConstant.OS_VERSION,site_code, mAppPreferences.getMyStore(), LOCALE, published_date, DISPLAY_TYPE)
                .flatMap(new Function<List<Publication>, Observable<List<Publication>>>() {
                    @Override
                    public Observable<List<Publication>> apply(final List<Publication> publications) {
                        if (publications != null) {
                            return Observable.just(publications);
                        } else {
                            return CustomException.getErrorObservableForException(1);
                        }
                    }
                });
    }

    /**
     * Synchronous local lookup. The presenter builds the id from a product's SKU and expiry date,
     * so the result is null when no stored coupon has that id.
     */
    public Coupon getCouponFromDatabase(final String coupon_id) {
        return mCouponDatabase.getCoupon(coupon_id);
    }

    /**
     * Passes the same source tag that the presenter's refreshCoupons passes to the coupon model.
     */
    public Observable<List<Coupon>> refreshCoupon() {
        return mCouponsModel.getCouponsFromService("weeklyAds");
    }

    /**
     * Same null-to-error rule as getPublicationsFromService.
     */
    public Observable<List<Product>> getProductsFromService(long publication_id, String sites) {
        return mWeeklyAdService.getProducts("3.0.2",BuildConstant.OS_VERSION, publication_id, sites)
                .flatMap(new Function<List<Product>, Observable<List<Product>>>() {
                    @Override
                    public Observable<List<Product>> apply(final List<Product> products) {
                        if (products != null) {
                            return Observable.just(products);
                        } else {
                            return CustomException.getErrorObservableForException(1);
                        }
                    }
                });
    }

    /**
     * This call has no null check, so whatever the service emits reaches the subscriber unchanged.
     */
    public Observable<Product> getWeeklyAdItemDetailsFromService(String awa_key, String sites) {
        return mWeeklyAdService.getWeeklyAdDetails("YOUR_WEEKLY_AD_INTEGRATION_KEY","3.0.2",BuildConstant.OS_VERSION, awa_key, sites);
    }

    /**
     * Uses the store id saved in preferences, which the presenter's store lookups overwrite.
     */
    public String getStoreName() {
        return mStoresDatabase.getStoreName(mAppPreferences.getMyStore());
    }

    public long getStoreCount(){
        return mStoresDatabase.getStoreCount();
    }
}
