/*
 * Builds WeeklyAdModel objects by taking a service, two databases, preferences and the coupons
 * model from their providers and passing them to WeeklyAdModule.provideWeeklyAdModel. In the
 * component the service provider is itself cached, so repeated builds reuse one service. This
 * factory is wrapped in DoubleCheck there, so the model is built once per component and shared by
 * three presenters.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdModule_ProvideWeeklyAdModelFactory implements Factory<WeeklyAdModel> {
  private final WeeklyAdModule module;

  private final Provider<WeeklyAdService> weeklyAdServiceProvider;

  /**
   * Named couponDatabaseProvider, singular, to match the AppComponent method it is fed from, while
   * the module parameter is couponsDatabase.
   */
  private final Provider<CouponsDatabase> couponDatabaseProvider;

  private final Provider<StoresDatabase> storesDatabaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CouponsModel> couponsModelProvider;

  public WeeklyAdModule_ProvideWeeklyAdModelFactory(
      WeeklyAdModule module,
      Provider<WeeklyAdService> weeklyAdServiceProvider,
      Provider<CouponsDatabase> couponDatabaseProvider,
      Provider<StoresDatabase> storesDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CouponsModel> couponsModelProvider) {
    this.module = module;
    this.weeklyAdServiceProvider = weeklyAdServiceProvider;
    this.couponDatabaseProvider = couponDatabaseProvider;
    this.storesDatabaseProvider = storesDatabaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.couponsModelProvider = couponsModelProvider;
  }

  /**
   * Each call reads all five providers in parameter order, so the service is resolved first and
   * the coupons model last. A null model from the module throws a NullPointerException with the
   * message below.
   */
  @Override
  public WeeklyAdModel get() {
    return Preconditions.checkNotNull(
        module.provideWeeklyAdModel(
            weeklyAdServiceProvider.get(),
            couponDatabaseProvider.get(),
            storesDatabaseProvider.get(),
            appPreferencesProvider.get(),
            couponsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers without reading them, so creating the factory never triggers a
   * network-service or database lookup.
   */
  public static Factory<WeeklyAdModel> create(
      WeeklyAdModule module,
      Provider<WeeklyAdService> weeklyAdServiceProvider,
      Provider<CouponsDatabase> couponDatabaseProvider,
      Provider<StoresDatabase> storesDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CouponsModel> couponsModelProvider) {
    return new WeeklyAdModule_ProvideWeeklyAdModelFactory(
        module,
        weeklyAdServiceProvider,
        couponDatabaseProvider,
        storesDatabaseProvider,
        appPreferencesProvider,
        couponsModelProvider);
  }

  /**
   * Passes already-resolved values directly to the module method, with no null check on the
   * returned model.
   */
  public static WeeklyAdModel proxyProvideWeeklyAdModel(
      WeeklyAdModule instance,
      WeeklyAdService weeklyAdService,
      CouponsDatabase couponsDatabase,
      StoresDatabase storesDatabase,
      AppPreferences appPreferences,
      CouponsModel couponsModel) {
    return instance.provideWeeklyAdModel(
        weeklyAdService, couponsDatabase, storesDatabase, appPreferences, couponsModel);
  }
}
