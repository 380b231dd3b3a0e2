/*
 * Builds a bar of single-choice radio buttons. Each button sits in a cell with a caption, in one
 * row for up to four labels and in two rows for more. init reads style attributes into the
 * DEFAULT_ fields, prepares shared layout params and the two row containers, then calls
 * setRadioButtons, which tears down and rebuilds every cell from a label array. The button list
 * and caption list are filled in the same order, so index i in either list, in the label array and
 * in the stored checked index all refer to the same cell. Selection comes from a button's checked
 * listener or from setCheckedRadioButton, and both go into selectRadioButton, which unchecks the
 * rest and restyles every caption.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

import java.util.ArrayList;
import java.util.List;

public class SVRadioButtonBar extends LinearLayout {

    /**
     * The DEFAULT_ fields hold the current style: init overwrites them from XML attributes, the
     * setters replace them, and every rebuild reads them again.
     */
    private int DEFAULT_SELECTED_TEXT_COLOR = Color.parseColor("#ffbe00");
    private int DEFAULT_UNSELECTED_TEXT_COLOR = Color.parseColor("#105666");
    private int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private int DEFAULT_BACKGROUND_BORDER_COLOR = Color.parseColor("#76b8c7");
    private int DEFAULT_BACKGROUND_BORDER_WIDTH = 1;
    private float DEFAULT_TEXT_SIZE = 12f;
    /**
     * Running id for buttons made during one rebuild; setRadioButtons resets it to 0, so ids run
     * 0..n-1 in label order across both rows.
     */
    private int radioButtonId;
    private Typeface DEFAULT_UNSELECTED_TYPEFACE = Typeface.DEFAULT;
    private Typeface DEFAULT_SELECTED_TYPEFACE = Typeface.DEFAULT_BOLD;
    /**
     * Index of the checked cell, kept across rebuilds; written by setCheckedRadioButton and by
     * each button's listener.
     */
    private int DEFAULT_CHECKED_RADIO_BUTTON_INDEX = 0;
    /**
     * Each of these params objects is a single instance shared by every cell created, so editing
     * one affects all cells at the next layout.
     */
    private LinearLayout.LayoutParams radioButtonParams;
    private RelativeLayout.LayoutParams textParams;
    private LinearLayout.LayoutParams relativeLayoutParams;
    private List<SVRadioButton> mSVRadioButtonList;
    private List<TextView> mRadioButtonTextViewList;
    private String[] mRadioButtonStringsArray;
    /**
     * Created once in init and reused by every rebuild, which only empties them.
     */
    private LinearLayout firstRowLinearLayout, secondRowLinearLayout;
    private LinearLayout.LayoutParams firstRowParams, secondRowParams;

    public SVRadioButtonBar(Context context) {
        super(context);
        init(context, null);
    }

    public SVRadioButtonBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRadioButtonBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRadioButtonBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Each getter below falls back to the field's current value when the attribute is not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVRadioButtonBar);

        DEFAULT_SELECTED_TEXT_COLOR = typedArray.getColor(R.styleable.SVRadioButtonBar_selectedTextColor,
                DEFAULT_SELECTED_TEXT_COLOR);
        DEFAULT_UNSELECTED_TEXT_COLOR = typedArray.getColor(R.styleable.SVRadioButtonBar_unSelectedTextColor,
                DEFAULT_UNSELECTED_TEXT_COLOR);
        DEFAULT_BACKGROUND_COLOR = typedArray.getColor(R.styleable.SVRadioButtonBar_backgroundColor,
                DEFAULT_BACKGROUND_COLOR);
        DEFAULT_BACKGROUND_BORDER_COLOR = typedArray.getColor(R.styleable.SVRadioButtonBar_backgroundBorderColor,
                DEFAULT_BACKGROUND_BORDER_COLOR);
        // getDimension returns pixels as a float; the cast truncates, so 1.5 px becomes a 1 px
        // border.
        DEFAULT_BACKGROUND_BORDER_WIDTH = (int) typedArray.getDimension(R.styleable.SVRadioButtonBar_backgroundBorderWidth, Utils.getDpValue(context, DEFAULT_BACKGROUND_BORDER_WIDTH));
        // Stored in pixels; addRadioButtons applies it with COMPLEX_UNIT_PX.
        DEFAULT_TEXT_SIZE = typedArray.getDimensionPixelSize(R.styleable.SVRadioButtonBar_textSize, Utils.getSpValue(context, DEFAULT_TEXT_SIZE));

        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);

        mRadioButtonTextViewList = new ArrayList<>();
        mSVRadioButtonList = new ArrayList<>();

        // The bar's own background is the border colour, and rows and cells are inset by the
        // border width so that colour shows through as lines. The first row gets top and bottom
        // margins and the second only a bottom margin, so the line between rows is one border
        // wide, not two.
        firstRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 56f));
        firstRowParams.weight = 1;
        firstRowParams.topMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
        firstRowParams.bottomMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
        secondRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 56f));
        secondRowParams.weight = 1;
        secondRowParams.bottomMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;

        radioButtonParams = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 48f),
                Utils.getDpValue(getContext(), 48f));

        // Caption sits 35 dp down in the 56 dp cell, 17 dp tall with a 4 dp bottom margin: 35 + 17
        // + 4 = 56, so it reaches the cell's bottom edge.
        textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 17f));
        textParams.topMargin = Utils.getDpValue(getContext(), 35);
        textParams.bottomMargin = textParams.leftMargin = textParams.rightMargin = Utils.getDpValue(getContext(), 4);

        relativeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.weight = 1;

        firstRowLinearLayout = new LinearLayout(getContext());
        secondRowLinearLayout = new LinearLayout(getContext());

        // Two empty labels give a two-cell bar until a caller supplies real labels; this first
        // build also selects index 0.
        final String[] radioButtonStringsArray = new String[]{"", ""};
        setRadioButtons(radioButtonStringsArray);
    }

    /**
     * Method to set radio buttons
     *
     * @param radioButtonStringsArray text for radioButtons
     */
    public void setRadioButtons(final String[] radioButtonStringsArray) {
        //clear previous values first
        removeAllViews();
        // The rows are reused across rebuilds, so their old cells must be removed before new ones
        // are added, or cells would pile up.
        firstRowLinearLayout.removeAllViews();
        secondRowLinearLayout.removeAllViews();

        // Kept so the style setters can rebuild with the same labels and getCheckedRadioButtonText
        // can look up the selected label.
        mRadioButtonStringsArray = radioButtonStringsArray;

        boolean isRadioButtonCountTwoRows = false;
        int firstRowCount, secondRowCount;

        radioButtonId = 0;

        // More than four labels give two rows; e.g. 7 labels put 4 in the first row and 3 in the
        // second, while 3 labels give one row of 3 and a second count of 0.
        if (radioButtonStringsArray.length > 4) {
            //for values greater than 4 the widget will be of two rows.
            isRadioButtonCountTwoRows = true;

            //check whether the count of radio buttons is even or odd
            if (radioButtonStringsArray.length % 2 == 0) {
                //for an even count of radio buttons, the count of first and second row will be half of total radio button count
                //e.g. for length = 6, firstRow count = 3 and secondRow count = 3
                firstRowCount = radioButtonStringsArray.length / 2;
                secondRowCount = radioButtonStringsArray.length / 2;
            } else {
                //for an odd count of radio buttons, the count of first row will be equal to (count / 2) + 1 and second row will be equal to (count / 2)
                //e.g. for length = 5, firstRow count = 3 and secondRow count = 2
                firstRowCount = (radioButtonStringsArray.length / 2) + 1;
                secondRowCount = (radioButtonStringsArray.length / 2);
            }

        } else {
            //single row will be the count of radioButtonStrings
            firstRowCount = radioButtonStringsArray.length;
            secondRowCount = 0;
        }

        //clear
        mSVRadioButtonList.clear();
        mRadioButtonTextViewList.clear();

        // The first row must be built before the second so list indexes and button ids line up
        // with label indexes.
        addRadioButtons(radioButtonStringsArray, firstRowCount, secondRowCount, firstRowLinearLayout, true);
        addView(firstRowLinearLayout, firstRowParams);

        if (isRadioButtonCountTwoRows) {
            addRadioButtons(radioButtonStringsArray, firstRowCount, secondRowCount, secondRowLinearLayout, false);
            addView(secondRowLinearLayout, secondRowParams);
        }

        // This colour shows only in the gaps left by the border-width margins.
        setBackgroundColor(DEFAULT_BACKGROUND_BORDER_COLOR);

        // Re-applies the stored index, so the selection survives rebuilds from the setters. A
        // shorter new array, with no entry at that index, selects the first. The array must not be
        // empty.
        setCheckedRadioButton(DEFAULT_CHECKED_RADIO_BUTTON_INDEX < radioButtonStringsArray.length ? DEFAULT_CHECKED_RADIO_BUTTON_INDEX : 0);
    }

    /**
     * Builds one row of cells. Each cell is a RelativeLayout holding a background LinearLayout
     * with the button, plus a caption TextView on top. Every cell has weight 1, so cells share the
     * row's spare width equally.
     */
    private void addRadioButtons(final String[] radioButtonStringsArray, final int firstRowCount, final int secondRowCount, LinearLayout linerLayout, boolean isFirstRow) {

        int firstRowOrSecondRowCount;

        if (isFirstRow) {
            firstRowOrSecondRowCount = firstRowCount;
        } else {
            //for second row, add as many items as the second row holds
            firstRowOrSecondRowCount = secondRowCount;
        }

        for (int i = 0; i < firstRowOrSecondRowCount; i++) {
            //add background LinearLayout holding the radio button
            LinearLayout backGroudLinearLayout = new LinearLayout(getContext());
            backGroudLinearLayout.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
            backGroudLinearLayout.setOrientation(VERTICAL);
            backGroudLinearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setLayoutParams(relativeLayoutParams);
            RelativeLayout.LayoutParams backgrounLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 56f));

            // Only the first cell gets a left inset, while every cell gets a right one, so
            // neighbours are separated by a single border width.
            if (i == 0) {
                backgrounLayoutParams.leftMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
            }

            backgrounLayoutParams.rightMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;

            SVRadioButton radioButton = getNewSVRadioButton();
            // Post-increment keeps ids sequential across both rows because radioButtonId is not
            // reset between the two calls.
            radioButton.setId(radioButtonId++);
            radioButton.setToggle(false);
            // Converts the row-local position to the label index; for 5 labels, second-row i = 1
            // maps to 1 + 3 = 4.
            final int finalI = isFirstRow ? i : i + firstRowCount;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only the change to checked is handled; the setChecked(false) calls made by
                    // selectRadioButton also fire this listener, with false, and are ignored.
                    if (b) {
                        //toggle the views based on current selection
                        selectRadioButton(finalI);
                        //selected radio button index
                        DEFAULT_CHECKED_RADIO_BUTTON_INDEX = finalI;
                    }
                }
            });

            //add to the list for future purpose
            mSVRadioButtonList.add(radioButton);

            backGroudLinearLayout.addView(radioButton, radioButtonParams);

            TextView textView = new TextView(getContext());

            String text;
            if (isFirstRow) {
                text = radioButtonStringsArray[i];
            } else {
                //for second row, display each item starting from firstRowCount index
                text = radioButtonStringsArray[i + firstRowCount];
            }

            textView.setText(text);
            textView.setTextColor(DEFAULT_UNSELECTED_TEXT_COLOR);
            textView.setTypeface(DEFAULT_UNSELECTED_TYPEFACE);
            // DEFAULT_TEXT_SIZE is in pixels, hence COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
            textView.setGravity(Gravity.CENTER);

            //store for future purpose
            mRadioButtonTextViewList.add(textView);

            relativeLayout.addView(backGroudLinearLayout, backgrounLayoutParams);
            relativeLayout.addView(textView, textParams);

            //add the relative layout to corresponding row
            linerLayout.addView(relativeLayout);
        }

    }

    /**
     * Relies on the button and caption lists being parallel and of equal length. It unchecks every
     * other button and sets each caption's typeface and colour from the selected or unselected
     * fields.
     */
    private void selectRadioButton(int checkedId) {
        for (int i = 0; i < mSVRadioButtonList.size(); i++) {
            if (i != checkedId) {
                mSVRadioButtonList.get(i).setChecked(false);

                //change text view of these radio buttons
                mRadioButtonTextViewList.get(i).setTypeface(DEFAULT_UNSELECTED_TYPEFACE);
                mRadioButtonTextViewList.get(i).setTextColor(DEFAULT_UNSELECTED_TEXT_COLOR);
            } else {
                //change text view of the radio button based on state
                mRadioButtonTextViewList.get(i).setTypeface(DEFAULT_SELECTED_TYPEFACE);
                mRadioButtonTextViewList.get(i).setTextColor(DEFAULT_SELECTED_TEXT_COLOR);
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The caller's width and height are overwritten on the passed params object itself, so the
        // bar always fills the parent's width and wraps its rows' height.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(params);
    }

    public int getSelectedTextColor() {
        return DEFAULT_SELECTED_TEXT_COLOR;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        DEFAULT_SELECTED_TEXT_COLOR = selectedTextColor;
        // Recolours only the checked caption in place, without a rebuild; unchecked captions keep
        // their colour.
        for (int i = 0; i < mRadioButtonTextViewList.size(); i++) {
            if (i == DEFAULT_CHECKED_RADIO_BUTTON_INDEX) {
                mRadioButtonTextViewList.get(i).setTextColor(selectedTextColor);
            }
        }
    }

    public int getUnselectedTextColor() {
        return DEFAULT_UNSELECTED_TEXT_COLOR;
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        DEFAULT_UNSELECTED_TEXT_COLOR = unselectedTextColor;
        // Mirrors setSelectedTextColor: recolours every caption except the checked one.
        for (int i = 0; i < mRadioButtonTextViewList.size(); i++) {
            if (i != DEFAULT_CHECKED_RADIO_BUTTON_INDEX) {
                mRadioButtonTextViewList.get(i).setTextColor(unselectedTextColor);
            }
        }
    }

    public int getBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    /**
     * Background colour, border colour, border width and typefaces are read only while cells are
     * built, so these setters rebuild the whole bar; setRadioButtons then reapplies the stored
     * checked index.
     */
    public void setRadioButtonBackgroundColor(int rbBackgroundColor) {
        DEFAULT_BACKGROUND_COLOR = rbBackgroundColor;
        setRadioButtons(mRadioButtonStringsArray);
    }

    public int getRadioButtonBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    public void setBackgroundBorderColor(int backgroundBorderColor) {
        DEFAULT_BACKGROUND_BORDER_COLOR = backgroundBorderColor;
        setRadioButtons(mRadioButtonStringsArray);
    }

    public int getBackgroundBorderWidth() {
        // The field holds pixels; this converts the stored value back through
        // Utils.getDpValueFromPixel.
        return Utils.getDpValueFromPixel(getContext(), DEFAULT_BACKGROUND_BORDER_WIDTH);
    }

    public void setBackgroundBorderWidth(int backgroundBorderWidth) {
        DEFAULT_BACKGROUND_BORDER_WIDTH = Utils.getDpValue(getContext(), backgroundBorderWidth);
        // setRadioButtons reuses the row params, so they are updated before the rebuild; cell
        // margins read the field directly.
        firstRowParams.topMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
        firstRowParams.bottomMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
        secondRowParams.bottomMargin = DEFAULT_BACKGROUND_BORDER_WIDTH;
        setRadioButtons(mRadioButtonStringsArray);
    }

    public float getTextSize() {
        // TextView.getTextSize returns pixels; reading the first caption needs at least one label.
        return mRadioButtonTextViewList.get(0).getTextSize();
    }

    public void setTextSize(float textSize) {
        // The field keeps the pixel value for later rebuilds, while existing captions take the
        // same size in sp directly.
        DEFAULT_TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        for (TextView textView : mRadioButtonTextViewList)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setSelectedTextFontFamily(Typeface selectedTextFontFamily) {
        DEFAULT_SELECTED_TYPEFACE = selectedTextFontFamily;
        setRadioButtons(mRadioButtonStringsArray);
    }

    public void setUnselectedTextFontFamily(Typeface unselectedTextFontFamily) {
        DEFAULT_UNSELECTED_TYPEFACE = unselectedTextFontFamily;
        setRadioButtons(mRadioButtonStringsArray);
    }

    public Typeface getSelectedTextFontFamily() {
        return DEFAULT_SELECTED_TYPEFACE;
    }

    public Typeface getUnselectedTextFontFamily() {
        return DEFAULT_UNSELECTED_TYPEFACE;
    }

    /**
     * The index must be within the current button list. setChecked(true) fires the listener only
     * when the state changes, so the explicit selectRadioButton call restyles captions even if the
     * button was already checked.
     */
    public void setCheckedRadioButton(int checkedRadioButtonIndex) {
        DEFAULT_CHECKED_RADIO_BUTTON_INDEX = checkedRadioButtonIndex;
        mSVRadioButtonList.get(checkedRadioButtonIndex).setChecked(true);
        selectRadioButton(checkedRadioButtonIndex);
    }

    /**
     * Get the checked radio button id
     * @return checkedID, starts from 0
     */
    public int getCheckedRadioButtonId() {
        return DEFAULT_CHECKED_RADIO_BUTTON_INDEX;
    }

    public String getCheckedRadioButtonText() {
        // Reads the label from the stored array, so it matches the caption of the checked cell.
        return mRadioButtonStringsArray[DEFAULT_CHECKED_RADIO_BUTTON_INDEX];
    }

    /**
     * Method to return new instance of the radio button. Override in subclass to return their instances
     * @return SVRadioButton
     */
    public SVRadioButton getNewSVRadioButton() {
        // Called once per cell on every rebuild, so an override must return a new view each time;
        // a view that already has a parent cannot be added again.
        return new SVRadioButton(getContext());
    }
}
