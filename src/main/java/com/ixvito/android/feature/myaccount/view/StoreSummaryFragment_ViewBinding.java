/*
 * Binds the store summary, loading map and find-store button into StoreSummaryFragment and routes
 * button clicks to findStore, following ButterKnife's Unbinder contract. The button view is kept
 * so that unbind can remove its click listener after nulling the fields. unbind may run only once.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVLoadingMapB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVStoreSummaryB2C;

public class StoreSummaryFragment_ViewBinding implements Unbinder {
  private StoreSummaryFragment target;

  /**
   * Held only so that unbind can detach the button's listener.
   */
  private View view2131361901;

  @UiThread
  public StoreSummaryFragment_ViewBinding(final StoreSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.storeSummary = Utils.findRequiredViewAsType(source, R.id.store_summary, "field 'storeSummary'", SVStoreSummaryB2C.class);
    target.loadingMap = Utils.findRequiredViewAsType(source, R.id.loading_map, "field 'loadingMap'", SVLoadingMapB2C.class);
    // Looked up first as a plain View so that the same view can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.button_find_another_store, "field 'findStoreButton' and method 'findStore'");
    target.findStoreButton = Utils.castView(view, R.id.button_find_another_store, "field 'findStoreButton'", SVPrimaryButtonB2C.class);
    view2131361901 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a quick double tap starts FindStoreActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.findStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeSummary = null;
    target.loadingMap = null;
    target.findStoreButton = null;

    // Removing the listener drops its hold on the fragment, which it reaches through target.
    view2131361901.setOnClickListener(null);
    view2131361901 = null;
  }
}
