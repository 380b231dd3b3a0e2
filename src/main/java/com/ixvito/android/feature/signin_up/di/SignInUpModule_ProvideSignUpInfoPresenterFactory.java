/*
 * Turns SignInUpModule.provideSignUpInfoPresenter into a Factory that builds a SignUpInfoPresenter
 * from four providers: AppPreferences, SignInUpModel, GeoLocationManager and FirebaseRemoteConfig.
 * The constructor only stores the module and the providers. All resolution happens in get(), which
 * reads every provider on each call, passes the values to the module and rejects null. create() is
 * the static constructor for wiring, and the proxy calls the module with already-resolved values.
 * The factory itself keeps no instance, so a second get() yields a second presenter unless a
 * wrapper caches it.
 */
package com.ixvito.android.feature.signin_up.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpModule_ProvideSignUpInfoPresenterFactory implements Factory<SignUpInfoPresenter> {
  private final SignInUpModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<GeoLocationManager> geoLocationManagerProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * The parameter order here and in create() must match the order get() passes to the module.
   * Swapping two providers of the same type would not be caught, but every type here is distinct.
   */
  public SignInUpModule_ProvideSignUpInfoPresenterFactory(
      SignInUpModule module,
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

  @Override
  public SignUpInfoPresenter get() {
    // The four providers are read in the module method's parameter order. Resolving the
    // GeoLocationManager provider may in turn build the service from Retrofit if nothing has
    // cached it yet.
    return Preconditions.checkNotNull(
        module.provideSignUpInfoPresenter(
            appPreferencesProvider.get(),
            signInUpModelProvider.get(),
            geoLocationManagerProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor with the same argument order as the public constructor. It returns the
   * Factory interface type rather than the concrete class.
   */
  public static Factory<SignUpInfoPresenter> create(
      SignInUpModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new SignInUpModule_ProvideSignUpInfoPresenterFactory(
        module,
        appPreferencesProvider,
        signInUpModelProvider,
        geoLocationManagerProvider,
        firebaseRemoteConfigProvider);
  }

  /** Proxies {@link SignInUpModule#provideSignUpInfoPresenter(AppPreferences, SignInUpModel, GeoLocationManager, FirebaseRemoteConfig)}. */
  public static SignUpInfoPresenter proxyProvideSignUpInfoPresenter(
      SignInUpModule instance,
      AppPreferences appPreferences,
      SignInUpModel signInUpModel,
      GeoLocationManager geoLocationManager,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Direct call for callers that already hold all four dependencies. It bypasses the providers
    // and the null check done in get().
    return instance.provideSignUpInfoPresenter(
        appPreferences, signInUpModel, geoLocationManager, firebaseRemoteConfig);
  }
}
