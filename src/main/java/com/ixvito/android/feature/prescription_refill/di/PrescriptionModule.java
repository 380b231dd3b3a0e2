/*
 * Supplies the prescription refill objects: a Retrofit-built service, a model over it, and one
 * presenter per screen. Every method is ActivityScope, so within one component each object is
 * built at most once and then reused. The find and pickup presenters receive the same model and so
 * the same service.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenterImpl;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenterImpl;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenterImpl;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenterImpl;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenter;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenterImpl;
import com.ixvito.android.feature.prescription_refill.service.RefillPrescriptionService;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class PrescriptionModule {

    @ActivityScope
    @Provides
    RefillPrescriptionService providePrescriptionService(Retrofit retrofit) {
        // Retrofit.create makes an implementation of the service interface from its annotations,
        // using the app-level Retrofit from AppComponent.
        return retrofit.create(RefillPrescriptionService.class);
    }

    @ActivityScope
    @Provides
    RefillPrescriptionModel providePrescriptionModel(RefillPrescriptionService refillPrescriptionService) {
        // The model is the only consumer of the service in this module.
        return new RefillPrescriptionModel(refillPrescriptionService);
    }

    @ActivityScope
    @Provides
    FindPrescriptionPresenter provideFindPresenter(RefillPrescriptionModel refillPrescriptionModel) {
        return new FindPrescriptionPresenterImpl(refillPrescriptionModel);
    }

    @ActivityScope
    @Provides
    PrescriptionPresenter providePrescriptionPresenter() {
        // Needs no inputs; created on first request and then reused within the component.
        return new PrescriptionPresenterImpl();
    }

    @ActivityScope
    @Provides
    ConfirmPrescriptionPresenter provideConfirmPresenter(AppPreferences appPreferences) {
        return new ConfirmPrescriptionPresenterImpl();
    }

    @ActivityScope
    @Provides
    PickupTimePresenter providePickupTimePresenter(RefillPrescriptionModel refillPrescriptionModel) {
        // Gets the same scoped model instance as the find presenter.
        return new PickupTimePresenterImpl(refillPrescriptionModel);
    }

    @ActivityScope
    @Provides
    PrescriptionSubmittedPresenter providePrescriptionSubmittedPresenter() {
        return new PrescriptionSubmittedPresenterImpl();
    }
}
