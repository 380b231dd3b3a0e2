/*
 * Fills the @Inject fields of ShoppingListItemFragment from four Dagger providers, following the
 * MembersInjector contract. injectMembers first lets BaseFragment_MembersInjector set the
 * preferences and analytics fields through its own methods, then assigns the fragment's four
 * fields. As a result, the preferences and analytics providers are each asked twice per injection.
 * The static methods set one field at a time for callers that need only that field.
 */
package com.ixvito.android.feature.shoppinglist.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListItemFragment_MembersInjector implements MembersInjector<ShoppingListItemFragment> {
  /**
   * Providers are held rather than resolved once, so each injection asks them anew.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ShoppingListItemsPresenter> mShoppingListItemsPresenterProvider;

  private final Provider<FirebaseDatabase> mFirebaseDatabaseProvider;

  public ShoppingListItemFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ShoppingListItemsPresenter> mShoppingListItemsPresenterProvider,
      Provider<FirebaseDatabase> mFirebaseDatabaseProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mShoppingListItemsPresenterProvider = mShoppingListItemsPresenterProvider;
    this.mFirebaseDatabaseProvider = mFirebaseDatabaseProvider;
  }

  /**
   * Factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<ShoppingListItemFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ShoppingListItemsPresenter> mShoppingListItemsPresenterProvider,
      Provider<FirebaseDatabase> mFirebaseDatabaseProvider) {
    return new ShoppingListItemFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mShoppingListItemsPresenterProvider,
        mFirebaseDatabaseProvider);
  }

  @Override
  public void injectMembers(ShoppingListItemFragment instance) {
    // A null fragment fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mShoppingListItemsPresenter = mShoppingListItemsPresenterProvider.get();
    instance.mFirebaseDatabase = mFirebaseDatabaseProvider.get();
    // Each get() is a separate call, so whether this field and the one set through the base
    // injector hold the same object depends on how the provider is scoped.
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Each static injector reads its provider once and writes a single field, with no null check on
   * the instance.
   */
  public static void injectMShoppingListItemsPresenter(
      ShoppingListItemFragment instance,
      Provider<ShoppingListItemsPresenter> mShoppingListItemsPresenterProvider) {
    instance.mShoppingListItemsPresenter = mShoppingListItemsPresenterProvider.get();
  }

  public static void injectMFirebaseDatabase(
      ShoppingListItemFragment instance, Provider<FirebaseDatabase> mFirebaseDatabaseProvider) {
    instance.mFirebaseDatabase = mFirebaseDatabaseProvider.get();
  }

  public static void injectMAppPreferences(
      ShoppingListItemFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      ShoppingListItemFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
