/*
 * Binds three views of SelectStoreActivity and sends the two buttons' clicks to onSelectStoreClick
 * and onCloseButtonClick through DebouncingOnClickListener. Each button is also kept in its own
 * field so unbind can remove its listener. Unbind clears the held target first, so a second call
 * throws IllegalStateException.
 */
package com.ixvito.android.feature.stores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

public class SelectStoreActivity_ViewBinding implements Unbinder {
  private SelectStoreActivity target;

  /**
   * The select-store button, kept so unbind can detach its click listener.
   */
  private View view2131361902;

  /**
   * The close button, kept for the same reason.
   */
  private View view2131361900;

  @UiThread
  public SelectStoreActivity_ViewBinding(SelectStoreActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set first;
    // SelectStoreActivity binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStoreActivity_ViewBinding(final SelectStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarB2C = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarB2C'", SVAppBarB2C.class);
    // The view is looked up once and reused, so the same object is stored in the field, cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.button_select_store, "field 'selectStoreButton' and method 'onSelectStoreClick'");
    target.selectStoreButton = Utils.castView(view, R.id.button_select_store, "field 'selectStoreButton'", SVPrimaryButtonB2C.class);
    view2131361902 = view;
    // The debouncing listener blocks a quick repeat tap from saving the store and finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.button_close, "field 'closeButton'", SVPrimaryButtonB2C.class);
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarB2C = null;
    target.selectStoreButton = null;
    target.closeButton = null;

    // The listeners are removed because they capture the activity, and leaving them on the buttons
    // would keep it referenced after unbind.
    view2131361902.setOnClickListener(null);
    view2131361902 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
