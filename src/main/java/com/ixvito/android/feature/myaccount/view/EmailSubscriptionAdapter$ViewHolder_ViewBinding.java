/*
 * ButterKnife binding for the email subscription row holder: it finds the floating table row under
 * the item view, stores it in the holder, and unbind clears it once.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFloatingTableRowB2C;

public class EmailSubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EmailSubscriptionAdapter.ViewHolder target;

    @UiThread
    public EmailSubscriptionAdapter$ViewHolder_ViewBinding(EmailSubscriptionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, when the item layout lacks this id.
        target.mEmailFloatingRow = Utils.findRequiredViewAsType(source, R.id.email_floating_table_row, "field 'mEmailFloatingRow'", SVFloatingTableRowB2C.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailSubscriptionAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmailFloatingRow = null;
    }
}
