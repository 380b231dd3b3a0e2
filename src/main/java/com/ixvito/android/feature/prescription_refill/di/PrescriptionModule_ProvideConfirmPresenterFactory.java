/*
 * Lets Dagger obtain ConfirmPrescriptionPresenter from PrescriptionModule. get() fetches
 * AppPreferences and passes it to the module's provider method, create() builds the factory from
 * the module and the preferences provider, and the static proxy calls that module method directly
 * on a caller-supplied instance with an AppPreferences the caller already has.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the confirm presenter. The preferences provider is resolved on every get(), as the module
 * method declares it.
 */
public final class PrescriptionModule_ProvideConfirmPresenterFactory implements Factory<ConfirmPrescriptionPresenter> {
  private final PrescriptionModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public PrescriptionModule_ProvideConfirmPresenterFactory(
      PrescriptionModule module, Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ConfirmPrescriptionPresenter get() {
    // A null from the module becomes a NullPointerException carrying this message, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(
        module.provideConfirmPresenter(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmPrescriptionPresenter> create(
      PrescriptionModule module, Provider<AppPreferences> appPreferencesProvider) {
    return new PrescriptionModule_ProvideConfirmPresenterFactory(module, appPreferencesProvider);
  }

  /** Proxies {@link PrescriptionModule#provideConfirmPresenter(AppPreferences)}. */
  public static ConfirmPrescriptionPresenter proxyProvideConfirmPresenter(
      PrescriptionModule instance, AppPreferences appPreferences) {
    // No null check here, unlike get().
    return instance.provideConfirmPresenter(appPreferences);
  }
}
