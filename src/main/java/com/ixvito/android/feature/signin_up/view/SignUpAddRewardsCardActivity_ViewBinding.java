/*
 * Binds the rewards-card sign-up screen's widgets into fields of SignUpAddRewardsCardActivity
 * using ButterKnife, and clears them again on unbind. The constructor looks up each view by id in
 * the source view and casts it to the widget type of its field. unbind nulls every field so the
 * activity stops holding the views. Each instance covers one bind and unbind cycle, so unbind may
 * be called only once.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class SignUpAddRewardsCardActivity_ViewBinding implements Unbinder {
    private SignUpAddRewardsCardActivity target;

    @UiThread
    public SignUpAddRewardsCardActivity_ViewBinding(SignUpAddRewardsCardActivity target) {
        // With no source given, the lookup runs over the window's decor view, so setContentView
        // must already have run or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpAddRewardsCardActivity_ViewBinding(SignUpAddRewardsCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view has a different type, and the
        // quoted string names the field in that error message.
        target.stepProcessHeader = Utils.findRequiredViewAsType(source, R.id.step_process_header, "field 'stepProcessHeader'", SVStepProcessHeaderB2C.class);
        target.formError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'formError'", SVFormErrorB2C.class);
        target.cardNumberFormRow = Utils.findRequiredViewAsType(source, R.id.card_number_form_row, "field 'cardNumberFormRow'", SVFormRowB2C.class);
        target.lastNameFormRow = Utils.findRequiredViewAsType(source, R.id.last_name_form_row, "field 'lastNameFormRow'", SVFormRowB2C.class);
        target.doubleButton = Utils.findRequiredViewAsType(source, R.id.double_button, "field 'doubleButton'", SVDoubleButtonB2C.class);
        target.skipStepButton = Utils.findRequiredViewAsType(source, R.id.skip_step_button, "field 'skipStepButton'", SVTextButtonB2C.class);
        target.primaryButton = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'primaryButton'", SVPrimaryButtonB2C.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpAddRewardsCardActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind on this instance fail fast.
        this.target = null;

        target.stepProcessHeader = null;
        target.formError = null;
        target.cardNumberFormRow = null;
        target.lastNameFormRow = null;
        target.doubleButton = null;
        target.skipStepButton = null;
        target.primaryButton = null;
    }
}
