/*
 * Connects HelpFragment to its inflated layout with Butter Knife: the constructor looks up two
 * views by id in source and stores them in the fragment's fields, and the binding holds the
 * fragment until unbind, which may run only once.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;

/**
 * Binds the tile list and the associate-card link of HelpFragment; unbind clears them again.
 */
public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  @UiThread
  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from source or the view
    // has another type.
    target.mTileList = Utils.findRequiredViewAsType(source, R.id.tile_list, "field 'mTileList'", LinearLayout.class);
    target.mAddAssociateCard = Utils.findRequiredViewAsType(source, R.id.help_add_associate_card, "field 'mAddAssociateCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTileList = null;
    target.mAddAssociateCard = null;
  }
}
