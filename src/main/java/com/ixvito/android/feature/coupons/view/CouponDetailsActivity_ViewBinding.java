/*
 * Wires the views of the coupon details screen into fields of CouponDetailsActivity and sends taps
 * on the add-coupon button to onAddCouponClick through a debouncing click listener. The
 * constructor finds each view under a source view and throws if one is missing or has the wrong
 * type, so the layout must contain every id listed. unbind clears those fields and removes the
 * click listener, and it works only once per binding.
 */
package com.ixvito.android.feature.coupons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponDetailsB2C;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
  private CouponDetailsActivity target;

  private View view7f0a006a;

  @UiThread
  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
    // With no source view given, lookups start at the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mCouponDetails = Utils.findRequiredViewAsType(source, R.id.couponDetails, "field 'mCouponDetails'", SVCouponDetailsB2C.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.coupon_details_app_bar, "field 'mAppBar'", SVAppBarB2C.class);
    // The button is looked up once and used twice: it is cast into the field, and it receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.button_add_coupon, "field 'mAddCouponButton' and method 'onAddCouponClick'");
    target.mAddCouponButton = Utils.castView(view, R.id.button_add_coupon, "field 'mAddCouponButton'", SVPrimaryButtonB2C.class);
    // The button is kept here so unbind can remove the listener from the same view after the
    // activity's field is cleared.
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCouponClick();
      }
    });
    target.noCouponImage = Utils.findRequiredViewAsType(source, R.id.no_coupon_image, "field 'noCouponImage'", SVImageViewB2C.class);
    target.noCouponText = Utils.findRequiredViewAsType(source, R.id.no_coupon_text, "field 'noCouponText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailsActivity target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponDetails = null;
    target.mAppBar = null;
    target.mAddCouponButton = null;
    target.noCouponImage = null;
    target.noCouponText = null;

    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
  }
}
