/*
 * Declares the component that injects the store screens. It draws presenters from StoresModule,
 * takes shared objects such as preferences, analytics and the event bus from AppComponent, and
 * offers one inject method for each of the six screen types.
 */
package com.ixvito.android.feature.stores.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.view.MapsFragment;
import com.ixvito.android.feature.stores.view.SelectStoreActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.feature.stores.view.StoreListFragment;
import com.ixvito.android.feature.stores.view.StoresFragment;

import dagger.Component;

@ActivityScope
@Component(modules = StoresModule.class,
    dependencies = AppComponent.class
)
public interface StoresComponent {

  void inject(SelectStoreActivity selectStoreActivity);

  void inject(StoresFragment storesFragment);

  void inject(StoreDetailsActivity storeDetailsActivity);

  void inject(FindStoreActivity findStoreActivity);

  void inject(StoreListFragment storeListFragment);

  void inject(MapsFragment mapsFragment);
}
