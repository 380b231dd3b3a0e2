/*
 * Looks up the view with id thumbnail in the item view, checks that it is an SVAdThumbnailB2C and
 * stores it in the holder's thumbnail field. unbind clears that field and this binding's target,
 * so a second unbind throws IllegalStateException.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAdThumbnailB2C;

public class ThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThumbnailAdapter.ViewHolder target;

  @UiThread
  public ThumbnailAdapter$ViewHolder_ViewBinding(ThumbnailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", SVAdThumbnailB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbnailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
  }
}
