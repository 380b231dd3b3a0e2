/*
 * Lays out a form row as a vertical stack: a horizontal strip of SVTextFields whose widths follow
 * given percentages, then one SVTextRowMessageBar. init reads the message bar's mode and text,
 * then calls setData with one default full-width field. Each setData call removes all children and
 * rebuilds the strip and a new message bar from the stored mode and text. The layout params for
 * the fields and the bar are kept in fields so setLeftRightMargin can change them later.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVTextRowMessageBar;

import java.util.ArrayList;
import java.util.List;

public class SVFormRow extends LinearLayout {

    /**
     * New params are added here on every setData call; entries from earlier calls are not removed.
     */
    private List<LayoutParams> paramsList = new ArrayList<>();
    /**
     * Set by setData; init always calls setData with arrays of matching length, so it exists after
     * construction.
     */
    private LayoutParams messageBarParams;

    /**
     * Both arrays are stored as the references passed to setData, not as copies.
     */
    private int[] mPercentageArray;
    private SVTextField[] mTextFieldArray;
    private SVTextRowMessageBar textRowMessageBar;
    /**
     * In dp; it is converted with Utils.getDpValue each time it is applied.
     */
    private int leftRightMargin = 16;

    private String messageText;
    private int messageBarMode;

    public SVFormRow(Context context) {
        super(context);
        init(context, null);
    }

    public SVFormRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVFormRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVFormRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVFormRow);

        // The mode is 1 when the attribute is missing.
        messageBarMode = attributes.getInt(R.styleable.SVFormRow_messageBarStyle, 1);
        messageText = attributes.getString(R.styleable.SVFormRow_messageBarText);

        attributes.recycle();

        // A missing text becomes an empty string, so the message bar gets a label that is not
        // null.
        if (messageText == null) {
            messageText = "";
        }

        this.setOrientation(LinearLayout.VERTICAL);

        int height = Utils.getDpValue(context, 48);

        SVTextField defaultTextField = new SVTextField(context);
        defaultTextField.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Starts as one full-width field. This also creates textRowMessageBar.
        setData(new SVTextField[]{defaultTextField}, new int[]{100});
    }

    /**
     * textFields[i] is paired with widthPercentages[i]; the two arrays must be the same length for
     * anything to be added.
     */
    public void setData(@NonNull SVTextField[] textFields, @NonNull int[] widthPercentages) {

        this.mTextFieldArray = textFields;
        this.mPercentageArray = widthPercentages;

        // Runs before the length check, so arrays of different lengths leave the row empty and
        // textRowMessageBar keeps its old instance.
        this.removeAllViews();

        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (textFields.length == widthPercentages.length) {

            for (int i = 0; i < widthPercentages.length; i++) {
                // Zero width with a weight makes the strip share its width in proportion to the
                // weights.
                LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                // For percentages {60, 40} the weights are 0.6 and 0.4, so the first field gets
                // 60% of the width.
                params.weight = (float)( widthPercentages[i] * 0.01 );
                // The first field gets the outer left margin and the last field gets the outer
                // right margin; fields in between are 8dp apart. A single field gets the outer
                // margin on both sides.
                if (i == 0) {
                    params.leftMargin = Utils.getDpValue(getContext(), leftRightMargin);
                }
                if (i == widthPercentages.length - 1) {
                    params.rightMargin = Utils.getDpValue(getContext(), leftRightMargin);
                } else {
                    params.rightMargin = Utils.getDpValue(getContext(), 8);
                }
                horizontalLayout.addView(textFields[i], params);
                paramsList.add(params);
            }

            // A fresh message bar is built on every call, with the stored mode and text. The same
            // constructor-time rule applies to overrides of getNewSVTextRowMessageBar.
            textRowMessageBar = getNewSVTextRowMessageBar();
            textRowMessageBar.setTextRowMessageBarType(messageBarMode);
            textRowMessageBar.setLabel(messageText);
            textRowMessageBar.setId(R.id.formRow_textRowMessageBar);
            messageBarParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageBarParams.leftMargin = Utils.getDpValue(getContext(), leftRightMargin);
            messageBarParams.rightMargin = Utils.getDpValue(getContext(), leftRightMargin);
            textRowMessageBar.setLayoutParams(messageBarParams);

            // The fields go above the message bar because this layout is vertical.
            this.addView(horizontalLayout);
            this.addView(textRowMessageBar);
        }
    }

    public int getLeftRightMargin() {
        return leftRightMargin;
    }

    /**
     * Sets the margin on both sides of every stored field param and on the message bar params.
     */
    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;

        for (LayoutParams params : paramsList) {
            params.leftMargin = Utils.getDpValue(getContext(), leftRightMargin);
            params.rightMargin = Utils.getDpValue(getContext(), leftRightMargin);
        }

        messageBarParams.leftMargin = Utils.getDpValue(getContext(), leftRightMargin);
        messageBarParams.rightMargin = Utils.getDpValue(getContext(), leftRightMargin);
    }

    public SVTextField[] getTextFieldArray() {
        return mTextFieldArray;
    }

    public int[] getWidthPercentagesArray() {
        return mPercentageArray;
    }

    /**
     * Reads the stored array directly, so a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public SVTextField getTextFieldAtPosition(int position) {
        return mTextFieldArray[position];
    }

    public int getPercentageAtPosition(int position) {
        return mPercentageArray[position];
    }

    /**
     * Called from setData, and so during construction, once per rebuild.
     */
    protected SVTextRowMessageBar getNewSVTextRowMessageBar() {
        return new SVTextRowMessageBar(this.getContext());
    }

    public SVTextRowMessageBar getSVTextRowMessageBar() {
        return textRowMessageBar;
    }

    /**
     * Also stored for the bars that later setData calls build.
     */
    public void setMessageBarText(String messageText) {
        this.messageText = messageText;
        textRowMessageBar.setLabel(messageText);
    }

    public String getMessageBarText() {
        return messageText;
    }

    /**
     * Also stored, so later setData calls build bars with this mode.
     */
    public void setMessageBarMode(int messageBarMode) {
        this.messageBarMode = messageBarMode;
        textRowMessageBar.setTextRowMessageBarType(messageBarMode);
    }

    public int getMessageBarMode() {
        return messageBarMode;
    }
}
