/*
 * Finds the fragment's two views in an inflated layout and stores them in its fields, then clears
 * them on unbind. findRequiredViewAsType fails if an id is missing or has the wrong view type, and
 * names the field in its message.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  @UiThread
  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    target.mSubscriptionLabelTextView = Utils.findRequiredViewAsType(source, R.id.subscription_label, "field 'mSubscriptionLabelTextView'", TextView.class);
    target.mEmailSubscriptionList = Utils.findRequiredViewAsType(source, R.id.email_subscription_list, "field 'mEmailSubscriptionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the torn-down layout while the fragment itself
    // may live on.
    target.mSubscriptionLabelTextView = null;
    target.mEmailSubscriptionList = null;
  }
}
