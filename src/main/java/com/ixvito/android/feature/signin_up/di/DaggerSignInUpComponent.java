/*
 * Builds the dependency graph for the sign-in and sign-up activities and injects them. Builder
 * needs an AppComponent and creates a default SignInUpModule if none is given. initialize then
 * wires every provider once. App-wide objects are fetched from the AppComponent on each get, and a
 * null result is rejected. Presenters, the locator service and the geo locator are wrapped in
 * DoubleCheck, so each is created lazily and then reused for this component's lifetime. Each
 * inject call passes the activity to a members injector built from these providers.
 */
package com.ixvito.android.feature.signin_up.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenter;
import com.ixvito.android.feature.signin_up.view.FacebookDataMissingActivity;
import com.ixvito.android.feature.signin_up.view.FacebookDataMissingActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordActivity;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignUpConfirmationActivity;
import com.ixvito.android.feature.signin_up.view.SignUpConfirmationActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSignInUpComponent implements SignInUpComponent {
  /**
   * All providers are assigned once in initialize, in dependency order, because later providers
   * take earlier ones as constructor arguments.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<SignInUpModel> signInUpModelProvider;

  private Provider<ShoppingListModel> shoppingListModelProvider;

  /**
   * Cached: once created, the same SignInUpPresenter is given to every SignInUpActivity injected
   * by this component instance.
   */
  private Provider<SignInUpPresenter> provideSignInUpPresenterProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<RxBus> provideRxBusProvider;

  private MembersInjector<SignInUpActivity> signInUpActivityMembersInjector;

  private Provider<Retrofit> retrofitProvider;

  private Provider<GeoLocationService> provideLocatorServiceProvider;

  private Provider<GeoLocationManager> provideGeoLocatorProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<SignUpInfoPresenter> provideSignUpInfoPresenterProvider;

  private MembersInjector<SignUpInfoActivity> signUpInfoActivityMembersInjector;

  private MembersInjector<SignUpConfirmationActivity> signUpConfirmationActivityMembersInjector;

  private Provider<FacebookDataMissingPresenter> provideFacebookDataMissingPresenterProvider;

  private MembersInjector<FacebookDataMissingActivity> facebookDataMissingActivityMembersInjector;

  private Provider<SignUpAddRewardsCardPresenter> provideSignUpAddRewardsCardPresenterProvider;

  private MembersInjector<SignUpAddRewardsCardActivity>
      signUpAddRewardsCardActivityMembersInjector;

  private Provider<SignUpSelectStorePresenter> provideSignUpSelectStorePresenterProvider;

  private MembersInjector<SignUpSelectStoreActivity> signUpSelectStoreActivityMembersInjector;

  private Provider<SignInForgotPasswordPresenter> provideSignInForgotPasswordPresenterProvider;

  private MembersInjector<SignInForgotPasswordActivity>
      signInForgotPasswordActivityMembersInjector;

  /**
   * Reached only through Builder.build, after its checks have run, so builder.appComponent is
   * never null inside initialize.
   */
  private DaggerSignInUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous Factory like this one captures appComponent when initialize runs and asks it
    // again on every get. Nothing is cached here, so whether the instance is shared depends on the
    // AppComponent.
    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            // A null from the AppComponent becomes a NullPointerException with this message at
            // lookup time, instead of a null field appearing later inside an activity.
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

    this.signInUpModelProvider =
        new Factory<SignInUpModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SignInUpModel get() {
            return Preconditions.checkNotNull(
                appComponent.signInUpModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.shoppingListModelProvider =
        new Factory<ShoppingListModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ShoppingListModel get() {
            return Preconditions.checkNotNull(
                appComponent.shoppingListModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes with thread-safe double-checked locking. The first get calls the module
    // factory with the model providers, and later gets return that same presenter.
    this.provideSignInUpPresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideSignInUpPresenterFactory.create(
                builder.signInUpModule, signInUpModelProvider, shoppingListModelProvider));

    this.firebaseAuthProvider =
        new Factory<FirebaseAuth>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseAuth get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseAuth(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRxBusProvider =
        new Factory<RxBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.provideRxBus(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned only after all five providers it takes exist; moving this above any of them would
    // pass a null provider into the injector.
    this.signInUpActivityMembersInjector =
        SignInUpActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignInUpPresenterProvider,
            firebaseAuthProvider,
            provideRxBusProvider);

    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                appComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Geo services form a chain: Retrofit feeds the cached locator service, which feeds the cached
    // geo locator. Both are reused for the life of this component.
    this.provideLocatorServiceProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideLocatorServiceFactory.create(
                builder.signInUpModule, retrofitProvider));

    this.provideGeoLocatorProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideGeoLocatorFactory.create(
                builder.signInUpModule, provideLocatorServiceProvider));

    this.firebaseRemoteConfigProvider =
        new Factory<FirebaseRemoteConfig>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseRemoteConfig get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseRemoteConfig(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Receives the cached geo locator, so every SignUpInfoPresenter request within this component
    // sees the same GeoLocationManager.
    this.provideSignUpInfoPresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideSignUpInfoPresenterFactory.create(
                builder.signInUpModule,
                appPreferencesProvider,
                signInUpModelProvider,
                provideGeoLocatorProvider,
                firebaseRemoteConfigProvider));

    this.signUpInfoActivityMembersInjector =
        SignUpInfoActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignUpInfoPresenterProvider,
            firebaseRemoteConfigProvider);

    // The confirmation screen gets only preferences and analytics; no presenter is bound for it.
    this.signUpConfirmationActivityMembersInjector =
        SignUpConfirmationActivity_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider);

    // Built from the same two models as the sign-in/up presenter, but its DoubleCheck caches a
    // separate instance.
    this.provideFacebookDataMissingPresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideFacebookDataMissingPresenterFactory.create(
                builder.signInUpModule, signInUpModelProvider, shoppingListModelProvider));

    this.facebookDataMissingActivityMembersInjector =
        FacebookDataMissingActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideFacebookDataMissingPresenterProvider,
            provideRxBusProvider);

    this.provideSignUpAddRewardsCardPresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideSignUpAddRewardsCardPresenterFactory.create(
                builder.signInUpModule, signInUpModelProvider, appPreferencesProvider));

    this.signUpAddRewardsCardActivityMembersInjector =
        SignUpAddRewardsCardActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignUpAddRewardsCardPresenterProvider,
            firebaseRemoteConfigProvider);

    // Depends on remote config alone, so creating it never touches the models or the network
    // stack.
    this.provideSignUpSelectStorePresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideSignUpSelectStorePresenterFactory.create(
                builder.signInUpModule, firebaseRemoteConfigProvider));

    this.signUpSelectStoreActivityMembersInjector =
        SignUpSelectStoreActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignUpSelectStorePresenterProvider);

    // Needs only the sign-in/up model; its cached instance is separate from the other presenters
    // that use that model.
    this.provideSignInForgotPasswordPresenterProvider =
        DoubleCheck.provider(
            SignInUpModule_ProvideSignInForgotPasswordPresenterFactory.create(
                builder.signInUpModule, signInUpModelProvider));

    this.signInForgotPasswordActivityMembersInjector =
        SignInForgotPasswordActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignInForgotPasswordPresenterProvider);
  }

  /**
   * Fills the activity's injected fields from the providers above; the fields stay unset until
   * this runs.
   */
  @Override
  public void inject(SignInUpActivity activity) {
    signInUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpInfoActivity activity) {
    signUpInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpConfirmationActivity activity) {
    signUpConfirmationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FacebookDataMissingActivity activity) {
    facebookDataMissingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpAddRewardsCardActivity activity) {
    signUpAddRewardsCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpSelectStoreActivity activity) {
    signUpSelectStoreActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignInForgotPasswordActivity activity) {
    signInForgotPasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters return this for chaining, and build may be called after any subset of them as
   * long as appComponent is set.
   */
  public static final class Builder {
    private SignInUpModule signInUpModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module falls back to its no-argument constructor. The AppComponent has no fallback, so
     * leaving it unset throws IllegalStateException naming the missing type.
     */
    public SignInUpComponent build() {
      if (signInUpModule == null) {
        this.signInUpModule = new SignInUpModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignInUpComponent(this);
    }

    /**
     * A null argument is rejected at once rather than at build; calling this again replaces the
     * earlier module.
     */
    public Builder signInUpModule(SignInUpModule signInUpModule) {
      this.signInUpModule = Preconditions.checkNotNull(signInUpModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
