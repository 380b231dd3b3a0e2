package com.ixvito.android.feature.fuelrewards.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.fuelrewards.view.AddCardFragment;
import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardActivity;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardFragment;
import com.ixvito.android.feature.fuelrewards.view.MyCouponsFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardCardFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.fuelrewards.view.NoCardFragment;

import dagger.Component;

/**
 * Graph for the rewards screens. Models, preferences, remote config and the bus come from
 * AppComponent; the presenters from RewardsModule, one of each per component instance.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = RewardsModule.class)
public interface RewardsComponent {

    void inject(MyRewardsFragment myRewardsFragment);

    void inject(MyCouponsFragment myCouponsFragment);

    void inject(FuelRewardFragment fuelRewardFragment);

    void inject(MyRewardCardFragment myRewardCardFragment);

    void inject(AddCardFragment addCardFragment);

    void inject(NoCardFragment noCardFragment);

    void inject(AddOrRequestCardActivity addOrRequestCardActivity);
}
