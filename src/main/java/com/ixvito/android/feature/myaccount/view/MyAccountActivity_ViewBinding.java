/*
 * Binds the app bar, tabs and profile header of MyAccountActivity by view ID and clears them again
 * in unbind.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVProfileHeaderB2C;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run, as
    // MyAccountActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field name in its message if the ID is missing or the
    // view has another type.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.myaccount_app_bar, "field 'mAppBar'", SVAppBarB2C.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.myaccount_tabs, "field 'mTabs'", SVTabsB2C.class);
    target.mProfileHeader = Utils.findRequiredViewAsType(source, R.id.myaccount_profile_header, "field 'mProfileHeader'", SVProfileHeaderB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mTabs = null;
    target.mProfileHeader = null;
  }
}
