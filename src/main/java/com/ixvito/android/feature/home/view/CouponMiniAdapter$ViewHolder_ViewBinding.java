/*
 * Looks up the coupon_mini view under a row's root view and stores it in the holder's couponMini
 * field, then clears that field on unbind so the holder no longer points at the view.
 */
package com.ixvito.android.feature.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVCouponMini;

public class CouponMiniAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponMiniAdapter.ViewHolder target;

  @UiThread
  public CouponMiniAdapter$ViewHolder_ViewBinding(CouponMiniAdapter.ViewHolder target, View source) {
    this.target = target;

    target.couponMini = Utils.findRequiredViewAsType(source, R.id.coupon_mini, "field 'couponMini'", SVCouponMini.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponMiniAdapter.ViewHolder target = this.target;
    // Unbinding twice fails loudly instead of doing nothing, because target is set to null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponMini = null;
  }
}
