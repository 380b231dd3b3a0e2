/*
 * Binds four views into MyRewardCardFragment, two form rows, a form error and a primary button,
 * and sets them to null on unbind. unbind may be called only once.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

public class MyRewardCardFragment_ViewBinding implements Unbinder {
  private MyRewardCardFragment target;

  @UiThread
  public MyRewardCardFragment_ViewBinding(MyRewardCardFragment target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws with its field name.
    // Fields bound before it stay set.
    target.mRewardCardRow = Utils.findRequiredViewAsType(source, R.id.reward_card_number, "field 'mRewardCardRow'", SVFormRowB2C.class);
    target.formError = Utils.findRequiredViewAsType(source, R.id.form_error_my_rewards_card, "field 'formError'", SVFormErrorB2C.class);
    target.mPhoneNumberRow = Utils.findRequiredViewAsType(source, R.id.reward_card_phone_number, "field 'mPhoneNumberRow'", SVFormRowB2C.class);
    target.mPrimaryButton = Utils.findRequiredViewAsType(source, R.id.my_reward_card_save_button, "field 'mPrimaryButton'", SVPrimaryButtonB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw, so a repeat is caught at once.
    this.target = null;

    target.mRewardCardRow = null;
    target.formError = null;
    target.mPhoneNumberRow = null;
    target.mPrimaryButton = null;
  }
}
