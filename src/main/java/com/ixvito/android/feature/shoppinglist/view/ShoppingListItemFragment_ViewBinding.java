/*
 * Binds the shopping list fragment's view fields to views found in an inflated layout, and clears
 * them again later. The constructor looks up each view by id and casts it to the field's type.
 * Binding fails if any view is absent. unbind drops the target reference before nulling the bound
 * fields, so a second call is rejected instead of repeating silently.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.organisms.SVShoppingListToolBarB2C;

public class ShoppingListItemFragment_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks this binding as cleared.
   */
  private ShoppingListItemFragment target;

  @UiThread
  public ShoppingListItemFragment_ViewBinding(ShoppingListItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, and names the field in its message, so a mismatched layout fails here at bind time
    // rather than later at first use.
    target.mShoppingListToolBar = Utils.findRequiredViewAsType(source, R.id.shopping_list_tool_bar, "field 'mShoppingListToolBar'", SVShoppingListToolBarB2C.class);
    target.noItemsLayout = Utils.findRequiredViewAsType(source, R.id.no_items_layout, "field 'noItemsLayout'", LinearLayout.class);
    target.dummyView = Utils.findRequiredViewAsType(source, R.id.dummy_view, "field 'dummyView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStyledImage = Utils.findRequiredViewAsType(source, R.id.styled_image, "field 'mStyledImage'", SVStyledImageB2C.class);
    target.mFormRow = Utils.findRequiredViewAsType(source, R.id.form_error, "field 'mFormRow'", SVFormErrorB2C.class);
    target.doubleButton = Utils.findRequiredViewAsType(source, R.id.double_button, "field 'doubleButton'", SVDoubleButtonB2C.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingListItemFragment target = this.target;
    // Reading and then nulling the target first makes unbind single-use: a second call finds null
    // and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShoppingListToolBar = null;
    target.noItemsLayout = null;
    target.dummyView = null;
    target.mRecyclerView = null;
    target.mStyledImage = null;
    target.mFormRow = null;
    target.doubleButton = null;
  }
}
