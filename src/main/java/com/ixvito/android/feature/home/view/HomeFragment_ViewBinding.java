/*
 * Binds HomeFragment's view fields to children of an already inflated view and releases them
 * again. The constructor looks up each id in source and casts it to the field's type. unbind sets
 * every field back to null so the fragment stops holding the views. A binding can be unbound only
 * once, and a second unbind throws.
 */
package com.ixvito.android.feature.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the binding as cleared.
     */
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another type, and
        // the quoted field name goes into that error.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", SVAppBarB2C.class);
        target.promotionBanner = Utils.findRequiredViewAsType(source, R.id.promotion_banner, "field 'promotionBanner'", SVImageViewB2C.class);
        target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'imageRecyclerView'", RecyclerView.class);
        target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'", RecyclerView.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
        target.personalizationWidget = Utils.findRequiredViewAsType(source, R.id.personalization_widget, "field 'personalizationWidget'", SVPersonalizationWidgetB2C.class);
        // This lookup has no type check because the field is a plain View.
        target.dummyView = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The null check fails a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.promotionBanner = null;
        target.imageRecyclerView = null;
        target.couponRecyclerView = null;
        target.loadingText = null;
        target.personalizationWidget = null;
        target.dummyView = null;
    }
}
