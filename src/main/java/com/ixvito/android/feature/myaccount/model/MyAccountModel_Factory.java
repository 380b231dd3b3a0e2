/*
 * Lets Dagger build MyAccountModel by calling its @Inject constructor with the service and
 * preferences that the two providers supply.
 */
package com.ixvito.android.feature.myaccount.model;

import com.ixvito.android.feature.myaccount.webservice.MyAccountService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the model from two providers. It is not scoped, so each get() creates a new model.
 */
public final class MyAccountModel_Factory implements Factory<MyAccountModel> {
  private final Provider<MyAccountService> myAccountServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModel_Factory(
      Provider<MyAccountService> myAccountServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.myAccountServiceProvider = myAccountServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public MyAccountModel get() {
    // Both providers are resolved on each call, in the constructor's parameter order; whether they
    // hand back shared instances depends on how the component scopes them.
    return new MyAccountModel(myAccountServiceProvider.get(), appPreferencesProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static Factory<MyAccountModel> create(
      Provider<MyAccountService> myAccountServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModel_Factory(myAccountServiceProvider, appPreferencesProvider);
  }
}
