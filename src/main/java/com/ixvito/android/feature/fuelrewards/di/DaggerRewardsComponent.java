/*
 * Wires the rewards screens' dependencies by hand. The Builder collects an AppComponent and an
 * optional RewardsModule, build passes both to the private constructor, and initialize turns them
 * into providers and per-screen injectors held in fields. Providers that bridge to AppComponent
 * ask it again on every get(), while each presenter provider is wrapped so that it builds its
 * presenter once, on first use. The inject methods only fill a screen's fields from these stored
 * objects, and the constructor runs initialize first, so no inject call can reach a null injector.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenter;
import com.ixvito.android.feature.fuelrewards.view.AddCardFragment;
import com.ixvito.android.feature.fuelrewards.view.AddCardFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardFragment;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.MyCouponsFragment;
import com.ixvito.android.feature.fuelrewards.view.MyCouponsFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.MyRewardCardFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardCardFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.view.NoCardFragment;
import com.ixvito.android.feature.fuelrewards.view.NoCardFragment_MembersInjector;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph for the rewards screens. App-wide objects come from AppComponent and the presenters from
 * RewardsModule, with one presenter of each kind per component instance.
 */
public final class DaggerRewardsComponent implements RewardsComponent {
  /**
   * Every injector receives this provider, and so do all presenter factories except the MyCoupons
   * and AddOrRequestCard ones; it caches nothing.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only the screen injectors read analytics; no presenter factory takes it, and the
   * NoCardFragment injector does not either.
   */
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Feeds the MyRewards and MyCoupons presenters.
   */
  private Provider<CouponsModel> couponsModelProvider;

  /**
   * Feeds the FuelReward and RewardsCard presenters.
   */
  private Provider<FuelRewardsModel> fuelRewardsModelProvider;

  /**
   * Feeds the RewardsCard and AddCard presenters.
   */
  private Provider<SignInUpModel> signInUpModelProvider;

  /**
   * Goes to the MyRewards presenter and is also injected straight into FuelRewardFragment.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Holds the cached provider, so myRewardsFragmentMembersInjector and any later get() share one
   * presenter.
   */
  private Provider<MyRewardsPresenter> provideRewardsPresenterProvider;

  private MembersInjector<MyRewardsFragment> myRewardsFragmentMembersInjector;

  private Provider<MyCouponsPresenter> providesMyCouponsPresenterProvider;

  private MembersInjector<MyCouponsFragment> myCouponsFragmentMembersInjector;

  private Provider<FuelRewardPresenter> providesFuelRewardPresenterProvider;

  private MembersInjector<FuelRewardFragment> fuelRewardFragmentMembersInjector;

  private Provider<MyRewardsCardPresenter> provideRewardsCardPresenterProvider;

  private MembersInjector<MyRewardCardFragment> myRewardCardFragmentMembersInjector;

  private Provider<AddCardPresenter> provideAddCardPresenterProvider;

  private MembersInjector<AddCardFragment> addCardFragmentMembersInjector;

  /**
   * The only injector here with no presenter provider beside it.
   */
  private MembersInjector<NoCardFragment> noCardFragmentMembersInjector;

  /**
   * Its factory has no inputs, but it is still cached like the other presenters.
   */
  private Provider<AddOrRequestCardPresenter> provideAddOrRequestCardPresenterProvider;

  private MembersInjector<AddOrRequestCardActivity> addOrRequestCardActivityMembersInjector;

  /**
   * Only Builder.build reaches this, and only after appComponent has been checked.
   */
  private DaggerRewardsComponent(Builder builder) {
    // Every provider and injector field is assigned before the constructor returns.
    initialize(builder);
  }

  /**
   * Callers set appComponent, may set rewardsModule, and then call build; a builder with no
   * AppComponent cannot produce a component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each bridging provider is assigned before the factories that capture it,
   * and each presenter provider before the injector built from it, or null would be captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These bridges ask AppComponent on every get(). A null result throws NullPointerException
    // instead of being injected.
    this.appPreferencesProvider = new Factory<AppPreferences>() {
      // The AppComponent is read from the builder once, when this factory is made, and each get()
      // then uses that saved reference.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        // checkNotNull returns its argument unchanged when it is not null, so the value passes
        // straight through.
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

    this.firebaseRemoteConfigProvider = new Factory<FirebaseRemoteConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNull(
            appComponent.firebaseRemoteConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.couponsModelProvider = new Factory<CouponsModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CouponsModel get() {
        return Preconditions.checkNotNull(
            appComponent.couponsModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.fuelRewardsModelProvider = new Factory<FuelRewardsModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FuelRewardsModel get() {
        return Preconditions.checkNotNull(
            appComponent.fuelRewardsModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.signInUpModelProvider = new Factory<SignInUpModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SignInUpModel get() {
        return Preconditions.checkNotNull(
            appComponent.signInUpModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same bridge as above: the bus is fetched from AppComponent on each call, so any caching of
    // the bus is up to AppComponent.
    this.provideRxBusProvider = new Factory<RxBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {
        return Preconditions.checkNotNull(
            appComponent.provideRxBus(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first result, so every injection from this component receives the
    // same presenter. This is how the @ActivityScope bindings end up with one instance per
    // component.
    this.provideRewardsPresenterProvider = DoubleCheck.provider(RewardsModule_ProvideRewardsPresenterFactory.create(builder.rewardsModule, couponsModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider, provideRxBusProvider));

    // The injector gets the cached provider, not the bare factory. For example, if two
    // MyRewardsFragment instances are injected by one component, both receive the same
    // MyRewardsPresenter.
    this.myRewardsFragmentMembersInjector =
        MyRewardsFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideRewardsPresenterProvider, firebaseRemoteConfigProvider);

    // When this is first used, the factory calls couponsModelProvider.get(), which asks
    // AppComponent for the model at that moment rather than at initialize time.
    this.providesMyCouponsPresenterProvider = DoubleCheck.provider(RewardsModule_ProvidesMyCouponsPresenterFactory.create(builder.rewardsModule, couponsModelProvider));

    this.myCouponsFragmentMembersInjector =
        MyCouponsFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, providesMyCouponsPresenterProvider);

    // FuelRewardFragment also receives the bus directly, alongside a presenter built from the fuel
    // rewards model.
    this.providesFuelRewardPresenterProvider = DoubleCheck.provider(RewardsModule_ProvidesFuelRewardPresenterFactory.create(builder.rewardsModule, fuelRewardsModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider));

    this.fuelRewardFragmentMembersInjector =
        FuelRewardFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, providesFuelRewardPresenterProvider, provideRxBusProvider);

    // This presenter depends on both the sign-in and the fuel rewards models, so both bridges must
    // already be assigned above.
    this.provideRewardsCardPresenterProvider = DoubleCheck.provider(RewardsModule_ProvideRewardsCardPresenterFactory.create(builder.rewardsModule, signInUpModelProvider, fuelRewardsModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider));

    this.myRewardCardFragmentMembersInjector =
        MyRewardCardFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideRewardsCardPresenterProvider, firebaseRemoteConfigProvider);

    this.provideAddCardPresenterProvider = DoubleCheck.provider(RewardsModule_ProvideAddCardPresenterFactory.create(builder.rewardsModule, signInUpModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider));

    // The argument order follows each create method's own parameters, which differ between
    // screens; for example, AddCardFragment takes remote config before its presenter.
    this.addCardFragmentMembersInjector =
        AddCardFragment_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, firebaseRemoteConfigProvider, provideAddCardPresenterProvider);

    // NoCardFragment is a plain Fragment with no presenter, so only its two fields are injected.
    this.noCardFragmentMembersInjector =
        NoCardFragment_MembersInjector.create(firebaseRemoteConfigProvider, appPreferencesProvider);

    // With no dependencies, the first get() calls the module method with no arguments, and later
    // calls return that same presenter.
    this.provideAddOrRequestCardPresenterProvider = DoubleCheck.provider(RewardsModule_ProvideAddOrRequestCardPresenterFactory.create(builder.rewardsModule));

    this.addOrRequestCardActivityMembersInjector =
        AddOrRequestCardActivity_MembersInjector.create(appPreferencesProvider, firebaseAnalyticsProvider, provideAddOrRequestCardPresenterProvider);
  }

  /**
   * Each inject method delegates to the injector for that type that initialize built.
   */
  @Override
  public void inject(MyRewardsFragment myRewardsFragment) {
    // Injecting the same fragment again overwrites its fields, but the cached presenter providers
    // hand back the same instances.
    myRewardsFragmentMembersInjector.injectMembers(myRewardsFragment);
  }

  @Override
  public void inject(MyCouponsFragment myCouponsFragment) {
    myCouponsFragmentMembersInjector.injectMembers(myCouponsFragment);
  }

  @Override
  public void inject(FuelRewardFragment fuelRewardFragment) {
    fuelRewardFragmentMembersInjector.injectMembers(fuelRewardFragment);
  }

  @Override
  public void inject(MyRewardCardFragment myRewardCardFragment) {
    myRewardCardFragmentMembersInjector.injectMembers(myRewardCardFragment);
  }

  @Override
  public void inject(AddCardFragment addCardFragment) {
    addCardFragmentMembersInjector.injectMembers(addCardFragment);
  }

  @Override
  public void inject(NoCardFragment noCardFragment) {
    noCardFragmentMembersInjector.injectMembers(noCardFragment);
  }

  @Override
  public void inject(AddOrRequestCardActivity addOrRequestCardActivity) {
    addOrRequestCardActivityMembersInjector.injectMembers(addOrRequestCardActivity);
  }

  /**
   * Holds the two inputs until build; it is the only way to create the component, because the
   * constructor is private.
   */
  public static final class Builder {
    private RewardsModule rewardsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is optional, and a default one is created when none is given. appComponent is
     * mandatory; without it build fails with IllegalStateException naming AppComponent.
     */
    public RewardsComponent build() {
      // The default module is created before the AppComponent check, so a failing build still
      // replaces a missing module.
      if (rewardsModule == null) {
        this.rewardsModule = new RewardsModule();
      }
      // getCanonicalName puts the fully qualified AppComponent name into the message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads rewardsModule and appComponent from this builder during
      // initialize.
      return new DaggerRewardsComponent(this);
    }

    public Builder rewardsModule(RewardsModule rewardsModule) {
      // A null module is rejected when it is set, not later in build.
      this.rewardsModule = Preconditions.checkNotNull(rewardsModule);
      return this;
    }

    /**
     * A null argument fails right here with the NullPointerException from checkNotNull, so build
     * only ever finds a real component or none.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
