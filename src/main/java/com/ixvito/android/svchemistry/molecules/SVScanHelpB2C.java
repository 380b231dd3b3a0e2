/*
 * Styles the scan help view after any superclass constructor: a light grey border, the QR code
 * image tinted white, and a semibold font loaded from assets.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVScanHelp;

public class SVScanHelpB2C extends SVScanHelp {
    public SVScanHelpB2C(Context context) {
        super(context);
        init(context);
    }

    public SVScanHelpB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVScanHelpB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so instances inflated from XML and those created in code look
     * the same.
     */
    private void init(Context context){
        setBorderColor(getResources().getColor(R.color.lighter_grey));
        setImageDrawable(VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_img_qr_code, getResources().getColor(R.color.white)));
        setTextFont(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Semibold.ttf"));
    }

}
