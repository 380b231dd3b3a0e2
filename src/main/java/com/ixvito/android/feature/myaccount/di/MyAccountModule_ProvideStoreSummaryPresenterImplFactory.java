package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenter;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for StoreSummaryPresenter backed by MyAccountModule. It holds no instance of its own;
 * caching happens only through the DoubleCheck wrapper in the component.
 */
public final class MyAccountModule_ProvideStoreSummaryPresenterImplFactory
    implements Factory<StoreSummaryPresenter> {
  private final MyAccountModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideStoreSummaryPresenterImplFactory(
      MyAccountModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public StoreSummaryPresenter get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStoreSummaryPresenterImpl(storesModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreSummaryPresenter> create(
      MyAccountModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideStoreSummaryPresenterImplFactory(
        module, storesModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideStoreSummaryPresenterImpl(StoresModel, AppPreferences)}. */
  public static StoreSummaryPresenter proxyProvideStoreSummaryPresenterImpl(
      MyAccountModule instance,
      StoresModel storesModel,
      AppPreferences appPreferences) {
    // Calls the module directly, with no null check on the result.
    return instance.provideStoreSummaryPresenterImpl(storesModel, appPreferences);
  }
}
