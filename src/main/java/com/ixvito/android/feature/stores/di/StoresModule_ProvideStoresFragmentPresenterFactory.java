/*
 * Adapts StoresModule.provideStoresFragmentPresenter to a Factory. The constructor keeps the
 * module plus providers for the stores model, preferences and sign-in model. Each get() resolves
 * those three in that order, calls the module and throws if the result is null. It caches nothing;
 * DaggerStoresComponent wraps it in DoubleCheck so that the StoresFragment injector always
 * receives the same presenter for a given component.
 */
package com.ixvito.android.feature.stores.di;

import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoresModule_ProvideStoresFragmentPresenterFactory
    implements Factory<StoresFragmentPresenter> {
  private final StoresModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The providers keep the module method's parameter order, so get() passes each resolved value to
   * the matching parameter.
   */
  private final Provider<SignInUpModel> signInUpModelProvider;

  public StoresModule_ProvideStoresFragmentPresenterFactory(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.signInUpModelProvider = signInUpModelProvider;
  }

  /**
   * Each call builds a new presenter from freshly resolved arguments. Repeated calls on this
   * factory alone do not return the same object.
   */
  @Override
  public StoresFragmentPresenter get() {
    return Preconditions.checkNotNull(
        module.provideStoresFragmentPresenter(
            storesModelProvider.get(), appPreferencesProvider.get(), signInUpModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static create() just pairs the module with the providers; no value is resolved until get()
   * is called.
   */
  public static Factory<StoresFragmentPresenter> create(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider) {
    return new StoresModule_ProvideStoresFragmentPresenterFactory(
        module, storesModelProvider, appPreferencesProvider, signInUpModelProvider);
  }

  /**
   * Proxies {@link StoresModule#provideStoresFragmentPresenter(StoresModel, AppPreferences, SignInUpModel)}.
   */
  public static StoresFragmentPresenter proxyProvideStoresFragmentPresenter(
      StoresModule instance,
      StoresModel storesModel,
      AppPreferences appPreferences,
      SignInUpModel signInUpModel) {
    // Calls the module method directly with caller-supplied values, skipping the providers and the
    // null check.
    return instance.provideStoresFragmentPresenter(storesModel, appPreferences, signInUpModel);
  }
}
