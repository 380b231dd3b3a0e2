package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.myaccount.webservice.MyAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provider for MyAccountService. Each get() asks the module, which builds a new Retrofit on the
 * shared OkHttpClient; the component wraps it in DoubleCheck, so that happens once per component.
 */
public final class MyAccountModule_ProvideMyAccountServiceFactory
    implements Factory<MyAccountService> {
  private final MyAccountModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MyAccountModule_ProvideMyAccountServiceFactory(
      MyAccountModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MyAccountService get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyAccountService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyAccountService> create(
      MyAccountModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MyAccountModule_ProvideMyAccountServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link MyAccountModule#provideMyAccountService(OkHttpClient)}. */
  public static MyAccountService proxyProvideMyAccountService(
      MyAccountModule instance,
      OkHttpClient okHttpClient) {
    // Calls the module directly, with no null check on the result.
    return instance.provideMyAccountService(okHttpClient);
  }
}
