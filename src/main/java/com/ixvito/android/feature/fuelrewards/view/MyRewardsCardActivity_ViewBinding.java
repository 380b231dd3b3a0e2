/*
 * Binds the app bar into MyRewardsCardActivity and clears it on unbind, which throws if called
 * twice.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;

public class MyRewardsCardActivity_ViewBinding implements Unbinder {
  private MyRewardsCardActivity target;

  @UiThread
  public MyRewardsCardActivity_ViewBinding(MyRewardsCardActivity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardsCardActivity_ViewBinding(MyRewardsCardActivity target, View source) {
    this.target = target;

    // Throws, naming mAppBar, if the layout lacks the id or the view is not an SVAppBarB2C.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.my_rewards_card_app_bar, "field 'mAppBar'", SVAppBarB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardsCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
  }
}
