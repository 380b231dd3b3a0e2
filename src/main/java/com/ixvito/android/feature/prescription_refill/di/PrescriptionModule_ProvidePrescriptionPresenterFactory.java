package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory with no dependencies: each get() yields a new presenter unless it is wrapped in
 * DoubleCheck, as DaggerPrescriptionComponent does.
 */
public final class PrescriptionModule_ProvidePrescriptionPresenterFactory implements Factory<PrescriptionPresenter> {
  private final PrescriptionModule module;

  public PrescriptionModule_ProvidePrescriptionPresenterFactory(PrescriptionModule module) {
    this.module = module;
  }

  @Override
  public PrescriptionPresenter get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePrescriptionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrescriptionPresenter> create(PrescriptionModule module) {
    return new PrescriptionModule_ProvidePrescriptionPresenterFactory(module);
  }

  /** Proxies {@link PrescriptionModule#providePrescriptionPresenter()} */
  public static PrescriptionPresenter proxyProvidePrescriptionPresenter(PrescriptionModule instance) {
    // Skips the null check that get() performs.
    return instance.providePrescriptionPresenter();
  }
}
