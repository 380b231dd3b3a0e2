/*
 * Wraps a newly built SVArrowMenuB2C inside the arrow background and exposes that menu through
 * getArrowMenuB2C, so callers can fill it in.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;

public class SVArrowMenuPopOverView extends SVArrowBackgroundB2C {

    private SVArrowMenuB2C svArrowMenuB2C;

    public SVArrowMenuPopOverView(Context context) {
        // The null AttributeSet means this view is only built in code, never inflated from XML.
        super(context, null);
        init();
    }

    private void init() {
        svArrowMenuB2C = new SVArrowMenuB2C(getContext());
        setViewToEnclose(svArrowMenuB2C);
    }

    public SVArrowMenuB2C getArrowMenuB2C() {
        return svArrowMenuB2C;
    }
}
