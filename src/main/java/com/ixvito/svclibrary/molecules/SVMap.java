/*
 * Provides a FrameLayout that carries one interactive flag. The flag starts false, no constructor
 * sets it, and the shown code only stores and returns it through its accessors.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SVMap extends FrameLayout {
    private boolean mMapInteractive;
    public SVMap(@NonNull Context context) {
        super(context);
    }

    public SVMap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVMap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isMapInteractive() {
        return mMapInteractive;
    }

    public void setMapInteractive(boolean mapInteractive) {
        // Only records the value; nothing here changes touch or layout behaviour.
        this.mMapInteractive = mapInteractive;
    }
}
