/*
 * Declares an activity-scoped component that takes shared objects from AppComponent and its own
 * bindings from WeeklyAdModule, with one inject method per screen type whose fields it fills.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.weeklyad.view.FlyerFragment;
import com.ixvito.android.feature.weeklyad.view.ProductDetailsActivity;
import com.ixvito.android.feature.weeklyad.view.PublicationsFragment;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WeeklyAdModule.class)
public interface WeeklyAdComponent {
    void inject(WeeklyAdFragment target);
    void inject(FlyerFragment target);
    void inject(PublicationsFragment target);
    void inject(ProductDetailsActivity target);
}
