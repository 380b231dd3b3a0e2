/*
 * Builds a full-screen message view in code: a centred container holding a styled image, with a
 * vertical column of primary text, secondary text and a text button pinned to the bottom edge.
 * Each constructor seeds default colours and sizes, then init reads XML attributes that override
 * those defaults, creates the child views through the two public factory methods and places them
 * in this RelativeLayout so the image container sits above the text column. After construction,
 * each setter updates its field and pushes the value straight to the matching child view. The
 * getters expose both the stored values and the child views themselves.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVMessageContainer;
import com.ixvito.svclibrary.atoms.SVTextButton;
import com.ixvito.svclibrary.molecules.SVStyledImage;

public class SVFullScreenMessage extends RelativeLayout {
    /**
     * -1 means no image; init loads an image only when the XML attribute replaces this default.
     */
    private int imageResId;
    private String primaryText;
    private int primaryTextColor;
    private float primaryTextSize;
    private Typeface primaryTextTypeface;
    /**
     * The child view fields are created once in init and never reassigned, so their getters always
     * return the same instances.
     */
    private TextView primaryTextView;
    private String secondaryText;
    private int secondaryTextColor;
    private float secondaryTextSize;
    private Typeface secondaryTextTypeface;
    private TextView secondaryTextView;
    private String buttonText;
    private SVStyledImage styledImage;
    private SVTextButton textButton;

    /**
     * The defaults must be assigned before init runs, because init passes these fields as the
     * fallback values for absent attributes; each constructor repeats the same defaults.
     */
    public SVFullScreenMessage(Context context) {
        super(context);
        imageResId = -1;
        primaryTextColor = Color.parseColor("#0c3e4a");
        primaryTextSize = 28f;
        secondaryTextColor = Color.parseColor("#0c3e4a");
        secondaryTextSize = 20f;

        init(context, null);
    }

    public SVFullScreenMessage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imageResId = -1;
        primaryTextColor = Color.parseColor("#0c3e4a");
        primaryTextSize = 28f;
        secondaryTextColor = Color.parseColor("#0c3e4a");
        secondaryTextSize = 20f;

        init(context, attrs);
    }

    public SVFullScreenMessage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageResId = -1;
        primaryTextColor = Color.parseColor("#0c3e4a");
        primaryTextSize = 28f;
        secondaryTextColor = Color.parseColor("#0c3e4a");
        secondaryTextSize = 20f;

        init(context, attrs);
    }

    /**
     * Needs API 21 because the four-argument RelativeLayout constructor exists only from Lollipop
     * onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVFullScreenMessage(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        imageResId = -1;
        primaryTextColor = Color.parseColor("#0c3e4a");
        primaryTextSize = 28f;
        secondaryTextColor = Color.parseColor("#0c3e4a");
        secondaryTextSize = 20f;

        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // When attrs is null, as it is from the one-argument constructor, the reads below fall
        // back to the defaults the constructor set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVFullScreenMessage);

        // Set values from attributes
        imageResId = a.getResourceId(R.styleable.SVFullScreenMessage_image, imageResId);
        // getString returns null when the attribute is absent; the null checks below handle that
        // case.
        primaryText = a.getString(R.styleable.SVFullScreenMessage_primaryText);
        primaryTextColor = a.getColor(R.styleable.SVFullScreenMessage_primaryTextColor, primaryTextColor);
        // The default is the constructor's 28 passed through Utils.getSpValue. Either way the
        // value stored is a pixel size, which is why the primary TextView later applies it with
        // COMPLEX_UNIT_PX. For example, with no primaryTextSize attribute, the result of
        // getSpValue for 28 becomes primaryTextSize.
        primaryTextSize = a.getDimensionPixelSize(R.styleable.SVFullScreenMessage_primaryTextSize, Utils.getSpValue(context, primaryTextSize));
        secondaryText = a.getString(R.styleable.SVFullScreenMessage_secondaryText);
        secondaryTextColor = a.getColor(R.styleable.SVFullScreenMessage_secondaryTextColor, secondaryTextColor);
        secondaryTextSize = a.getDimensionPixelSize(R.styleable.SVFullScreenMessage_secondaryTextSize, Utils.getSpValue(context, secondaryTextSize));
        buttonText = a.getString(R.styleable.SVFullScreenMessage_buttonText);

        // Recycle the typed array
        a.recycle();

        // Protect against null values
        if (primaryText == null) {
            primaryText = "";
        }
        if (secondaryText == null) {
            secondaryText = "";
        }
        if (buttonText == null) {
            buttonText = "";
        }

        this.setGravity(Gravity.CENTER);        // This will position the SVMessageContainer
        SVMessageContainer messageContainer = new SVMessageContainer(context);

        // The factory methods run while the constructor is still executing, so a subclass override
        // runs before that subclass's own fields are initialised.
        styledImage = getNewStyledImage();
        primaryTextView = new TextView(context);
        secondaryTextView = new TextView(context);
        textButton = getNewTextButton();

        // The field is stored so that getPrimaryTextTypeface reports the typeface actually applied
        // to the view.
        primaryTextTypeface = Typeface.DEFAULT_BOLD;
        primaryTextView.setTypeface(primaryTextTypeface);
        secondaryTextTypeface = Typeface.DEFAULT;
        LinearLayout linearLayout = new LinearLayout(context);
        // A generated id is required because the image container is positioned ABOVE this layout
        // by id; without an id the rule has no anchor.
        linearLayout.setId(generateViewId());

        // Outer container LinearLayout properties
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, the value that switches on a rule taking no anchor. The
        // column sits on the bottom edge with an 8dp gap.
        linearLayoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        linearLayoutParams.bottomMargin = Utils.getDpValue(context, 8);
        linearLayout.setLayoutParams(linearLayoutParams);

        // Primary TextView properties
        LinearLayout.LayoutParams primaryTextParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        primaryTextParams.topMargin = Utils.getDpValue(context, 24f);
        primaryTextParams.leftMargin = Utils.getDpValue(context, 16f);
        primaryTextParams.rightMargin = Utils.getDpValue(context, 16f);
        primaryTextView.setLayoutParams(primaryTextParams);
        primaryTextView.setText(primaryText);
        primaryTextView.setGravity(Gravity.CENTER);
        // Text longer than three lines is cut off with an ellipsis at the end, which caps how tall
        // each text view can make the bottom column.
        primaryTextView.setMaxLines(3);
        primaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        primaryTextView.setTextColor(primaryTextColor);
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, primaryTextSize);

        // Secondary TextView properties
        LinearLayout.LayoutParams secondaryTextParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        secondaryTextParams.topMargin = Utils.getDpValue(context, 8f);
        secondaryTextParams.leftMargin = Utils.getDpValue(context, 16f);
        secondaryTextParams.rightMargin = Utils.getDpValue(context, 16f);
        secondaryTextView.setLayoutParams(secondaryTextParams);
        secondaryTextView.setText(secondaryText);
        secondaryTextView.setGravity(Gravity.CENTER);
        secondaryTextView.setMaxLines(3);
        secondaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        secondaryTextView.setTextColor(secondaryTextColor);
        secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondaryTextSize);

        // TextButton properties
        LinearLayout.LayoutParams textButtonParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        textButtonParams.topMargin = Utils.getDpValue(context, 8f);
        textButtonParams.leftMargin = Utils.getDpValue(context, 16f);
        textButtonParams.rightMargin = Utils.getDpValue(context, 16f);
        textButton.setLayoutParams(textButtonParams);
        textButton.setTextButtonText(buttonText);

        // Add component views to the containers
        linearLayout.addView(primaryTextView);
        linearLayout.addView(secondaryTextView);
        linearLayout.addView(textButton);

        // Message LayoutContainer properties
        LayoutParams messageLayoutContainerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, but the ABOVE rule clamps the bottom edge to the top
        // of the text column, so the image container takes whatever height the column leaves, less
        // the 24dp top margin. For example, if the parent is 1000px tall and the column plus its
        // bottom margin needs 300px, the container gets about 700px minus that top margin.
        messageLayoutContainerParams.addRule(CENTER_HORIZONTAL, -1);
        messageLayoutContainerParams.topMargin = Utils.getDpValue(context, 24f);
        messageLayoutContainerParams.addRule(ABOVE, linearLayout.getId());

        messageContainer.setLayoutParams(messageLayoutContainerParams);

        // Styled image fills the message container, centred horizontally
        FrameLayout.LayoutParams styledImageParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        styledImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        styledImage.setLayoutParams(styledImageParams);
        // FIT_CENTER scales the whole image to fit inside the container while keeping its aspect
        // ratio, then centres it.
        styledImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        styledImage.setForegroundGravity(Gravity.CENTER_HORIZONTAL);

        // Add styled image to the message container
        messageContainer.addView(styledImage);

        // Set the IDs for the component views
        styledImage.setId(R.id.fullScreenMessage_StyledImage);
        primaryTextView.setId(R.id.fullScreenMessage_PrimaryText);
        secondaryTextView.setId(R.id.fullScreenMessage_SecondaryText);
        textButton.setId(R.id.fullScreenMessage_TextButton);

        // Only an attribute-supplied image is loaded here. This runs after styledImage exists,
        // because setImageResId writes through to it.
        if (imageResId != -1) {
            setImageResId(imageResId);
        }

        // Add containers to full screen component
        addView(messageContainer);
        addView(linearLayout);
    }

    public int getImageResId() {
        return imageResId;
    }

    /**
     * Stores the id and forwards it to the styled image, so getImageResId returns the last value
     * passed in.
     */
    public void setImageResId(int resId) {
        imageResId = resId;
        styledImage.setMainImageResId(resId);
    }

    public String getPrimaryText() {
        return primaryText;
    }

    /**
     * Unlike init, this does not replace null with an empty string, so getPrimaryText returns
     * exactly what was passed.
     */
    public void setPrimaryText(String text) {
        primaryText = text;
        primaryTextView.setText(primaryText);
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public void setPrimaryTextColor(int color) {
        primaryTextColor = color;
        primaryTextView.setTextColor(primaryTextColor);
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public void setPrimaryTextSize(float size) {
        primaryTextSize = size;
        primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public void setPrimaryTextTypeface(Typeface primaryTextTypeface) {
        this.primaryTextTypeface = primaryTextTypeface;
        primaryTextView.setTypeface(primaryTextTypeface);
    }

    public Typeface getSecondaryTextTypeface() {
        return secondaryTextTypeface;
    }

    public void setSecondaryTextTypeface(Typeface secondaryTextTypeface) {
        this.secondaryTextTypeface = secondaryTextTypeface;
        secondaryTextView.setTypeface(secondaryTextTypeface);
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String text) {
        secondaryText = text;
        secondaryTextView.setText(secondaryText);
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setSecondaryTextColor(int color) {
        secondaryTextColor = color;
        secondaryTextView.setTextColor(secondaryTextColor);
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public void setSecondaryTextSize(float secondaryTextSize) {
        this.secondaryTextSize = secondaryTextSize;
        secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondaryTextSize);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String text) {
        buttonText = text;
        textButton.setTextButtonText(buttonText);
    }

    /**
     * These return the live child views. Changes made directly through them bypass the stored
     * fields, so the matching value getters will not reflect those changes.
     */
    public SVStyledImage getStyledImage() {
        return styledImage;
    }

    public TextView getPrimaryTextView() {
        return primaryTextView;
    }

    public TextView getSecondaryTextView() {
        return secondaryTextView;
    }

    public SVTextButton getTextButton() {
        return textButton;
    }

    /**
     * This is the factory hook init calls once. Each call builds a new instance with this view's
     * context and does not replace the one already attached.
     */
    public SVStyledImage getNewStyledImage() {
        return new SVStyledImage(getContext());
    }

    public SVTextButton getNewTextButton() {
        return new SVTextButton(getContext());
    }
}
