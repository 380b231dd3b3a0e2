/*
 * Binds StoreListFragment's five @BindView fields to views found by id inside the view passed in,
 * and clears them all in unbind. Only the two-argument constructor exists, matching
 * ButterKnife.bind(this, view) in onCreateView, where the inflated layout is the tree searched.
 */
package com.ixvito.android.feature.stores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  @UiThread
  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, so the layout must keep these ids with these view classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mRecyclerView'", RecyclerView.class);
    target.noStoresText = Utils.findRequiredViewAsType(source, R.id.no_stores, "field 'noStoresText'", TextView.class);
    target.showAllStoresText = Utils.findRequiredViewAsType(source, R.id.show_all_stores_text, "field 'showAllStoresText'", TextView.class);
    target.noStoresFormError = Utils.findRequiredViewAsType(source, R.id.no_stores_form_error, "field 'noStoresFormError'", SVFormErrorB2C.class);
    target.noStoresLayout = Utils.findRequiredViewAsType(source, R.id.no_stores_layout, "field 'noStoresLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, all five fields are null, so any later use of them in the fragment throws
    // NullPointerException.
    target.mRecyclerView = null;
    target.noStoresText = null;
    target.showAllStoresText = null;
    target.noStoresFormError = null;
    target.noStoresLayout = null;
  }
}
