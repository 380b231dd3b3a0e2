/*
 * Supplies the weekly ad web service by passing the Retrofit instance from its provider to the
 * module's provideWeeklyAdService. The module is called on each get(), and a null result fails
 * with a NullPointerException. create builds the factory from a module and a provider.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Does no caching itself: each get() builds a new Retrofit proxy. The components wrap it in
 * DoubleCheck so the service is created once per component.
 */
public final class WeeklyAdModule_ProvideWeeklyAdServiceFactory implements Factory<WeeklyAdService> {
  private final WeeklyAdModule module;

  /**
   * Queried on each get(), just before the module call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public WeeklyAdModule_ProvideWeeklyAdServiceFactory(
      WeeklyAdModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeeklyAdService get() {
    return Preconditions.checkNotNull(
        module.provideWeeklyAdService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeeklyAdService> create(
      WeeklyAdModule module, Provider<Retrofit> retrofitProvider) {
    return new WeeklyAdModule_ProvideWeeklyAdServiceFactory(module, retrofitProvider);
  }

  /**
   * Bypasses the provider and the null check, so a null from the module is returned to the caller
   * unchanged.
   */
  public static WeeklyAdService proxyProvideWeeklyAdService(
      WeeklyAdModule instance, Retrofit retrofit) {
    return instance.provideWeeklyAdService(retrofit);
  }
}
