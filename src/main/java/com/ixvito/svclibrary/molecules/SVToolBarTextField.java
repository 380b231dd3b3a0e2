/*
 * Single-line search field with an optional left icon and a right clear icon: a tap on the clear
 * icon empties the text, and a second tap resets the icon, with both taps reported to a listener.
 * init reads the XML attributes, styles the field (hint, cursor color through reflection, text
 * size and color, underline tint, search IME action), then places the drawables through
 * setClearButtonVisibility, setCloseButton and invalidateView. The clear-icon mode comes from one
 * flag: "always" when it is set, otherwise "editing", which shows the icon only while there is
 * text. invalidateView installs the touch handler for the clear icon and a text watcher that
 * re-places the icon after edits. Height is always measured as exactly Utils.getDpValue(48)
 * pixels.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

import java.lang.reflect.Field;

public class SVToolBarTextField extends AppCompatEditText {

    /**
     * Passed through Utils.getSpValue and applied as a pixel size.
     */
    private float DEFAULT_TEXT_SIZE = 16;
    /**
     * -1 means no fixed width. setWidth stores a pixel width, which onMeasure then forces with
     * EXACTLY.
     */
    private float mSetWidthMeasureSpec = -1;
    /**
     * Decides the clear-icon mode: true gives "always" and false gives "editing".
     */
    private boolean mCloseIconVisible = false;
    private int mIconResourceID;
    private int mTextColor;
    private int mTextUnderlineColor;
    private int mCursorColor;
    private int mCloseIconColor;
    private String mHintText;
    private ToolBarTextFieldCloseIconClickListener mCloseIconClickListener;
    /**
     * Loaded from mIconResourceID in invalidateView when that id is not -1.
     */
    private Drawable mLeftIcon = null;
    /**
     * Stays null until setColoredCloseIcon is called. Until then no right drawable is shown, and
     * the touch handler returns false for every touch.
     */
    private Drawable mCloseIcon = null;
    /**
     * Fallback colors for attributes missing from the XML.
     */
    private int DEFAULT_TEXT_COLOR = Color.parseColor("#07272f");
    private int DEFAULT_TEXT_UNDERLINE_COLOR = Color.parseColor("#2b7789");
    private int DEFAULT_CURSOR_COLOR = Color.parseColor("#2b7789");
    private int DEFAULT_CLOSE_ICON_COLOR = Color.parseColor("#2b7789");
    private int mHintTextColor;

    /**
     * Raised when a tap clears non-empty text, and lowered only by a tap on the empty field. While
     * it is raised the text watcher skips every change, so the right icon keeps whatever state it
     * had.
     */
    private boolean mCloseButtonListnerEnabled = false;

    public SVToolBarTextField(Context context) {
        super(context);
        init(context, null);
    }

    public SVToolBarTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVToolBarTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SVToolBarTextField, 0, 0);
        mTextColor = styledAttributes.getColor(R.styleable.SVToolBarTextField_textColor, DEFAULT_TEXT_COLOR);
        mTextUnderlineColor = styledAttributes.getColor(R.styleable.SVToolBarTextField_textUnderlineColor, DEFAULT_TEXT_UNDERLINE_COLOR);
        mHintText = styledAttributes.getString(R.styleable.SVToolBarTextField_hintText);
        // -1 marks that no left icon was given.
        mIconResourceID = styledAttributes.getResourceId(R.styleable.SVToolBarTextField_imageSrc, -1);
        mCursorColor = styledAttributes.getColor(R.styleable.SVToolBarTextField_cursorColor, DEFAULT_CURSOR_COLOR);
        mCloseIconColor = styledAttributes.getColor(R.styleable.SVToolBarTextField_closeIconColor, DEFAULT_CLOSE_ICON_COLOR);
        mCloseIconVisible = styledAttributes.getBoolean(R.styleable.SVToolBarTextField_closeButtonVisibility, false);

        styledAttributes.recycle();

        setSingleLine();
        setAllCaps(false);
        setToolBarHintText(mHintText);
        setCursorColor(this, mCursorColor);
        // Applied as pixels because Utils.getSpValue already returns the converted value.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getSpValue(getContext(), DEFAULT_TEXT_SIZE));
        setTextColor(mTextColor);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // mutate() gives this field its own copy of the background drawable, so the underline tint
        // doesn't reach other views sharing that drawable.
        this.getBackground().mutate().setColorFilter(mTextUnderlineColor, PorterDuff.Mode.SRC_ATOP);

        // Places the drawables and runs invalidateView once. The lines below place them again and
        // call invalidateView a second time.
        setClearButtonVisibility(mCloseIconVisible);

        String viewMode = getCloseButtonType();
        setCloseButton(viewMode, "right");

        setGravity(Gravity.BOTTOM);

        invalidateView();
    }

    /**
     * Used to set cursor color manually. It uses Java Reflection and may not work in the future. It
     * can also produce adverse affects in the future.
     */
    protected void setCursorColor(EditText editText, @ColorInt int color) {
        // Any exception in these reflective steps is caught and ignored, leaving the cursor as it
        // was.
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawable and set a color filter
            Drawable drawable = AppCompatResources.getDrawable(editText.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // Both slots of the editor's array get the same tinted drawable.
            Drawable[] drawables = {drawable, drawable};

            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    public void invalidateView() {
        String viewMode = getCloseButtonType();

        // setCompoundDrawables only draws drawables that already have bounds, so the close icon is
        // given a square of Utils.getDpValue(48) pixels per side.
        if (mCloseIcon != null) {
            mCloseIcon.setBounds(0, 0, Utils.getDpValue(getContext(), 48f), Utils.getDpValue(getContext(), 48f));
        }
        // This pass ignores the text. getCloseButtonType only returns "always" or "editing", so x
        // is the close icon exactly when mCloseIconVisible is set.
        Drawable x = null;
        if (viewMode.equals("never")) x = null;
        else if (viewMode.equals("editing")) x = null;
        else if (viewMode.equals("unlessEditing")) x = mCloseIcon;
        else if (viewMode.equals("always")) x = mCloseIcon;

        // Drawables are applied here only when a left icon id exists. Without one, the right icon
        // placed earlier by setCloseButton is left as it is.
        if (mIconResourceID != -1) {
            mLeftIcon = AppCompatResources.getDrawable(getContext(), mIconResourceID);
            mLeftIcon.setBounds(0, 0, Utils.getDpValue(getContext(), 24f), Utils.getDpValue(getContext(), 24f));
            this.setCompoundDrawables(mLeftIcon, null, x, null);
        }
        // The mode is captured at this call. A later flag change reaches the touch handler only
        // once invalidateView runs again, which setClearButtonVisibility does.
        final String finalViewMode = viewMode;
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch counts only when a right drawable exists, the action is ACTION_UP and
                // x lies in the strip just left of the right padding. For example, with width 400,
                // padding 16 and Utils.getDpValue(48) returning 144, only x above 240 counts;
                // other touches return false.
                Drawable x = null;
                /**
                 * If your drawables are asymmetric, the index values are: 0 - LEFT 1 - TOP 2 - RIGHT 3 - BOTTOM
                 * If your drawables are symmetric, the index values are: 0 - START 1 - TOP 2 - END 3 - BOTTOM
                 */
                if (getCompoundDrawables()[2] == null) return false;

                // We assume that the delete button of is on the right, so check only those events:
                if (event.getAction() != MotionEvent.ACTION_UP) return false;

                // Check that the click was on the delete button:
                if (event.getX() <= (getWidth() - getPaddingRight() - Utils.getDpValue(getContext(), 48f))) return false;

                if (finalViewMode.equals("never")) x = null;
                else if (finalViewMode.equals("editing")) x = null;
                else if (finalViewMode.equals("unlessEditing")) x = mCloseIcon;
                else if (finalViewMode.equals("always")) x = mCloseIcon;

                // The text is trimmed first, so a field holding only spaces takes the second-tap
                // branch. The first branch clears the text with the flag raised, so the watcher
                // leaves the icon in place, and returns false so normal touch handling still runs.
                if (!TextUtils.isEmpty(getText().toString().trim())) {
                    mCloseButtonListnerEnabled = true;
                    setText("");
                    if (mCloseIconClickListener != null) {
                        mCloseIconClickListener.onFirstTimeClicked();
                    }
                    return false;
                } else {

                    // Tap on an empty field. In "editing" mode x is null, so the icon is removed;
                    // in "always" mode it stays.
                    if (mCloseIconClickListener != null) {
                        mCloseIconClickListener.onSecondTimeClicked();
                    }
                    mCloseButtonListnerEnabled = false;
                    setCompoundDrawables(mLeftIcon, null, x, null);
                }

                // Consumes the event, so the field's own touch handling is skipped for this tap.
                return true;
            }
        });

        // addTextChangedListener adds rather than replaces, so each invalidateView call adds one
        // more watcher.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the current mode, not the captured one, and re-places the icon from the
                // new text. For example, in "editing" mode typing a first character shows the icon
                // and deleting the last one hides it.
                if (!mCloseButtonListnerEnabled) {
                    String viewMode = getCloseButtonType();
                    setCloseButton(viewMode, "right");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Unlike invalidateView, this looks at the text. "editing" shows the icon only when the text
     * is not exactly "" (spaces count as text), and "unlessEditing" shows it only when the text is
     * "". Any position other than "right" drops the close icon, while the left icon is always
     * passed again.
     */
    private void setCloseButton(String buttonType, String position) {
        Drawable x = null;
        if (buttonType.equals("never")) x = null;
        else if (buttonType.equals("editing")) {
            if (!getText().toString().equals(""))
                x = mCloseIcon;
        } else if (buttonType.equals("unlessEditing")) {
            if (getText().toString().equals(""))
                x = mCloseIcon;

        } else if (buttonType.equals("always")) x = mCloseIcon;

        if (position.equals("right"))
            this.setCompoundDrawables(mLeftIcon, null, x, null);
        else this.setCompoundDrawables(mLeftIcon, null, null, null);
    }

    /**
     * Calls invalidateView after placing the icon, so the touch handler captures the new mode.
     */
    public void setClearButtonVisibility(boolean isVisible) {
        if (isVisible)
            mCloseIconVisible = true;
        else
            mCloseIconVisible = false;

        String viewMode;
        viewMode = getCloseButtonType();

        setCloseButton(viewMode, "right");
        invalidateView();
    }

    private String getCloseButtonType() {
        if (mCloseIconVisible) return "always";
        else return "editing";
    }

    public void setCloseIconListener(ToolBarTextFieldCloseIconClickListener toolBarTextFieldCloseIconClickListener) {
        this.mCloseIconClickListener = toolBarTextFieldCloseIconClickListener;
    }

    private void setIconColor(Drawable drawable, int color) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
    }

    /**
     * mCloseIcon is only ever assigned here. invalidateView gives it bounds before setCloseButton
     * places it by mode and text, and no tint is applied to the drawable.
     */
    public void setColoredCloseIcon(Drawable drawable) {
        mCloseIcon = drawable;
        invalidateView();
        setCloseButton(getCloseButtonType(), "right");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A setWidth value overrides the parent's width spec. The height is forced to
        // Utils.getDpValue(48) pixels whatever the parent asks for.
        int widthSpec = (mSetWidthMeasureSpec != -1)
                ? MeasureSpec.makeMeasureSpec((int) mSetWidthMeasureSpec, MeasureSpec.EXACTLY) : widthMeasureSpec;
        super.onMeasure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 48f), MeasureSpec.EXACTLY));
    }

    public String getTextValue() {
        return getText().toString();
    }

    /**
     * This float overload is separate from TextView.setWidth(int), which calls with an int
     * argument reach instead. It doesn't request a new layout, so the width applies at the next
     * measure.
     */
    public void setWidth(float width) {
        mSetWidthMeasureSpec = width;
    }

    /**
     * Sets the Hint Text
     *
     * @param hintText to show as a hint
     */
    public void setToolBarHintText(String hintText) {
        // With a null hint, mHintText keeps its previous value, so getHintText can return null
        // while the field shows "Placeholder text".
        if (hintText != null) {
            mHintText = hintText;
            setHint(hintText);
        } else {
            setHint("Placeholder text");
        }
    }

    public String getHintText() {
        return mHintText;
    }

    public int getToolBarTextColor() {
        return mTextColor;
    }

    public void setToolBarTextColor(int textColor) {
        mTextColor = textColor;
        setTextColor(mTextColor);
    }

    public int getTextUnderlineColor() {
        return mTextUnderlineColor;
    }

    public void setTextUnderlineColor(int textUnderlineColor) {
        mTextUnderlineColor = textUnderlineColor;
        // Mutated again so the new tint stays on this field's own copy of the background.
        this.getBackground().mutate().setColorFilter(textUnderlineColor, PorterDuff.Mode.SRC_ATOP);
    }

    public Drawable getLeftIcon() {
        return mLeftIcon;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setEditTextColor(int color) {
        mTextColor = color;
        setTextColor(color);
    }

    public int getCursorColor() {
        return mCursorColor;
    }

    /**
     * Stores the color, then applies it through the reflective overload.
     */
    public void setCursorColor(int cursorColor) {
        mCursorColor = cursorColor;
        setCursorColor(this, cursorColor);
    }

    public int getCloseIconColor() {
        return mCloseIconColor;
    }

    public void setLeftIconSrc(int iconResId) {
        mIconResourceID = iconResId;
        // invalidateView reloads mLeftIcon from mIconResourceID, so the id stored above is what
        // decides the shown icon.
        mLeftIcon = AppCompatResources.getDrawable(getContext(), iconResId);
        invalidateView();
    }

    public Drawable getCloseIcon() {
        return mCloseIcon;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public EditText getToolBarTextField() {
        return this;
    }

    /**
     * onFirstTimeClicked fires when a tap clears non-empty (trimmed) text. onSecondTimeClicked
     * fires when a tap lands on the already empty field.
     */
    public interface ToolBarTextFieldCloseIconClickListener {
        void onFirstTimeClicked();

        void onSecondTimeClicked();
    }

}
