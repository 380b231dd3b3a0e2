/*
 * A ButterKnife Unbinder that looks up the recycler view and the two text views under the
 * fragment's inflated root and assigns them to its fields. There are no click bindings, so unbind
 * only clears the fields, and a second call throws.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;

public class PublicationsFragment_ViewBinding implements Unbinder {
    private PublicationsFragment target;

    /**
     * Only a constructor taking an explicit root exists, matching the fragment's
     * ButterKnife.bind(this, mRootView) call in onCreateView.
     */
    @UiThread
    public PublicationsFragment_ViewBinding(PublicationsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.thumbnail_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.validDates = Utils.findRequiredViewAsType(source, R.id.valid_dates, "field 'validDates'", TextView.class);
        target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicationsFragment target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.validDates = null;
        target.adTitle = null;
    }
}
