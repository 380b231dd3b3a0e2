package com.ixvito.android.feature.fuelrewards.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;

/**
 * Binds the full screen message of NoCardFragment; unbind() sets the field back to null.
 */
public class NoCardFragment_ViewBinding implements Unbinder {
  private NoCardFragment target;

  @UiThread
  public NoCardFragment_ViewBinding(NoCardFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type.
    target.fullScreenMessage = Utils.findRequiredViewAsType(source, R.id.full_screen_message, "field 'fullScreenMessage'", SVFullScreenMessageB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCardFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullScreenMessage = null;
  }
}
