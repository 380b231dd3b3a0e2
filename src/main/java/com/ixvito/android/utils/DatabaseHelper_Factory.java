/*
 * Builds DatabaseHelper instances for Dagger. get() creates a new helper from the Context
 * provider, runs the members injector on it and returns the result, and create() wraps both
 * dependencies in a factory.
 */
package com.ixvito.android.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DatabaseHelper_Factory implements Factory<DatabaseHelper> {
  private final MembersInjector<DatabaseHelper> databaseHelperMembersInjector;
  private final Provider<Context> contextProvider;

  public DatabaseHelper_Factory(MembersInjector<DatabaseHelper> databaseHelperMembersInjector,
      Provider<Context> contextProvider) {
    this.databaseHelperMembersInjector = databaseHelperMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Each get() call constructs, and so opens, a fresh helper; this factory keeps no instance of
    // its own.
    return MembersInjectors.injectMembers(
        databaseHelperMembersInjector, new DatabaseHelper(contextProvider.get()));
  }

  public static Factory<DatabaseHelper> create(
      MembersInjector<DatabaseHelper> databaseHelperMembersInjector,
      Provider<Context> contextProvider) {
    return new DatabaseHelper_Factory(databaseHelperMembersInjector, contextProvider);
  }
}
