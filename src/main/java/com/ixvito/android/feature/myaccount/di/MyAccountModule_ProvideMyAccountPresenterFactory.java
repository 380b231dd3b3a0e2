package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for MyAccountPresenter that delegates to MyAccountModule. It caches nothing itself; the
 * component wraps it in DoubleCheck to get one instance per component.
 */
public final class MyAccountModule_ProvideMyAccountPresenterFactory
    implements Factory<MyAccountPresenter> {
  private final MyAccountModule module;

  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideMyAccountPresenterFactory(
      MyAccountModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MyAccountPresenter get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyAccountPresenter(couponsModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyAccountPresenter> create(
      MyAccountModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideMyAccountPresenterFactory(
        module, couponsModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideMyAccountPresenter(CouponsModel, AppPreferences)}. */
  public static MyAccountPresenter proxyProvideMyAccountPresenter(
      MyAccountModule instance,
      CouponsModel couponsModel,
      AppPreferences appPreferences) {
    // Calls the module directly, with no null check on the result.
    return instance.provideMyAccountPresenter(couponsModel, appPreferences);
  }
}
