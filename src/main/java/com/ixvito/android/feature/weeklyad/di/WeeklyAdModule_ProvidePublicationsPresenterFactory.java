/*
 * Supplies a PublicationsPresenter by asking the weekly ad module to build one from the model that
 * its provider returns on each get(). A component obtains this factory through create.
 * proxyProvidePublicationsPresenter calls the module directly with a model the caller has already
 * resolved, skipping both the provider and the null check.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdModule_ProvidePublicationsPresenterFactory
    implements Factory<PublicationsPresenter> {
  private final WeeklyAdModule module;

  /**
   * Resolved on every get(), so whether presenters share one model depends on how that provider is
   * scoped.
   */
  private final Provider<WeeklyAdModel> weeklyAdModelProvider;

  public WeeklyAdModule_ProvidePublicationsPresenterFactory(
      WeeklyAdModule module, Provider<WeeklyAdModel> weeklyAdModelProvider) {
    this.module = module;
    this.weeklyAdModelProvider = weeklyAdModelProvider;
  }

  /**
   * A null result becomes a NullPointerException carrying this message.
   */
  @Override
  public PublicationsPresenter get() {
    return Preconditions.checkNotNull(
        module.providePublicationsPresenter(weeklyAdModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicationsPresenter> create(
      WeeklyAdModule module, Provider<WeeklyAdModel> weeklyAdModelProvider) {
    return new WeeklyAdModule_ProvidePublicationsPresenterFactory(module, weeklyAdModelProvider);
  }

  /**
   * A null from the module is handed straight back here.
   */
  public static PublicationsPresenter proxyProvidePublicationsPresenter(
      WeeklyAdModule instance, WeeklyAdModel weeklyAdModel) {
    return instance.providePublicationsPresenter(weeklyAdModel);
  }
}
