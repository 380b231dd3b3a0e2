/*
 * Supplies one presenter for each store screen, each built by a direct constructor call from the
 * models and preferences that the component passes in. Every method is @ActivityScope, so a
 * component using this module builds each presenter at most once and returns that same one to
 * every later request.
 */
package com.ixvito.android.feature.stores.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.FindStorePresenter;
import com.ixvito.android.feature.stores.presenter.FindStorePresenterImpl;
import com.ixvito.android.feature.stores.presenter.MapPresenter;
import com.ixvito.android.feature.stores.presenter.MapPresenterImpl;
import com.ixvito.android.feature.stores.presenter.SelectStorePresenter;
import com.ixvito.android.feature.stores.presenter.SelectStorePresenterImpl;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenter;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenterImpl;
import com.ixvito.android.feature.stores.presenter.StoreListPresenter;
import com.ixvito.android.feature.stores.presenter.StoreListPresenterImpl;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenter;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenterImpl;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class StoresModule {

  /**
   * The constructor receives the models in the same order as the parameters: stores model,
   * preferences, then sign-in model.
   */
  @Provides
  @ActivityScope
  SelectStorePresenter provideSelectStorePresenter(
      StoresModel storesModel, AppPreferences appPreferences, SignInUpModel signInUpModel) {
    return new SelectStorePresenterImpl(storesModel, appPreferences, signInUpModel);
  }

  @Provides
  @ActivityScope
  StoresFragmentPresenter provideStoresFragmentPresenter(
      StoresModel storesModel, AppPreferences appPreferences, SignInUpModel signInUpModel) {
    return new StoresFragmentPresenterImpl(storesModel, appPreferences, signInUpModel);
  }

  /**
   * The parameter order here (storesModel, signInUpModel, appPreferences) differs from the two
   * methods above. The matching factory and the component call both follow it.
   */
  @Provides
  @ActivityScope
  StoreDetailsPresenter provideStoreDetailsPresenterImpl(StoresModel storesModel, SignInUpModel signInUpModel, AppPreferences appPreferences) {
    return new StoreDetailsPresenterImpl(storesModel, signInUpModel, appPreferences);
  }

  @Provides
  @ActivityScope
  FindStorePresenter provideFindStorePresenterImpl(StoresModel storesModel, AppPreferences appPreferences) {
    return new FindStorePresenterImpl(storesModel, appPreferences);
  }

  /**
   * The list and map presenters need only the stores model, so their factories hold a single
   * provider.
   */
  @Provides
  @ActivityScope
  StoreListPresenter provideStoreListPresenterImpl(StoresModel storesModel) {
    return new StoreListPresenterImpl(storesModel);
  }

  @Provides
  @ActivityScope
  MapPresenter provideMapPresenterImpl(StoresModel storesModel) {
    return new MapPresenterImpl(storesModel);
  }
}
