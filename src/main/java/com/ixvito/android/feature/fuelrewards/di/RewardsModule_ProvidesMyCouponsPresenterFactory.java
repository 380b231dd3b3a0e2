package com.ixvito.android.feature.fuelrewards.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MyCouponsPresenter from the coupons model. It does no caching itself; the component
 * wraps it in DoubleCheck.
 */
public final class RewardsModule_ProvidesMyCouponsPresenterFactory implements Factory<MyCouponsPresenter> {
  private final RewardsModule module;

  private final Provider<CouponsModel> couponsModelProvider;

  public RewardsModule_ProvidesMyCouponsPresenterFactory(
      RewardsModule module, Provider<CouponsModel> couponsModelProvider) {
    this.module = module;
    this.couponsModelProvider = couponsModelProvider;
  }

  @Override
  public MyCouponsPresenter get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesMyCouponsPresenter(couponsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCouponsPresenter> create(
      RewardsModule module, Provider<CouponsModel> couponsModelProvider) {
    return new RewardsModule_ProvidesMyCouponsPresenterFactory(module, couponsModelProvider);
  }

  /** Proxies {@link RewardsModule#providesMyCouponsPresenter(CouponsModel)}. */
  public static MyCouponsPresenter proxyProvidesMyCouponsPresenter(
      RewardsModule instance, CouponsModel couponsModel) {
    // Skips the null check that get() performs.
    return instance.providesMyCouponsPresenter(couponsModel);
  }
}
