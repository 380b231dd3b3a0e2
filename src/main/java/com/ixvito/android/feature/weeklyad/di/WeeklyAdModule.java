/*
 * Supplies the weekly-ad bindings: a Retrofit-backed WeeklyAdService, a WeeklyAdModel over that
 * service, the coupon and store databases, preferences and the coupons model, plus four
 * presenters. Every method is @ActivityScope, so within one component each object is created once.
 * The service feeds the model, and the model feeds the weekly-ad, flyer and publications
 * presenters, which therefore share it. The product-details presenter depends only on the
 * shopping-list model and preferences.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenter;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenterImpl;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenter;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenterImpl;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenter;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenterImpl;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenter;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenterImpl;
import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class WeeklyAdModule {

    /**
     * Retrofit.create returns a proxy implementing the interface's annotated endpoints, using the
     * base URL and converters configured on the injected Retrofit instance.
     */
    @Provides
    @ActivityScope
    WeeklyAdService provideWeeklyAdService(Retrofit retrofit) {
        return retrofit.create(WeeklyAdService.class);
    }

    /**
     * Arguments are passed positionally to the WeeklyAdModel constructor, so adding or reordering
     * a parameter there requires the same change here.
     */
    @Provides
    @ActivityScope
    WeeklyAdModel provideWeeklyAdModel(WeeklyAdService weeklyAdService,
                                       CouponsDatabase couponsDatabase,
                                       StoresDatabase storesDatabase,
                                       AppPreferences appPreferences,
                                       CouponsModel couponsModel) {
        return new WeeklyAdModel(weeklyAdService, couponsDatabase, storesDatabase, appPreferences, couponsModel);
    }

    /**
     * Receives the scoped model, so this presenter works on the same WeeklyAdModel as the flyer
     * and publications presenters built by one component.
     */
    @Provides
    @ActivityScope
    WeeklyAdPresenter provideWeeklyAdPresenter(WeeklyAdModel weeklyAdModel,
                                               CouponsModel couponsModel,
                                               AppPreferences appPreferences) {
        return new WeeklyAdPresenterImpl(weeklyAdModel, couponsModel, appPreferences);
    }

    /**
     * Uses the most dependencies of any presenter; the shopping-list and stores models come from
     * the parent component.
     */
    @Provides
    @ActivityScope
    FlyerPresenter provideFlyerPresenter(WeeklyAdModel weeklyAdModel,
                                         CouponsModel couponsModel,
                                         AppPreferences appPreferences,
                                         ShoppingListModel shoppingListModel,
                                         StoresModel storesModel) {
        return new FlyerPresenterImpl(weeklyAdModel,
                couponsModel,
                appPreferences,
                shoppingListModel,
                storesModel);

    }

    @Provides
    @ActivityScope
    PublicationsPresenter providePublicationsPresenter(WeeklyAdModel weeklyAdModel) {
        return new PublicationsPresenterImpl(weeklyAdModel);
    }

    /**
     * Does not touch WeeklyAdModel, so providing this presenter never requires the weekly-ad
     * service.
     */
    @Provides
    @ActivityScope
    ProductDetailsPresenter provideProductDetailsPresenter(ShoppingListModel shoppingListModel,
                                                           AppPreferences appPreferences) {
        return new ProductDetailsPresenterImpl(shoppingListModel, appPreferences);
    }
}
