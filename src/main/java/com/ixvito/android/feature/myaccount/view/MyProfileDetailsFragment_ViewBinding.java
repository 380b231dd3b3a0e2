/*
 * Binds the views of the profile details layout into fields of MyProfileDetailsFragment and clears
 * them again, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under the given source view and casts it to the field's type. unbind then drops the
 * target and nulls every field the constructor set. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

public class MyProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private MyProfileDetailsFragment target;

  @UiThread
  public MyProfileDetailsFragment_ViewBinding(MyProfileDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing under source or the view has another type, so a layout that loses one of these ids
    // fails as soon as the binding is built.
    target.formError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'formError'", SVFormErrorB2C.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.profile_details_email_address, "field 'mEmailAddress'", SVFormRowB2C.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.profile_details_password, "field 'mPassword'", SVFormRowB2C.class);
    target.mPhoneNumberRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_phone_number, "field 'mPhoneNumberRow'", SVFormRowB2C.class);
    target.mNameRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_name, "field 'mNameRow'", SVFormRowB2C.class);
    target.mCityRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_city, "field 'mCityRow'", SVFormRowB2C.class);
    target.mAddressRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_street_address, "field 'mAddressRow'", SVFormRowB2C.class);
    target.mStateRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_state, "field 'mStateRow'", SVFormRowB2C.class);
    target.mZipRow = Utils.findRequiredViewAsType(source, R.id.profile_details_form_zip, "field 'mZipRow'", SVFormRowB2C.class);
    target.mPrimaryButton = Utils.findRequiredViewAsType(source, R.id.profile_details_submit_button, "field 'mPrimaryButton'", SVPrimaryButtonB2C.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.myaccount_profile_ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileDetailsFragment target = this.target;
    // A second unbind call fails here instead of nulling fields of a fragment that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // After this, the fragment no longer refers to its view tree, and any later access through
    // these fields reads null.
    target.formError = null;
    target.mEmailAddress = null;
    target.mPassword = null;
    target.mPhoneNumberRow = null;
    target.mNameRow = null;
    target.mCityRow = null;
    target.mAddressRow = null;
    target.mStateRow = null;
    target.mZipRow = null;
    target.mPrimaryButton = null;
    target.mScrollView = null;
    target.mConstraintLayout = null;
  }
}
