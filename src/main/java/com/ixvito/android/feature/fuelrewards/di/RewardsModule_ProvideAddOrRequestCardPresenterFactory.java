package com.ixvito.android.feature.fuelrewards.di;

import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory with no dependencies: each get() yields a new presenter unless it is wrapped in
 * DoubleCheck, as DaggerRewardsComponent does.
 */
public final class RewardsModule_ProvideAddOrRequestCardPresenterFactory
    implements Factory<AddOrRequestCardPresenter> {
  private final RewardsModule module;

  public RewardsModule_ProvideAddOrRequestCardPresenterFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public AddOrRequestCardPresenter get() {
    return Preconditions.checkNotNull(
        module.provideAddOrRequestCardPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddOrRequestCardPresenter> create(RewardsModule module) {
    return new RewardsModule_ProvideAddOrRequestCardPresenterFactory(module);
  }

  /** Proxies {@link RewardsModule#provideAddOrRequestCardPresenter()} */
  public static AddOrRequestCardPresenter proxyProvideAddOrRequestCardPresenter(
      RewardsModule instance) {
    // Skips the null check that get() performs.
    return instance.provideAddOrRequestCardPresenter();
  }
}
