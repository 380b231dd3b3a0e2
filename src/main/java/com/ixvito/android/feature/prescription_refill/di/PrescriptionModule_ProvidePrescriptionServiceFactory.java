/*
 * Lets Dagger obtain RefillPrescriptionService from PrescriptionModule, which creates it from a
 * Retrofit instance. get() fetches Retrofit from its provider and passes it to the module method;
 * create() wraps the module and that provider, and the static proxy calls the module directly.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.service.RefillPrescriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Does no caching itself: each get() builds a new Retrofit proxy. The component wraps it in
 * DoubleCheck so the service is created once per component.
 */
public final class PrescriptionModule_ProvidePrescriptionServiceFactory implements Factory<RefillPrescriptionService> {
  private final PrescriptionModule module;

  /**
   * Queried on each get(), not at construction, so Retrofit need not exist when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public PrescriptionModule_ProvidePrescriptionServiceFactory(
      PrescriptionModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefillPrescriptionService get() {
    // Retrofit is fetched before the module runs; a null service throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.providePrescriptionService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefillPrescriptionService> create(
      PrescriptionModule module, Provider<Retrofit> retrofitProvider) {
    return new PrescriptionModule_ProvidePrescriptionServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link PrescriptionModule#providePrescriptionService(Retrofit)}. */
  public static RefillPrescriptionService proxyProvidePrescriptionService(
      PrescriptionModule instance, Retrofit retrofit) {
    // Bypasses the null check of get().
    return instance.providePrescriptionService(retrofit);
  }
}
