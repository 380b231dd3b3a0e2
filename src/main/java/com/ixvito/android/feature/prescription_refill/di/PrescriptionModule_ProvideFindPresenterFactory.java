/*
 * Lets Dagger obtain FindPrescriptionPresenter from PrescriptionModule, which builds it on a
 * RefillPrescriptionModel. get() asks the model provider first and hands the result to the module
 * method; create() wraps the module and that provider, and the static proxy skips Dagger's
 * providers by taking a module instance and a model the caller already has.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the find presenter on the refill model; each get() resolves the model provider again.
 */
public final class PrescriptionModule_ProvideFindPresenterFactory implements Factory<FindPrescriptionPresenter> {
  private final PrescriptionModule module;

  private final Provider<RefillPrescriptionModel> refillPrescriptionModelProvider;

  public PrescriptionModule_ProvideFindPresenterFactory(
      PrescriptionModule module, Provider<RefillPrescriptionModel> refillPrescriptionModelProvider) {
    this.module = module;
    this.refillPrescriptionModelProvider = refillPrescriptionModelProvider;
  }

  @Override
  public FindPrescriptionPresenter get() {
    // Nothing is cached here: every call builds through the module again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFindPresenter(refillPrescriptionModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindPrescriptionPresenter> create(
      PrescriptionModule module, Provider<RefillPrescriptionModel> refillPrescriptionModelProvider) {
    return new PrescriptionModule_ProvideFindPresenterFactory(module, refillPrescriptionModelProvider);
  }

  /** Proxies {@link PrescriptionModule#provideFindPresenter(RefillPrescriptionModel)}. */
  public static FindPrescriptionPresenter proxyProvideFindPresenter(
      PrescriptionModule instance, RefillPrescriptionModel refillPrescriptionModel) {
    // Returns whatever the module gives, null included.
    return instance.provideFindPresenter(refillPrescriptionModel);
  }
}
