/*
 * Tag group variant whose only change is its tag factory. Tags created through getNewSVTag are
 * SVTagB2C instances built on this view's context.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.svchemistry.atoms.SVTagB2C;
import com.ixvito.svclibrary.atoms.SVTag;
import com.ixvito.svclibrary.molecules.SVTagGroup;

public class SVTagGroupB2C extends SVTagGroup {

    public SVTagGroupB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTagGroupB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTagGroupB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public SVTag getNewSVTag() {
        return new SVTagB2C(getContext());
    }

    private void init(Context context){

    }
}
