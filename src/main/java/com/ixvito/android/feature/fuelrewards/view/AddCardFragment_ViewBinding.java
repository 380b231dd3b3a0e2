/*
 * Connects six views in an AddCardFragment's layout to the fragment's fields and later disconnects
 * them. The constructor finds each view by id under the given source view. unbind nulls the same
 * fields and works only once per binding.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

public class AddCardFragment_ViewBinding implements Unbinder {
  private AddCardFragment target;

  @UiThread
  public AddCardFragment_ViewBinding(AddCardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, and the quoted
    // field name identifies the failing field in that error.
    target.mRewardCardRow = Utils.findRequiredViewAsType(source, R.id.cardnumber, "field 'mRewardCardRow'", SVFormRowB2C.class);
    target.mLastNameRow = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'mLastNameRow'", SVFormRowB2C.class);
    target.mAssociateIdRow = Utils.findRequiredViewAsType(source, R.id.associateid, "field 'mAssociateIdRow'", SVFormRowB2C.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save_card_button, "field 'mSaveButton'", SVPrimaryButtonB2C.class);
    target.mFormError = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'mFormError'", SVFormErrorB2C.class);
    target.mAddCardHelpText = Utils.findRequiredViewAsType(source, R.id.addcard_help_text, "field 'mAddCardHelpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // finds null and throws IllegalStateException instead of running again.
    AddCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes the fragment no longer refers to any of the six views.
    target.mRewardCardRow = null;
    target.mLastNameRow = null;
    target.mAssociateIdRow = null;
    target.mSaveButton = null;
    target.mFormError = null;
    target.mAddCardHelpText = null;
  }
}
