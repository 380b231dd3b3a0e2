/*
 * Builds the object graph that fills a ShopFragment's injected fields. Shared objects come from an
 * AppComponent and the shop presenter comes from a ShopModule. The Builder collects both, and
 * build() hands them to the constructor, where initialize() wires every provider. inject() then
 * pushes provider results into the fragment through ShopFragment_MembersInjector. initialize()
 * must run before inject(), because the injector only exists once initialize() has assigned it.
 */
package com.ixvito.android.feature.shop.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.shop.presenter.ShopPresenter;
import com.ixvito.android.feature.shop.view.ShopFragment;
import com.ixvito.android.feature.shop.view.ShopFragment_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShopComponent implements ShopComponent {
  /**
   * Assigned last in initialize(), after the five providers it receives, and stays null until the
   * constructor has finished.
   */
  private MembersInjector<ShopFragment> shopFragmentMembersInjector;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<ShopPresenter> provideShopPresenterProvider;

  private Provider<RxBus> provideRxBusProvider;

  private DaggerShopComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory needs the preferences and remote-config providers,
   * and the members injector needs all five, so each provider is assigned before it is passed on.
   * Each anonymous Factory reads builder.appComponent once, when it is created, so later changes
   * to the Builder do not reach this component.
   */
  private void initialize(final Builder builder) {

    // Unscoped: each get() calls appComponent.appPreferences() again and throws
    // NullPointerException with the message below if that returns null. The other
    // AppComponent-backed providers follow the same pattern.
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

    // DoubleCheck keeps the first presenter built, so one component hands out one ShopPresenter.
    // ShopFragment.onCreate builds a new component on each call, so each such call gets a fresh
    // presenter.
    this.provideShopPresenterProvider =
        DoubleCheck.provider(
            ShopModule_ProvideShopPresenterFactory.create(
                builder.shopModule, appPreferencesProvider, firebaseRemoteConfigProvider));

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

    // The argument order must match the injector's constructor. The analytics provider fills both
    // the BaseFragment field and ShopFragment's own field.
    this.shopFragmentMembersInjector =
        ShopFragment_MembersInjector.create(
            appPreferencesProvider,
            firebaseAnalyticsProvider,
            provideShopPresenterProvider,
            firebaseRemoteConfigProvider,
            provideRxBusProvider);
  }

  /**
   * A null fragment fails with NullPointerException inside the injector.
   */
  @Override
  public void inject(ShopFragment fragment) {
    shopFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ShopModule shopModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, builder().appComponent(c).build() succeeds with a default ShopModule.
     * builder().build() with no appComponent throws IllegalStateException naming the AppComponent
     * class.
     */
    public ShopComponent build() {
      if (shopModule == null) {
        this.shopModule = new ShopModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopComponent(this);
    }

    /**
     * A null argument is rejected at once with NullPointerException, rather than being left for
     * build() to handle.
     */
    public Builder shopModule(ShopModule shopModule) {
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
