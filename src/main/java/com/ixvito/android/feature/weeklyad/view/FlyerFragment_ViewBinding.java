/*
 * Binds FlyerFragment's mWeeklyAdFlyerView to the R.id.flyer_view view under the given root, and
 * clears it again on unbind.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.organisms.SVWeeklyAdB2C;

public class FlyerFragment_ViewBinding implements Unbinder {
  private FlyerFragment target;

  @UiThread
  public FlyerFragment_ViewBinding(FlyerFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an SVWeeklyAdB2C.
    target.mWeeklyAdFlyerView = Utils.findRequiredViewAsType(source, R.id.flyer_view, "field 'mWeeklyAdFlyerView'", SVWeeklyAdB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlyerFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeeklyAdFlyerView = null;
  }
}
