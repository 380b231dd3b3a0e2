/*
 * Produces the FirebaseDatabase that the module's parameterless provideFirebaseDatabase returns,
 * with the module as its only state. get() rejects a null return with a NullPointerException,
 * while the static proxy passes the result through unchanged.
 */
package com.ixvito.android.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideFirebaseDatabase on each get().
 */
public final class AppModule_ProvideFirebaseDatabaseFactory implements Factory<FirebaseDatabase> {
  private final AppModule module;

  public AppModule_ProvideFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    // Each call reaches the module again, so any reuse of one database object comes from the
    // module method, not from here.
    return Preconditions.checkNotNull(
        module.provideFirebaseDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseDatabase> create(AppModule module) {
    return new AppModule_ProvideFirebaseDatabaseFactory(module);
  }

  /** Proxies {@link AppModule#provideFirebaseDatabase()}. */
  public static FirebaseDatabase proxyProvideFirebaseDatabase(AppModule instance) {
    return instance.provideFirebaseDatabase();
  }
}
