/*
 * Supplies MyProfileDetailsPresenter to the dependency graph by passing the preferences,
 * sign-in/up model, geolocation manager and remote config from four providers into
 * MyAccountModule.provideSignUpInfoPresenter. Building the factory only stores the providers;
 * nothing is resolved until get() runs. The static proxy method lets other code call the module
 * method directly, skipping get() and its null check.
 */
package com.ixvito.android.feature.myaccount.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenter;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the profile details presenter; the binding keeps the module method's name. The provider
 * fields follow the module method's parameter order: preferences, model, location manager, remote
 * config.
 */
public final class MyAccountModule_ProvideSignUpInfoPresenterFactory
    implements Factory<MyProfileDetailsPresenter> {
  /**
   * Every get() goes through this one module instance.
   */
  private final MyAccountModule module;

  /**
   * Each field is a provider, not a value, so a dependency is created or looked up only when get()
   * asks for it.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Only stores references; no provider is called here, so building the factory creates no
   * presenter or dependency.
   */
  public MyAccountModule_ProvideSignUpInfoPresenterFactory(
      MyAccountModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.signInUpModelProvider = signInUpModelProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the four dependencies are requested in the
   * module method's parameter order, and a failure building one stops the later ones from being
   * requested.
   */
  @Override
  public MyProfileDetailsPresenter get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignUpInfoPresenter(
            appPreferencesProvider.get(),
            signInUpModelProvider.get(),
            geoLocationManagerProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component obtains the factory through this method; each call returns a new, uncached
   * factory, and any wrapping is up to the caller.
   */
  public static Factory<MyProfileDetailsPresenter> create(
      MyAccountModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    // The constructor arguments must stay in the same order as its parameters, since each provider
    // is stored by position.
    return new MyAccountModule_ProvideSignUpInfoPresenterFactory(
        module,
        appPreferencesProvider,
        signInUpModelProvider,
        geoLocationManagerProvider,
        firebaseRemoteConfigProvider);
  }

  /** Proxies {@link MyAccountModule#provideSignUpInfoPresenter(AppPreferences, SignInUpModel, GeoLocationManager, FirebaseRemoteConfig)}. */
  public static MyProfileDetailsPresenter proxyProvideSignUpInfoPresenter(
      MyAccountModule instance,
      AppPreferences appPreferences,
      SignInUpModel signInUpModel,
      GeoLocationManager geoLocationManager,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Calls the module directly, with no null check on the result.
    return instance.provideSignUpInfoPresenter(
        appPreferences, signInUpModel, geoLocationManager, firebaseRemoteConfig);
  }
}
