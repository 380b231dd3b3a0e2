package com.ixvito.android.feature.fuelrewards.model;

import android.app.Application;

import com.ixvito.android.feature.fuelrewards.service.FuelRewardsService;
import com.ixvito.android.feature.fuelrewards.service.reponse.Fuel;
import com.ixvito.android.feature.fuelrewards.service.reponse.Rewards;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Fuel rewards of the signed-in card. A fetched balance is kept in AppPreferences, where the
 * rewards widget reads it, and served from there for fifteen minutes.
 */
public class FuelRewardsModel {

    private static final String APP_VERSION = "3.0.2";

    private static final long FUEL_REWARDS_REFRESH_MINUTES = 15;

    private FuelRewardsService mFuelRewardsService;
    private AppPreferences mAppPreferences;
    private Application mApplication;
    private RxBus mRxBus;

    public FuelRewardsModel(FuelRewardsService fuelRewardsService, AppPreferences appPreferences,
                            Application application, RxBus rxBus) {
        mFuelRewardsService = fuelRewardsService;
        mAppPreferences = appPreferences;
        mApplication = application;
        mRxBus = rxBus;
    }

    /**
     * Serves the stored balance while it is fresh. A zero retrieved time, which sign-in and card
     * updates set, always goes to the service.
     */
    public Observable<Rewards> getFuelRewards(String digitalId) {
        long fuelRewardsFetchedTime = mAppPreferences.getFuelRewardsRetrievedTime();
        if (fuelRewardsFetchedTime > 0 && mAppPreferences.getCurrentFuelBalance() != null) {
            long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - fuelRewardsFetchedTime);
            if (elapsedMinutes < FUEL_REWARDS_REFRESH_MINUTES) {
                return Observable.just(new Rewards(new Fuel(mAppPreferences.getCurrentFuelBalance(),
                        mAppPreferences.getExpiringFuelBalance(), mAppPreferences.getExpiringDate())));
            }
        }
        return getFuelRewardsFromService(digitalId);
    }

    /**
     * Anything but a 200 reply with a body ends in an error, and the stored balance stays as it
     * was.
     */
    public Observable<Rewards> getFuelRewardsFromService(String digitalId) {
        return mFuelRewardsService.getFuelRewards(mAppPreferences.getUserToken(), APP_VERSION, BuildConstant.OS_VERSION,
                mAppPreferences.getBannerId(), digitalId)
                .flatMap(new Function<Response<Rewards>, Observable<Rewards>>() {
                    @Override
                    public Observable<Rewards> apply(Response<Rewards> response) {
                        if (response.code() == 200 && response.body() != null) {
                            return Observable.just(response.body());
                        }
                        return CustomException.getErrorObservableForException(0);
                    }
                }).map(new Function<Rewards, Rewards>() {
                    @Override
                    public Rewards apply(Rewards rewards) {
                        mAppPreferences.setCurrentFuelBalance(rewards.getCurrentBalance());
                        mAppPreferences.setExpiringFuelBalance(rewards.getExpirationAmount());
                        mAppPreferences.setExpiringDate(rewards.getExpirationDate());
                        mAppPreferences.setFuelRewardsRetrievedTime(System.currentTimeMillis());
                        return rewards;
                    }
                });
    }

    /**
     * Emits true only for a 200 reply. The stored balance belonged to the removed card, so it is
     * no longer served; the caller clears the stored card details.
     */
    public Observable<Boolean> removeRewardsCard() {
        return mFuelRewardsService.removeRewardsCard(mAppPreferences.getUserToken(), APP_VERSION, BuildConstant.OS_VERSION,
                mAppPreferences.getBannerId(), mAppPreferences.getCustomerLoginId(), mAppPreferences.getFinalDigitalId())
                .map(new Function<Response<ResponseBody>, Boolean>() {
                    @Override
                    public Boolean apply(Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            mAppPreferences.setFuelRewardsRetrievedTime(0L);
                            return true;
                        }
                        return false;
                    }
                });
    }
}
