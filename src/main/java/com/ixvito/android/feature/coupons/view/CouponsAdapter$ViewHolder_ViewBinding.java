/*
 * Fills the double and single coupon fields of one CouponsAdapter row holder from its item view.
 * It fails at construction if either view is missing or has the wrong type. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.ixvito.android.feature.coupons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVCouponDoubleB2C;
import com.ixvito.android.svchemistry.molecules.SVCouponSingleB2C;

public class CouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsAdapter.ViewHolder target;

  @UiThread
  public CouponsAdapter$ViewHolder_ViewBinding(CouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.couponDouble = Utils.findRequiredViewAsType(source, R.id.coupon_double, "field 'couponDouble'", SVCouponDoubleB2C.class);
    target.couponSingle = Utils.findRequiredViewAsType(source, R.id.coupon_single, "field 'couponSingle'", SVCouponSingleB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.couponDouble = null;
    target.couponSingle = null;
  }
}
