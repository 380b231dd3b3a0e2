/*
 * Binds six views of a coupon-refine screen to fields of the activity with ButterKnife, and clears
 * them again through unbind. Each field is looked up by resource id under one root view. A binding
 * serves one bind-and-unbind cycle only.
 */
package com.ixvito.android.feature.coupons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVRadioButtonBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTagGroupB2C;

public class CouponsRefineActivity_ViewBinding implements Unbinder {
  private CouponsRefineActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window; the content view must already be set when this runs.
   */
  @UiThread
  public CouponsRefineActivity_ViewBinding(CouponsRefineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsRefineActivity_ViewBinding(CouponsRefineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.mAppBarB2C = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarB2C'", SVAppBarB2C.class);
    target.mBottomButtons = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomButtons'", SVDoubleButtonB2C.class);
    target.categoryGroup = Utils.findRequiredViewAsType(source, R.id.categories_tag_group, "field 'categoryGroup'", SVTagGroupB2C.class);
    target.sortRadioGroup = Utils.findRequiredViewAsType(source, R.id.sort_radio_button_bar, "field 'sortRadioGroup'", SVRadioButtonBarB2C.class);
    target.couponStatusRadioGroup = Utils.findRequiredViewAsType(source, R.id.coupon_add_state_radio_button_bar, "field 'couponStatusRadioGroup'", SVRadioButtonBarB2C.class);
    target.couponTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.coupon_type_radio_button_bar, "field 'couponTypeRadioGroup'", SVRadioButtonBarB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsRefineActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work; the fields
    // are then nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarB2C = null;
    target.mBottomButtons = null;
    target.categoryGroup = null;
    target.sortRadioGroup = null;
    target.couponStatusRadioGroup = null;
    target.couponTypeRadioGroup = null;
  }
}
