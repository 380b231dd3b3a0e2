/*
 * Lets Dagger obtain RefillPrescriptionModel from PrescriptionModule, which builds it on a
 * RefillPrescriptionService. The factory holds the module and the service provider given to
 * create() or the constructor; get() fetches the service and calls the module method, and the
 * static proxy makes the same call with a module and service the caller already has.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.service.RefillPrescriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the refill model on the service. The component wraps it in DoubleCheck, so the find and
 * pickup-time presenters share one model.
 */
public final class PrescriptionModule_ProvidePrescriptionModelFactory implements Factory<RefillPrescriptionModel> {
  private final PrescriptionModule module;

  private final Provider<RefillPrescriptionService> refillPrescriptionServiceProvider;

  public PrescriptionModule_ProvidePrescriptionModelFactory(
      PrescriptionModule module, Provider<RefillPrescriptionService> refillPrescriptionServiceProvider) {
    this.module = module;
    this.refillPrescriptionServiceProvider = refillPrescriptionServiceProvider;
  }

  @Override
  public RefillPrescriptionModel get() {
    // This factory keeps no instance, so two get() calls make two models through the module; a
    // null model throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePrescriptionModel(refillPrescriptionServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefillPrescriptionModel> create(
      PrescriptionModule module, Provider<RefillPrescriptionService> refillPrescriptionServiceProvider) {
    return new PrescriptionModule_ProvidePrescriptionModelFactory(module, refillPrescriptionServiceProvider);
  }

  /** Proxies {@link PrescriptionModule#providePrescriptionModel(RefillPrescriptionService)}. */
  public static RefillPrescriptionModel proxyProvidePrescriptionModel(
      PrescriptionModule instance, RefillPrescriptionService refillPrescriptionService) {
    // Returns the module's result as is, null included.
    return instance.providePrescriptionModel(refillPrescriptionService);
  }
}
