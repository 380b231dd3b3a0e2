/*
 * Implements CouponsComponent by wiring providers at construction and handing them to one members
 * injector per screen. Objects that live in AppComponent are reached through small adapters that
 * call the matching AppComponent method on every get(). The three presenters are wrapped in
 * DoubleCheck, so each is built at most once per component instance and then shared by every
 * inject call on that instance. Builder is the only way in: it needs an AppComponent and supplies
 * a default CouponsModule, and initialize sets every field before any inject method can run.
 */
package com.ixvito.android.feature.coupons.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenter;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenter;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenter;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity_MembersInjector;
import com.ixvito.android.feature.coupons.view.CouponsFragment;
import com.ixvito.android.feature.coupons.view.CouponsFragment_MembersInjector;
import com.ixvito.android.feature.coupons.view.CouponsRefineActivity;
import com.ixvito.android.feature.coupons.view.CouponsRefineActivity_MembersInjector;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCouponsComponent implements CouponsComponent {
    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<CouponsModel> couponsModelProvider;

    private Provider<ShoppingListModel> shoppingListModelProvider;

    private Provider<StoresModel> storesModelProvider;

    private Provider<CouponsPresenter> provideCouponsPresenterProvider;

    private MembersInjector<CouponsFragment> couponsFragmentMembersInjector;

    private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private Provider<CouponsRefinePresenter> provideCouponsRefinePresenterProvider;

    private MembersInjector<CouponsRefineActivity> couponsRefineActivityMembersInjector;

    private Provider<CouponDetailsPresenter> provideCouponDetailsPresenterProvider;

    private MembersInjector<CouponDetailsActivity> couponDetailsActivityMembersInjector;

    /**
     * Private so construction goes through Builder.build(), which guarantees appComponent and
     * couponsModule are non-null before initialize reads them.
     */
    private DaggerCouponsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Field assignments here follow dependencies. Each provider is created before anything that
     * takes it as an argument, because the factories and injectors store the reference they are
     * given, and a field still null at that point would stay null inside them.
     */
    private void initialize(final Builder builder) {
        // Captures appComponent once; get() calls appPreferences() every time and does not cache,
        // so whether the same object comes back depends on AppComponent. A null result throws
        // NullPointerException.
        this.appPreferencesProvider = new Factory<AppPreferences>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.firebaseAnalyticsProvider = new Factory<FirebaseAnalytics>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseAnalytics get() {
                return Preconditions.checkNotNull(appComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.couponsModelProvider = new Factory<CouponsModel>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CouponsModel get() {
                return Preconditions.checkNotNull(appComponent.couponsModel(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.shoppingListModelProvider = new Factory<ShoppingListModel>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ShoppingListModel get() {
                return Preconditions.checkNotNull(appComponent.shoppingListModel(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.storesModelProvider = new Factory<StoresModel>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public StoresModel get() {
                return Preconditions.checkNotNull(appComponent.storesModel(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck memoizes the factory, so the first get() builds the CouponsPresenter and
        // later calls, including from other fragments injected by this component, return that same
        // object.
        this.provideCouponsPresenterProvider = DoubleCheck.provider(CouponsModule_ProvideCouponsPresenterFactory.create(builder.couponsModule, couponsModelProvider, appPreferencesProvider, shoppingListModelProvider, storesModelProvider));
        // The fragment injector receives preferences, analytics and the scoped presenter; it must
        // come after provideCouponsPresenterProvider is set.
        this.couponsFragmentMembersInjector = CouponsFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideCouponsPresenterProvider);
        // Only the refine presenter uses remote config, so this adapter is created just before it.
        this.firebaseRemoteConfigProvider = new Factory<FirebaseRemoteConfig>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNull(appComponent.firebaseRemoteConfig(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.provideCouponsRefinePresenterProvider = DoubleCheck.provider(CouponsModule_ProvideCouponsRefinePresenterFactory.create(builder.couponsModule, couponsModelProvider, firebaseRemoteConfigProvider));
        this.couponsRefineActivityMembersInjector = CouponsRefineActivity_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideCouponsRefinePresenterProvider);
        // The details presenter has its own DoubleCheck, so it is a separate instance from the
        // list presenter even though both take the same four inputs.
        this.provideCouponDetailsPresenterProvider = DoubleCheck.provider(CouponsModule_ProvideCouponDetailsPresenterFactory.create(builder.couponsModule, couponsModelProvider, appPreferencesProvider, shoppingListModelProvider, storesModelProvider));
        this.couponDetailsActivityMembersInjector = CouponDetailsActivity_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideCouponDetailsPresenterProvider);
    }

    @Override
    public void inject(CouponsFragment couponsFragment) {
        // Delegates to the prebuilt injector; calling inject again on the same component gives the
        // new fragment the same presenter instance.
        couponsFragmentMembersInjector.injectMembers(couponsFragment);
    }

    @Override
    public void inject(CouponsRefineActivity couponsRefineActivity) {
        couponsRefineActivityMembersInjector.injectMembers(couponsRefineActivity);
    }

    @Override
    public void inject(CouponDetailsActivity couponDetailsActivity) {
        couponDetailsActivityMembersInjector.injectMembers(couponDetailsActivity);
    }

    public static final class Builder {
        private CouponsModule couponsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Example: builder().appComponent(app).build() gets a new CouponsModule, while
         * builder().build() with no appComponent throws IllegalStateException naming
         * AppComponent's canonical class name.
         */
        public CouponsComponent build() {
            if (couponsModule == null) {
                this.couponsModule = new CouponsModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCouponsComponent(this);
        }

        public Builder couponsModule(CouponsModule couponsModule) {
            // Rejects null immediately with NullPointerException, so a null argument never falls
            // back to the default module.
            this.couponsModule = Preconditions.checkNotNull(couponsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here as well; this setter must be called before build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
