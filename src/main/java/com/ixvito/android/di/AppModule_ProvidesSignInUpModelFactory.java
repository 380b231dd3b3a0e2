/*
 * Builds a SignInUpModel on request by taking one value from each of six dependency providers and
 * passing them, in a fixed order, to AppModule.providesSignInUpModel. DaggerAppComponent creates
 * it through create and wraps it in DoubleCheck, so in that graph the model is built once and then
 * reused. get refuses a null result. The static proxy method calls the same module method with
 * values the caller already has, without going through any provider.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.webservice.QASService;
import com.ixvito.android.feature.signin_up.webservice.SignInUpService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSignInUpModelFactory implements Factory<SignInUpModel> {
  /**
   * Does the real construction in providesSignInUpModel. The factory keeps no state besides this
   * module and the six providers.
   */
  private final AppModule module;

  /**
   * Providers are stored rather than resolved here, so no dependency is created until get runs.
   * Whether repeated gets return the same service depends on the provider passed in.
   */
  private final Provider<SignInUpService> signInUpServiceProvider;

  private final Provider<QASService> qasServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public AppModule_ProvidesSignInUpModelFactory(
      AppModule module,
      Provider<SignInUpService> signInUpServiceProvider,
      Provider<QASService> qasServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<RxBus> rxBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.signInUpServiceProvider = signInUpServiceProvider;
    this.qasServiceProvider = qasServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
    this.rxBusProvider = rxBusProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SignInUpModel get() {
    // Resolves the six providers in argument order before calling the module, so building the
    // sign-in service (and through it the shared OkHttpClient) happens first. If the module
    // returns null, checkNotNull throws NullPointerException with this message instead of letting
    // null reach injection sites.
    return Preconditions.checkNotNull(
        module.providesSignInUpModel(
            signInUpServiceProvider.get(),
            qasServiceProvider.get(),
            appPreferencesProvider.get(),
            applicationProvider.get(),
            rxBusProvider.get(),
            remoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerAppComponent.initialize. It checks none of its arguments, so a null provider
   * only fails later, when get calls it.
   */
  public static Factory<SignInUpModel> create(AppModule module,
      Provider<SignInUpService> signInUpServiceProvider,
      Provider<QASService> qasServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<RxBus> rxBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvidesSignInUpModelFactory(module, signInUpServiceProvider, qasServiceProvider, appPreferencesProvider, applicationProvider, rxBusProvider, remoteConfigProvider);
  }

  /** Proxies {@link AppModule#providesSignInUpModel(SignInUpService, QASService, AppPreferences, Application, RxBus, FirebaseRemoteConfig)}. */
  public static SignInUpModel proxyProvidesSignInUpModel(AppModule instance,
      SignInUpService signInUpService,
      QASService qasService,
      AppPreferences appPreferences,
      Application application,
      RxBus rxBus,
      FirebaseRemoteConfig remoteConfig) {
    // Unlike get, this passes the module's result back without a null check.
    return instance.providesSignInUpModel(signInUpService, qasService, appPreferences, application, rxBus, remoteConfig);
  }
}
