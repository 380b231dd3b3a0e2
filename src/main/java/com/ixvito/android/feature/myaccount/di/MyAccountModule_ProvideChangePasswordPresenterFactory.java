/*
 * Adapts MyAccountModule.provideChangePasswordPresenter to the provider interface. get() pulls a
 * MyAccountModel and an AppPreferences from its providers and hands them to the module method.
 * DaggerMyAccountComponent wraps this factory in DoubleCheck, so during injection get() runs at
 * most once per component.
 */
package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvideChangePasswordPresenterFactory
    implements Factory<ChangePasswordPresenter> {
  private final MyAccountModule module;

  private final Provider<MyAccountModel> myAccountModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideChangePasswordPresenterFactory(
      MyAccountModule module,
      Provider<MyAccountModel> myAccountModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.myAccountModelProvider = myAccountModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Both dependencies are requested again on every call. A null result from the module becomes a
   * NullPointerException with this message.
   */
  @Override
  public ChangePasswordPresenter get() {
    return Preconditions.checkNotNull(
        module.provideChangePasswordPresenter(
            myAccountModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creation performs no validation, so a null provider or module fails only when get() runs.
   */
  public static Factory<ChangePasswordPresenter> create(
      MyAccountModule module,
      Provider<MyAccountModel> myAccountModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideChangePasswordPresenterFactory(
        module, myAccountModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideChangePasswordPresenter(MyAccountModel, AppPreferences)}. */
  public static ChangePasswordPresenter proxyProvideChangePasswordPresenter(
      MyAccountModule instance, MyAccountModel myAccountModel, AppPreferences appPreferences) {
    // Unlike get(), this direct call takes ready-made arguments instead of providers and skips the
    // null check.
    return instance.provideChangePasswordPresenter(myAccountModel, appPreferences);
  }
}
