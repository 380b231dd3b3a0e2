/*
 * Builds a PushModel by first pulling a PushService, AppPreferences and Application from their
 * providers and then handing them to AppModule.providesPushModel. Each get() pulls fresh values
 * from all three providers, so whether those values are shared depends on how the providers are
 * scoped. The factory itself keeps no built instance, only the providers it was given at
 * construction.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.fcm.model.PushModel;
import com.ixvito.android.feature.fcm.webservice.PushService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.providesPushModel one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvidesPushModelFactory implements Factory<PushModel> {
  private final AppModule module;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesPushModelFactory(
      AppModule module,
      Provider<PushService> pushServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.pushServiceProvider = pushServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PushModel get() {
    // The three provider calls run in argument order, left to right, before the module method. An
    // exception in any of them aborts the build, and a null result from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesPushModel(
            pushServiceProvider.get(),
            appPreferencesProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushModel> create(AppModule module,
      Provider<PushService> pushServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesPushModelFactory(module, pushServiceProvider, appPreferencesProvider, applicationProvider);
  }

  /** Proxies {@link AppModule#providesPushModel(PushService, AppPreferences, Application)}. */
  public static PushModel proxyProvidesPushModel(AppModule instance,
      PushService pushService,
      AppPreferences appPreferences,
      Application application) {
    // A caller that already holds the three values uses this to skip the providers and the null
    // check.
    return instance.providesPushModel(pushService, appPreferences, application);
  }
}
