/*
 * Binds the header, the featured text box and the submit button of the pickup-time layout to a
 * PickupTimeFragment. Construction fails if any of these ids is missing or has another view type.
 * unbind nulls the three fields again and throws if it is called a second time. The radio buttons
 * are not bound here; PickupTimeFragment.initViews finds them in a separate layout.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFeaturedTextBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class PickupTimeFragment_ViewBinding implements Unbinder {
  private PickupTimeFragment target;

  @UiThread
  public PickupTimeFragment_ViewBinding(PickupTimeFragment target, View source) {
    this.target = target;

    target.mProcessHeader = Utils.findRequiredViewAsType(source, R.id.process_header, "field 'mProcessHeader'", SVStepProcessHeaderB2C.class);
    target.mFeaturedTextBox = Utils.findRequiredViewAsType(source, R.id.featured_textbox, "field 'mFeaturedTextBox'", SVFeaturedTextBoxB2C.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", SVPrimaryButtonB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessHeader = null;
    target.mFeaturedTextBox = null;
    target.mSubmitButton = null;
  }
}
