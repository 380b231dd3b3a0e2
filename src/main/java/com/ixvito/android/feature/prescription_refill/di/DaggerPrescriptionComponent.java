/*
 * Builds the object graph for the prescription refill screens and injects it into one activity and
 * four fragments. The Builder takes the required app-level component and an optional module.
 * initialize wraps each app-level object in a provider that asks the app component again on every
 * get() and rejects null. It then chains the module factories: Retrofit to service to model to the
 * find and pickup presenters. Module-backed providers are wrapped in DoubleCheck, so one component
 * instance hands out one object per type, and each inject method delegates to a members injector
 * built from these providers.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenter;
import com.ixvito.android.feature.prescription_refill.service.RefillPrescriptionService;
import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.view.PickupTimeFragment;
import com.ixvito.android.feature.prescription_refill.view.PickupTimeFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity_MembersInjector;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPrescriptionComponent implements PrescriptionComponent {
  /**
   * Reads through to the app component on each get(); nothing is cached here.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<RefillPrescriptionService> providePrescriptionServiceProvider;

  /**
   * One memoised provider feeds both the find and the pickup presenters, so they share a model
   * instance.
   */
  private Provider<RefillPrescriptionModel> providePrescriptionModelProvider;

  private Provider<FindPrescriptionPresenter> provideFindPresenterProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private MembersInjector<FindPrescriptionFragment> findPrescriptionFragmentMembersInjector;

  private Provider<ConfirmPrescriptionPresenter> provideConfirmPresenterProvider;

  private MembersInjector<ConfirmPrescriptionFragment> confirmPrescriptionFragmentMembersInjector;

  private Provider<PickupTimePresenter> providePickupTimePresenterProvider;

  private MembersInjector<PickupTimeFragment> pickupTimeFragmentMembersInjector;

  private Provider<PrescriptionSubmittedPresenter> providePrescriptionSubmittedPresenterProvider;

  private MembersInjector<PrescriptionSubmittedFragment>
      prescriptionSubmittedFragmentMembersInjector;

  private Provider<PrescriptionPresenter> providePrescriptionPresenterProvider;

  private MembersInjector<PrescriptionActivity> prescriptionActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build after its checks.
   */
  private DaggerPrescriptionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** This method initializes the container and can be called only by the Builder. */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // A plain Factory, not DoubleCheck: each get() calls appComponent.appPreferences() again, so
    // any caching is up to the app component.
    this.appPreferencesProvider = new Factory<AppPreferences>() {
      // Copies the builder's component when initialize runs, so the provider keeps working without
      // the builder.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        // checkNotNull turns a null from the app component into an exception with this message
        // instead of passing null to a consumer.
        return Preconditions.checkNotNull(
            appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.firebaseAnalyticsProvider = new Factory<FirebaseAnalytics>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseAnalytics get() {
        return Preconditions.checkNotNull(
            appComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoises thread-safely: the first get() creates the presenter, and later calls
    // return the same one.
    this.providePrescriptionPresenterProvider = DoubleCheck.provider(PrescriptionModule_ProvidePrescriptionPresenterFactory.create(builder.prescriptionModule));

    // This presenter needs no other providers, so its injector can be built before the Retrofit
    // chain exists.
    this.prescriptionActivityMembersInjector =
        PrescriptionActivity_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, providePrescriptionPresenterProvider);

    this.retrofitProvider = new Factory<Retrofit>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // retrofitProvider must be assigned above, because the factory receives the field's value at
    // this point; built earlier, it would get null.
    this.providePrescriptionServiceProvider = DoubleCheck.provider(PrescriptionModule_ProvidePrescriptionServiceFactory.create(builder.prescriptionModule, retrofitProvider));

    // Uses the service provider from the line above, so these assignments must stay in dependency
    // order.
    this.providePrescriptionModelProvider =
        DoubleCheck.provider(PrescriptionModule_ProvidePrescriptionModelFactory.create(builder.prescriptionModule, providePrescriptionServiceProvider));

    this.provideFindPresenterProvider = DoubleCheck.provider(PrescriptionModule_ProvideFindPresenterFactory.create(builder.prescriptionModule, providePrescriptionModelProvider));

    this.findPrescriptionFragmentMembersInjector =
        FindPrescriptionFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideFindPresenterProvider);

    // Gets appPreferencesProvider to match the module method's parameter.
    this.provideConfirmPresenterProvider = DoubleCheck.provider(PrescriptionModule_ProvideConfirmPresenterFactory.create(builder.prescriptionModule, appPreferencesProvider));

    this.confirmPrescriptionFragmentMembersInjector =
        ConfirmPrescriptionFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideConfirmPresenterProvider);

    this.providePickupTimePresenterProvider = DoubleCheck.provider(PrescriptionModule_ProvidePickupTimePresenterFactory.create(builder.prescriptionModule, providePrescriptionModelProvider));

    this.pickupTimeFragmentMembersInjector =
        PickupTimeFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, providePickupTimePresenterProvider);

    // No dependencies, so only the module is passed.
    this.providePrescriptionSubmittedPresenterProvider = DoubleCheck.provider(PrescriptionModule_ProvidePrescriptionSubmittedPresenterFactory.create(builder.prescriptionModule));

    this.prescriptionSubmittedFragmentMembersInjector = PrescriptionSubmittedFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, providePrescriptionSubmittedPresenterProvider);
  }

  @Override
  public void inject(PrescriptionActivity activity) {
    // Each inject call reruns every field assignment, so injecting the same object twice reassigns
    // its fields.
    prescriptionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FindPrescriptionFragment findPrescriptionFragment) {
    findPrescriptionFragmentMembersInjector.injectMembers(findPrescriptionFragment);
  }

  @Override
  public void inject(ConfirmPrescriptionFragment confirmPrescriptionFragment) {
    confirmPrescriptionFragmentMembersInjector.injectMembers(confirmPrescriptionFragment);
  }

  @Override
  public void inject(PickupTimeFragment pickupTimeFragment) {
    pickupTimeFragmentMembersInjector.injectMembers(pickupTimeFragment);
  }

  @Override
  public void inject(PrescriptionSubmittedFragment prescriptionSubmittedFragment) {
    prescriptionSubmittedFragmentMembersInjector.injectMembers(prescriptionSubmittedFragment);
  }

  public static final class Builder {
    /**
     * Optional; build() falls back to a new PrescriptionModule.
     */
    private PrescriptionModule prescriptionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module has a default but the app component does not, so a missing app component fails
     * here with IllegalStateException instead of later during injection.
     */
    public PrescriptionComponent build() {
      if (prescriptionModule == null) {
        this.prescriptionModule = new PrescriptionModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrescriptionComponent(this);
    }

    public Builder prescriptionModule(PrescriptionModule prescriptionModule) {
      // Null is rejected in the setter instead of at build time.
      this.prescriptionModule = Preconditions.checkNotNull(prescriptionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
