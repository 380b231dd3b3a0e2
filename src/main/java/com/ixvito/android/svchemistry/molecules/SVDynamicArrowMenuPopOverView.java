/*
 * Wraps one SVDynamicArrowMenuB2C in the SVArrowBackgroundB2C parent. The constructor builds the
 * menu once and passes it to setViewToEnclose, and getDynamicArrowMenuB2C returns that same
 * instance for callers to fill.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;

public class SVDynamicArrowMenuPopOverView extends SVArrowBackgroundB2C{

    private SVDynamicArrowMenuB2C mSVDynamicArrowMenuB2C;

    public SVDynamicArrowMenuPopOverView(Context context) {
        super(context, null);
        init();
    }

    private void init(){
        mSVDynamicArrowMenuB2C = new SVDynamicArrowMenuB2C(getContext());
        setViewToEnclose(mSVDynamicArrowMenuB2C);
    }

    public SVDynamicArrowMenuB2C getDynamicArrowMenuB2C(){
        return mSVDynamicArrowMenuB2C;
    }

}
