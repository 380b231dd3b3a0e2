/*
 * Creates WeeklyAdPresenter objects by resolving the model, coupons model and preferences and
 * calling WeeklyAdModule.provideWeeklyAdPresenter. The component caches the result with
 * DoubleCheck, so within one component every WeeklyAdFragment receives the same presenter.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdModule_ProvideWeeklyAdPresenterFactory
    implements Factory<WeeklyAdPresenter> {
  private final WeeklyAdModule module;

  private final Provider<WeeklyAdModel> weeklyAdModelProvider;

  /**
   * Named couponModelProvider here, while the other factories and the module use the couponsModel
   * spelling; it is filled from the same coupons-model provider.
   */
  private final Provider<CouponsModel> couponModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public WeeklyAdModule_ProvideWeeklyAdPresenterFactory(
      WeeklyAdModule module,
      Provider<WeeklyAdModel> weeklyAdModelProvider,
      Provider<CouponsModel> couponModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.weeklyAdModelProvider = weeklyAdModelProvider;
    this.couponModelProvider = couponModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Resolving the model first may build the shared WeeklyAdModel and its service if no other
   * presenter has done so. A null presenter from the module throws a NullPointerException with the
   * message below.
   */
  @Override
  public WeeklyAdPresenter get() {
    return Preconditions.checkNotNull(
        module.provideWeeklyAdPresenter(
            weeklyAdModelProvider.get(), couponModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers without reading any of them; values are taken only when get()
   * runs.
   */
  public static Factory<WeeklyAdPresenter> create(
      WeeklyAdModule module,
      Provider<WeeklyAdModel> weeklyAdModelProvider,
      Provider<CouponsModel> couponModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WeeklyAdModule_ProvideWeeklyAdPresenterFactory(
        module, weeklyAdModelProvider, couponModelProvider, appPreferencesProvider);
  }

  /**
   * Calls the module directly with given values and skips the null check that get() applies.
   */
  public static WeeklyAdPresenter proxyProvideWeeklyAdPresenter(
      WeeklyAdModule instance,
      WeeklyAdModel weeklyAdModel,
      CouponsModel couponsModel,
      AppPreferences appPreferences) {
    return instance.provideWeeklyAdPresenter(weeklyAdModel, couponsModel, appPreferences);
  }
}
