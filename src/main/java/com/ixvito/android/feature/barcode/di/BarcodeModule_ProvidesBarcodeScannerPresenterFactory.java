package com.ixvito.android.feature.barcode.di;

import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: every get() asks the module for a new presenter. The single shared instance comes from
 * the DoubleCheck wrapper in DaggerBarcodeComponent.
 */
public final class BarcodeModule_ProvidesBarcodeScannerPresenterFactory
    implements Factory<BarcodeScannerPresenter> {
  private final BarcodeModule module;

  public BarcodeModule_ProvidesBarcodeScannerPresenterFactory(BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScannerPresenter get() {
    // A null presenter is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesBarcodeScannerPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BarcodeScannerPresenter> create(BarcodeModule module) {
    return new BarcodeModule_ProvidesBarcodeScannerPresenterFactory(module);
  }

  /** Proxies {@link BarcodeModule#providesBarcodeScannerPresenter()}. */
  public static BarcodeScannerPresenter proxyProvidesBarcodeScannerPresenter(BarcodeModule instance) {
    return instance.providesBarcodeScannerPresenter();
  }
}
