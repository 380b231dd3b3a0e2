package com.ixvito.android.feature.webview.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the model through its injectable constructor. It is not scoped, so each get() creates a
 * new model.
 */
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public WebViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebViewModel get() {
    return new WebViewModel(retrofitProvider.get());
  }

  public static Factory<WebViewModel> create(Provider<Retrofit> retrofitProvider) {
    return new WebViewModel_Factory(retrofitProvider);
  }
}
