/*
 * Connects a StoresFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields and attaches debounced click listeners that call back
 * into the fragment. unbind undoes this once: it nulls the fragment's view fields and detaches
 * both listeners. The constructor must run before unbind, and a second unbind throws.
 */
package com.ixvito.android.feature.stores.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

/**
 * Binds the views of StoresFragment and routes its two sign-up buttons to their click handlers.
 */
public class StoresFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind reads a null value here as bindings that
   * were already cleared.
   */
  private StoresFragment target;

  /**
   * Hold the two clicked buttons so unbind can detach their listeners.
   */
  private View view2131361903;

  private View view2131362114;

  @UiThread
  public StoresFragment_ViewBinding(final StoresFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchToolBarB2C = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'mSearchToolBarB2C'", SVSearchToolBarB2C.class);
    target.noStoresLayout = Utils.findRequiredViewAsType(source, R.id.no_stores_layout, "field 'noStoresLayout'", LinearLayout.class);
    target.noStoresText = Utils.findRequiredViewAsType(source, R.id.no_stores, "field 'noStoresText'", TextView.class);
    target.showAllStoresText = Utils.findRequiredViewAsType(source, R.id.show_all_stores_text, "field 'showAllStoresText'", TextView.class);
    target.noStoresFormError = Utils.findRequiredViewAsType(source, R.id.no_stores_form_error, "field 'noStoresFormError'", SVFormErrorB2C.class);
    // The button is first looked up as a plain View so that one reference can be kept in
    // view2131361903 and given the listener; castView then narrows it to the fragment field's
    // type.
    view = Utils.findRequiredView(source, R.id.button_sign_up_select_store, "field 'signUpSelectStoreButton' and method 'setSignUpSelectStoreButtonClickListener'");
    target.signUpSelectStoreButton = Utils.castView(view, R.id.button_sign_up_select_store, "field 'signUpSelectStoreButton'", SVPrimaryButtonB2C.class);
    view2131361903 = view;
    // Debounced, so a rapid double tap saves the store and opens the next step only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment captured at binding time; unbind detaches this listener, so the call
        // does not happen after unbind.
        target.setSignUpSelectStoreButtonClickListener();
      }
    });
    // The local view is reused for the second button, so the first button's reference had to be
    // saved to its field before this lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.skip_step_button, "field 'skipStepButton' and method 'setSkipStepButtonClickListener'");
    target.skipStepButton = Utils.castView(view, R.id.skip_step_button, "field 'skipStepButton'", SVTextButtonB2C.class);
    view2131362114 = view;
    // Debounced the same way as the select-store button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSkipStepButtonClickListener();
      }
    });
    target.storesLayout = Utils.findRequiredViewAsType(source, R.id.stores_layout, "field 'storesLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresFragment target = this.target;
    // Turns a second unbind into an error with a clear message instead of a null dereference on
    // the button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the guard above trips on any later call.
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchToolBarB2C = null;
    target.noStoresLayout = null;
    target.noStoresText = null;
    target.showAllStoresText = null;
    target.noStoresFormError = null;
    target.signUpSelectStoreButton = null;
    target.skipStepButton = null;
    target.storesLayout = null;

    // Clearing the listeners stops these buttons from holding the fragment after unbind.
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    view2131362114.setOnClickListener(null);
    view2131362114 = null;
  }
}
