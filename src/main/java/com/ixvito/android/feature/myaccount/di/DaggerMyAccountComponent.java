/*
 * Builds the object graph for the account screens, so that seven activities and fragments receive
 * their fields from providers wired once in initialize. Values shared across the app are fetched
 * on every request from the AppComponent given to the Builder. The presenters, web services and
 * geolocation manager declared in MyAccountModule are wrapped in DoubleCheck, so each is created
 * at most once per component instance and then reused. Callers get a Builder from builder(), set
 * an AppComponent, call build(), and then pass each screen to the matching inject overload.
 */
package com.ixvito.android.feature.myaccount.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;
import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.model.MyAccountModel_Factory;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenter;
import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenter;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenter;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenter;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenter;
import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenter;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenter;
import com.ixvito.android.feature.myaccount.view.ChangePasswordActivity;
import com.ixvito.android.feature.myaccount.view.ChangePasswordActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.view.ContactUsActivity;
import com.ixvito.android.feature.myaccount.view.ContactUsActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.view.HelpFragment;
import com.ixvito.android.feature.myaccount.view.HelpFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsFragment;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.view.StoreSummaryFragment;
import com.ixvito.android.feature.myaccount.view.StoreSummaryFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.view.SubscriptionFragment;
import com.ixvito.android.feature.myaccount.view.SubscriptionFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.webservice.MyAccountService;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each field holds one of three things: a pass-through to AppComponent, a cached module binding,
 * or a MembersInjector that reads from those providers. All fields are assigned only in initialize
 * and are not reassigned anywhere else in this class.
 */
public final class DaggerMyAccountComponent implements MyAccountComponent {
  /**
   * Pass-through providers like this one call AppComponent on every get(), so whether the same
   * AppPreferences object comes back is decided by AppComponent, not by this class.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<CouponsModel> couponsModelProvider;

  /**
   * The presenter is wrapped in DoubleCheck, so the first get() builds it. Later calls return that
   * same instance, including the injection of a second MyAccountActivity through this same
   * component.
   */
  private Provider<MyAccountPresenter> provideMyAccountPresenterProvider;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private Provider<RxBus> provideRxBusProvider;

  /**
   * Each injector keeps the provider objects it was created with, so it reads the same cached
   * presenters for the whole life of this component.
   */
  private MembersInjector<MyAccountActivity> myAccountActivityMembersInjector;

  private Provider<SignInUpModel> signInUpModelProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<GeoLocationService> provideLocatorServiceProvider;

  private Provider<GeoLocationManager> provideGeoLocatorProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Holds the MyProfileDetailsPresenter binding, which is built by the module method
   * provideSignUpInfoPresenter.
   */
  private Provider<MyProfileDetailsPresenter> provideSignUpInfoPresenterProvider;

  private MembersInjector<MyProfileDetailsFragment> myProfileDetailsFragmentMembersInjector;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<MyAccountService> provideMyAccountServiceProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so this class adds no caching of its own for
   * MyAccountModel. Each get() goes through MyAccountModel_Factory.
   */
  private Provider<MyAccountModel> myAccountModelProvider;

  private Provider<ChangePasswordPresenter> provideChangePasswordPresenterProvider;

  private Provider<StoresModel> storesModelProvider;

  private Provider<StoreSummaryPresenter> provideStoreSummaryPresenterImplProvider;

  private MembersInjector<StoreSummaryFragment> storeSummaryFragmentMembersInjector;

  private Provider<SubscriptionPresenter> provideSubscriptionPresenterProvider;

  private MembersInjector<SubscriptionFragment> subscriptionFragmentMembersInjector;

  private Provider<HelpPresenter> provideHelpPresenterProvider;

  private MembersInjector<HelpFragment> helpFragmentMembersInjector;

  private Provider<ContactUsPresenter> provideContactUsPresenterImplProvider;

  private MembersInjector<ContactUsActivity> contactUsActivityMembersInjector;

  /**
   * The constructor is private and is reached only through Builder.build(), which has already
   * checked that an AppComponent is set.
   */
  private DaggerMyAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order because each create(...) call stores the provider
   * references it is handed at that moment. Moving a line below the first use of its field would
   * hand null to the dependent instead of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          // Copies the AppComponent when initialize runs, so this provider keeps using that
          // component even if the Builder is later given another one.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            // If AppComponent returns null, checkNotNull throws a NullPointerException with this
            // message instead of letting null reach an injected field.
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

    this.couponsModelProvider =
        new Factory<CouponsModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CouponsModel get() {
            return Preconditions.checkNotNull(
                appComponent.couponsModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoises the module factory: CouponsModel and AppPreferences are read once, when
    // the presenter is first built, and are not read again afterwards.
    this.provideMyAccountPresenterProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideMyAccountPresenterFactory.create(
                builder.myAccountModule, couponsModelProvider, appPreferencesProvider));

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

    this.locationHelperProvider =
        new Factory<LocationHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationHelper get() {
            return Preconditions.checkNotNull(
                appComponent.locationHelper(),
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

    // MyAccountActivity receives six values. Its presenter comes from the cached provider, while
    // the other five come straight from AppComponent on each injection.
    this.myAccountActivityMembersInjector =
        MyAccountActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideMyAccountPresenterProvider,
            firebaseAuthProvider,
            locationHelperProvider,
            provideRxBusProvider);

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

    // The geolocation service is made from the app-wide Retrofit, whereas
    // provideMyAccountServiceProvider below gets a Retrofit built inside the module from the
    // OkHttpClient. The geolocation manager then wraps this cached service.
    this.provideLocatorServiceProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideLocatorServiceFactory.create(
                builder.myAccountModule, retrofitProvider));

    this.provideGeoLocatorProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideGeoLocatorFactory.create(
                builder.myAccountModule, provideLocatorServiceProvider));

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

    // The profile-details presenter takes AppPreferences and SignInUpModel from AppComponent, plus
    // the cached geolocation manager and the remote config. Building it for the first time
    // therefore also builds the geolocation service and manager if they do not exist yet.
    this.provideSignUpInfoPresenterProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideSignUpInfoPresenterFactory.create(
                builder.myAccountModule,
                appPreferencesProvider,
                signInUpModelProvider,
                provideGeoLocatorProvider,
                firebaseRemoteConfigProvider));

    this.myProfileDetailsFragmentMembersInjector =
        MyProfileDetailsFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSignUpInfoPresenterProvider,
            provideRxBusProvider,
            firebaseRemoteConfigProvider);

    this.okHttpClientProvider =
        new Factory<OkHttpClient>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OkHttpClient get() {
            return Preconditions.checkNotNull(
                appComponent.okHttpClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideMyAccountServiceProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideMyAccountServiceFactory.create(
                builder.myAccountModule, okHttpClientProvider));

    // Both the change-password and the subscription presenters request MyAccountModel from this
    // provider. Its own inputs are the cached account service and AppPreferences.
    this.myAccountModelProvider =
        MyAccountModel_Factory.create(provideMyAccountServiceProvider, appPreferencesProvider);

    // This presenter and the subscription presenter below are built from the same two providers,
    // but each is cached separately by its own DoubleCheck.
    this.provideChangePasswordPresenterProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideChangePasswordPresenterFactory.create(
                builder.myAccountModule, myAccountModelProvider, appPreferencesProvider));

    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideChangePasswordPresenterProvider);

    this.storesModelProvider =
        new Factory<StoresModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoresModel get() {
            return Preconditions.checkNotNull(
                appComponent.storesModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The StoreSummary and ContactUs presenters both take StoresModel and AppPreferences from
    // AppComponent, yet they are distinct bindings, each cached on its own.
    this.provideStoreSummaryPresenterImplProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideStoreSummaryPresenterImplFactory.create(
                builder.myAccountModule, storesModelProvider, appPreferencesProvider));

    this.storeSummaryFragmentMembersInjector =
        StoreSummaryFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            locationHelperProvider,
            provideStoreSummaryPresenterImplProvider);

    this.provideSubscriptionPresenterProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideSubscriptionPresenterFactory.create(
                builder.myAccountModule, myAccountModelProvider, appPreferencesProvider));

    this.subscriptionFragmentMembersInjector =
        SubscriptionFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSubscriptionPresenterProvider);

    this.provideHelpPresenterProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideHelpPresenterFactory.create(
                builder.myAccountModule, firebaseRemoteConfigProvider, appPreferencesProvider));

    // The help screen needs only preferences, analytics and its presenter. That presenter reads
    // FirebaseRemoteConfig when it is first built.
    this.helpFragmentMembersInjector =
        HelpFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideHelpPresenterProvider);

    this.provideContactUsPresenterImplProvider =
        DoubleCheck.provider(
            MyAccountModule_ProvideContactUsPresenterImplFactory.create(
                builder.myAccountModule, storesModelProvider, appPreferencesProvider));

    this.contactUsActivityMembersInjector =
        ContactUsActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideContactUsPresenterImplProvider,
            firebaseRemoteConfigProvider);
  }

  /**
   * Calling inject again with a new activity through the same component reuses the presenters
   * already cached here. A new component is needed to get new presenter instances.
   */
  @Override
  public void inject(MyAccountActivity activity) {
    myAccountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyProfileDetailsFragment fragment) {
    myProfileDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    changePasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StoreSummaryFragment fragment) {
    storeSummaryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SubscriptionFragment fragment) {
    subscriptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    helpFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContactUsActivity activity) {
    contactUsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs for the component: the module is optional and the AppComponent is
   * mandatory.
   */
  public static final class Builder {
    private MyAccountModule myAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyAccountComponent build() {
      // A missing module is replaced with a default MyAccountModule, which works because the
      // module's provide methods read no module fields.
      if (myAccountModule == null) {
        this.myAccountModule = new MyAccountModule();
      }
      // Without an AppComponent none of the pass-through providers could work, so build() fails
      // early with an IllegalStateException that names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAccountComponent(this);
    }

    public Builder myAccountModule(MyAccountModule myAccountModule) {
      // Passing null throws a NullPointerException at once, rather than leaving the field unset
      // for build() to fill with a default.
      this.myAccountModule = Preconditions.checkNotNull(myAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately, so a null component is reported here rather than later inside
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
