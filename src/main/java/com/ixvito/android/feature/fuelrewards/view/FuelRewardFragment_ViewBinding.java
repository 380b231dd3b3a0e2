/*
 * Looks up the five views FuelRewardFragment needs from an inflated layout and stores them in its
 * fields, then clears them again on unbind. All lookups happen in the constructor, so the source
 * view must contain every id. unbind may be called once only, because a second call throws.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFloatingTableRowB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVStackedImageB2C;

public class FuelRewardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FuelRewardFragment target;

  @UiThread
  public FuelRewardFragment_ViewBinding(FuelRewardFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has another class, this lookup throws an exception naming
    // the field, so a layout change fails here and not later as a null field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.fuel_image, "field 'mImage'", SVStackedImageB2C.class);
    target.mAvailableBalanceRow = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'mAvailableBalanceRow'", SVFloatingTableRowB2C.class);
    target.mExpiringBalanceRow = Utils.findRequiredViewAsType(source, R.id.expiring_date, "field 'mExpiringBalanceRow'", SVFloatingTableRowB2C.class);
    target.mViewAddCardLink = Utils.findRequiredViewAsType(source, R.id.viewAddCardLink, "field 'mViewAddCardLink'", SVTextButtonB2C.class);
    target.mFuelError = Utils.findRequiredViewAsType(source, R.id.fuel_error, "field 'mFuelError'", SVFormErrorB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mAvailableBalanceRow = null;
    target.mExpiringBalanceRow = null;
    target.mViewAddCardLink = null;
    target.mFuelError = null;
  }
}
