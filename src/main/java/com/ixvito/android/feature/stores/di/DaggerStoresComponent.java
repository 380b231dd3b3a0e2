/*
 * Builds the object graph for the store screens and fills the injected members of three activities
 * and three fragments. Builder.build() checks that an AppComponent was given, then the private
 * constructor runs initialize(). initialize() wraps each AppComponent accessor in a Factory, wraps
 * each StoresModule presenter method in a memoizing DoubleCheck provider, and hands both kinds to
 * one MembersInjector per screen type. Each inject() call only forwards its target to the matching
 * injector, so all wiring is fixed when the component is built, and each presenter is shared by
 * every target this component injects.
 */
package com.ixvito.android.feature.stores.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.FindStorePresenter;
import com.ixvito.android.feature.stores.presenter.MapPresenter;
import com.ixvito.android.feature.stores.presenter.SelectStorePresenter;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenter;
import com.ixvito.android.feature.stores.presenter.StoreListPresenter;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenter;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.view.FindStoreActivity_MembersInjector;
import com.ixvito.android.feature.stores.view.MapsFragment;
import com.ixvito.android.feature.stores.view.MapsFragment_MembersInjector;
import com.ixvito.android.feature.stores.view.SelectStoreActivity;
import com.ixvito.android.feature.stores.view.SelectStoreActivity_MembersInjector;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity_MembersInjector;
import com.ixvito.android.feature.stores.view.StoreListFragment;
import com.ixvito.android.feature.stores.view.StoreListFragment_MembersInjector;
import com.ixvito.android.feature.stores.view.StoresFragment;
import com.ixvito.android.feature.stores.view.StoresFragment_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerStoresComponent implements StoresComponent {
  /**
   * These providers are backed by AppComponent: each get() asks AppComponent again, so whether the
   * same object comes back is up to that component, not this one.
   */
  private Provider<SignInUpModel> signInUpModelProvider;

  private Provider<StoresModel> storesModelProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Presenter providers are DoubleCheck-wrapped. The first get() builds the presenter through
   * StoresModule, and every later get() on this component returns that same instance.
   */
  private Provider<SelectStorePresenter> provideSelectStorePresenterProvider;

  private Provider<RxBus> provideRxBusProvider;

  /**
   * There is one members injector per screen type, built once in initialize() and reused by every
   * inject() call for that type.
   */
  private MembersInjector<SelectStoreActivity> selectStoreActivityMembersInjector;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private Provider<StoresFragmentPresenter> provideStoresFragmentPresenterProvider;

  private MembersInjector<StoresFragment> storesFragmentMembersInjector;

  private Provider<StoreDetailsPresenter> provideStoreDetailsPresenterImplProvider;

  private MembersInjector<StoreDetailsActivity> storeDetailsActivityMembersInjector;

  private Provider<FindStorePresenter> provideFindStorePresenterImplProvider;

  private MembersInjector<FindStoreActivity> findStoreActivityMembersInjector;

  private Provider<StoreListPresenter> provideStoreListPresenterImplProvider;

  private MembersInjector<StoreListFragment> storeListFragmentMembersInjector;

  private Provider<MapPresenter> provideMapPresenterImplProvider;

  private MembersInjector<MapsFragment> mapsFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after it has made sure appComponent is set and storesModule
   * is not null.
   */
  private DaggerStoresComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("MethodLength")
  private void initialize(final Builder builder) {
    // Each AppComponent-backed Factory copies builder.appComponent into its own field when it is
    // created, so later changes to the builder do not reach it. Its get() throws instead of
    // returning null if the accessor yields null.
    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.firebaseAnalyticsProvider =
        new Factory<FirebaseAnalytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseAnalytics get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.storesModelProvider =
        new Factory<StoresModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoresModel get() {
            return Preconditions.checkNotNull(
                appComponent.storesModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.signInUpModelProvider =
        new Factory<SignInUpModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SignInUpModel get() {
            return Preconditions.checkNotNull(
                appComponent.signInUpModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The three model and preference providers are read here as field values, so they must be
    // assigned above. Moving this statement earlier would pass null. If this component injects two
    // SelectStoreActivity objects, both receive the one presenter built on the first get().
    this.provideSelectStorePresenterProvider =
        DoubleCheck.provider(
            StoresModule_ProvideSelectStorePresenterFactory.create(
                builder.storesModule, this.storesModelProvider, this.appPreferencesProvider, this.signInUpModelProvider));

    this.provideRxBusProvider =
        new Factory<RxBus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.provideRxBus(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The injector receives the providers themselves, not resolved values, so nothing is fetched
    // from AppComponent until injection runs. The argument order follows
    // SelectStoreActivity_MembersInjector.create.
    this.selectStoreActivityMembersInjector =
        SelectStoreActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideSelectStorePresenterProvider,
            provideRxBusProvider);

    this.provideStoresFragmentPresenterProvider =
        DoubleCheck.provider(
            StoresModule_ProvideStoresFragmentPresenterFactory.create(
                builder.storesModule,
                this.storesModelProvider,
                this.appPreferencesProvider,
                this.signInUpModelProvider));

    this.locationHelperProvider =
        new Factory<LocationHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationHelper get() {
            return Preconditions.checkNotNull(
                appComponent.locationHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.firebaseRemoteConfigProvider =
        new Factory<FirebaseRemoteConfig>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseRemoteConfig get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseRemoteConfig(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This injector needs six providers, including locationHelperProvider and
    // firebaseRemoteConfigProvider, which must be assigned just above.
    this.storesFragmentMembersInjector =
        StoresFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideRxBusProvider,
            provideStoresFragmentPresenterProvider,
            locationHelperProvider,
            firebaseRemoteConfigProvider);

    // Arguments go in the order storesModel, signInUpModel, appPreferences, matching
    // provideStoreDetailsPresenterImpl rather than the order used for the two presenters above.
    this.provideStoreDetailsPresenterImplProvider =
        DoubleCheck.provider(
            StoresModule_ProvideStoreDetailsPresenterImplFactory.create(
                builder.storesModule, this.storesModelProvider, signInUpModelProvider, this.appPreferencesProvider));

    this.storeDetailsActivityMembersInjector =
        StoreDetailsActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideStoreDetailsPresenterImplProvider,
            locationHelperProvider, provideRxBusProvider);

    this.provideFindStorePresenterImplProvider =
        DoubleCheck.provider(
            StoresModule_ProvideFindStorePresenterImplFactory.create(
                builder.storesModule, this.storesModelProvider, appPreferencesProvider));

    this.findStoreActivityMembersInjector =
        FindStoreActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            locationHelperProvider,
            provideFindStorePresenterImplProvider);

    // The list and map presenters depend only on StoresModel, so their factories take a single
    // provider besides the module.
    this.provideStoreListPresenterImplProvider =
        DoubleCheck.provider(StoresModule_ProvideStoreListPresenterImplFactory.create(builder.storesModule, storesModelProvider));

    this.storeListFragmentMembersInjector =
        StoreListFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideStoreListPresenterImplProvider);

    this.provideMapPresenterImplProvider =
        DoubleCheck.provider(StoresModule_ProvideMapPresenterImplFactory.create(builder.storesModule, storesModelProvider));

    this.mapsFragmentMembersInjector =
        MapsFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideMapPresenterImplProvider);
  }

  @Override
  public void inject(SelectStoreActivity selectStoreActivity) {
    // The target's members are filled through the shared providers, so any presenter it receives
    // is the one memoized for this component.
    selectStoreActivityMembersInjector.injectMembers(selectStoreActivity);
  }

  @Override
  public void inject(StoresFragment storesFragment) {
    storesFragmentMembersInjector.injectMembers(storesFragment);
  }

  @Override
  public void inject(StoreDetailsActivity storeDetailsActivity) {
    storeDetailsActivityMembersInjector.injectMembers(storeDetailsActivity);
  }

  @Override
  public void inject(FindStoreActivity findStoreActivity) {
    findStoreActivityMembersInjector.injectMembers(findStoreActivity);
  }

  @Override
  public void inject(StoreListFragment storeListFragment) {
    storeListFragmentMembersInjector.injectMembers(storeListFragment);
  }

  @Override
  public void inject(MapsFragment mapsFragment) {
    mapsFragmentMembersInjector.injectMembers(mapsFragment);
  }

  /**
   * Collects the two inputs for the component. Both fields stay null until they are set or build()
   * runs.
   */
  public static final class Builder {
    private StoresModule storesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public StoresComponent build() {
      // A missing StoresModule is replaced by a fresh default, since the module needs no
      // constructor arguments.
      if (storesModule == null) {
        this.storesModule = new StoresModule();
      }
      // AppComponent has no default. Without it, every AppComponent-backed provider would have
      // nothing to ask, so build() fails at once with an IllegalStateException naming the class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoresComponent(this);
    }

    public Builder storesModule(StoresModule storesModule) {
      // Null is rejected at the call itself, so build() only ever sees either an unset module or a
      // real one.
      this.storesModule = Preconditions.checkNotNull(storesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here as well, so a null AppComponent fails at this call rather than later
      // in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
