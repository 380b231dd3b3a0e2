/*
 * A ButterKnife Unbinder for ProductDetailsActivity. The constructor finds the app bar, the detail
 * panel and the add-item button under a root view, assigns them to the activity's fields, and
 * routes button clicks to onAddItemClicked. unbind reverses all of this, and it may be called only
 * once.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    private ProductDetailsActivity target;

    /**
     * Keeps the button so that unbind can remove its listener after the activity's field has been
     * cleared.
     */
    private View view2131361899;

    @UiThread
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity must already have called
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the message names the field.
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.ad_details_app_bar, "field 'mAppBar'", SVAppBarB2C.class);
        target.mAdDetail = Utils.findRequiredViewAsType(source, R.id.ad_details, "field 'mAdDetail'", SVAdDetailB2C.class);
        view = Utils.findRequiredView(source, R.id.button_add_item, "field 'mAddItemButton' and method 'onAddItemClicked'");
        target.mAddItemButton = Utils.castView(view, R.id.button_add_item, "field 'mAddItemButton'", SVPrimaryButtonB2C.class);
        view2131361899 = view;
        // The debouncing listener ignores further clicks that arrive before the first one has been
        // handled, which limits duplicate add requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddItemClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mAdDetail = null;
        target.mAddItemButton = null;

        view2131361899.setOnClickListener(null);
        view2131361899 = null;
    }
}
