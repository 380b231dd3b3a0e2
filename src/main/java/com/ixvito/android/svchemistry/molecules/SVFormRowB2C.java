/*
 * Form row that keeps all four parent constructors and changes one thing: the
 * getNewSVTextRowMessageBar factory returns the app's SVTextRowMessageBarB2C, so message bars
 * obtained through it are the app's variant.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.svchemistry.atoms.SVTextRowMessageBarB2C;
import com.ixvito.svclibrary.atoms.SVTextRowMessageBar;
import com.ixvito.svclibrary.molecules.SVFormRow;

public class SVFormRowB2C extends SVFormRow {
    public SVFormRowB2C(Context context) {
        super(context);
    }

    public SVFormRowB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVFormRowB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21 (Lollipop), so this constructor
     * may only be called there.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVFormRowB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected SVTextRowMessageBar getNewSVTextRowMessageBar() {
        return new SVTextRowMessageBarB2C(getContext());
    }

}
