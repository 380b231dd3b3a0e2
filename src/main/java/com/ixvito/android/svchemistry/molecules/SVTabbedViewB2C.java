/*
 * Sets the fonts of the tab strip inside the library tabbed view, which getSVTabs() returns,
 * rather than fonts of the view itself. Every constructor calls super and then init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVTabbedView;

/**
 * Tabbed view whose tab strip uses the fonts of SVTabsB2C: Semibold when selected, Regular
 * otherwise.
 */
public class SVTabbedViewB2C extends SVTabbedView {
    public SVTabbedViewB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTabbedViewB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTabbedViewB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * getSVTabs() is called once for each setter, so it must return the same tab strip both times.
     * The selected and unselected typefaces are each loaded from their own asset file.
     */
    private void init(Context context) {
        getSVTabs().setSelectedTextFontFamily(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        getSVTabs().setUnSelectedTextFontFamily(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
