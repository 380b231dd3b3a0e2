package com.ixvito.android.utils;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.SingleScheduler;

/**
 * Each scheduler runs its tasks on one thread, so requests of one kind run one at a time, in
 * submission order.
 */
public class SVSchedulers {

    @NonNull
    private static final SingleScheduler COUPONS_SCHEDULER = new SingleScheduler();
    @NonNull
    private static final SingleScheduler STORES_SCHEDULER = new SingleScheduler();
    @NonNull
    private static final SingleScheduler FUEL_REWARDS_SCHEDULER = new SingleScheduler();
    @NonNull
    private static final SingleScheduler CLAIM_CARD_SCHEDULER = new SingleScheduler();
    private static final SingleScheduler PRESCRIPTION_SCHEDULER = new SingleScheduler();

    /**
     * @return Scheduler to be used for all requests to coupons network.
     * Consists of a single thread.
     */
    public static SingleScheduler getCouponsScheduler() {
        // start makes a worker thread only when there is none, so a later call leaves the
        // requests already running or queued on this scheduler to finish.
        COUPONS_SCHEDULER.start();
        return COUPONS_SCHEDULER;
    }

    /**
     * @return Scheduler to be used for all requests to the Stores Network.
     * Consists of a single thread.
     */
    public static SingleScheduler getStoresScheduler() {
        STORES_SCHEDULER.start();
        return STORES_SCHEDULER;
    }

    /**
     * @return Scheduler to be used for all requests to the Fuel Rewards Network.
     * Consists of a single thread.
     */
    public static SingleScheduler getFuelRewardsScheduler() {
        FUEL_REWARDS_SCHEDULER.start();
        return FUEL_REWARDS_SCHEDULER;
    }

    /**
     * @return Scheduler to be used for claim card requests.
     * Consists of a single thread.
     */
    public static SingleScheduler getClaimCardScheduler() {
        CLAIM_CARD_SCHEDULER.start();
        return CLAIM_CARD_SCHEDULER;
    }

    public static SingleScheduler getPrescriptionScheduler() {
        PRESCRIPTION_SCHEDULER.start();
        return PRESCRIPTION_SCHEDULER;
    }
}
