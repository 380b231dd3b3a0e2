/*
 * Looks up the ad panel, manual item panel and app bar of a ShoppingListDetailsActivity by id,
 * stores them in its fields, and clears them again on unbind.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;
import com.ixvito.android.svchemistry.organisms.SVManualItemB2C;

public class ShoppingListDetailsActivity_ViewBinding implements Unbinder {
  private ShoppingListDetailsActivity target;

  @UiThread
  public ShoppingListDetailsActivity_ViewBinding(ShoppingListDetailsActivity target) {
    // Searches from the window's decor view, so it finds the views only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingListDetailsActivity_ViewBinding(ShoppingListDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, and the error
    // message names the field.
    target.adDetails = Utils.findRequiredViewAsType(source, R.id.ad_details, "field 'adDetails'", SVAdDetailB2C.class);
    target.manualItemDetails = Utils.findRequiredViewAsType(source, R.id.manual_details, "field 'manualItemDetails'", SVManualItemB2C.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", SVAppBarB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListDetailsActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adDetails = null;
    target.manualItemDetails = null;
    target.appBar = null;
  }
}
