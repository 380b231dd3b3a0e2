/*
 * Assembles a ShoppingListModel from six dependencies: the shopping list service, the Firebase
 * database, auth and analytics instances, AppPreferences and the Application. Providers are stored
 * at construction and are only read inside get(), which calls AppModule.providesShoppingListModel
 * with their values. The factory holds no built model, so each get() triggers six provider lookups
 * and one module call. The static proxy makes that module call with values the caller already has
 * and skips the null check.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.providesShoppingListModel one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvidesShoppingListModelFactory implements Factory<ShoppingListModel> {
  private final AppModule module;

  private final Provider<ShoppingListService> shoppingListServiceProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The constructor's parameter order matches the module method's parameters, and create forwards
   * its arguments in that same order.
   */
  public AppModule_ProvidesShoppingListModelFactory(
      AppModule module,
      Provider<ShoppingListService> shoppingListServiceProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.shoppingListServiceProvider = shoppingListServiceProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShoppingListModel get() {
    // Provider calls run left to right: service, database, preferences, auth, analytics,
    // application. An exception from any of them stops the rest, and the module is then never
    // called. A null model throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesShoppingListModel(
            shoppingListServiceProvider.get(),
            firebaseDatabaseProvider.get(),
            appPreferencesProvider.get(),
            firebaseAuthProvider.get(),
            firebaseAnalyticsProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListModel> create(AppModule module,
      Provider<ShoppingListService> shoppingListServiceProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesShoppingListModelFactory(module, shoppingListServiceProvider, firebaseDatabaseProvider, appPreferencesProvider, firebaseAuthProvider, firebaseAnalyticsProvider, applicationProvider);
  }

  /** Proxies {@link AppModule#providesShoppingListModel(ShoppingListService, FirebaseDatabase, AppPreferences, FirebaseAuth, FirebaseAnalytics, Application)}. */
  public static ShoppingListModel proxyProvidesShoppingListModel(AppModule instance,
      ShoppingListService shoppingListService,
      FirebaseDatabase firebaseDatabase,
      AppPreferences appPreferences,
      FirebaseAuth firebaseAuth,
      FirebaseAnalytics firebaseAnalytics,
      Application application) {
    // Each argument has a distinct type, so any reordering of them would fail to compile against
    // the module method.
    return instance.providesShoppingListModel(shoppingListService, firebaseDatabase, appPreferences, firebaseAuth, firebaseAnalytics, application);
  }
}
