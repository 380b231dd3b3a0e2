/*
 * Builds a card with a map pin image centred in a fixed-height area and a one-line caption under
 * it, styled from XML attributes. Every constructor runs init. It reads the attributes into the
 * fields, recycles the array, then calls inflateView to build the child views from those fields.
 * The setters change both a field and the matching child view, so they rely on init having run.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

public class SVLoadingMap extends CardView {
    private TextView mLoadingMap;
    private SVImageView mMapPin;
    private String loadingMapText="";
    /**
     * The initial colour values also act as fallbacks, because init passes the current field to
     * getColor.
     */
    private int loadingMapTextColour = Color.parseColor("#757575");
    private Typeface loadingMapTextFont = Typeface.DEFAULT;
    /**
     * Holds 16 in sp until init replaces it with a pixel size; after that the value is always in
     * pixels.
     */
    private float loadingMapTextFontSize = 16;
    private int mapPinColour = Color.parseColor("#ffbe00");

    public SVLoadingMap(Context context) {
        super(context);
        init(context,null);
    }
    public SVLoadingMap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SVLoadingMap(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVLoadingMap);
        String tempLoadingText = typedArray.getString(R.styleable.SVLoadingMap_LoadingMapText);
        loadingMapText = TextUtils.isEmpty(tempLoadingText) ? "" : tempLoadingText;
        loadingMapTextColour = typedArray.getColor(R.styleable.SVLoadingMap_LoadingMapTextColor, loadingMapTextColour);
        String fontName = typedArray.getString(R.styleable.SVLoadingMap_LoadingMapTextFont);
        // With no font attribute, sans-serif normal is used, so Typeface.DEFAULT never survives
        // init; a given name is loaded as an asset path.
        loadingMapTextFont = fontName == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        // If the attribute is missing, 16 is passed through Utils.getSpValue; the result is stored
        // as pixels to match the unit used when the size is applied.
        loadingMapTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVLoadingMap_LoadingMapTextFontSize,
                Utils.getSpValue(context,loadingMapTextFontSize));
        mapPinColour = typedArray.getColor(R.styleable.SVLoadingMap_LoadingMapPinColor, mapPinColour);
        // Checked before recycle, since the array can't be read after it; getColor alone can't
        // tell a given colour from the fallback.
        boolean hasPinColour = typedArray.hasValue(R.styleable.SVLoadingMap_LoadingMapPinColor);
        typedArray.recycle();
        // Must come before the pin colour step, because mMapPin is only created here.
        inflateView();
        // The pin gets a colour only when one is given; the default leaves it to the pin's image.
        if (hasPinColour) {
            mMapPin.setBackgroundColor(mapPinColour);
        }
    }

    private void inflateView() {
        RelativeLayout.LayoutParams layoutParamsPin = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),56f), Utils.getDpValue(getContext(),67f));
        layoutParamsPin.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mMapPin  = new SVImageView(getContext());
        // Generated ids let the caption's BELOW rule refer to the pin.
        mMapPin.setId(View.generateViewId());
        mMapPin.setLayoutParams(layoutParamsPin);

        RelativeLayout.LayoutParams layoutParamsLoadingMap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLoadingMap.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamsLoadingMap.addRule(RelativeLayout.BELOW, mMapPin.getId());
        mLoadingMap = new TextView(getContext());
        mLoadingMap.setId(View.generateViewId());
        mLoadingMap.setLayoutParams(layoutParamsLoadingMap);
        mLoadingMap.setText(loadingMapText);
        mLoadingMap.setTextColor(loadingMapTextColour);
        // Pixel unit, since the stored size is already in pixels.
        mLoadingMap.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingMapTextFontSize);
        mLoadingMap.setTypeface(loadingMapTextFont);
        // Long captions stay on a single line and end in an ellipsis.
        mLoadingMap.setSingleLine();
        mLoadingMap.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams layoutParamsRelativeLayout = new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(),271f));
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(layoutParamsRelativeLayout);
        relativeLayout.addView(mMapPin);
        relativeLayout.addView(mLoadingMap);
        this.addView(relativeLayout);
    }
    public TextView getLoadingMapTextView() {
        return mLoadingMap;
    }

    public String getLoadingMapText() {
        return loadingMapText;
    }

    public void setLoadingMapText(String loadingMapText) {
        this.loadingMapText = loadingMapText;
        mLoadingMap.setText(loadingMapText);
    }

    public int getLoadingMapTextColour() {
        return loadingMapTextColour;
    }

    public void setLoadingMapTextColour(int loadingMapTextColour) {
        this.loadingMapTextColour = loadingMapTextColour;
        mLoadingMap.setTextColor(loadingMapTextColour);
    }

    public Typeface getLoadingMapFont() {
        return loadingMapTextFont;
    }

    public void setLoadingMapFont(Typeface loadingMapFont) {
        this.loadingMapTextFont = loadingMapFont;
        mLoadingMap.setTypeface(loadingMapFont);
    }


    public float getLoadingMapFontSize() {
        return loadingMapTextFontSize;
    }

    /**
     * Expects pixels, not sp, to match the unit init stores.
     */
    public void setLoadingMapFontSize(float loadingMapFontSize) {
        this.loadingMapTextFontSize = loadingMapFontSize;
        mLoadingMap.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingMapFontSize);
    }

    public SVImageView getmMapPin() {
        return mMapPin;
    }

    public void setmMapPin(SVImageView mMapPin) {
        // Only the field changes; the pin already in the layout stays, while later getmMapPin and
        // setMapPinColour calls act on the given view.
        this.mMapPin = mMapPin;
    }

    public int getMapPinColour() {
        return mapPinColour;
    }

    public void setMapPinColour(int mapPinColour) {
        this.mapPinColour = mapPinColour;
        // Always sets the background, unlike init, which does so only when an attribute was given.
        mMapPin.setBackgroundColor(mapPinColour);
    }


}
