/*
 * A Dagger MembersInjector that fills the @Inject fields of ProductDetailsActivity. The two
 * base-class fields are set through BaseActivity_MembersInjector, and then the presenter field is
 * set directly. Every injectMembers call asks each provider again, so whether two activities share
 * instances depends on how the providers are scoped.
 */
package com.ixvito.android.feature.weeklyad.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector
        implements MembersInjector<ProductDetailsActivity> {
    /**
     * Holds one provider per injected dependency; the base-class preference and analytics fields
     * are filled from the first two.
     */
    private final Provider<AppPreferences> mAppPreferencesProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<ProductDetailsPresenter> mProductDetailsPresenterProvider;

    public ProductDetailsActivity_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<ProductDetailsPresenter> mProductDetailsPresenterProvider) {

        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mProductDetailsPresenterProvider = mProductDetailsPresenterProvider;
    }

    /**
     * Static factory equivalent to calling the constructor with the same three providers.
     */
    public static MembersInjector<ProductDetailsActivity> create(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<ProductDetailsPresenter> mProductDetailsPresenterProvider) {
        return new ProductDetailsActivity_MembersInjector(
                mAppPreferencesProvider, mFirebaseAnalyticsProvider, mProductDetailsPresenterProvider);
    }

    @Override
    public void injectMembers(ProductDetailsActivity instance) {
        // Fails fast with an explicit NullPointerException instead of failing later on a field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are injected in supertype-first order, so the base class's fields are set before
        // the subclass's field.
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.mProductDetailsPresenter = mProductDetailsPresenterProvider.get();
    }

    /**
     * Sets only the presenter field, calling the provider once for each call.
     */
    public static void injectMProductDetailsPresenter(
            ProductDetailsActivity instance,
            Provider<ProductDetailsPresenter> mProductDetailsPresenterProvider) {
        instance.mProductDetailsPresenter = mProductDetailsPresenterProvider.get();
    }
}
