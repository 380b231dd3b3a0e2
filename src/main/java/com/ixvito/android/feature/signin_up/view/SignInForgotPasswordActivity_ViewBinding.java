/*
 * Binds the forgot-password activity's five layout views to its fields by id and clears them again
 * on unbind. The one-argument constructor searches the activity's whole window, so the content
 * view must already be set when it runs. Each lookup requires the view to exist with the expected
 * type, and it fails with an exception that names the field if it does not.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class SignInForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; being null afterwards is how a second unbind is detected.
   */
  private SignInForgotPasswordActivity target;

  @UiThread
  public SignInForgotPasswordActivity_ViewBinding(SignInForgotPasswordActivity target) {
    // Uses the window's decor view as the search root, which covers the entire content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInForgotPasswordActivity_ViewBinding(SignInForgotPasswordActivity target,
      View source) {
    this.target = target;

    // The quoted string serves only as the field description in the exception message when the
    // view is missing or has the wrong type.
    target.mStepProcessHeaderB2C = Utils.findRequiredViewAsType(source, R.id.stepprocessheader_forgotpassword, "field 'mStepProcessHeaderB2C'", SVStepProcessHeaderB2C.class);
    target.formError = Utils.findRequiredViewAsType(source, R.id.form_error_forgot_password, "field 'formError'", SVFormErrorB2C.class);
    target.mEmailFormRowB2C = Utils.findRequiredViewAsType(source, R.id.email_forgot_password, "field 'mEmailFormRowB2C'", SVFormRowB2C.class);
    target.mPrimaryButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_primary_button, "field 'mPrimaryButton'", SVPrimaryButtonB2C.class);
    target.mSignDoubleButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_db_buttons, "field 'mSignDoubleButton'", SVDoubleButtonB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInForgotPasswordActivity target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity once
    // this method returns.
    this.target = null;

    target.mStepProcessHeaderB2C = null;
    target.formError = null;
    target.mEmailFormRowB2C = null;
    target.mPrimaryButton = null;
    target.mSignDoubleButton = null;
  }
}
