/*
 * Binds nine views of the find-prescription layout to fields of a FindPrescriptionFragment, and
 * clears them again later. The constructor looks up each view under the given source view by
 * resource id and casts it to the field's widget type. unbind nulls the same nine fields and drops
 * the target, so each binding is built once and unbound once, on the UI thread.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;

public class FindPrescriptionFragment_ViewBinding implements Unbinder {
  private FindPrescriptionFragment target;

  @UiThread
  public FindPrescriptionFragment_ViewBinding(FindPrescriptionFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message includes the field text passed here if the id
    // is missing from source or its view has another type. A layout change that drops or retypes
    // any of these ids therefore breaks construction.
    target.mStepProcessHeader = Utils.findRequiredViewAsType(source, R.id.process_header, "field 'mStepProcessHeader'", SVStepProcessHeaderB2C.class);
    target.mRxImage1 = Utils.findRequiredViewAsType(source, R.id.rxImage1, "field 'mRxImage1'", SVStyledImageB2C.class);
    target.mRxImage2 = Utils.findRequiredViewAsType(source, R.id.rxImage2, "field 'mRxImage2'", SVImageViewB2C.class);
    target.mRxImage3 = Utils.findRequiredViewAsType(source, R.id.rxImage3, "field 'mRxImage3'", SVImageViewB2C.class);
    target.mPrescriptionNumberRow = Utils.findRequiredViewAsType(source, R.id.prescription_number, "field 'mPrescriptionNumberRow'", SVFormRowB2C.class);
    target.mPharmacyNumberRow = Utils.findRequiredViewAsType(source, R.id.pharmacy_number, "field 'mPharmacyNumberRow'", SVFormRowB2C.class);
    target.mPhoneNumberRow = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberRow'", SVFormRowB2C.class);
    target.mPrimaryButton = Utils.findRequiredViewAsType(source, R.id.find_prescription_button, "field 'mPrimaryButton'", SVPrimaryButtonB2C.class);
    target.mFormError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'mFormError'", SVFormErrorB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPrescriptionFragment target = this.target;
    // target is set to null just below, so a second unbind reaches this check and throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepProcessHeader = null;
    target.mRxImage1 = null;
    target.mRxImage2 = null;
    target.mRxImage3 = null;
    target.mPrescriptionNumberRow = null;
    target.mPharmacyNumberRow = null;
    target.mPhoneNumberRow = null;
    target.mPrimaryButton = null;
    target.mFormError = null;
  }
}
