/*
 * Binds ShopFragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor throws if any id is missing or the view found has another
 * type. unbind() may run once; a second call throws IllegalStateException.
 */
package com.ixvito.android.feature.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTileIconTextB2C;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", SVAppBarB2C.class);
    target.mShopOnline = Utils.findRequiredViewAsType(source, R.id.shop_list_two_first, "field 'mShopOnline'", SVTileIconTextB2C.class);
    target.mPrescription = Utils.findRequiredViewAsType(source, R.id.shop_list_two_second, "field 'mPrescription'", SVTileIconTextB2C.class);
    target.mTileList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'mTileList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind hits the check above.
    this.target = null;

    target.appBar = null;
    target.mShopOnline = null;
    target.mPrescription = null;
    target.mTileList = null;
  }
}
