/*
 * Supplies the RxBus from AppModule.providesRxBus to the component as a Factory. No instance is
 * held here, so whether callers share one bus rests on the module or on how the component scopes
 * this binding.
 */
package com.ixvito.android.di;

import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.providesRxBus on each get().
 */
public final class AppModule_ProvidesRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public AppModule_ProvidesRxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(
        module.providesRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(AppModule module) {
    return new AppModule_ProvidesRxBusFactory(module);
  }

  /** Proxies {@link AppModule#providesRxBus()}. */
  public static RxBus proxyProvidesRxBus(AppModule instance) {
    return instance.providesRxBus();
  }
}
