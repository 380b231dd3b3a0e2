/*
 * Assigns asset typefaces to the six text fields of the library ad detail, one setter per field.
 * The setters run from init at the end of each of the three constructors.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVAdDetail;

/**
 * Ad detail with a Semibold name and sale story, a Bold price, a Regular description and the
 * validity and disclaimer lines in Light.
 */
public class SVAdDetailB2C extends SVAdDetail {
    public SVAdDetailB2C(Context context) {
        super(context);
        init(context);
    }

    public SVAdDetailB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVAdDetailB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Four font files serve six fields, and each call creates its own Typeface, so one ad detail
     * loads Semibold twice and Light twice. The fields share no Typeface object, so restyling a
     * field means changing only the path in its own setter.
     */
    private void init(Context context) {
        setProductNameTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setProductDescriptionTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setProductPriceTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
        setSaleStoryTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setDateValidityTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setDisclaimerTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
    }
}
