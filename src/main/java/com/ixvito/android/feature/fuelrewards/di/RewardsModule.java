/*
 * Supplies Dagger with the presenters of the fuel rewards screens, each built by constructing its
 * implementation class with the models, preferences, remote config or event bus it needs. Every
 * method carries @Provides and @ActivityScope, so Dagger resolves the parameters from the graph,
 * calls the method, and keeps the result for a component of that scope. The generated factories
 * alongside call these methods with values taken from their providers.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenterImpl;
import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenterImpl;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenterImpl;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenterImpl;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenterImpl;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenter;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenterImpl;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.Provides;

/**
 * The provider methods are instance methods, so Dagger needs a RewardsModule object, which each
 * generated factory receives and keeps.
 */
@dagger.Module
public class RewardsModule {

    /**
     * The only presenter here that also receives the RxBus, which is passed last, after the remote
     * config.
     */
    @Provides
    @ActivityScope
    MyRewardsPresenter provideRewardsPresenter(CouponsModel couponsModel, AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig, RxBus rxBus) {
        return new MyRewardsPresenterImpl(couponsModel, appPreferences, firebaseRemoteConfig, rxBus);
    }

    /**
     * Needs only the coupons model; neither preferences nor remote config reach this presenter.
     */
    @Provides
    @ActivityScope
    MyCouponsPresenter providesMyCouponsPresenter(CouponsModel couponsModel) {
        return new MyCouponsPresenterImpl(couponsModel);
    }

    @Provides
    @ActivityScope
    FuelRewardPresenter providesFuelRewardPresenter(FuelRewardsModel model,
                                                    AppPreferences appPreferences,
                                                    FirebaseRemoteConfig firebaseRemoteConfig) {
        return new FuelRewardPresenterImpl(model, appPreferences, firebaseRemoteConfig);
    }


    /**
     * Takes two models, the sign-in model first and the fuel rewards model second, followed by
     * preferences and remote config in the order the constructor expects.
     */
    @Provides
    @ActivityScope
    MyRewardsCardPresenter provideRewardsCardPresenter(SignInUpModel model,
                                                       FuelRewardsModel fuelRewardsModel,
                                                       AppPreferences appPreferences,
                                                       FirebaseRemoteConfig firebaseRemoteConfig) {
        return new MyRewardsCardPresenterImpl(model, fuelRewardsModel, appPreferences, firebaseRemoteConfig);
    }

    @Provides
    @ActivityScope
    AddCardPresenter provideAddCardPresenter(SignInUpModel model,
                                             AppPreferences appPreferences,
                                             FirebaseRemoteConfig firebaseRemoteConfig) {
        return new AddCardPresenterImpl(model, appPreferences,firebaseRemoteConfig);
    }

    /**
     * Has no parameters, so Dagger needs nothing from the graph to build this presenter.
     */
    @Provides
    @ActivityScope
    AddOrRequestCardPresenter provideAddOrRequestCardPresenter() {
        return new AddOrRequestCardPresenterImpl();
    }
}
