/*
 * Supplies a ShoppingListService through the module's provideShoppingService, which takes an
 * OkHttpClient read from the provider during get(). A null return becomes a NullPointerException
 * carrying the message below. The static proxy makes the same call with a client from its caller
 * and no null check.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.shoppinglist.service.ShoppingListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Passes AppModule.provideShoppingService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideShoppingServiceFactory implements Factory<ShoppingListService> {
  private final AppModule module;

  /**
   * Read lazily, because the constructor only stores it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideShoppingServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ShoppingListService get() {
    // The client fetch and the module call repeat on every request, and nothing is kept between
    // calls.
    return Preconditions.checkNotNull(
        module.provideShoppingService(
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListService> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideShoppingServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AppModule#provideShoppingService(OkHttpClient)}. */
  public static ShoppingListService proxyProvideShoppingService(AppModule instance,
      OkHttpClient okHttpClient) {
    return instance.provideShoppingService(okHttpClient);
  }
}
