package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory with no dependencies: each get() yields a new presenter unless it is wrapped in
 * DoubleCheck, as DaggerPrescriptionComponent does.
 */
public final class PrescriptionModule_ProvidePrescriptionSubmittedPresenterFactory implements Factory<PrescriptionSubmittedPresenter> {
  private final PrescriptionModule module;

  public PrescriptionModule_ProvidePrescriptionSubmittedPresenterFactory(PrescriptionModule module) {
    this.module = module;
  }

  @Override
  public PrescriptionSubmittedPresenter get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePrescriptionSubmittedPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrescriptionSubmittedPresenter> create(PrescriptionModule module) {
    return new PrescriptionModule_ProvidePrescriptionSubmittedPresenterFactory(module);
  }

  /** Proxies {@link PrescriptionModule#providePrescriptionSubmittedPresenter()} */
  public static PrescriptionSubmittedPresenter proxyProvidePrescriptionSubmittedPresenter(PrescriptionModule instance) {
    // Skips the null check that get() performs.
    return instance.providePrescriptionSubmittedPresenter();
  }
}
