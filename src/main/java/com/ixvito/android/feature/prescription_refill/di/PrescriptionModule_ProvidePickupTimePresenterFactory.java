/*
 * Lets Dagger obtain PickupTimePresenter from PrescriptionModule, which builds it on a
 * RefillPrescriptionModel. The instance method get() depends on the model provider supplied at
 * creation, while the static proxy needs no factory at all: it takes the module and model from the
 * caller and forwards them.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the pickup-time presenter on the refill model; each get() resolves the model provider
 * again.
 */
public final class PrescriptionModule_ProvidePickupTimePresenterFactory implements Factory<PickupTimePresenter> {
  private final PrescriptionModule module;

  private final Provider<RefillPrescriptionModel> refillPrescriptionModelProvider;

  public PrescriptionModule_ProvidePickupTimePresenterFactory(
      PrescriptionModule module, Provider<RefillPrescriptionModel> refillPrescriptionModelProvider) {
    this.module = module;
    this.refillPrescriptionModelProvider = refillPrescriptionModelProvider;
  }

  @Override
  public PickupTimePresenter get() {
    // The model provider is asked before the module method runs, so a failure there leaves the
    // module uncalled; a null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePickupTimePresenter(refillPrescriptionModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PickupTimePresenter> create(
      PrescriptionModule module, Provider<RefillPrescriptionModel> refillPrescriptionModelProvider) {
    return new PrescriptionModule_ProvidePickupTimePresenterFactory(module, refillPrescriptionModelProvider);
  }

  /** Proxies {@link PrescriptionModule#providePickupTimePresenter(RefillPrescriptionModel)}. */
  public static PickupTimePresenter proxyProvidePickupTimePresenter(
      PrescriptionModule instance, RefillPrescriptionModel refillPrescriptionModel) {
    // Forwards without the null check that get() applies.
    return instance.providePickupTimePresenter(refillPrescriptionModel);
  }
}
