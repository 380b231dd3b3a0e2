/*
 * Looks up the three views of ConfirmPrescriptionFragment by id in the inflated root and clears
 * them again on unbind. Each binding object covers a single bind and unbind cycle.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVPrescriptionDetailB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class ConfirmPrescriptionFragment_ViewBinding implements Unbinder {
  private ConfirmPrescriptionFragment target;

  @UiThread
  public ConfirmPrescriptionFragment_ViewBinding(ConfirmPrescriptionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The message names the
    // field being bound.
    target.mProcessHeader = Utils.findRequiredViewAsType(source, R.id.process_header, "field 'mProcessHeader'", SVStepProcessHeaderB2C.class);
    target.mPrescriptionDetail = Utils.findRequiredViewAsType(source, R.id.prescription_detail, "field 'mPrescriptionDetail'", SVPrescriptionDetailB2C.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.confirm_prescription_button, "field 'mContinueButton'", SVPrimaryButtonB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPrescriptionFragment target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment keeps no references to the unbound views.
    target.mProcessHeader = null;
    target.mPrescriptionDetail = null;
    target.mContinueButton = null;
  }
}
