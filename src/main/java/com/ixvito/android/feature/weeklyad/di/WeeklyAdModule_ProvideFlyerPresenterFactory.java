/*
 * Creates FlyerPresenter objects by pulling five dependencies from their providers and passing
 * them to WeeklyAdModule.provideFlyerPresenter. The component wraps this factory in DoubleCheck,
 * so get() runs once per component. Used without that wrapper, each get() builds a new presenter
 * and queries every provider again.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdModule_ProvideFlyerPresenterFactory implements Factory<FlyerPresenter> {
  /**
   * The call goes through this instance, so a WeeklyAdModule subclass handed to the builder has
   * its overriding method used.
   */
  private final WeeklyAdModule module;

  private final Provider<WeeklyAdModel> weeklyAdModelProvider;

  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  private final Provider<StoresModel> storesModelProvider;

  public WeeklyAdModule_ProvideFlyerPresenterFactory(
      WeeklyAdModule module,
      Provider<WeeklyAdModel> weeklyAdModelProvider,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<StoresModel> storesModelProvider) {
    this.module = module;
    this.weeklyAdModelProvider = weeklyAdModelProvider;
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.shoppingListModelProvider = shoppingListModelProvider;
    this.storesModelProvider = storesModelProvider;
  }

  /**
   * Dependencies are resolved in parameter order, so the model, and through it the service, is
   * obtained before the coupons, preferences, shopping-list and stores values. A null return from
   * the module becomes a NullPointerException with the message below.
   */
  @Override
  public FlyerPresenter get() {
    return Preconditions.checkNotNull(
        module.provideFlyerPresenter(
            weeklyAdModelProvider.get(),
            couponsModelProvider.get(),
            appPreferencesProvider.get(),
            shoppingListModelProvider.get(),
            storesModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the providers; none is read until get(), so passing providers that are not yet
   * usable is fine as long as they work by then.
   */
  public static Factory<FlyerPresenter> create(
      WeeklyAdModule module,
      Provider<WeeklyAdModel> weeklyAdModelProvider,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<StoresModel> storesModelProvider) {
    return new WeeklyAdModule_ProvideFlyerPresenterFactory(
        module,
        weeklyAdModelProvider,
        couponsModelProvider,
        appPreferencesProvider,
        shoppingListModelProvider,
        storesModelProvider);
  }

  /**
   * Calls the module with ready-made values and, unlike get(), does not check the result for null.
   */
  public static FlyerPresenter proxyProvideFlyerPresenter(
      WeeklyAdModule instance,
      WeeklyAdModel weeklyAdModel,
      CouponsModel couponsModel,
      AppPreferences appPreferences,
      ShoppingListModel shoppingListModel,
      StoresModel storesModel) {
    return instance.provideFlyerPresenter(
        weeklyAdModel, couponsModel, appPreferences, shoppingListModel, storesModel);
  }
}
