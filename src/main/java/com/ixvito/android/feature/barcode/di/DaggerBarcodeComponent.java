/*
 * Builds and runs the barcode component. A Builder gathers the app component and an optional
 * module, and build() checks them. initialize then wires providers into a members injector, which
 * inject() runs on the activity. Preferences and analytics are fetched from the app component on
 * each get(), while the presenter provider is cached, so each component instance hands out one
 * presenter.
 */
package com.ixvito.android.feature.barcode.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenter;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBarcodeComponent implements BarcodeComponent {
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<BarcodeScannerPresenter> providesBarcodeScannerPresenterProvider;

  private MembersInjector<BarcodeScannerActivity> barcodeScannerActivityMembersInjector;

  private DaggerBarcodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the app component again and throws a NullPointerException on a null result,
    // since the binding is not marked nullable.
    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.appPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.firebaseAnalyticsProvider =
        new Factory<FirebaseAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter the module factory creates, so repeated injections
    // through this component share one instance, matching the activity scope.
    this.providesBarcodeScannerPresenterProvider =
        DoubleCheck.provider(
            BarcodeModule_ProvidesBarcodeScannerPresenterFactory.create(builder.barcodeModule));

    // The injector takes the three providers built above, so they must be assigned before this
    // line or it would receive nulls.
    this.barcodeScannerActivityMembersInjector =
        BarcodeScannerActivity_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, providesBarcodeScannerPresenterProvider);
  }

  @Override
  public void inject(BarcodeScannerActivity activity) {
    barcodeScannerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BarcodeModule barcodeModule;

    private AppComponent appComponent;

    private Builder() {}

    public BarcodeComponent build() {
      // A missing module is made with its no-arg constructor, since it carries no state of its
      // own.
      if (barcodeModule == null) {
        this.barcodeModule = new BarcodeModule();
      }
      // The app component has no default; without it the provider factories would have nothing to
      // call, so build fails here instead of at injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBarcodeComponent(this);
    }

    /**
     * A null argument throws at once rather than surfacing later inside build or inject.
     */
    public Builder barcodeModule(BarcodeModule barcodeModule) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
