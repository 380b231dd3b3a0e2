/*
 * Declares the ActivityScope injector for ShopFragment, fed by objects that AppComponent exposes
 * and by ShopModule; DaggerShopComponent implements it.
 */
package com.ixvito.android.feature.shop.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.shop.view.ShopFragment;

import dagger.Component;

/*
  Dependency Injection component for the ShopFragment.
*/

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ShopModule.class})
public interface ShopComponent {

    void inject(ShopFragment shopFragment);
}
