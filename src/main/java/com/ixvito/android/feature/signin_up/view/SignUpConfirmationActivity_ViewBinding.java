/*
 * Wires SignUpConfirmationActivity to its layout with ButterKnife. It fills the description box
 * and header fields and attaches a click handler to the Let's Go button that calls
 * addLetGoButtonClickListener. The button view is kept so unbind can detach its listener as well
 * as null the fields. unbind works once per instance.
 */
package com.ixvito.android.feature.signin_up.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFeaturedTextBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

public class SignUpConfirmationActivity_ViewBinding implements Unbinder {
    private SignUpConfirmationActivity target;

    /**
     * Held only so unbind can remove the listener it attached.
     */
    private View btnLetGoView;

    @UiThread
    public SignUpConfirmationActivity_ViewBinding(SignUpConfirmationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpConfirmationActivity_ViewBinding(final SignUpConfirmationActivity target, View source) {
        this.target = target;

        View view;
        target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'mDescriptionLayout'", SVFeaturedTextBoxB2C.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", SVStepProcessHeaderB2C.class);
        // A plain lookup is enough here because no field receives the button; only its click is
        // bound.
        view = Utils.findRequiredView(source, R.id.btnLetGo, "method 'addLetGoButtonClickListener'");
        btnLetGoView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addLetGoButtonClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionLayout = null;
        target.mHeader = null;

        // Removing the listener drops its reference to the activity before the view reference
        // itself is cleared.
        btnLetGoView.setOnClickListener(null);
        btnLetGoView = null;
    }
}
