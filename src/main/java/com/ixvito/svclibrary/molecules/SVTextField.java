package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 * A custom view corresponding to a Text Field control. This consists of a label,
 * a text area, an optional action button and optional left and right icons.
 *
 */
public class SVTextField extends LinearLayout {

    /**
     * An interface similar to TextWatcher used to report text change events to the observers.
     */
    public interface SVTextWatcher {
        /**
         * Called with the same arguments the platform TextWatcher receives from the edit text.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * Called after the clear icon has been shown or hidden for the new text.
         */
        void afterTextChanged(Editable s);
    }

    /**
     * An interface similar to View.OnFocusChangeListener that is used to report when the Text Field
     * has gained or lost focus.
     *
     */
    public interface SVFocusChangedListener {

        /**
         * Called when the focus state of the text field has changed.
         *
         * @param v The view whose state has changed.
         * @param hasFocus The new focus state of the text field. If true, the text field has focus, false otherwise.
         */
        void onFocusChange(View v, boolean hasFocus);
    }


    /**
     * Value used to set the text field to no icon. This wil display a clear icon only;
     * will hide all left and right icon.
     */
    public final static int NO_ICON = 1;

    /**
     * Value used to set the text field to display left icon with clear icon only.
     */
    public final static int LEFT_ICON = 2;

    /**
     * Value used to set the text field to display a right icon with the clear icon only.
     */
    public final static int RIGHT_ICON = 3;

    /**
     * Value used to set the text field to display both the left icon and the right icon.
     */
    public final static int LEFT_RIGHT_ICON = 4;

    /**
     * Value used to set the text field to display the left icon and the action text.
     */
    public final static int ICON_ACTION_TEXT = 5;

    /*************** VIEW RELATED VARIABLES **********************/

    /**
     * A GradientDrawable that builds the shape of the Text Field. Since the
     * Text Field has a border and rounded corners, it is programatically built here
     * before it is set as the background of the topRelativeLayout.
     */
    private GradientDrawable gradientDrawable;

    /**
     * The topmost RelativeLayout in the text field which handles the borders and rounded
     * corners for the Text Field. All other components in this text field will be made children
     * of this particular view.
     */
    private RelativeLayout topRelativeLayout;

    /***************    ICONS    **********************/

    /**
     * The left icon displayed in the Text Field whenever LEFT_ICON, LEFT_RIGHT_ICON or ICON_ACTION_TEXT is used as textFieldType.
     */
    private SVIcon leftIcon;

    /**
     * The right icon displayed in the TextField whenever RIGHT_ICON and LEFT_RIGHT_ICON are used as textFieldType.
     */
    private SVIcon rightIcon;

    /**
     * The clear icon displayed in the TextField while the editText is not empty.
     */
    private SVIcon clearIcon;

    /***************    LABEL    **********************/

    /**
     * A TextView used to display the label of the Text Field when its editText is not on focus.
     * When selected, the editText will be displayed and this field will be hidden.
     */
    private TextView defaultLabelTextView;

    /**
     * A TextView used to display the label of the Text Field while its editText is on focus.
     * This will be displayed above the editText component.
     */
    private TextView onFocusLabelTextView;

    /***************    EDIT TEXT    **********************/

    /**
     * An editText field which where the user enters input.
     */
    private SVEditText editText;

    /***************    ACTION TEXT  **********************/

    /**
     * A TextView used to display the action text of the Text Field.
     */
    private TextView actionTextView;

    /***************    LAYOUT PARAMS   **********************/

    private RelativeLayout.LayoutParams clearIconParams;


    /***************    LISTENERS    **********************/

    /**
     * A listener which reports text change events of the editText.
     */
    private SVTextWatcher textWatcher;

    /**
     * A listener which reports focus changed events of the Text field.
     */
    private SVFocusChangedListener focusChangedListener;

    /**
     * Sets whether the Text Field is enabled or not.
     */
    private boolean enableTextField;

    /**
     * Sets the default border color of the Text Field.
     */
    private int defaultBorderColor = Color.parseColor("#76b8c7");

    /**
     * Sets the error border color of the Text Field. Note that for this error state to trigger,
     * showErrorMode must be set to true.
     */
    private int errorBorderColor = Color.parseColor("#afe11c");

    /**
     * Sets the border width of the Text Field. It is set to 1dp by default.
     */
    private float borderWidth = 1.0f;

    /**
     * Sets the corner radius of the Text Field. It is set to 2dp by default.
     */
    private float cornerRadius = 2;

    /**
     * Sets the cursor color of the Text Field.
     */
    private int cursorColor = Color.parseColor("#105666");

    /**
     * Sets the color of the text entered by the user in the editText.
     */
    private int userTextColor = Color.parseColor("#07272f");

    /**
     * Sets the text size of the userText. It is set to 17dp by default.
     */
    private int userTextSize = 17;

    /**
     * Sets the label of the action text of the text field to be displayed in color.
     */
    private String actionText;

    /**
     * Sets whether the actionText beside the editText should be enabled or not.
     */
    private boolean enableActionButton;

    /**
     * Sets the color of the actionText in the Text Field.
     */
    private int actionTextColor = Color.parseColor("#ffbe00");

    /**
     * Sets the text size of the actionText. It is set to 14dp by default.
     */
    private int actionTextSize = 14;

    /**
     * Sets the label text of the Text Field.
     */
    private String labelText;

    /**
     * Sets the label text color of the Text Field displayed when the Text Field is in default mode.
     */
    private int defaultLabelTextColor = Color.parseColor("#4ea3b7");

    /**
     * Sets the on focus' label text color of the Text Field displayed when it is in focused mode(When editText is on focus).
     */
    private int onFocusLabelTextColor = Color.parseColor("#2b7789");

    /**
     * Sets the error label text color of the Text Field displayed when it is in error mode.
     * To trigger this error state, error mode must be set to true.
     */
    private int errorLabelTextColor = Color.parseColor("#afe11c");

    /**
     * Sets the default label text size of the Text Field. It is set to 18dp by default.
     */
    private int defaultLabelTextSize = 18;

    /**
     * Sets the on focus' label text size of the Text Field. It is set to 12dp by default.
     */
    private int onFocusLabelTextSize = 12;

    /**
     * Sets the optional help text of the Text Field, displayed as the hint of the editText.
     */
    private String helpText;

    /**
     * Sets the color of the help text in the Text Field.
     */
    private int helpTextColor = Color.parseColor("#4ea3b7");

    /**
     * Sets the image drawable of the left and right icons of the Text Field.
     */
    private Drawable leftIconDrawable, rightIconDrawable;

    /**
     * Sets the image resource ids of the left and right icons of the Text Field.
     */
    private int leftIconResId = -1, rightIconResId = -1;

    /**
     * Sets the error mode of the Text Field. If true, the Text Field will display its error state.
     */
    private boolean showErrorMode;

    /**
     * Sets the type of the Text Field to be displayed.
     */
    private int textFieldType;

    /**
     * Sets the label typeface of the default Label TextView.
     */
    private Typeface defaultLabelTypeface = Typeface.DEFAULT;

    /**
     * Sets the label typeface of the onFocus Label TextView.
     */
    private Typeface onFocusLabelTypeface = Typeface.DEFAULT;

    /**
     * Sets the typeface of the user-entered text in the Text Field.
     */
    private Typeface userTextTypeface = Typeface.DEFAULT;

    /**
     * Sets the typeface of the actionText in the Text Field when enabled.
     */
    private Typeface actionTextTypeface = Typeface.DEFAULT;

    public SVTextField(Context context) {
        super(context);
        // init also runs for views built in code, with null attributes.
        init(context, null);
    }

    public SVTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only the LinearLayout superclass. init reads SVTextField attributes
        // from attrs alone, with no default style.
        init(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this constructor
     * carries the same requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVTextField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Builds the view and initializes its UI elements.
     * @param context The context in which the view runs.
     * @param attrs The attributes defined in the XML layout, or null.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        // Initialize with all attributes defined in XML layout.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVTextField);

        defaultBorderColor = attributes.getColor(R.styleable.SVTextField_defaultBorderColor, defaultBorderColor);
        errorBorderColor = attributes.getColor(R.styleable.SVTextField_errorBorderColor, errorBorderColor);
        // getDimension returns a float in pixels. The 1dp default is converted the same way, so
        // borderWidth is in pixels from here on.
        borderWidth = attributes.getDimension(R.styleable.SVTextField_borderWidth, Utils.getDpValueFloat(borderWidth, context));
        cornerRadius = attributes.getDimension(R.styleable.SVTextField_cornerRadius, Utils.getDpValueFloat(cornerRadius, context));
        cursorColor = attributes.getColor(R.styleable.SVTextField_editTextCursorColor, cursorColor);
        userTextColor = attributes.getColor(R.styleable.SVTextField_userTextColor, userTextColor);
        // getDimensionPixelSize returns pixels, and the dp default is converted by
        // Utils.getDpValue, so after this line the field holds pixels. That matches the
        // COMPLEX_UNIT_PX calls later in init.
        userTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextField_userTextSize, Utils.getDpValue(context, userTextSize));
        actionText = attributes.getString(R.styleable.SVTextField_actionText);
        enableActionButton = attributes.getBoolean(R.styleable.SVTextField_enableActionText, false);
        actionTextColor = attributes.getColor(R.styleable.SVTextField_actionTextColor, actionTextColor);
        actionTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextField_actionTextSize, Utils.getDpValue(context, actionTextSize));
        labelText = attributes.getString(R.styleable.SVTextField_labelText);
        defaultLabelTextColor = attributes.getColor(R.styleable.SVTextField_defaultLabelTextColor, defaultLabelTextColor);
        onFocusLabelTextColor = attributes.getColor(R.styleable.SVTextField_onFocusLabelTextColor, onFocusLabelTextColor);
        errorLabelTextColor = attributes.getColor(R.styleable.SVTextField_errorLabelTextColor, errorLabelTextColor);
        defaultLabelTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextField_defaultLabelTextSize, Utils.getDpValue(context, defaultLabelTextSize));
        onFocusLabelTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextField_onFocusLabelTextSize, Utils.getDpValue(context, onFocusLabelTextSize));
        helpText = attributes.getString(R.styleable.SVTextField_helpText);
        helpTextColor = attributes.getColor(R.styleable.SVTextField_helpTextColor, helpTextColor);
        leftIconResId = attributes.getResourceId(R.styleable.SVTextField_leftIconResId, leftIconResId);
        rightIconResId = attributes.getResourceId(R.styleable.SVTextField_rightIconResId, rightIconResId);
        showErrorMode = attributes.getBoolean(R.styleable.SVTextField_showErrorMode, false);
        enableTextField = attributes.getBoolean(R.styleable.SVTextField_enableTextField, true);
        textFieldType = attributes.getInt(R.styleable.SVTextField_textFieldType, NO_ICON);

        // The TypedArray must not be read after recycle, so all attributes are copied into fields
        // first.
        attributes.recycle();

        // Set default values if attributes string values are null
        if (actionText == null) {
            // getString returns null for an absent attribute. Empty strings keep the labels, hint
            // and action text non-null after init, though the setters below accept null.
            actionText = "";
        }
        if (labelText == null) {
            labelText = "";
        }
        if (helpText == null) {
            helpText = "";
        }


        // Initialize all UI components
        leftIcon = getNewSVIcon();
        rightIcon = getNewSVIcon();
        clearIcon = getNewSVIcon();
        defaultLabelTextView = new TextView(context);
        onFocusLabelTextView = new TextView(context);
        actionTextView = new TextView(context);
        editText = new SVEditText(context);
        gradientDrawable = new GradientDrawable();


        // ORIENTATION
        setOrientation(LinearLayout.VERTICAL);

        // CONTAINER FOR CLOSE ICON, RIGHT ICON & ACTION TEXT VIEW
        RelativeLayout textActionRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams actionTextRelLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.getDpValue(context, 48f));
        // -1 is RelativeLayout.TRUE, the value a verb-only rule expects.
        actionTextRelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // View.generateViewId needs API 17 and gives an id that does not clash with resource ids.
        textActionRelativeLayout.setId(View.generateViewId());                  // Generates a unique ID
        textActionRelativeLayout.setLayoutParams(actionTextRelLayoutParams);


        // CONTAINER FOR LEFT ICON, LABELS & EDIT TEXT
        RelativeLayout iconRelativeLayout = new RelativeLayout(context);

        // The left container takes the width left of the right container, and both are 48dp tall
        // to fill topRelativeLayout.
        RelativeLayout.LayoutParams iconRelLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.getDpValue(context, 48f));
        iconRelLayoutParams.addRule(RelativeLayout.LEFT_OF, textActionRelativeLayout.getId()); // placed left of textActionRelativeLayout
        iconRelativeLayout.setLayoutParams(iconRelLayoutParams);
        iconRelativeLayout.setId(View.generateViewId());                  // Generates a unique ID

        // TOP RELATIVE
        topRelativeLayout = new RelativeLayout(context);                // handles the border and rounded corners

        LayoutParams topRelLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 48f));
        topRelativeLayout.setLayoutParams(topRelLayoutParams);


        // LEFT ICON LAYOUT PARAMETERS
        RelativeLayout.LayoutParams leftIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(context, 28f), Utils.getDpValue(context, 28f));
        // Vertical extent: 10 + 28 + 10 = 48dp, the full container height. The clear and right
        // icon params use the same figures.
        leftIconParams.leftMargin = Utils.getDpValue(context, 8f);
        leftIconParams.topMargin = Utils.getDpValue(context, 10f);
        leftIconParams.bottomMargin = Utils.getDpValue(context, 10f);
        leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        leftIcon.setLayoutParams(leftIconParams);
        leftIcon.setId(R.id.textField_leftIcon);        // Sets the ID of the icon.

        // CLEAR ICON LAYOUT PARAMETERS
        clearIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(context, 28f), Utils.getDpValue(context, 28f));
        clearIconParams.topMargin = Utils.getDpValue(context, 10f);
        clearIconParams.bottomMargin = Utils.getDpValue(context, 10f);
        clearIcon.setLayoutParams(clearIconParams);
        clearIcon.setId(R.id.textField_clearIcon);

        // RIGHT ICON LAYOUT PARAMETERS
        RelativeLayout.LayoutParams rightIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(context, 28f), Utils.getDpValue(context, 28f));
        rightIconParams.topMargin = Utils.getDpValue(context, 10f);
        rightIconParams.bottomMargin = Utils.getDpValue(context, 10f);
        rightIconParams.rightMargin = Utils.getDpValue(context, 8f);
        // clearIcon's id is set on the line above this group, before any RIGHT_OF rule reads it.
        // Both the right icon and the action text sit to the right of the clear icon inside
        // textActionRelativeLayout.
        rightIconParams.addRule(RelativeLayout.RIGHT_OF, clearIcon.getId());
        rightIcon.setLayoutParams(rightIconParams);
        rightIcon.setId(R.id.textField_rightIcon);


        // ACTION TEXT VIEW LAYOUT PARAMETERS
        RelativeLayout.LayoutParams actionTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, Utils.getDpValue(context, 19f));
        // Vertical extent: 14.5 + 19 + 14.5 = 48dp, which centres the 19dp action text in the row.
        actionTextParams.topMargin = Utils.getDpValue(context, 14.5f);
        actionTextParams.bottomMargin = Utils.getDpValue(context, 14.5f);
        actionTextParams.rightMargin = Utils.getDpValue(context, 8f);
        actionTextParams.leftMargin = 0;
        actionTextParams.addRule(RelativeLayout.RIGHT_OF, clearIcon.getId());
        actionTextView.setLayoutParams(actionTextParams);


        // DEFAULT LABEL TEXT VIEW LAYOUT PARAMETERS
        RelativeLayout.LayoutParams defaultLabelTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 24f));
        defaultLabelTextViewParams.leftMargin = Utils.getDpValue(context, 8f);
        // Vertical extent: 12 + 24 + 12 = 48dp, which centres the default label in the row.
        defaultLabelTextViewParams.topMargin = Utils.getDpValue(context, 12f);
        defaultLabelTextViewParams.bottomMargin = Utils.getDpValue(context, 12f);
        defaultLabelTextViewParams.rightMargin = Utils.getDpValue(context, 8f);
        defaultLabelTextViewParams.addRule(RelativeLayout.RIGHT_OF, leftIcon.getId());
        defaultLabelTextView.setLayoutParams(defaultLabelTextViewParams);


        // ON FOCUS LABEL TEXT VIEW LAYOUT PARAMETERS
        RelativeLayout.LayoutParams onFocusLabelTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 17f));
        onFocusLabelTextViewParams.leftMargin = Utils.getDpValue(context, 8f);
        onFocusLabelTextViewParams.topMargin = Utils.getDpValue(context, 5f);
        onFocusLabelTextViewParams.rightMargin = Utils.getDpValue(context, 8f);
        // Vertical extent: 5 + 17 + 26 = 48dp. The label sits at the top and leaves room for the
        // edit text below it.
        onFocusLabelTextViewParams.bottomMargin = Utils.getDpValue(context, 26f);
        onFocusLabelTextViewParams.addRule(RelativeLayout.RIGHT_OF, leftIcon.getId());
        onFocusLabelTextView.setLayoutParams(onFocusLabelTextViewParams);


        // EDIT TEXT FIELD LAYOUT PARAMETERS
        RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 23f));
        editTextParams.leftMargin = Utils.getDpValue(context, 8f);
        editTextParams.rightMargin = Utils.getDpValue(context, 8f);
        // Vertical extent: 19 + 23 + 6 = 48dp, which places the edit text under the on-focus
        // label, whose bottom is at 5 + 17 = 22dp.
        editTextParams.topMargin = Utils.getDpValue(context, 19f);
        editTextParams.bottomMargin = Utils.getDpValue(context, 6f);
        editTextParams.addRule(RelativeLayout.RIGHT_OF, leftIcon.getId());
        // The edit text's own padding is cleared so the text fits inside the 23dp height.
        editText.setPadding(0, 0, 0, 0);
        editText.setLayoutParams(editTextParams);
        editText.setSingleLine();


        // ADD COMPONENTS TO VIEWS
        iconRelativeLayout.addView(leftIcon);
        iconRelativeLayout.addView(defaultLabelTextView);
        iconRelativeLayout.addView(onFocusLabelTextView);
        iconRelativeLayout.addView(editText);

        textActionRelativeLayout.addView(clearIcon);
        textActionRelativeLayout.addView(rightIcon);
        textActionRelativeLayout.addView(actionTextView);

        // Order inside topRelativeLayout does not set position; the LEFT_OF rule on
        // iconRelativeLayout does.
        topRelativeLayout.addView(iconRelativeLayout);
        topRelativeLayout.addView(textActionRelativeLayout);


        addView(topRelativeLayout);      // Adds the top relative layout to the view


        // Applies initial UI and customized values to the UI elements of the Text Field.

        // Hidden until the default label is clicked
        onFocusLabelTextView.setVisibility(View.GONE);
        // The on-focus label and the edit text start GONE. Only the default label's click listener
        // makes them visible.
        editText.setVisibility(View.GONE);

        editText.setCursorColor(cursorColor);
        editText.setTextColor(userTextColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, userTextSize);
        editText.setHint(helpText);     // Sets hint to help text
        editText.setHintTextColor(helpTextColor);
        // Bottom gravity keeps the typed text at the bottom of the 23dp box, below the on-focus
        // label.
        editText.setGravity(Gravity.BOTTOM);            // Bottom aligns the text

        actionTextView.setText(actionText);
        actionTextView.setTextColor(actionTextColor);
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextSize);

        defaultLabelTextView.setText(labelText);
        defaultLabelTextView.setTextColor(defaultLabelTextColor);
        defaultLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLabelTextSize);

        onFocusLabelTextView.setText(labelText);
        onFocusLabelTextView.setTextColor(onFocusLabelTextColor);
        onFocusLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, onFocusLabelTextSize);

        // -1 means no image from XML; the icon then keeps whatever SVIcon shows by default.
        if(leftIconResId != -1) leftIcon.setImage(leftIconResId);
        if(rightIconResId != -1) rightIcon.setImage(rightIconResId);

        // init never calls enableTextField directly. This call applies the enabled or disabled
        // look from the XML flag through enableTextField(enableTextField), and that also builds
        // the background drawable.
        setEnableActionButton(enableActionButton);
        // Runs after the label colors are set above. It replaces those colors with the error color
        // while showErrorMode is true, and it also builds the border. It must follow the creation
        // of topRelativeLayout and gradientDrawable.
        setShowErrorMode(showErrorMode);            // This also handles the border color
        // The clear icon starts hidden whatever the text. Text changes and focus changes show it
        // again.
        hideCloseIcon();                            // Initially hides the close icon

        setClearIconClickListener();                // ClearIcon Click Listener
        setDefaultLabelClickListener();             // Sets the listener of the defaultLabelTextView to toggle to editText view
        setEditTextChangedListener();               // EditText text changed listener
        setEditTextOnFocusChangedListener();        // Sets the on focus changed listener to report when the editText has gained/lost focus

        // Sets the Text Field's min-height to 48dp,
        setMinimumHeight(Utils.getDpValue(context, 48f));
        setTextFieldType(textFieldType);                // Sets the type of icon to be displayed in the Text Field

        // Assigns the IDs of the text views and the edit text
        defaultLabelTextView.setId(R.id.textField_defaultLabelTextView);
        // These ids are set last because no layout rule above refers to them.
        onFocusLabelTextView.setId(R.id.textField_onFocusLabelTextView);
        actionTextView.setId(R.id.textField_actionTextView);
        editText.setId(R.id.textField_editText);
    }

    /**
     * Sets the type of the Text Field to be displayed. Note that the type specifies which area
     * in the text field will be displayed.
     *
     * @param textFieldType The type of the text field to be displayed. If value is not between
     *                      NO_ICON(1) and ICON_ACTION_TEXT(5), the visibility of the components
     *                      is left unchanged.
     */
    public void setTextFieldType(int textFieldType) {

        this.textFieldType = textFieldType;
        // A value outside 1 to 5 is still stored, so getTextFieldType returns it, but no
        // visibility or clear icon params change.
        switch (textFieldType) {

            // Sets all left and right components to be hidden
            case NO_ICON : {
                leftIcon.setVisibility(GONE);
                rightIcon.setVisibility(GONE);
                actionTextView.setVisibility(GONE);
                setClearIconParams(true);
            } break;


            // Sets the left icon visible, and others non-visible
            case LEFT_ICON : {
                leftIcon.setVisibility(VISIBLE);
                rightIcon.setVisibility(GONE);
                actionTextView.setVisibility(GONE);
                setClearIconParams(true);
            } break;

            // Sets the right icon visible, and others non-visible
            case RIGHT_ICON : {
                leftIcon.setVisibility(GONE);
                rightIcon.setVisibility(VISIBLE);
                actionTextView.setVisibility(GONE);
                setClearIconParams(false);
            } break;

            // Sets the left and right icons visible and hides the other component
            case LEFT_RIGHT_ICON : {
                leftIcon.setVisibility(VISIBLE);
                rightIcon.setVisibility(VISIBLE);
                actionTextView.setVisibility(GONE);
                setClearIconParams(false);
            } break;

            // Sets the left icon and the actionText to be visible
            case ICON_ACTION_TEXT : {
                leftIcon.setVisibility(VISIBLE);
                rightIcon.setVisibility(GONE);
                actionTextView.setVisibility(VISIBLE);
                setClearIconParams(false);
            } break;
        }
    }

    /**
     * Gets the type of the TextField displayed.
     *
     * @return The type of which field to display. A value declared in NO_ICON, LEFT_ICON,
     * RIGHT_ICON, LEFT_RIGHT_ICON, ICON_ACTION_TEXT.
     */
    public int getTextFieldType() { return textFieldType; }

    /**
     * Sets the close icon parameters to support different right components in the Text Field.
     *
     * @param extremeRight Set to true if the closeIcon is the rightmost component of the Text Field. Otherwise false.
     */
    private void setClearIconParams(boolean extremeRight) {

        // Builds fresh params on each call, so any rule or margin set on the earlier params is
        // dropped. Only size, top and bottom margins, and the right margin are carried.
        clearIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(getContext(), 28f), Utils.getDpValue(getContext(), 28f));
        clearIconParams.topMargin = Utils.getDpValue(getContext(), 10f);
        clearIconParams.bottomMargin = Utils.getDpValue(getContext(), 10f);

        // When nothing sits to the right of the clear icon, a 10dp right margin keeps it off the
        // border. Otherwise the right icon or action text supplies the right margin of 8dp.
        if(extremeRight)
            clearIconParams.rightMargin = Utils.getDpValue(getContext(), 10f);
        else
            clearIconParams.rightMargin = 0;


        clearIcon.setLayoutParams(clearIconParams);
    }

    /**
     * Sets the clickListener of the clearIcon which removes all contents of the editText field.
     * Note that setting this field to "" will also automatically hide the closeIcon since
     * the text changed listener of the editText has already been set.
     */
    private void setClearIconClickListener() {
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the clear icon and
                // forwards the change to textWatcher, so no explicit hide is needed here.
                editText.setText("");
            }
        });
    }

    /**
     * Sets the on focus changed listener of the editText to also handle the visibility of the clear icon,
     * as well as report to the observers regarding the focus change states.
     */
    private void setEditTextOnFocusChangedListener() {

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Shows keyboard upon focus.
                if(hasFocus){
                    showKeyboard();
                    // Shows close icon if not empty.
                    if(!editText.getText().toString().isEmpty()){
                        showCloseIcon();
                    }
                }
                // Handles visibility of close icon
                else {
                    hideCloseIcon();
                }

                // Invokes the listener from the observer
                if(focusChangedListener != null){
                    // Reported after the keyboard and clear icon are handled, with the edit text
                    // as the view.
                    focusChangedListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    /**
     * Displays the keyboard upon editText on focus.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // getSystemService may return null, and the keyboard request is then skipped.
        if(imm != null){
            // This toggles the soft input for the edit text's window rather than forcing it open
            // unconditionally. The window token is only present once the view is attached.
            imm.toggleSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Sets the text changed listener of the editText field.
     */
    private void setEditTextChangedListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every callback is forwarded with the same arguments only when an observer is
                // set.
                if(textWatcher != null) textWatcher.beforeTextChanged(s, start, count, after);
            } @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(textWatcher != null) textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Displays the clear icon response when text field is not empty.
                if(!(s.toString().isEmpty())){
                    showCloseIcon();
                }
                // Hides the clear icon response when text field is empty.
                else {
                    hideCloseIcon();
                }

                // Forwarded after the clear icon is updated, so observers see the icon state
                // already matching the text.
                if(textWatcher != null) textWatcher.afterTextChanged(s);
            }
        });
    }

    /**
     * Sets the default label textView to click to show the editText and onFocusLabelTextView and hide itself.
     */
    private void setDefaultLabelClickListener() {
        // One-way switch: the shown code never makes the default label visible again or hides the
        // edit text, so once clicked the field keeps the focused layout even after focus is lost.
        defaultLabelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocusLabelTextView.setVisibility(VISIBLE);
                editText.setVisibility(VISIBLE);
                defaultLabelTextView.setVisibility(GONE);
                // Focus is requested after the edit text is made visible, because a GONE view
                // cannot take focus. The focus listener then shows the keyboard.
                editText.requestFocus();
            }
        });
    }

    /**
     * Hides the display of the close icon.
     */
    private void hideCloseIcon(){
        clearIcon.setVisibility(GONE);
    }

    /**
     * Displays the close icon.
     */
    private void showCloseIcon(){
        clearIcon.setVisibility(VISIBLE);
    }

    /**
     * Adds the given SVTextWatcher listener to the textWatcher listener of this Text Field.
     *
     * @param textWatcher The SVTextWatcher object to be used to listen to editText events.
     */
    public void addSVTextChangeListener(SVTextWatcher textWatcher) {
        // A single slot, not a list: each call replaces the previous watcher, and null detaches
        // it. Every forwarding call checks for null.
        this.textWatcher = textWatcher;
    }

    /**
     * Sets the given SVFocusChangedListener to be the focusChangedListener of this Text Field.
     */
    public void setSVFocusChangedListener(SVFocusChangedListener focusChangedListener) {
        // Replaces any earlier listener; null stops the reports. The listener gets the edit text
        // as v, not this SVTextField.
        this.focusChangedListener = focusChangedListener;
    }

    /**
     * Performs the click of the Text Field.
     *
     * @return performClick() method of View class.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Sets the background of the TopRelativeLayout. Note that this also handles changes to the Text
     * Field's states and the visual characteristics of the enabled and disabled states.
     */
    private void setGradientDrawableBackground() {

        // Defines the shape and the corner radii of the border.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Eight values hold one x and one y radius for each of the four corners, so all corners
        // share the same radius in pixels.
        gradientDrawable.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});

        // Sets the alpha and the stroke
        if(enableTextField){
            gradientDrawable.setAlpha(255);
        } else {
            // 127 of 255 is about half opacity. This matches the 0.5f alpha given to the child
            // views in the disabled state.
            gradientDrawable.setAlpha(127);
        }
        if(isShowErrorMode()){
            // The float width is truncated to whole pixels. For example, 1dp at density 1.5 is
            // 1.5px, which draws a 1px stroke. Any width below 1px draws 0.
            gradientDrawable.setStroke((int) borderWidth, errorBorderColor);
        } else {
            gradientDrawable.setStroke((int) borderWidth, defaultBorderColor);
        }

        // Sets the drawable of the top-most RelativeLayout.
        topRelativeLayout.setBackground(gradientDrawable);
    }


    /************************************** GETTERS / SETTERS ****************************************************************/


    /**
     * Creates a new instance of the SVIcon.
     *
     * @return The SVIcon object created.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    /**
     * Gets the SVIcon responsible for the left icon in the Text Field.
     *
     * @return A SVIcon object.
     */
    public SVIcon getLeftIcon(){
        return this.leftIcon;
    }

    /**
     * Gets the SVIcon responsible for the right icon in the Text Field.
     *
     * @return A SVIcon object.
     */
    public SVIcon getRightIcon(){
        return this.rightIcon;
    }

    /**
     * Gets the SVIcon responsible for the clear icon in the Text Field.
     *
     * @return A SVIcon object.
     */
    public SVIcon getClearIcon(){
        return this.clearIcon;
    }

    /**
     * Gets the TextView responsible for the default label in the Text Field.
     *
     * @return A TextView holding the defaultLabelTextView of the Text Field.
     */
    public TextView getDefaultLabelTextView() {
        return this.defaultLabelTextView;
    }

    /**
     * Gets the TextView responsible for the onFocus label in the Text Field.
     *
     * @return A TextView holding the onFocusLabelTextView of the Text Field.
     */
    public TextView getOnFocusLabelTextView(){
        return this.onFocusLabelTextView;
    }

    /**
     * Gets the TextView responsible for the action text in the Text Field.
     *
     * @return A TextView holding the action text of the Text Field.
     */
    public TextView getActionTextView(){
        return this.actionTextView;
    }

    /**
     * Gets the SVEditText field of the Text Field.
     *
     * @return A SVEditText object as the input field of the Text Field.
     */
    public SVEditText getEditText(){
        return this.editText;
    }


    /**
     * Sets the enable boolean of the Text Field's editText view as well as the label and hint text.
     * Note that this also handles the states of the Text Field.
     *
     * @param enableTextField Sets to true to enable the Text Field, otherwise false.
     */
    public void enableTextField(boolean enableTextField) {
        this.enableTextField = enableTextField;

        // In the enabled state the action text is enabled whatever enableActionButton holds.
        if(enableTextField){
            defaultLabelTextView.setAlpha(1f);
            defaultLabelTextView.setEnabled(true);
            onFocusLabelTextView.setAlpha(1f);
            onFocusLabelTextView.setEnabled(true);
            actionTextView.setAlpha(1f);
            actionTextView.setEnabled(true);
            editText.setAlpha(1f);
            editText.setEnabled(true);
            editText.setClickable(true);
            clearIcon.setIsTappable(true);
            leftIcon.setIsTappable(true);
            rightIcon.setIsTappable(true);

        } else {
            defaultLabelTextView.setAlpha(0.5f);
            defaultLabelTextView.setEnabled(false);
            onFocusLabelTextView.setAlpha(0.5f);
            onFocusLabelTextView.setEnabled(false);
            // Handles whether the action button will be disabled too
            if(!enableActionButton) {
                actionTextView.setAlpha(0.5f);
                actionTextView.setEnabled(false);
            } else {
                actionTextView.setAlpha(1f);
                actionTextView.setEnabled(true);
            }
            editText.setAlpha(0.5f);
            editText.setEnabled(false);
            editText.setClickable(false);
            clearIcon.setIsTappable(false);
            leftIcon.setIsTappable(false);
            rightIcon.setIsTappable(false);
        }

        // Updates the background to reflect the enabled state
        setGradientDrawableBackground();
    }

    /**
     * Checks whether the Text Field is enabled or not.
     *
     * @return enableTextField of the Text Field.
     */
    public boolean isTextFieldEnabled() { return this.enableTextField; }

    /**
     * Gets the default border color of the Text Field.
     *
     * @return defaultBorderColor of the Text Field.
     */
    public int getDefaultBorderColor() { return this.defaultBorderColor; }

    /**
     * Sets the default border color of the Text Field.
     *
     * @param defaultBorderColor The color to be used in the default border.
     */
    public void setDefaultBorderColor(@ColorInt int defaultBorderColor) {
        this.defaultBorderColor = defaultBorderColor;
        // Rebuilds the drawable; the new color is only visible while error mode is off.
        setGradientDrawableBackground();
    }

    /**
     * Gets the error border color of the Text Field.
     *
     * @return errorBorderColor of the Text Field.
     */
    public int getErrorBorderColor() { return this.errorBorderColor; }

    /**
     * Sets the error border color of the Text Field.
     *
     * @param errorBorderColor The color to be used in the error border.
     */
    public void setErrorBorderColor(@ColorInt int errorBorderColor) {
        this.errorBorderColor = errorBorderColor;
        // Rebuilds the drawable; the new color is only visible while error mode is on.
        setGradientDrawableBackground();
    }

    /**
     * Gets the border width of the Text Field.
     *
     * @return The current border width value.
     */
    public float getBorderWidth() { return this.borderWidth; }

    /**
     * Sets the border width of the text field.
     *
     * @param borderWidth The size of the border width in pixels.
     */
    public void setBorderWidth(float borderWidth){
        this.borderWidth = borderWidth;
        // The value is taken as pixels and later truncated to an int stroke width.
        setGradientDrawableBackground();
    }

    /**
     * Gets the value of the corner radius of the text field.
     *
     * @return The current value of the corner radius.
     */
    public float getCornerRadius(){ return this.cornerRadius; }

    /**
     * Sets the corner radius of the text field.
     *
     * @param cornerRadius The corner radius value in dp's.
     */
    public void setCornerRadius(float cornerRadius){
        // The argument is converted from dp to pixels before it is stored, so getCornerRadius
        // returns pixels, not the value passed in. setBorderWidth, by contrast, stores its
        // argument as pixels unchanged.
        this.cornerRadius = Utils.getDpValueFloat(cornerRadius, getContext());
        setGradientDrawableBackground();
    }

    /**
     * Gets the color of the editText's cursor in the text field.
     *
     * @return The color of the cursor.
     */
    public int getCursorColor(){ return this.cursorColor; }

    /**
     * Sets the color of the editText's cursor in the text field.
     *
     * @param cursorColor The color to set the editText's cursor to.
     */
    public void setCursorColor(int cursorColor){
        this.cursorColor = cursorColor;
        editText.setCursorColor(cursorColor);
    }

    /**
     * Gets the text color of the input text of the Text Field.
     *
     * @return userTextColor of the Text Field.
     */
    public int getUserTextColor() { return this.userTextColor; }

    /**
     * Sets the text color of the input text of the Text Field.
     *
     * @param userTextColor The color to be used as the editText input's text color.
     */
    public void setUserTextColor(@ColorInt int userTextColor) {
        this.userTextColor = userTextColor;
        editText.setTextColor(userTextColor);
    }

    /**
     * Gets the text size of the input text of the text field.
     *
     * @return The text size value.
     */
    public int getUserTextSize(){
        return this.userTextSize;
    }

    /**
     * Sets the text size of the input text of the text field.
     *
     * @param userTextSize The input text's size in sp's.
     */
    public void setUserTextSize(int userTextSize){
        this.userTextSize = userTextSize;
        // setTextSize(int) applies the value in sp. init instead stores and applies pixels with
        // COMPLEX_UNIT_PX, so the unit of getUserTextSize depends on which of the two last wrote
        // the field.
        editText.setTextSize(userTextSize);
    }

    /**
     * Gets the label text of the action button beside the Text Field.
     *
     * @return actionText of the Text Field.
     */
    public String getActionText() { return this.actionText; }

    /**
     * Sets the label text of the Text Field's action button.
     *
     * @param actionText The label to be used in the action text.
     */
    public void setActionText(String actionText) {
        this.actionText = actionText;
        this.actionTextView.setText(actionText);
    }

    /**
     * Gets whether the action button is enabled or not.
     *
     * @return enableActionButton of the Text Field.
     */
    public boolean isEnableActionButton() { return this.enableActionButton; }

    /**
     * Sets whether the action button will be enabled or not.
     *
     * @param enableActionButton Set to true to enable, otherwise false.
     */
    public void setEnableActionButton(boolean enableActionButton) {
        // The field is stored before enableTextField reads it. The flag only matters in the
        // disabled state, and it does not change whether the action text is visible; visibility
        // depends only on textFieldType.
        this.enableActionButton = enableActionButton;

        // Handles visual representation of the action button in its default states or disabled.
        enableTextField(enableTextField);
    }

    /**
     * Gets the action text color of the Text Field.
     *
     * @return actionTextColor of the Text Field.
     */
    public int getActionTextColor() { return this.actionTextColor; }

    /**
     * Sets the text color of the label beside the editText.
     *
     * @param actionTextColor The color to be used as the action text's text color.
     */
    public void setActionTextColor(@ColorInt int actionTextColor) {
        this.actionTextColor = actionTextColor;
        actionTextView.setTextColor(actionTextColor);
    }

    /**
     * Gets the text size of the Text Field's action button.
     *
     * @return The text size value.
     */
    public int getActionTextSize(){
        return this.actionTextSize;
    }

    /**
     * Sets the text size of the action button of the Text Field.
     *
     * @param actionTextSize The actionText's text size in sp's.
     */
    public void setActionTextSize(int actionTextSize){
        this.actionTextSize = actionTextSize;
        // Like setUserTextSize, this applies sp units, while init stored pixels. getActionTextSize
        // returns whichever the last writer stored.
        actionTextView.setTextSize(actionTextSize);
    }


    /**
     * Gets the label text of the Text Field.
     *
     * @return labelText of the Text Field.
     */
    public String getLabelText() { return this.labelText; }

    /**
     * Sets the label text of the Text Field.
     *
     * @param labelText The label to be used in the label text.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        // Both labels always show the same text.
        this.onFocusLabelTextView.setText(labelText);
        this.defaultLabelTextView.setText(labelText);
    }

    /**
     * Gets the default label text color of the Text Field.
     *
     * @return defaultLabelTextColor of the Text Field.
     */
    public int getDefaultLabelTextColor() { return this.defaultLabelTextColor; }

    /**
     * Sets the text color of the default label of the Text Field.
     *
     * @param defaultLabelTextColor The color to be used in the default label's text color.
     */
    public void setDefaultLabelTextColor(@ColorInt int defaultLabelTextColor) {
        this.defaultLabelTextColor = defaultLabelTextColor;
        // Reapplies the colors through setShowErrorMode, so while error mode is on the labels keep
        // errorLabelTextColor and the new color appears once error mode is cleared.
        setShowErrorMode(showErrorMode);
    }

    /**
     * Gets the on focus label text color of the Text Field.
     *
     * @return onFocusLabelTextColor of the Text Field.
     */
    public int getOnFocusLabelTextColor() { return this.onFocusLabelTextColor; }

    /**
     * Sets the text color of the on focus label of the Text Field.
     *
     * @param onFocusLabelTextColor The color to be used in the on focus label's text color.
     */
    public void setOnFocusLabelTextColor(@ColorInt int onFocusLabelTextColor) {
        this.onFocusLabelTextColor = onFocusLabelTextColor;
        // Reapplies the colors through setShowErrorMode, so the new color only appears while error
        // mode is off.
        setShowErrorMode(showErrorMode);
    }

    /**
     * Gets the error label text color of the Text Field.
     *
     * @return errorLabelTextColor of the Text Field.
     */
    public int getErrorLabelTextColor() { return this.errorLabelTextColor; }

    /**
     * Sets the text color of the error label when error mode is activated.
     *
     * @param errorLabelTextColor The color to be used as the error label's color.
     */
    public void setErrorLabelTextColor(@ColorInt int errorLabelTextColor) {
        this.errorLabelTextColor = errorLabelTextColor;
        // Reapplies the colors through setShowErrorMode, so the new color only appears while error
        // mode is on.
        setShowErrorMode(showErrorMode);
    }

    /**
     * Gets the default label text size of the Text Field.
     *
     * @return The text size of the default label.
     */
    public int getDefaultLabelTextSize(){
        return this.defaultLabelTextSize;
    }

    /**
     * Sets the text size of the default label of the Text Field.
     *
     * @param defaultLabelTextSize The text size of the default label text in sp's.
     */
    public void setDefaultLabelTextSize(int defaultLabelTextSize){
        this.defaultLabelTextSize = defaultLabelTextSize;
        // Applied in sp here, while init stored a pixel value. The getter returns the raw number
        // from the last writer.
        defaultLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultLabelTextSize);
    }


    /**
     * Gets the on focus label text size of the Text Field.
     *
     * @return The text size of the on focus label.
     */
    public int getOnFocusLabelTextSize(){
        return this.onFocusLabelTextSize;
    }

    /**
     * Sets the text size of the on focus label of the Text Field.
     *
     * @param onFocusLabelTextSize The text size of the on focus label text in sp's.
     */
    public void setOnFocusLabelTextSize(int onFocusLabelTextSize){
        this.onFocusLabelTextSize = onFocusLabelTextSize;
        // Applied in sp here, while init stored a pixel value. The getter returns the raw number
        // from the last writer.
        onFocusLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, onFocusLabelTextSize);
    }


    /**
     * Gets the help text of the Text Field.
     *
     * @return helpText of the Text Field.
     */
    public String getHelpText() { return this.helpText; }

    /**
     * Sets the help text of the Text Field.
     *
     * @param helpText The help text's label.
     */
    public void setHelpText(String helpText) {
        this.helpText = helpText;
        // The help text is shown as the edit text's hint, so it is only visible once the edit text
        // is shown and empty.
        this.editText.setHint(helpText);
    }

    /**
     * Gets the help text color of the Text Field.
     *
     * @return helpTextColor of the Text Field.
     */
    public int getHelpTextColor() { return this.helpTextColor; }

    /**
     * Sets the help text color of the Text Field.
     *
     * @param helpTextColor The color to be used as the helpText's color.
     */
    public void setHelpTextColor(int helpTextColor) {
        this.helpTextColor = helpTextColor;
        editText.setHintTextColor(helpTextColor);
    }


    /**
     * Gets the left icon's drawable resource id.
     *
     * @return The image resource id used in the left icon.
     */
    public int getLeftIconResId(){
        return this.leftIconResId;
    }

    /**
     * Sets the image resource of the left icon.
     *
     * @param leftIconResId The id of the image resource to be used as the left icon's image.
     */
    public void setLeftIconResId(int leftIconResId){
        this.leftIconResId = leftIconResId;
        // The new id replaces any drawable set with setLeftIconDrawable, but leftIconDrawable
        // still returns the old one.
        leftIcon.setImage(leftIconResId);
    }

    /**
     * Gets the right icon's drawable resource id.
     *
     * @return The image resource id used in the right icon.
     */
    public int getRightIconResId(){
        return this.rightIconResId;
    }

    /**
     * Sets the image resource of the right icon.
     *
     * @param rightIconResId The id of the image resource to be used as the right icon's image.
     */
    public void setRightIconResId(int rightIconResId){
        this.rightIconResId = rightIconResId;
        // The new id replaces any drawable set with setRightIconDrawable, but rightIconDrawable
        // still returns the old one.
        rightIcon.setImage(rightIconResId);
    }


    /**
     * Sets the left icon's drawable.
     *
     * @param leftIconDrawable The Drawable to be used in the left icon's image.
     */
    public void setLeftIconDrawable(Drawable leftIconDrawable){
        this.leftIconDrawable = leftIconDrawable;
        // Sets the image directly and leaves leftIconResId unchanged, so getLeftIconResId may name
        // a different image than the one shown.
        leftIcon.getIconImage().setImageDrawable(leftIconDrawable);
    }

    /**
     * Gets the left icon's drawable.
     *
     * @return The image Drawable used in the left icons.
     */
    public Drawable getLeftIconDrawable(){
        return this.leftIconDrawable;
    }

    /**
     * Gets the right icon's drawable.
     *
     * @return The image Drawable used in the right icons.
     */
    public Drawable getRightIconDrawable() {
        return rightIconDrawable;
    }

    /**
     * Sets the right icon's drawable.
     * @param rightIconDrawable The Drawable to be used in the right icon's image.
     */
    public void setRightIconDrawable(Drawable rightIconDrawable){
        this.rightIconDrawable = rightIconDrawable;
        // Sets the image directly and leaves rightIconResId unchanged, so getRightIconResId may
        // name a different image than the one shown.
        rightIcon.getIconImage().setImageDrawable(rightIconDrawable);
    }


    /**
     * Checks whether the Text Field is in error mode or not.
     *
     * @return showErrorMode of the Text Field.
     */
    public boolean isShowErrorMode() { return this.showErrorMode; }

    /**
     * Sets whether the whole Text Field will be in error mode or not.
     *
     * @param showErrorMode Set to true if the Text Field's error mode will be set to activated, otherwise false.
     */
    public void setShowErrorMode(boolean showErrorMode) {
        this.showErrorMode = showErrorMode;

        // Both labels switch to errorLabelTextColor together. Clearing error mode restores their
        // separate default and on-focus colors.
        if(showErrorMode){
            defaultLabelTextView.setTextColor(errorLabelTextColor);
            onFocusLabelTextView.setTextColor(errorLabelTextColor);

        } else {
            defaultLabelTextView.setTextColor(defaultLabelTextColor);
            onFocusLabelTextView.setTextColor(onFocusLabelTextColor);
        }

        // The border color follows the same flag, so labels and border always change together.
        setGradientDrawableBackground();
    }

    /**
     * Gets the typeface of the default label of the Text Field.
     *
     * @return The current typeface used by the default label TextView.
     */
    public Typeface getDefaultLabelTypeface(){
        return this.defaultLabelTypeface;
    }

    /**
     * Sets the typeface of the default label of the Text Field.
     *
     * @param defaultLabelTypeface The typeface value to be used in the default label TextView.
     */
    public void setDefaultLabelTypeface(Typeface defaultLabelTypeface){
        this.defaultLabelTypeface = defaultLabelTypeface;
        defaultLabelTextView.setTypeface(defaultLabelTypeface);
    }

    /**
     * Gets the typeface of the onFocus label of the Text Field.
     *
     * @return The current typeface used by the onFocus label TextView.
     */
    public Typeface getOnFocusLabelTypeface(){
        return this.onFocusLabelTypeface;
    }

    /**
     * Sets the typeface of the onFocus label of the Text Field.
     *
     * @param onFocusLabelTypeface The typeface value to be used in the onFocus label TextView.
     */
    public void setOnFocusLabelTypeface(Typeface onFocusLabelTypeface){
        this.onFocusLabelTypeface = onFocusLabelTypeface;
        onFocusLabelTextView.setTypeface(onFocusLabelTypeface);
    }

    /**
     * Gets the typeface of the editText of the Text Field.
     *
     * @return The current typeface used by the editText.
     */
    public Typeface getUserTextTypeface(){
        return this.userTextTypeface;
    }

    /**
     * Sets the typeface of the editText of the Text Field.
     *
     * @param userTextTypeface The typeface value to be used in the editText.
     */
    public void setUserTextTypeface(Typeface userTextTypeface){
        this.userTextTypeface = userTextTypeface;
        editText.setTypeface(userTextTypeface);
    }

    /**
     * Gets the typeface of the action text of the Text Field.
     *
     * @return The current typeface used by the action text.
     */
    public Typeface getActionTextTypeface(){
        return this.actionTextTypeface;
    }

    /**
     * Sets the typeface of the action text of the Text Field.
     *
     * @param actionTextTypeface The typeface value to be used in the action TextView.
     */
    public void setActionTextTypeface(Typeface actionTextTypeface){
        this.actionTextTypeface = actionTextTypeface;
        actionTextView.setTypeface(actionTextTypeface);
    }
}
