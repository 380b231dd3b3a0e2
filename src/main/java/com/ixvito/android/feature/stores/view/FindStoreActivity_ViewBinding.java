/*
 * Looks up four required views of a FindStoreActivity under a root view, casts each to its widget
 * type and stores it in the activity's fields; unbind sets those fields back to null. The
 * one-argument constructor uses the window's decor view as the root, so it can only find the views
 * after the activity has set its content view. Unbind clears the held target before anything else,
 * so a second call throws IllegalStateException.
 */
package com.ixvito.android.feature.stores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

public class FindStoreActivity_ViewBinding implements Unbinder {
  private FindStoreActivity target;

  @UiThread
  public FindStoreActivity_ViewBinding(FindStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindStoreActivity_ViewBinding(FindStoreActivity target, View source) {
    this.target = target;

    target.searchToolBar = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'searchToolBar'", SVSearchToolBarB2C.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SVTabsB2C.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", SVAppBarB2C.class);
    target.noStoresFormError = Utils.findRequiredViewAsType(source, R.id.no_stores_form_error, "field 'noStoresFormError'", SVFormErrorB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchToolBar = null;
    target.tabs = null;
    target.mAppBar = null;
    target.noStoresFormError = null;
  }
}
