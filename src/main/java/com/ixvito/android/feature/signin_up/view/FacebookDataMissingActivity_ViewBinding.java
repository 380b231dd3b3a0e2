/*
 * View binding for the activity. The constructor finds each bound view under a root view, casts it
 * and assigns it to the matching field, and wires the continue button's clicks to
 * onContinueButtonClickListener. unbind clears those fields and the click listener and may run
 * only once.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class FacebookDataMissingActivity_ViewBinding implements Unbinder {
  private FacebookDataMissingActivity target;

  private View continueButtonView;

  @UiThread
  public FacebookDataMissingActivity_ViewBinding(FacebookDataMissingActivity target) {
    // The root is the window's decor view, so binding finds views only after setContentView, which
    // is why onCreate binds after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FacebookDataMissingActivity_ViewBinding(final FacebookDataMissingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type; the quoted text names the
    // field in that error.
    target.emailFormRow = Utils.findRequiredViewAsType(source, R.id.email_form_row, "field 'emailFormRow'", SVFormRowB2C.class);
    target.zipFormRow = Utils.findRequiredViewAsType(source, R.id.zip_form_row, "field 'zipFormRow'", SVFormRowB2C.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueButtonClickListener'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", SVPrimaryButtonB2C.class);
    // The button view is kept so unbind can remove the click listener.
    continueButtonView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so one tap starts one sign-up attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClickListener();
      }
    });
    target.stepProcessHeader = Utils.findRequiredViewAsType(source, R.id.step_process_header, "field 'stepProcessHeader'", SVStepProcessHeaderB2C.class);
    target.formError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'formError'", SVFormErrorB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacebookDataMissingActivity target = this.target;
    // The target is cleared before its fields are nulled, so a second unbind fails with this
    // exception instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailFormRow = null;
    target.zipFormRow = null;
    target.continueButton = null;
    target.stepProcessHeader = null;
    target.formError = null;

    // The click listener is removed so the button no longer calls the activity after unbinding.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
