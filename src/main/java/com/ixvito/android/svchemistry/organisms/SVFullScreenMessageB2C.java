package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.svclibrary.atoms.SVTextButton;
import com.ixvito.svclibrary.molecules.SVStyledImage;
import com.ixvito.svclibrary.organisms.SVFullScreenMessage;

/**
 * B2C SVFullScreenMessage with darker_grey text, a Semibold primary and a Light secondary
 * typeface, and a B2C styled image and text button.
 */
public class SVFullScreenMessageB2C extends SVFullScreenMessage {

    public SVFullScreenMessageB2C(Context context) {
        super(context);
        init(context);
    }

    public SVFullScreenMessageB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVFullScreenMessageB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only from API 21, where the four-argument View constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVFullScreenMessageB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Sets the B2C text colors, fonts and transparent image containers.
     * @param context the context the view is running in
     */
    private void init(final Context context){
        getPrimaryTextView().setTextColor(getResources().getColor(R.color.darker_grey));
        getSecondaryTextView().setTextColor(getResources().getColor(R.color.darker_grey));

        // Both cards of the styled image, the image container and the outer container, get
        // transparent backgrounds so neither paints its own fill.
        getStyledImage().getmImageContainer().setCardBackgroundColor(Color.TRANSPARENT);
        getStyledImage().getmContainer().setCardBackgroundColor(Color.TRANSPARENT);

        // Fonts come from assets; a missing file makes createFromAsset throw during construction.
        setPrimaryTextTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Semibold.ttf"));
        setSecondaryTextTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Light.ttf"));
    }

    /**
     * Instantiate a new SVStyledImageB2C with the theme of the product.
     * SVStyledImageB2C is used to override this method.
     *
     * @return the SVStyledImage.
     */
    @Override
    public SVStyledImage getNewStyledImage() {
        return new SVStyledImageB2C(getContext());
    }

    /**
     * Instantiate a new SVTextButtonB2C with the theme of the product.
     * SVTextButtonB2C is used to override this method.
     *
     * @return the SVTextButtonB2C.
     */
    @Override
    public SVTextButton getNewTextButton() {
        return new SVTextButtonB2C(getContext());
    }
}
