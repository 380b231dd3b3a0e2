/*
 * Wires the views of the coupons fragment into its fields: the swipe-refresh container, the list,
 * the app and tool bars, and the empty-state and no-store layouts. It also sends debounced taps on
 * the select-store button to onSelectStoreClick. Unlike an activity binding, this one needs an
 * explicit source view, which is the fragment's inflated root. The constructor throws if any
 * listed view is missing or has the wrong type. unbind clears the fields and the listener, and it
 * may be called only once.
 */
package com.ixvito.android.feature.coupons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponToolBarB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  private View view7f0a006e;

  @UiThread
  public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
    this.target = target;

    View view;
    target.couponsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupons_swipe_refresh_layout, "field 'couponsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_adapter, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarB2C = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarB2C'", SVAppBarB2C.class);
    target.mCouponToolBar = Utils.findRequiredViewAsType(source, R.id.coupon_tool_bar, "field 'mCouponToolBar'", SVCouponToolBarB2C.class);
    target.mSearchToolBarB2C = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'mSearchToolBarB2C'", SVSearchToolBarB2C.class);
    target.noCouponsLayout = Utils.findRequiredViewAsType(source, R.id.no_coupons_layout, "field 'noCouponsLayout'", LinearLayout.class);
    target.noCouponsText = Utils.findRequiredViewAsType(source, R.id.no_coupons, "field 'noCouponsText'", TextView.class);
    target.showAllCouponsText = Utils.findRequiredViewAsType(source, R.id.show_all_coupons_text, "field 'showAllCouponsText'", TextView.class);
    target.noStoreLayout = Utils.findRequiredViewAsType(source, R.id.no_store, "field 'noStoreLayout'", LinearLayout.class);
    // The select-store button has no field on the fragment. It is found only so a click listener
    // can be attached to it.
    view = Utils.findRequiredView(source, R.id.button_select_store, "method 'onSelectStoreClick'");
    // Kept only so unbind can remove the listener, because the fragment holds no reference to this
    // button.
    view7f0a006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind throw instead of
    // running twice.
    this.target = null;

    target.couponsSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mAppBarB2C = null;
    target.mCouponToolBar = null;
    target.mSearchToolBarB2C = null;
    target.noCouponsLayout = null;
    target.noCouponsText = null;
    target.showAllCouponsText = null;
    target.noStoreLayout = null;

    // Removes the listener so the button stops holding the fragment through the anonymous
    // listener's reference to target.
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
  }
}
