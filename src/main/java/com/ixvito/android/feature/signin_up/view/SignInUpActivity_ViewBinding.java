/*
 * Binds the views of the sign-in/sign-up layout to fields of a SignInUpActivity and wires four
 * buttons to the activity's handler methods, then undoes all of it in unbind. The constructor
 * looks up each view by id under a source view, casts it to the expected type and assigns it to
 * the target field. A missing or mistyped view throws, with a message built from the quoted field
 * description. The four clickable buttons are also kept in fields of this class so that unbind can
 * detach their listeners. unbind may run only once: it nulls every bound field and clears those
 * listeners.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVSocialSignInButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVSignInUpHeaderB2C;

public class SignInUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; it becomes null in unbind, which is how a second unbind call
   * is detected.
   */
  private SignInUpActivity target;

  /**
   * Keeps the sign-in button so its click listener can be removed in unbind; the next three fields
   * do the same for the Facebook sign-in, sign-up and Facebook sign-up buttons.
   */
  private View view2131362291;

  private View view2131362018;

  private View view2131362294;

  private View view2131362019;

  @UiThread
  public SignInUpActivity_ViewBinding(SignInUpActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's layout must
    // already be in its window or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInUpActivity_ViewBinding(final SignInUpActivity target, View source) {
    this.target = target;

    View view;
    target.signInUpHeader = Utils.findRequiredViewAsType(source, R.id.sign_in_up_header, "field 'signInUpHeader'", SVSignInUpHeaderB2C.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SVTabsB2C.class);
    target.emailFormRow = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailFormRow'", SVFormRowB2C.class);
    target.passwordFormRow = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordFormRow'", SVFormRowB2C.class);
    target.formError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'formError'", SVFormErrorB2C.class);
    // The description names both the field and the handler, so a missing view reports both
    // bindings in one exception message.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'setSignInButtonClickListener'");
    target.signInButton = Utils.castView(view, R.id.sign_in_button, "field 'signInButton'", SVPrimaryButtonB2C.class);
    view2131362291 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSignInButtonClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button, "field 'facebookButton' and method 'setFacebookButtonClickListener'");
    target.facebookButton = Utils.castView(view, R.id.facebook_button, "field 'facebookButton'", SVSocialSignInButtonB2C.class);
    view2131362018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFacebookButtonClickListener();
      }
    });
    target.termsPrivacySignIn = Utils.findRequiredViewAsType(source, R.id.terms_policy_text, "field 'termsPrivacySignIn'", TextView.class);
    target.signInScrollView = Utils.findRequiredViewAsType(source, R.id.sign_in_scroll_view, "field 'signInScrollView'", ScrollView.class);
    target.orText = Utils.findRequiredViewAsType(source, R.id.or_text, "field 'orText'", TextView.class);
    target.emailFormRowSignUp = Utils.findRequiredViewAsType(source, R.id.email_sign_up, "field 'emailFormRowSignUp'", SVFormRowB2C.class);
    target.passwordFormRowSignUp = Utils.findRequiredViewAsType(source, R.id.password_sign_up, "field 'passwordFormRowSignUp'", SVFormRowB2C.class);
    target.zipFormRowSignUp = Utils.findRequiredViewAsType(source, R.id.zip_sign_up, "field 'zipFormRowSignUp'", SVFormRowB2C.class);
    target.formErrorSignUp = Utils.findRequiredViewAsType(source, R.id.form_error_sign_up, "field 'formErrorSignUp'", SVFormErrorB2C.class);
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton' and method 'setSignUpButtonClickListener'");
    target.signUpButton = Utils.castView(view, R.id.sign_up_button, "field 'signUpButton'", SVPrimaryButtonB2C.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSignUpButtonClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button_sign_up, "field 'facebookButtonSignUp' and method 'setSignUpFacebookButtonClickListener'");
    target.facebookButtonSignUp = Utils.castView(view, R.id.facebook_button_sign_up, "field 'facebookButtonSignUp'", SVSocialSignInButtonB2C.class);
    view2131362019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSignUpFacebookButtonClickListener();
      }
    });
    target.termsPrivacySignUp = Utils.findRequiredViewAsType(source, R.id.terms_policy_text_sign_up, "field 'termsPrivacySignUp'", TextView.class);
    target.signUpScrollView = Utils.findRequiredViewAsType(source, R.id.sign_up_scroll_view, "field 'signUpScrollView'", ScrollView.class);
    target.orTextSignUp = Utils.findRequiredViewAsType(source, R.id.or_text_sign_up, "field 'orTextSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInUpActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.signInUpHeader = null;
    target.tabs = null;
    target.emailFormRow = null;
    target.passwordFormRow = null;
    target.formError = null;
    target.signInButton = null;
    target.facebookButton = null;
    target.termsPrivacySignIn = null;
    target.signInScrollView = null;
    target.orText = null;
    target.emailFormRowSignUp = null;
    target.passwordFormRowSignUp = null;
    target.zipFormRowSignUp = null;
    target.formErrorSignUp = null;
    target.signUpButton = null;
    target.facebookButtonSignUp = null;
    target.termsPrivacySignUp = null;
    target.signUpScrollView = null;
    target.orTextSignUp = null;

    // Each anonymous click listener captures the activity as target, so removing the listeners
    // stops the button views from keeping the activity reachable.
    view2131362291.setOnClickListener(null);
    view2131362291 = null;
    view2131362018.setOnClickListener(null);
    view2131362018 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131362019.setOnClickListener(null);
    view2131362019 = null;
  }
}
