/*
 * Declares the injection entry points for the prescription refill activity and its four fragments.
 * App-wide objects come from AppComponent and feature objects from PrescriptionModule.
 * ActivityScope ties the module's scoped providers to one component instance, so screens injected
 * from the same instance share presenters and the model.
 */
package com.ixvito.android.feature.prescription_refill.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.PickupTimeFragment;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PrescriptionModule.class)
public interface PrescriptionComponent {
    /**
     * Each overload fills the injected fields of its own type; which overload runs depends on the
     * argument's static type.
     */
    void inject(PrescriptionActivity prescriptionActivity);
    void inject(FindPrescriptionFragment findPrescriptionFragment);
    void inject(ConfirmPrescriptionFragment confirmPrescriptionFragment);
    void inject(PickupTimeFragment pickupTimeFragment);
    void inject(PrescriptionSubmittedFragment prescriptionSubmittedFragment);
}
