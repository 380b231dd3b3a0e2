/*
 * Builds the three coupon presenters from the models, preferences and remote config supplied by
 * the component; each method is activity-scoped, so one component instance hands out a single
 * presenter of each kind however often it is asked.
 */
package com.ixvito.android.feature.coupons.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenter;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenterImpl;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenter;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenterImpl;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenter;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenterImpl;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Provides;

@dagger.Module
public class CouponsModule {

    /**
     * Returns the implementation behind the interface so screens depend only on CouponsPresenter;
     * returning null here makes the factory's get() throw.
     */
    @Provides
    @ActivityScope
    CouponsPresenter provideCouponsPresenter(CouponsModel model, AppPreferences appPreferences, ShoppingListModel shoppingListModel, StoresModel storesModel) {
        return new CouponsPresenterImpl(model, appPreferences, shoppingListModel, storesModel);
    }

    /**
     * The refine presenter needs no preferences or list models, only the coupons model and the
     * remote config.
     */
    @Provides
    @ActivityScope
    CouponsRefinePresenter provideCouponsRefinePresenter(CouponsModel model, FirebaseRemoteConfig remoteConfig) {
        return new CouponsRefinePresenterImpl(model, remoteConfig);
    }

    @Provides
    @ActivityScope
    CouponDetailsPresenter provideCouponDetailsPresenter(CouponsModel model, AppPreferences appPreferences, ShoppingListModel shoppingListModel, StoresModel storesModel) {
        return new CouponDetailsPresenterImpl(model, appPreferences, shoppingListModel, storesModel);
    }
}
