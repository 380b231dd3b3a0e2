/*
 * Assembles a CouponsModel from five dependencies: two databases, the coupon web service, app
 * preferences and Firebase remote config. Each one is drawn from its own provider when get() runs
 * and passed to the module's provideCouponsModel. The constructor and create() only store the
 * module and providers, so building the factory reads nothing. A null result from the module
 * becomes a NullPointerException, while the static proxy skips that check and takes the five
 * values from its caller.
 */
package com.ixvito.android.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.database.UpcDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.CouponService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideCouponsModel one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideCouponsModelFactory implements Factory<CouponsModel> {
  private final AppModule module;

  /**
   * Kept as Providers rather than values, so each get() obtains its dependencies at call time
   * instead of at construction.
   */
  private final Provider<CouponsDatabase> couponsDatabaseProvider;

  private final Provider<UpcDatabase> upcDatabaseProvider;

  private final Provider<CouponService> couponServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public AppModule_ProvideCouponsModelFactory(
      AppModule module,
      Provider<CouponsDatabase> couponsDatabaseProvider,
      Provider<UpcDatabase> upcDatabaseProvider,
      Provider<CouponService> couponServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.couponsDatabaseProvider = couponsDatabaseProvider;
    this.upcDatabaseProvider = upcDatabaseProvider;
    this.couponServiceProvider = couponServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public CouponsModel get() {
    // Java evaluates these arguments left to right, so the providers are called in the listed
    // order: coupons database, UPC database, coupon service, preferences, remote config. For
    // example, if the third provider throws, the first two have already been called and the last
    // two have not, and provideCouponsModel never runs.
    return Preconditions.checkNotNull(
        module.provideCouponsModel(
            couponsDatabaseProvider.get(),
            upcDatabaseProvider.get(),
            couponServiceProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponsModel> create(AppModule module,
      Provider<CouponsDatabase> couponsDatabaseProvider,
      Provider<UpcDatabase> upcDatabaseProvider,
      Provider<CouponService> couponServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // Argument order must match the constructor's. Each Provider has a different type argument, so
    // swapping two of them fails to compile rather than passing silently.
    return new AppModule_ProvideCouponsModelFactory(module, couponsDatabaseProvider, upcDatabaseProvider, couponServiceProvider, appPreferencesProvider, firebaseRemoteConfigProvider);
  }

  /** Proxies {@link AppModule#provideCouponsModel(CouponsDatabase, UpcDatabase, CouponService, AppPreferences, FirebaseRemoteConfig)}. */
  public static CouponsModel proxyProvideCouponsModel(AppModule instance,
      CouponsDatabase couponsDatabase,
      UpcDatabase upcDatabase,
      CouponService couponService,
      AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Makes the same call as get(), but with values from the caller and no null check on the
    // result.
    return instance.provideCouponsModel(couponsDatabase, upcDatabase, couponService, appPreferences, firebaseRemoteConfig);
  }
}
