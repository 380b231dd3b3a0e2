/*
 * Looks up each of the six bound views of MyRewardsFragment in the inflated layout by id and
 * assigns them with the expected type. findRequiredViewAsType throws if a view is missing or has
 * another type. unbind nulls the same six fields and can succeed only once per binding.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVRewardsToolbarB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;

public class MyRewardsFragment_ViewBinding implements Unbinder {
  private MyRewardsFragment target;

  @UiThread
  public MyRewardsFragment_ViewBinding(MyRewardsFragment target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", SVAppBarB2C.class);
    target.mRewardsToolbar = Utils.findRequiredViewAsType(source, R.id.rewards_tool_bar, "field 'mRewardsToolbar'", SVRewardsToolbarB2C.class);
    target.mRewardsTabs = Utils.findRequiredViewAsType(source, R.id.rewards_tabs, "field 'mRewardsTabs'", SVTabsB2C.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.reward_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.fullScreenMessage = Utils.findRequiredViewAsType(source, R.id.full_screen_message, "field 'fullScreenMessage'", SVFullScreenMessageB2C.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'mTabsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardsFragment target = this.target;
    // A second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.mAppBar = null;
    target.mRewardsToolbar = null;
    target.mRewardsTabs = null;
    target.mFragmentContainer = null;
    target.fullScreenMessage = null;
    target.mTabsLayout = null;
  }
}
