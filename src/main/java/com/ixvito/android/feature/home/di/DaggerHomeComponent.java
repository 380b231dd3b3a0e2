/*
 * Builds the object graph for the splash, home activity and home fragment screens. Objects come
 * from an AppComponent through bridge providers, and the three presenters, HomeService and
 * HomeModel are created at most once per component. Field values reach the five target types
 * through members injectors. A caller runs builder(), sets an AppComponent (and optionally a
 * HomeModule), calls build(), then passes each screen to the matching inject overload. All
 * providers are wired in initialize during construction, but the single-instance ones build
 * nothing until their first get().
 */
package com.ixvito.android.feature.home.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.home.model.HomeModel;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenter;
import com.ixvito.android.feature.home.presenter.HomePresenter;
import com.ixvito.android.feature.home.presenter.SplashPresenter;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.HomeActivity_MembersInjector;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.feature.home.view.HomeFragment_MembersInjector;
import com.ixvito.android.feature.home.view.SplashActivity;
import com.ixvito.android.feature.home.view.SplashActivity_MembersInjector;
import com.ixvito.android.feature.home.webservice.HomeService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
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

import retrofit2.Retrofit;

/**
 * Builds the home object graph on top of AppComponent. Each built component holds one of each
 * scoped presenter, so every screen that builds its own component gets fresh presenters.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Every one of the five members injectors takes this provider and firebaseAnalyticsProvider,
   * because each target gets the base activity or base fragment fields.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Set only by initialize; each inject overload delegates to one of these injectors, which writes
   * the fields of the instance it is given.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<SignInUpModel> signInUpModelProvider;

  private Provider<ShoppingListModel> shoppingListModelProvider;

  /**
   * Single per component; on first get() the HomeModule factory receives the preferences, sign-in
   * model and shopping list model from their bridges.
   */
  private Provider<SplashPresenter> provideSplashPresenterImplProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<StoresModel> storesModelProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<HomePresenter> provideHomePresenterImplProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<CouponsModel> couponsModelProvider;

  private Provider<FuelRewardsModel> fuelRewardsModelProvider;

  /**
   * Used only to build HomeService; the Retrofit instance is requested from AppComponent the first
   * time HomeService is needed.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Single per component, so the HomeModel built from it always wraps the same HomeService.
   */
  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<HomeModel> provideHomeModelProvider;

  private Provider<RxBus> provideRxBusProvider;

  /**
   * Single per component, so every HomeFragment injected by one component shares one presenter and
   * the state it holds.
   */
  private Provider<HomeFragmentPresenter> provideHomeFragmentPresenterImplProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already ensured appComponent is set and
   * homeModule is non-null.
   */
  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: every provider is assigned before the factories and injectors that
   * capture it.
   */
  private void initialize(final Builder builder) {
    // These bridges ask AppComponent on every get(), so AppComponent alone decides whether
    // callers share one instance. A null return throws NullPointerException.
    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          // Copied from the builder when the bridge is created, so setting a different
          // AppComponent on the builder afterwards does not change this component.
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

    // Built right after its two providers exist, since the injector keeps the provider objects it
    // is given.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider);

    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider);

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

    // DoubleCheck makes each presenter lazy and single per component.
    this.provideSplashPresenterImplProvider =
        DoubleCheck.provider(
            HomeModule_ProvideSplashPresenterImplFactory.create(
                builder.homeModule,
                appPreferencesProvider,
                signInUpModelProvider,
                shoppingListModelProvider));

    // The splash injector gets the scoped presenter provider, so a second SplashActivity injected
    // by this component receives the same presenter.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideSplashPresenterImplProvider);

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

    // On first get() the factory pulls the stores model, preferences, remote config and sign-in
    // model, each through its bridge.
    this.provideHomePresenterImplProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterImplFactory.create(
                builder.homeModule,
                storesModelProvider,
                appPreferencesProvider,
                firebaseRemoteConfigProvider,
                signInUpModelProvider));

    // Remote config is passed to the activity as the unscoped bridge, so every injection asks
    // AppComponent again.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideHomePresenterImplProvider,
            firebaseRemoteConfigProvider);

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

    this.fuelRewardsModelProvider =
        new Factory<FuelRewardsModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FuelRewardsModel get() {
            return Preconditions.checkNotNull(
                appComponent.fuelRewardsModel(),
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

    this.provideHomeServiceProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomeServiceFactory.create(builder.homeModule, retrofitProvider));

    // Depends on the scoped HomeService provider, so it must be assigned after
    // provideHomeServiceProvider.
    this.provideHomeModelProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomeModelFactory.create(builder.homeModule, provideHomeServiceProvider));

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

    // The widest graph here: the first get() pulls seven dependencies. Only HomeModel, and through
    // it HomeService, are single per component; the other six come through the unscoped bridges.
    this.provideHomeFragmentPresenterImplProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomeFragmentPresenterImplFactory.create(
                builder.homeModule,
                couponsModelProvider,
                appPreferencesProvider,
                firebaseRemoteConfigProvider,
                fuelRewardsModelProvider,
                provideHomeModelProvider,
                storesModelProvider,
                provideRxBusProvider));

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

    // Assigned last because it needs both the home fragment presenter and the location helper
    // providers above.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideHomeFragmentPresenterImplProvider,
            locationHelperProvider);
  }

  /**
   * Overloads are chosen by the argument's compile-time type, so a HomeFragment passed as a
   * BaseFragment receives only the base fields.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  /**
   * Collects the two inputs for a component; it is created only through
   * DaggerHomeComponent.builder().
   */
  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeComponent build() {
      // HomeModule has no fields, so a default instance is used when none is set. AppComponent
      // has no default, and building without it throws.
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed on, and initialize reads homeModule and appComponent from it
      // while wiring the providers.
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null argument throws NullPointerException at once, so null cannot be used to ask for the
      // default module; leave the setter uncalled instead.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here, so a missing AppComponent is caught either at this call or later by
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      // Returns this so the setters can be chained before build().
      return this;
    }
  }
}
