/*
 * Binds SplashActivity's five view fields to children of a view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the source, so setContentView must
 * already have run. The two-argument form accepts any root view.
 */
package com.ixvito.android.feature.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any second unbind throw IllegalStateException.
     */
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // The decor view is the window's root, so ids anywhere in the activity's content are found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all five views.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", SVImageViewB2C.class);
        target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
        target.pleaseWaitText = Utils.findRequiredViewAsType(source, R.id.please_wait_text, "field 'pleaseWaitText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.imageLogo = null;
        target.welcomeText = null;
        target.pleaseWaitText = null;
        target.progressBar = null;
    }
}
