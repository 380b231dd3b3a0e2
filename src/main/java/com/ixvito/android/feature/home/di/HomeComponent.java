/*
 * Declares an activity-scoped component that uses the bindings AppComponent exposes together with
 * HomeModule's, and fills the @Inject members of each screen passed to its inject methods.
 */
package com.ixvito.android.feature.home.di;

import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.feature.home.view.SplashActivity;

import dagger.Component;

/**
 * Injects the splash and home screens, and the base fields of every fragment and activity.
 */
@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {HomeModule.class})
public interface HomeComponent {

    // Overloads are picked by the argument's static type, so a subclass passed as BaseFragment or
    // BaseActivity gets only the base type's members injected.
    void inject(BaseFragment baseFragment);

    void inject(BaseActivity baseActivity);

    void inject(SplashActivity splashActivity);

    void inject(HomeActivity homeActivity);

    void inject(HomeFragment homeFragment);
}
