/*
 * Lays out two SVPrimaryButton views side by side with a 1dp vertical separator between them, and
 * each button takes half of the remaining width. initialise first builds the three children, then
 * reads the left text, right text and separator colour from XML attributes and applies them. After
 * that, the setters update the same fields and views directly.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 * The Double Button consisting of two Primary Buttons next to each other in a simple linear layout.
 */
public class SVDoubleButton extends LinearLayout {

    /**
     * Used as the separator colour when the separatorColor attribute is absent.
     */
    private final int DEFAULT_SEPERATOR_COLOR = Integer.MAX_VALUE; // semi-transparent white

    private String mLeftText;
    private String mRightText;
    private int mSeparatorColor;

    private SVPrimaryButton mBtnLeft;
    private SVPrimaryButton mBtnRight;
    private TextView mSeparator;

    public SVDoubleButton(Context context) {
        super(context);
        initialise(context, null, 0);
    }

    public SVDoubleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs, 0);
    }

    public SVDoubleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs, defStyleAttr);
    }

    private void initialise(Context context, AttributeSet attrs, int defStyleAttr) {
        /*Set the layout orientation*/
        setOrientation(LinearLayout.HORIZONTAL);
        /*Inflate the view*/
        inflateLayout();
        /*Set background color*/
        setBackgroundColor(mBtnLeft.getPrimaryButtonBackgroundColor());

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVDoubleButton);

        String tmp = array.getString(R.styleable.SVDoubleButton_leftText);
        // An absent attribute gives null, and null or empty both become "", so the text fields
        // start non-null.
        mLeftText = TextUtils.isEmpty(tmp) ? "" : tmp;

        tmp = array.getString(R.styleable.SVDoubleButton_rightText);
        mRightText = TextUtils.isEmpty(tmp) ? "" : tmp;

        mSeparatorColor = array.getColor(R.styleable.SVDoubleButton_separatorColor, DEFAULT_SEPERATOR_COLOR);

        /*Set separator background color*/
        mSeparator.setBackgroundColor(mSeparatorColor);

        /*Set the button's texts*/
        mBtnLeft.getPrimaryButton().setText(mLeftText);
        mBtnRight.getPrimaryButton().setText(mRightText);

        array.recycle();
    }

    private void inflateLayout() {

        // Width 0 with weight 0.5 on both buttons splits the width left after the separator
        // equally. Both buttons share this one LayoutParams object, so changing its margins or
        // weight through either button changes both.
        LinearLayout.LayoutParams p = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        p.setMargins(Utils.getDpValue(getContext(), 8), 0, Utils.getDpValue(getContext(), 8), 0);
        p.weight = 0.5f;

        /*Left Primary Button*/
        mBtnLeft = getNewSVPrimaryButton();
        // Long labels stay on one line and end in an ellipsis instead of growing the row's height.
        mBtnLeft.getPrimaryButton().setSingleLine(true);
        mBtnLeft.getPrimaryButton().setEllipsize(TextUtils.TruncateAt.END);
        mBtnLeft.setGravity(Gravity.CENTER);
        mBtnLeft.setLayoutParams(p);

        /*Right Primary Button*/
        mBtnRight = getNewSVPrimaryButton();
        mBtnRight.getPrimaryButton().setSingleLine(true);
        mBtnRight.getPrimaryButton().setEllipsize(TextUtils.TruncateAt.END);
        mBtnRight.setGravity(Gravity.CENTER);
        mBtnRight.setLayoutParams(p);

        /*Seperator*/
        mSeparator = new TextView(getContext());
        mSeparator.setLayoutParams(new LayoutParams(Utils.getDpValue(getContext(), 1), LayoutParams.MATCH_PARENT));
        // mSeparatorColor still holds its initial 0 here, because initialise reads the attribute
        // only after inflateLayout returns and then sets the real colour.
        mSeparator.setBackgroundColor(mSeparatorColor);

        // The children are added left button, separator, right button, which puts the separator
        // between the two halves.
        addView(mBtnLeft);
        addView(mSeparator);
        addView(mBtnRight);
    }

    public void setLeftText(String text){
        mLeftText = text;
        mBtnLeft.getPrimaryButton().setText(mLeftText);
    }

    public void setRightText(String text){
        mRightText = text;
        mBtnRight.getPrimaryButton().setText(mRightText);
    }

    public void setSeparatorColor(int color){
        mSeparatorColor = color;
        mSeparator.setBackgroundColor(mSeparatorColor);
    }

    //Getters of subviews
    public SVPrimaryButton getLeftButton(){
        return  mBtnLeft;
    }
    public SVPrimaryButton getRightButton(){
        return  mBtnRight;
    }
    public String getLeftText(){return mLeftText;}
    public String getRightText(){return mRightText;}
    public int getSeparatorColor(){return mSeparatorColor;}

    /**
     * inflateLayout calls this during construction, once for each button, so every call must
     * return a new view.
     */
    public SVPrimaryButton getNewSVPrimaryButton(){
        return new SVPrimaryButton(getContext());
    }
}
