/*
 * Supplies the ShopPresenter binding: provideShopPresenter builds a ShopPresenterImpl from the
 * preferences and remote config handed in. ActivityScope makes the component cache it, so one
 * presenter is shared per component.
 */
package com.ixvito.android.feature.shop.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.shop.presenter.ShopPresenter;
import com.ixvito.android.feature.shop.presenter.ShopPresenterImpl;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

/*
  Module to satisfy the dependencies needed by the ShopFragment.
*/

@Module
public class ShopModule {

    @ActivityScope
    @Provides
    ShopPresenter provideShopPresenter(AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig) {
        return new ShopPresenterImpl(appPreferences, firebaseRemoteConfig);
    }
}
