/*
 * Binds the activity's app bar to mAppBar and clears it again; a second unbind throws
 * IllegalStateException.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;

public class AddOrRequestCardActivity_ViewBinding implements Unbinder {
  private AddOrRequestCardActivity target;

  /**
   * Uses the window's decor view as the search root, so the app bar is looked up across the whole
   * activity window.
   */
  @UiThread
  public AddOrRequestCardActivity_ViewBinding(AddOrRequestCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrRequestCardActivity_ViewBinding(AddOrRequestCardActivity target, View source) {
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", SVAppBarB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrRequestCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
  }
}
