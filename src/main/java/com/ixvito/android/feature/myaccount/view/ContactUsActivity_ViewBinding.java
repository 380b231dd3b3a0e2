/*
 * ButterKnife binding for ContactUsActivity: the constructor looks up the app bar, contact card
 * and version text by id, checks each one's type and assigns it to the activity's field, and
 * unbind nulls those fields.
 */
package com.ixvito.android.feature.myaccount.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVContactUsB2C;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        // With no explicit root, views are searched under the window's decor view, which holds the
        // activity's whole hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent, and fails when the view has another type.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", SVAppBarB2C.class);
        target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", SVContactUsB2C.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.contactUs = null;
        target.appVersion = null;
    }
}
