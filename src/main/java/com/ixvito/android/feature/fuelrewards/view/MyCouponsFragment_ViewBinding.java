/*
 * Binds the six views MyCouponsFragment declares with @BindView from its inflated root, and clears
 * them on unbind. The constructor does every lookup at once, so the root must hold all six ids
 * with the expected view types. unbind may run only once, because it marks itself spent by setting
 * target to null.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  private MyCouponsFragment target;

  @UiThread
  public MyCouponsFragment_ViewBinding(MyCouponsFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the quoted field name, before the
    // fragment reads the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchToolBarB2C = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'mSearchToolBarB2C'", SVSearchToolBarB2C.class);
    target.noCouponsLayout = Utils.findRequiredViewAsType(source, R.id.no_coupons_layout, "field 'noCouponsLayout'", LinearLayout.class);
    target.noCouponsText = Utils.findRequiredViewAsType(source, R.id.no_coupons, "field 'noCouponsText'", TextView.class);
    target.showAllCouponsText = Utils.findRequiredViewAsType(source, R.id.show_all_coupons_text, "field 'showAllCouponsText'", TextView.class);
    target.fullScreenMessage = Utils.findRequiredViewAsType(source, R.id.full_screen_message, "field 'fullScreenMessage'", SVFullScreenMessageB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its callbacks must not touch them once
    // unbound.
    target.mRecyclerView = null;
    target.mSearchToolBarB2C = null;
    target.noCouponsLayout = null;
    target.noCouponsText = null;
    target.showAllCouponsText = null;
    target.fullScreenMessage = null;
  }
}
