/*
 * Binds a store row holder's storeListItem field to the store_item view inside the row, and unbind
 * releases that reference. Because unbind nulls target, calling it a second time throws
 * IllegalStateException instead of clearing again.
 */
package com.ixvito.android.feature.stores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVStoreListItemB2C;

public class StoresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoresAdapter.ViewHolder target;

  @UiThread
  public StoresAdapter$ViewHolder_ViewBinding(StoresAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row has no store_item view or when that view is not
    // an SVStoreListItemB2C; the quoted text names the field in that error.
    target.storeListItem = Utils.findRequiredViewAsType(source, R.id.store_item, "field 'storeListItem'", SVStoreListItemB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeListItem = null;
  }
}
