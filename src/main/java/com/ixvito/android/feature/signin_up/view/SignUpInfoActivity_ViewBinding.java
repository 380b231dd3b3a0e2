/*
 * Binds SignUpInfoActivity's form rows, buttons, header, scroll view and parent layout with
 * ButterKnife, and attaches the skip-step click handler. Every id is required: a missing view or a
 * wrong type throws during construction, naming the field. unbind nulls all twelve fields and
 * detaches the skip listener, and works once per instance.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.svclibrary.molecules.SVDoubleButton;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
    private SignUpInfoActivity target;

    /**
     * Kept only so unbind can remove the listener from the skip-step view.
     */
    private View txtSkipTheStepView;

    @UiThread
    public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
        // The lookup runs in the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
        this.target = target;

        View view;
        target.formError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'formError'", SVFormErrorB2C.class);
        target.mPrimaryButton = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'mPrimaryButton'", SVPrimaryButtonB2C.class);
        target.mPhoneNumberRow = Utils.findRequiredViewAsType(source, R.id.form_phone_number, "field 'mPhoneNumberRow'", SVFormRowB2C.class);
        target.mNameRow = Utils.findRequiredViewAsType(source, R.id.form_name, "field 'mNameRow'", SVFormRowB2C.class);
        target.mCityRow = Utils.findRequiredViewAsType(source, R.id.form_city, "field 'mCityRow'", SVFormRowB2C.class);
        target.mAddressRow = Utils.findRequiredViewAsType(source, R.id.form_street_address, "field 'mAddressRow'", SVFormRowB2C.class);
        target.mStateRow = Utils.findRequiredViewAsType(source, R.id.form_state, "field 'mStateRow'", SVFormRowB2C.class);
        // mDoubleButton is typed as the library's SVDoubleButton rather than a B2C widget, so the
        // view with id btnDouble must be of that type or this cast throws.
        target.mDoubleButton = Utils.findRequiredViewAsType(source, R.id.btnDouble, "field 'mDoubleButton'", SVDoubleButton.class);
        // The skip-step view backs both a field and a click method, so it is found once as a plain
        // view, then cast for the field and reused for the listener. The description string names
        // both for error messages.
        view = Utils.findRequiredView(source, R.id.txtSkipTheStep, "field 'mSkipStepTextView' and method 'launchConfirmationActivity'");
        target.mSkipStepTextView = Utils.castView(view, R.id.txtSkipTheStep, "field 'mSkipStepTextView'", SVTextButtonB2C.class);
        txtSkipTheStepView = view;
        // Debouncing ignores a rapid second tap, so a double tap calls launchConfirmationActivity
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.launchConfirmationActivity();
            }
        });
        // These lookups run after the listener is attached; if one of them throws, the skip view
        // keeps that listener.
        target.mSignUpInfoHeader = Utils.findRequiredViewAsType(source, R.id.svsStepProcessHeader_signup_info, "field 'mSignUpInfoHeader'", SVStepProcessHeaderB2C.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.signInInfoScrollView, "field 'mScrollView'", ScrollView.class);
        target.mRelativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'mRelativeLayoutParent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
        this.target = null;

        target.formError = null;
        target.mPrimaryButton = null;
        target.mPhoneNumberRow = null;
        target.mNameRow = null;
        target.mCityRow = null;
        target.mAddressRow = null;
        target.mStateRow = null;
        target.mDoubleButton = null;
        target.mSkipStepTextView = null;
        target.mSignUpInfoHeader = null;
        target.mScrollView = null;
        target.mRelativeLayoutParent = null;

        // Detaching the listener removes the skip view's reference to the activity.
        txtSkipTheStepView.setOnClickListener(null);
        txtSkipTheStepView = null;
    }
}
