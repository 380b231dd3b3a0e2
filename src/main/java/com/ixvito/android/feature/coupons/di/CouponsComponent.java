/*
 * Activity-scoped Dagger component that takes its shared objects from AppComponent and its
 * presenters from CouponsModule, and fills the injected fields of the three coupon screens.
 */
package com.ixvito.android.feature.coupons.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.view.CouponsFragment;
import com.ixvito.android.feature.coupons.view.CouponsRefineActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {CouponsModule.class})
public interface CouponsComponent {

    void inject(CouponsFragment couponsFragment);

    void inject(CouponsRefineActivity couponsRefineActivity);

    void inject(CouponDetailsActivity couponDetailsActivity);
}
