/*
 * Connects ChangePasswordActivity's annotated fields to views in a layout and routes save-button
 * taps to setSaveButtonClickListener. The one-argument constructor searches the activity's decor
 * view, and the other searches any given root. Each view is found by id and cast to its field
 * type, and the lookup fails when the view is missing or of the wrong type. The save button is
 * also kept in view7f0a0081 so unbind can detach its listener. unbind nulls every bound field and
 * throws IllegalStateException if called a second time.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view7f0a0081;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.change_password_app_bar, "field 'mAppBar'", SVAppBarB2C.class);
        target.oldPasswordFormRow = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPasswordFormRow'", SVFormRowB2C.class);
        target.formError = Utils.findRequiredViewAsType(source, R.id.form_error_password, "field 'formError'", SVFormErrorB2C.class);
        target.newPasswordFormRow = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPasswordFormRow'", SVFormRowB2C.class);
        view = Utils.findRequiredView(source, R.id.change_password_save_button, "field 'saveButton' and method 'setSaveButtonClickListener'");
        target.saveButton = Utils.castView(view, R.id.change_password_save_button, "field 'saveButton'", SVPrimaryButtonB2C.class);
        view7f0a0081 = view;
        // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not
        // call the save handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSaveButtonClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind call fail the null check
        // above.
        this.target = null;

        target.mAppBar = null;
        target.oldPasswordFormRow = null;
        target.formError = null;
        target.newPasswordFormRow = null;
        target.saveButton = null;

        view7f0a0081.setOnClickListener(null);
        view7f0a0081 = null;
    }
}
