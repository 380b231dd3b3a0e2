/*
 * Binds the store-selection activity's step header view with ButterKnife, looking it up by id
 * under a root view, and clears that field again on unbind.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class SignUpSelectStoreActivity_ViewBinding implements Unbinder {

    private SignUpSelectStoreActivity target;

    @UiThread
    public SignUpSelectStoreActivity_ViewBinding(SignUpSelectStoreActivity target) {
        // With no source view given, the window's decor view is the root, so the whole activity
        // layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpSelectStoreActivity_ViewBinding(SignUpSelectStoreActivity target,
                                                 View                       source) {
        this.target = target;

        // The lookup is required: a missing view or one of another type makes it throw instead of
        // leaving the field null.
        target.stepProcessHeader = Utils.findRequiredViewAsType(source, R.id.step_process_header, "field 'stepProcessHeader'", SVStepProcessHeaderB2C.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpSelectStoreActivity target = this.target;
        // A cleared target marks the bindings as released, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stepProcessHeader = null;
    }
}
