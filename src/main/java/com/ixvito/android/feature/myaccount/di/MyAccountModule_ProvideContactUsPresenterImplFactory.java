/*
 * Adapts MyAccountModule.provideContactUsPresenterImpl to the provider interface by supplying a
 * StoresModel and an AppPreferences from its providers on each get(). DaggerMyAccountComponent
 * wraps it in DoubleCheck, so one ContactUsPresenter is kept per component.
 */
package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenter;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAccountModule_ProvideContactUsPresenterImplFactory
    implements Factory<ContactUsPresenter> {
  private final MyAccountModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideContactUsPresenterImplFactory(
      MyAccountModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * StoresModel and AppPreferences are fetched fresh on each call. A null presenter from the
   * module is rejected with a NullPointerException.
   */
  @Override
  public ContactUsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideContactUsPresenterImpl(storesModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the three arguments, so a null input is noticed only when get() runs.
   */
  public static Factory<ContactUsPresenter> create(
      MyAccountModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideContactUsPresenterImplFactory(
        module, storesModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideContactUsPresenterImpl(StoresModel, AppPreferences)}. */
  public static ContactUsPresenter proxyProvideContactUsPresenterImpl(
      MyAccountModule instance, StoresModel storesModel, AppPreferences appPreferences) {
    // Calls the module directly with the given values and does not apply the null check that get()
    // performs.
    return instance.provideContactUsPresenterImpl(storesModel, appPreferences);
  }
}
