/*
 * Gives the library barcode view the app's OpenSans Light font on its barcode text. All four
 * constructors call the matching superclass constructor and then init, so the font replaces the
 * superclass default.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVBarcode;

public class SVBarcodeB2C extends SVBarcode{
    public SVBarcodeB2C(Context context) {
        super(context);
        init(context);
    }

    public SVBarcodeB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVBarcodeB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument form depends on a View constructor added in API 21, so it is annotated to
     * be called only on Lollipop or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVBarcodeB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        getBarcodeTextView()
                .setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
    }

}
