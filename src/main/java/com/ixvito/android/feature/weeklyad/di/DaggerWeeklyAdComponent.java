/*
 * Builds and wires the weekly-ad object graph. The Builder collects an AppComponent and a
 * WeeklyAdModule, and the private constructor hands them to initialize, which creates one provider
 * per dependency. The four inject methods then fill the fields of each screen type. Objects owned
 * by the parent graph are requested from the AppComponent on every provider call. The service, the
 * model and the four presenters are wrapped in DoubleCheck, so each is built at most once and then
 * reused for the life of this component. Because every presenter that needs a model reads
 * provideWeeklyAdModelProvider, all screens injected by one component share one WeeklyAdModel.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenter;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenter;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenter;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenter;
import com.ixvito.android.feature.weeklyad.view.FlyerFragment;
import com.ixvito.android.feature.weeklyad.view.FlyerFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.view.ProductDetailsActivity;
import com.ixvito.android.feature.weeklyad.view.ProductDetailsActivity_MembersInjector;
import com.ixvito.android.feature.weeklyad.view.PublicationsFragment;
import com.ixvito.android.feature.weeklyad.view.PublicationsFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Scoped objects are cached inside this instance's DoubleCheck providers, so building a second
 * component through builder() yields a new service, model and set of presenters rather than
 * reusing the first ones.
 */
public final class DaggerWeeklyAdComponent implements WeeklyAdComponent {
  /**
   * The provider and injector fields are assigned once, in initialize. After that they are only
   * read, by the inject methods and by providers created later in initialize. They cannot be final
   * because they are set outside the constructor body.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<WeeklyAdService> provideWeeklyAdServiceProvider;

  private Provider<CouponsDatabase> couponDatabaseProvider;

  private Provider<StoresDatabase> storesDatabaseProvider;

  private Provider<CouponsModel> couponsModelProvider;

  private Provider<WeeklyAdModel> provideWeeklyAdModelProvider;

  private Provider<WeeklyAdPresenter> provideWeeklyAdPresenterProvider;

  private Provider<RxBus> provideRxBusProvider;

  /**
   * A MembersInjector holds the providers for one target type; injectMembers takes a value from
   * each and assigns it into the target instance.
   */
  private MembersInjector<WeeklyAdFragment> weeklyAdFragmentMembersInjector;

  private Provider<ShoppingListModel> shoppingListModelProvider;

  private Provider<StoresModel> storesModelProvider;

  private Provider<FlyerPresenter> provideFlyerPresenterProvider;

  private MembersInjector<FlyerFragment> flyerFragmentMembersInjector;

  private Provider<PublicationsPresenter> providePublicationsPresenterProvider;

  private MembersInjector<PublicationsFragment> publicationsFragmentMembersInjector;

  private Provider<ProductDetailsPresenter> provideProductDetailsPresenterProvider;

  private MembersInjector<ProductDetailsActivity> productDetailsActivityMembersInjector;

  /**
   * Only Builder.build calls this, after it has ensured appComponent is set and weeklyAdModule is
   * non-null, so initialize can read both without checks.
   */
  private DaggerWeeklyAdComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call, so separate components never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create or DoubleCheck.provider call captures the provider object
   * currently stored in a field, so a provider must be assigned before anything that depends on
   * it. For example, moving provideWeeklyAdServiceProvider above retrofitProvider would hand the
   * factory a null provider, and it would fail on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          // The parent component is copied into a final field when this provider is created. Each
          // get() asks the AppComponent again, with no caching at this level. A null answer
          // becomes a NullPointerException carrying the message below.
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

    // DoubleCheck makes the first get() ask for Retrofit and create the service; later calls
    // return that same service. Retrofit is not touched until something needs the service.
    this.provideWeeklyAdServiceProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideWeeklyAdServiceFactory.create(
                builder.weeklyAdModule, retrofitProvider));

    this.couponDatabaseProvider =
        new Factory<CouponsDatabase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CouponsDatabase get() {
            return Preconditions.checkNotNull(
                appComponent.couponDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.storesDatabaseProvider =
        new Factory<StoresDatabase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public StoresDatabase get() {
            return Preconditions.checkNotNull(
                appComponent.storesDatabase(),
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

    // The model needs five providers. The first get() from any presenter builds it, which in turn
    // triggers creation of the cached service; afterwards every presenter receives the same model.
    this.provideWeeklyAdModelProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideWeeklyAdModelFactory.create(
                builder.weeklyAdModule,
                provideWeeklyAdServiceProvider,
                couponDatabaseProvider,
                storesDatabaseProvider,
                appPreferencesProvider,
                couponsModelProvider));

    // Cached, so injecting two WeeklyAdFragment instances with this component gives both the same
    // presenter object.
    this.provideWeeklyAdPresenterProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideWeeklyAdPresenterFactory.create(
                builder.weeklyAdModule,
                provideWeeklyAdModelProvider,
                couponsModelProvider,
                appPreferencesProvider));

    // Not wrapped in DoubleCheck, so each injection asks the AppComponent for the bus again; any
    // sharing depends on what the parent returns.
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

    // The weekly-ad fragment is the only target that also receives the RxBus provider; the other
    // three injectors take preferences, analytics and their own presenter.
    this.weeklyAdFragmentMembersInjector =
        WeeklyAdFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideWeeklyAdPresenterProvider,
            provideRxBusProvider);

    // The shopping-list and stores providers are used only by the flyer and product-details
    // presenters, so a weekly-ad or publications injection never calls these AppComponent methods.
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

    // Shares the cached model with the weekly-ad and publications presenters. Its two extra models
    // are fetched only once, because the presenter itself is cached.
    this.provideFlyerPresenterProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideFlyerPresenterFactory.create(
                builder.weeklyAdModule,
                provideWeeklyAdModelProvider,
                couponsModelProvider,
                appPreferencesProvider,
                shoppingListModelProvider,
                storesModelProvider));

    this.flyerFragmentMembersInjector =
        FlyerFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, provideFlyerPresenterProvider);

    // Needs nothing but the shared model, so its first get() may be what builds the model and the
    // service.
    this.providePublicationsPresenterProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvidePublicationsPresenterFactory.create(
                builder.weeklyAdModule, provideWeeklyAdModelProvider));

    this.publicationsFragmentMembersInjector =
        PublicationsFragment_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, providePublicationsPresenterProvider);

    // Takes no WeeklyAdModel, so injecting ProductDetailsActivity alone never creates the service
    // or the model.
    this.provideProductDetailsPresenterProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideProductDetailsPresenterFactory.create(
                builder.weeklyAdModule, shoppingListModelProvider, appPreferencesProvider));

    this.productDetailsActivityMembersInjector =
        ProductDetailsActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideProductDetailsPresenterProvider);
  }

  /**
   * Each inject method delegates to its matching injector. The first injection that needs a scoped
   * presenter builds that presenter and its whole dependency chain; later injections reuse the
   * cached objects.
   */
  @Override
  public void inject(WeeklyAdFragment weeklyAdFragment) {
    weeklyAdFragmentMembersInjector.injectMembers(weeklyAdFragment);
  }

  @Override
  public void inject(FlyerFragment flyerFragment) {
    flyerFragmentMembersInjector.injectMembers(flyerFragment);
  }

  @Override
  public void inject(PublicationsFragment publicationsFragment) {
    publicationsFragmentMembersInjector.injectMembers(publicationsFragment);
  }

  @Override
  public void inject(ProductDetailsActivity productDetailsActivity) {
    productDetailsActivityMembersInjector.injectMembers(productDetailsActivity);
  }

  /**
   * Collects the two inputs to the component; either setter may be called in any order before
   * build.
   */
  public static final class Builder {
    private WeeklyAdModule weeklyAdModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default instance, but a missing parent component is fatal.
     * For example, builder().build() with no appComponent call throws IllegalStateException naming
     * the AppComponent class.
     */
    public WeeklyAdComponent build() {
      if (weeklyAdModule == null) {
        this.weeklyAdModule = new WeeklyAdModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeeklyAdComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException instead of letting build fall back to
     * the default module.
     */
    public Builder weeklyAdModule(WeeklyAdModule weeklyAdModule) {
      this.weeklyAdModule = Preconditions.checkNotNull(weeklyAdModule);
      return this;
    }

    /**
     * Rejects null here, so build's missing-component check only triggers when this setter was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
