/*
 * Holds the app's object graph. Builder takes an AppModule, and the private constructor runs
 * initialize once to create one provider per binding. Each provider is a module factory wrapped in
 * DoubleCheck, so nothing is constructed up front: the first get builds the object along with any
 * dependencies not yet built, and every later get returns that same instance. Each AppComponent
 * accessor only calls get on its provider, so all callers of one component share these instances.
 * Objects are never shared between two components built separately.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.database.UpcDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.CouponService;
import com.ixvito.android.feature.fcm.model.PushModel;
import com.ixvito.android.feature.fcm.webservice.PushService;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.service.FuelRewardsService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListService;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.webservice.QASService;
import com.ixvito.android.feature.signin_up.webservice.SignInUpService;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.StoresService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field is a caching provider for one binding. initialize sets them all exactly once, and
   * they are only read after that.
   */
  private Provider<Application> providesApplicationProvider;

  private Provider<AppPreferences> providesAppPreferencesProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  private Provider<FirebaseDatabase> provideFirebaseDatabaseProvider;

  private Provider<FirebaseAuth> provideFirebaseAuthProvider;

  private Provider<FirebaseMessaging> provideFirebaseMessagingProvider;

  private Provider<CouponService> provideCouponServiceProvider;

  private Provider<CouponsDatabase> provideCouponsDatabaseProvider;

  private Provider<UpcDatabase> provideUpcDatabaseProvider;

  private Provider<CouponsModel> provideCouponsModelProvider;

  private Provider<StoresService> provideStoresServiceProvider;

  private Provider<StoresDatabase> provideStoresDatabaseProvider;

  private Provider<RxBus> providesRxBusProvider;

  private Provider<StoresModel> provideStoresModelProvider;

  private Provider<LocationHelper> provideLocationHelperProvider;

  private Provider<SignInUpService> provideSignInUpServiceProvider;

  private Provider<QASService> provideQASServiceProvider;

  private Provider<SignInUpModel> providesSignInUpModelProvider;

  private Provider<FuelRewardsService> provideFuelRewardsServiceProvider;

  private Provider<FuelRewardsModel> provideFuelRewardsModelProvider;

  private Provider<ShoppingListService> provideShoppingServiceProvider;

  private Provider<ShoppingListModel> providesShoppingListModelProvider;

  private Provider<PushService> providesPushServiceProvider;

  private Provider<PushModel> providesPushModelProvider;

  /**
   * Only Builder.build calls this, after it has checked that appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each create call receives the current value of the provider
   * fields it depends on, so a field used before it is assigned would pass null into that factory
   * and fail on the first get. For example, the OkHttpClient provider is built from the
   * interceptor provider assigned just before it, and Retrofit is built from the OkHttpClient
   * provider.
   */
  private void initialize(final Builder builder) {
    // This one Application provider goes to the databases, LocationHelper and several models, and
    // DoubleCheck makes all of them receive the same instance.
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.providesAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesAppPreferencesFactory.create(builder.appModule));
    // The interceptor is used only to build the OkHttpClient and has no accessor of its own.
    this.provideInterceptorProvider = DoubleCheck.provider(AppModule_ProvideInterceptorFactory.create(builder.appModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideInterceptorProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(builder.appModule));
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(AppModule_ProvideFirebaseRemoteConfigFactory.create(builder.appModule));
    this.provideFirebaseDatabaseProvider = DoubleCheck.provider(AppModule_ProvideFirebaseDatabaseFactory.create(builder.appModule));
    this.provideFirebaseAuthProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAuthFactory.create(builder.appModule));
    // No other provider depends on FirebaseMessaging; only the firebaseMessaging accessor reaches
    // it.
    this.provideFirebaseMessagingProvider = DoubleCheck.provider(AppModule_ProvideFirebaseMessagingFactory.create(builder.appModule));
    // Coupon, stores and push services are built from Retrofit. The sign-in, QAS, fuel rewards and
    // shopping services are built directly from the OkHttpClient. Both groups share the single
    // client and its interceptor.
    this.provideCouponServiceProvider = DoubleCheck.provider(AppModule_ProvideCouponServiceFactory.create(builder.appModule, provideRetrofitProvider));
    this.provideCouponsDatabaseProvider = DoubleCheck.provider(AppModule_ProvideCouponsDatabaseFactory.create(builder.appModule, providesApplicationProvider));
    this.provideUpcDatabaseProvider = DoubleCheck.provider(AppModule_ProvideUpcDatabaseFactory.create(builder.appModule, providesApplicationProvider));
    // The first get here builds, if not already present, both coupon databases, the coupon service
    // (and with it Retrofit, the client and the interceptor), preferences and remote config.
    this.provideCouponsModelProvider = DoubleCheck.provider(AppModule_ProvideCouponsModelFactory.create(builder.appModule, provideCouponsDatabaseProvider, provideUpcDatabaseProvider, provideCouponServiceProvider, providesAppPreferencesProvider, provideFirebaseRemoteConfigProvider));
    this.provideStoresServiceProvider = DoubleCheck.provider(AppModule_ProvideStoresServiceFactory.create(builder.appModule, provideRetrofitProvider));
    this.provideStoresDatabaseProvider = DoubleCheck.provider(AppModule_ProvideStoresDatabaseFactory.create(builder.appModule, providesApplicationProvider));
    // This single RxBus instance is handed to the stores, sign-in and fuel rewards models.
    this.providesRxBusProvider = DoubleCheck.provider(AppModule_ProvidesRxBusFactory.create(builder.appModule));
    this.provideStoresModelProvider = DoubleCheck.provider(AppModule_ProvideStoresModelFactory.create(builder.appModule, provideStoresServiceProvider, provideStoresDatabaseProvider, providesAppPreferencesProvider, providesRxBusProvider, providesApplicationProvider));
    this.provideLocationHelperProvider = DoubleCheck.provider(AppModule_ProvideLocationHelperFactory.create(builder.appModule, providesApplicationProvider));
    this.provideSignInUpServiceProvider = DoubleCheck.provider(AppModule_ProvideSignInUpServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.provideQASServiceProvider = DoubleCheck.provider(AppModule_ProvideQASServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    // Receives the same provider objects as the other models, so its preferences, Application,
    // RxBus and remote config are the very instances those models hold.
    this.providesSignInUpModelProvider = DoubleCheck.provider(AppModule_ProvidesSignInUpModelFactory.create(builder.appModule, provideSignInUpServiceProvider, provideQASServiceProvider, providesAppPreferencesProvider, providesApplicationProvider, providesRxBusProvider, provideFirebaseRemoteConfigProvider));
    this.provideFuelRewardsServiceProvider = DoubleCheck.provider(AppModule_ProvideFuelRewardsServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.provideFuelRewardsModelProvider = DoubleCheck.provider(AppModule_ProvideFuelRewardsModelFactory.create(builder.appModule, provideFuelRewardsServiceProvider, providesAppPreferencesProvider, providesApplicationProvider, providesRxBusProvider));
    this.provideShoppingServiceProvider = DoubleCheck.provider(AppModule_ProvideShoppingServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    // Joins the shopping service with Firebase database, auth and analytics. All three come from
    // cached providers that the matching accessors also use.
    this.providesShoppingListModelProvider = DoubleCheck.provider(AppModule_ProvidesShoppingListModelFactory.create(builder.appModule, provideShoppingServiceProvider, provideFirebaseDatabaseProvider, providesAppPreferencesProvider, provideFirebaseAuthProvider, provideFirebaseAnalyticsProvider, providesApplicationProvider));
    this.providesPushServiceProvider = DoubleCheck.provider(AppModule_ProvidesPushServiceFactory.create(builder.appModule, provideRetrofitProvider));
    // Needs only the push service, preferences and Application. Getting it builds Retrofit through
    // the push service if nothing else has built it yet.
    this.providesPushModelProvider = DoubleCheck.provider(AppModule_ProvidesPushModelFactory.create(builder.appModule, providesPushServiceProvider, providesAppPreferencesProvider, providesApplicationProvider));
  }

  @Override
  public Application application() {
    // Every accessor below follows this pattern. The first call may build a whole chain of
    // dependencies, and later calls return the cached object. DoubleCheck locks during that first
    // build, so concurrent first calls still get one instance.
    return providesApplicationProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    return providesAppPreferencesProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    return provideFirebaseAnalyticsProvider.get();
  }

  @Override
  public FirebaseRemoteConfig firebaseRemoteConfig() {
    return provideFirebaseRemoteConfigProvider.get();
  }

  @Override
  public FirebaseDatabase firebaseDatabase() {
    return provideFirebaseDatabaseProvider.get();
  }

  @Override
  public FirebaseAuth firebaseAuth() {
    return provideFirebaseAuthProvider.get();
  }

  @Override
  public FirebaseMessaging firebaseMessaging() {
    return provideFirebaseMessagingProvider.get();
  }

  @Override
  public CouponService couponService() {
    return provideCouponServiceProvider.get();
  }

  @Override
  public CouponsModel couponsModel() {
    return provideCouponsModelProvider.get();
  }

  @Override
  public UpcDatabase upcDatabase() {
    return provideUpcDatabaseProvider.get();
  }

  @Override
  public StoresService storeService() {
    return provideStoresServiceProvider.get();
  }

  @Override
  public StoresDatabase storesDatabase() {
    return provideStoresDatabaseProvider.get();
  }

  @Override
  public StoresModel storesModel() {
    return provideStoresModelProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Returns the same client that Retrofit and the OkHttp-based services were built with, so
    // changes made to it are seen by all of them.
    return provideOkHttpClientProvider.get();
  }

  @Override
  public LocationHelper locationHelper() {
    return provideLocationHelperProvider.get();
  }

  @Override
  public CouponsDatabase couponDatabase() {
    return provideCouponsDatabaseProvider.get();
  }

  @Override
  public RxBus provideRxBus() {
    // Returns the bus instance already held by the models that take an RxBus.
    return providesRxBusProvider.get();
  }

  @Override
  public SignInUpModel signInUpModel() {
    return providesSignInUpModelProvider.get();
  }

  @Override
  public FuelRewardsModel fuelRewardsModel() {
    return provideFuelRewardsModelProvider.get();
  }

  @Override
  public ShoppingListModel shoppingListModel() {
    return providesShoppingListModelProvider.get();
  }

  @Override
  public PushModel pushModel() {
    return providesPushModelProvider.get();
  }

  /**
   * An AppModule must be supplied before build. Calling build twice on one Builder gives two
   * components, each with its own cached instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails with IllegalStateException naming AppModule's canonical class name, because every
      // factory in initialize needs the module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException right here, so build only ever sees a non-null
      // module or none. A second call replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
