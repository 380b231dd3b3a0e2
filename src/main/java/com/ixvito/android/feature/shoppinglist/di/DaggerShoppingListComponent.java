/*
 * Connects the shopping-list screens to their dependencies. A Builder collects an AppComponent and
 * two modules, and the private constructor runs initialize once to build a graph of providers;
 * each inject method then hands a screen to the members injector built for it. Providers for
 * app-wide objects forward to the AppComponent on every get and reject null results. The three
 * presenters and the two weekly-ad objects are wrapped in DoubleCheck, so each is created at most
 * once per component instance and is shared by every screen injected through that instance.
 */
package com.ixvito.android.feature.shoppinglist.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenter;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenter;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenter;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity_MembersInjector;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsActivity_MembersInjector;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemFragment;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemFragment_MembersInjector;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.weeklyad.di.WeeklyAdModule;
import com.ixvito.android.feature.weeklyad.di.WeeklyAdModule_ProvideWeeklyAdModelFactory;
import com.ixvito.android.feature.weeklyad.di.WeeklyAdModule_ProvideWeeklyAdServiceFactory;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.webservice.WeeklyAdService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerShoppingListComponent implements ShoppingListComponent {
  /**
   * Forwarding providers like this one hold no instance of their own, so each get asks the
   * AppComponent again.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Memoized by DoubleCheck, so every ShoppingListActivity injected through this component
   * receives the same presenter.
   */
  private Provider<ShoppingListPresenter> providesShoppingListPresenterProvider;

  private MembersInjector<ShoppingListActivity> shoppingListActivityMembersInjector;

  private Provider<FirebaseAuth> firebaseAuthProvider;

  private Provider<CouponsModel> couponsModelProvider;

  private Provider<ShoppingListModel> shoppingListModelProvider;

  private Provider<ShoppingListItemsPresenter> providesShoppingListItemsPresenterProvider;

  private Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private MembersInjector<ShoppingListItemFragment> shoppingListItemFragmentMembersInjector;

  private Provider<Retrofit> retrofitProvider;

  private Provider<WeeklyAdService> provideWeeklyAdServiceProvider;

  private Provider<CouponsDatabase> couponDatabaseProvider;

  private Provider<StoresDatabase> storesDatabaseProvider;

  private Provider<WeeklyAdModel> provideWeeklyAdModelProvider;

  private Provider<ShoppingListItemDetailsPresenter>
      providesShoppingListItemDetailsPresenterProvider;

  private MembersInjector<ShoppingListDetailsActivity> shoppingListDetailsActivityMembersInjector;

  /**
   * Private so that the only way in is Builder.build, which ensures appComponent is set and both
   * modules exist before initialize reads them.
   */
  private DaggerShoppingListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: create calls capture the Provider references passed to them, so a
   * field still null when a later create call reads it would be captured as null and fail on its
   * first get.
   */
  private void initialize(final Builder builder) {

    this.appPreferencesProvider =
        new Factory<AppPreferences>() {
          // Read from the builder once, when the factory is constructed, so later get calls do not
          // depend on the builder.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppPreferences get() {
            // Calls the AppComponent on every get with no caching, and throws NullPointerException
            // with this message if it returns null.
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
                appComponent.firebaseAnalytics(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This presenter factory takes only the module; DoubleCheck makes the first get create the
    // presenter and later calls return that same object.
    this.providesShoppingListPresenterProvider =
        DoubleCheck.provider(
            ShoppingListModule_ProvidesShoppingListPresenterFactory.create(
                builder.shoppingListModule));

    this.shoppingListActivityMembersInjector =
        ShoppingListActivity_MembersInjector.create(
            appPreferencesProvider, firebaseAnalyticsProvider, providesShoppingListPresenterProvider);

    // Must be assigned before the items and details presenter providers below, because both
    // capture it.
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

    // Last of the four inputs to the items presenter, so it must be in place before the next
    // assignment.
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

    // The four forwarded objects are fetched only when DoubleCheck first calls the factory, so for
    // this presenter the AppComponent is queried once per component.
    this.providesShoppingListItemsPresenterProvider =
        DoubleCheck.provider(
            ShoppingListModule_ProvidesShoppingListItemsPresenterFactory.create(
                builder.shoppingListModule,
                shoppingListModelProvider,
                couponsModelProvider,
                appPreferencesProvider,
                firebaseAuthProvider));

    this.firebaseDatabaseProvider =
        new Factory<FirebaseDatabase>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FirebaseDatabase get() {
            return Preconditions.checkNotNull(
                appComponent.firebaseDatabase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every ShoppingListItemFragment injected through one component shares the memoized items
    // presenter, while firebaseDatabaseProvider is asked afresh on each injection.
    this.shoppingListItemFragmentMembersInjector =
        ShoppingListItemFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            providesShoppingListItemsPresenterProvider,
            firebaseDatabaseProvider);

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

    // The weekly-ad service is built from the AppComponent's Retrofit and memoized, and it feeds
    // the weekly-ad model below.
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

    // Reuses appPreferencesProvider and couponsModelProvider from above rather than defining new
    // ones, alongside the memoized service and the two database providers.
    this.provideWeeklyAdModelProvider =
        DoubleCheck.provider(
            WeeklyAdModule_ProvideWeeklyAdModelFactory.create(
                builder.weeklyAdModule,
                provideWeeklyAdServiceProvider,
                couponDatabaseProvider,
                storesDatabaseProvider,
                appPreferencesProvider,
                couponsModelProvider));

    // Needs the memoized weekly-ad model, which is why the whole weekly-ad chain is initialized
    // before this line.
    this.providesShoppingListItemDetailsPresenterProvider =
        DoubleCheck.provider(
            ShoppingListModule_ProvidesShoppingListItemDetailsPresenterFactory.create(
                builder.shoppingListModule, shoppingListModelProvider, provideWeeklyAdModelProvider));

    this.shoppingListDetailsActivityMembersInjector =
        ShoppingListDetailsActivity_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            providesShoppingListItemDetailsPresenterProvider);
  }

  /**
   * Fills the activity's injected members. A second call assigns the same presenter again, because
   * its provider is memoized.
   */
  @Override
  public void inject(ShoppingListActivity activity) {
    shoppingListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShoppingListItemFragment fragment) {
    shoppingListItemFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShoppingListDetailsActivity activity) {
    shoppingListDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null at once and return the builder, so calls can be chained before build.
   */
  public static final class Builder {
    private ShoppingListModule shoppingListModule;

    private WeeklyAdModule weeklyAdModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules fall back to fresh instances when unset, but appComponent has no default, so
     * builder().build() with nothing set throws IllegalStateException.
     */
    public ShoppingListComponent build() {
      if (shoppingListModule == null) {
        this.shoppingListModule = new ShoppingListModule();
      }
      if (weeklyAdModule == null) {
        this.weeklyAdModule = new WeeklyAdModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShoppingListComponent(this);
    }

    public Builder shoppingListModule(ShoppingListModule shoppingListModule) {
      // Throws NullPointerException for null, so a module can be replaced but not cleared back to
      // its default.
      this.shoppingListModule = Preconditions.checkNotNull(shoppingListModule);
      return this;
    }

    public Builder weeklyAdModule(WeeklyAdModule weeklyAdModule) {
      this.weeklyAdModule = Preconditions.checkNotNull(weeklyAdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
