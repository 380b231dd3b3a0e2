package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for SubscriptionPresenter that delegates to MyAccountModule. It caches nothing itself;
 * the component wraps it in DoubleCheck to get one instance per component.
 */
public final class MyAccountModule_ProvideSubscriptionPresenterFactory
    implements Factory<SubscriptionPresenter> {
  private final MyAccountModule module;

  private final Provider<MyAccountModel> myAccountModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideSubscriptionPresenterFactory(
      MyAccountModule module,
      Provider<MyAccountModel> myAccountModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.myAccountModelProvider = myAccountModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SubscriptionPresenter get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSubscriptionPresenter(myAccountModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionPresenter> create(
      MyAccountModule module,
      Provider<MyAccountModel> myAccountModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideSubscriptionPresenterFactory(
        module, myAccountModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideSubscriptionPresenter(MyAccountModel, AppPreferences)}. */
  public static SubscriptionPresenter proxyProvideSubscriptionPresenter(
      MyAccountModule instance,
      MyAccountModel myAccountModel,
      AppPreferences appPreferences) {
    // Calls the module directly, with no null check on the result.
    return instance.provideSubscriptionPresenter(myAccountModel, appPreferences);
  }
}
