package com.ixvito.android.shop;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back as the framework's Activity takes it: Robolectric's shadow only finishes, while the device
 * first pops the activity's fragment back stack, where the refill flow keeps its steps.
 */
@Implements(Activity.class)
public class FrameworkBack extends ShadowActivity {

    @RealObject
    private Activity mActivity;

    @Implementation
    protected void onBackPressed() {
        if (!mActivity.getFragmentManager().popBackStackImmediate()) {
            mActivity.finish();
        }
    }
}
