/*
 * Adapts StoresModule.provideStoreDetailsPresenterImpl to a Factory. The constructor keeps the
 * module and three providers, and get() resolves a StoresModel, a SignInUpModel and an
 * AppPreferences, in that order, before calling the module and rejecting a null result. Unlike the
 * select-store and stores-fragment factories, this one takes the sign-in provider second, matching
 * the module method. DaggerStoresComponent passes its providers in this same order and wraps the
 * factory in DoubleCheck.
 */
package com.ixvito.android.feature.stores.di;

import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoresModule_ProvideStoreDetailsPresenterImplFactory
    implements Factory<StoreDetailsPresenter> {
  private final StoresModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public StoresModule_ProvideStoreDetailsPresenterImplFactory(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.signInUpModelProvider = signInUpModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new presenter. Only the DoubleCheck
   * wrapper turns this into one presenter per component.
   */
  @Override
  public StoreDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideStoreDetailsPresenterImpl(
            storesModelProvider.get(), signInUpModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create() takes its arguments in the same order as the constructor, so swapping the
   * two middle providers at a call site would not compile, because their types differ.
   */
  public static Factory<StoreDetailsPresenter> create(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new StoresModule_ProvideStoreDetailsPresenterImplFactory(
        module, storesModelProvider, signInUpModelProvider, appPreferencesProvider);
  }

  /**
   * Proxies {@link StoresModule#provideStoreDetailsPresenterImpl(StoresModel, SignInUpModel, AppPreferences)}.
   */
  public static StoreDetailsPresenter proxyProvideStoreDetailsPresenterImpl(
      StoresModule instance,
      StoresModel storesModel,
      SignInUpModel signInUpModel,
      AppPreferences appPreferences) {
    // This path skips the providers and the null check, calling the module method with values
    // supplied by the caller.
    return instance.provideStoreDetailsPresenterImpl(storesModel, signInUpModel, appPreferences);
  }
}
