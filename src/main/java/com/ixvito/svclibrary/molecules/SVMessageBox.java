/*
 * Builds a card-style message box in code from XML attributes. The box has a fixed-height top bar
 * holding a close icon, a scrolling middle area, and a fixed-height row for action buttons. init
 * reads the styled attributes and applies defaults to empty or missing values. It builds every
 * child view once, then chooses which children show through setMessageBoxType and
 * setActionTypeButton. Those two methods only toggle visibility and swap layout params, so they
 * can be called again at runtime. onMeasure caps the whole card at 90% of the screen size.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * The card holds one vertical LinearLayout built in init. Every field below except the constants
 * is first set there, so the public setters assume the constructor has finished.
 */
public class SVMessageBox extends SVCard {

    /**
     * The ordinals of these constants match the int values of the private MB_* constants below,
     * from 0 to 4. The class methods themselves take plain ints.
     */
    public enum MessageBoxType {
        MB_ICON_TEXT,
        MB_ICON_TITLE_TEXT,
        MB_TITLE_TEXT,
        MB_TEXT_ONLY,
        MB_FREE_FORM
    }

    /**
     * Ordinals 0 to 2 match the int action types. 0 is NONE, which setActionTypeButton handles
     * through its default branch.
     */
    public enum ActionButtonType {
        NONE,
        PRIMARY_BUTTON,
        DOUBLE_BUTTON
    }

    /**
     * A drawable resource id. It holds DEFAULT_ICON_REFERENCE_ID (-1) when the imageSrc attribute
     * is absent, and in that case init never calls setImage.
     */
    private int mIconSrc;        //message box icon
    private TextView mTitleTextView, mMessageTextView; //title/message text views
    private int mTitleTextSize, mTitleTextLineHeight;
    private int mMessageTextSize, mMessageTextLineHeight,mMessageTextColor;
    private int mTitleTextColor;
    private Typeface mTitleTypeFace, mMessageTypeFace;
    private SVIcon mIcon, mCloseIcon; //message box cross icon/icon
    /**
     * Raw ints taken from XML. The message box type is 0 to 4 and the action type is 0 to 2.
     * Values outside these ranges are kept but match no switch case.
     */
    private int mMessageBoxType, mActionButtonType;
    private RelativeLayout mFreeForm; //container only used when free form has passed down
    //Primary/ Double Button components
    private SVPrimaryButton mPrimaryButton;
    private SVDoubleButton mDoubleButton;
    /**
     * Four margin presets shared between the title and message views. setMessageBoxType swaps them
     * so that the first visible item sits 36dp below the top bar, and an item that follows another
     * gets a smaller gap.
     */
    private LinearLayout.LayoutParams titleParams, messageParams, titleParamsWithoutIconOnTop, messageParamswithoutIcononTop;

    private final int DEFAULT_ICON_REFERENCE_ID = -1;
    private final int DEFAULT_TITLE_TEXT_COLOR = Color.parseColor("#ffbe00");
    private final int DEFAULT_TOP_LAYOUT_BACKGROUND_COLOR = Color.parseColor("#9eccd7");
    private final int DEFAULT_MESSAGE_TEXT_COLOR = Color.parseColor("#07272f");
    private final int DEFAULT_MESSAGE_TEXT_SIZE = 20;
    private final int DEFAULT_TITLE_TEXT_SIZE = 24;
    private final int DEFAULT_TITLE_LINE_HEIGHT = 28, DEFAULT_MESSAGE_LINE_HEIGHT = 24;
    //message box type
    private final int MB_ICON_TEXT = 0, MB_ICON_TITLE_TEXT = 1, MB_TITLE_TEXT = 2, MB_TEXT_ONLY = 3, MB_FREE_FORM = 4;
    private final int ACTION_PRIMARY_BUTTON = 1, ACTION_DOUBLE_BUTTON = 2;
    /**
     * The default type 4 is MB_FREE_FORM, so a box declared in XML with no type shows only the
     * free-form container. The default action 0 hides the button row.
     */
    private final int DEFAULT_MB_TYPE = 4, DEFAULT_ACTION_BUTTON = 0;

    /**
     * After init runs, every one of these holds a non-null string, because null attribute values
     * are replaced with "".
     */
    private String mTitleText = null, mMessageText = null, mPrimaryButtonText = null, mDoubleButtonLeftText = null, mDoubleButtonRightText = null;

    private LinearLayout linearMainTopContainer, decisionContainerLL;
    /**
     * getContext() can be called here because field initializers run after the SVCard super
     * constructor has stored the context.
     */
    private final float DEFAULT_BACKGROUND_CORNER_RADIUS = Utils.getDpValue(getContext(), 2f);

    public SVMessageBox(Context context) {
        super(context);
        init(context, null);
    }

    public SVMessageBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVMessageBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the attributes, builds the view tree, assigns layout params, and then applies the
     * type, buttons, text and fonts. The final setters depend on every view and params field
     * already existing, so this order must be kept.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // attrs may be null when the one-argument constructor is used. In that case every read
        // below returns its fallback.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SVMessageBox);

        mMessageBoxType = styledAttrs.getInt(R.styleable.SVMessageBox_messageBoxType, DEFAULT_MB_TYPE);
        //action button type
        mActionButtonType = styledAttrs.getInt(R.styleable.SVMessageBox_messageBoxActionButtonType, DEFAULT_ACTION_BUTTON);
        //button text
        mPrimaryButtonText = styledAttrs.getString(R.styleable.SVMessageBox_primary_button_text);
        mDoubleButtonLeftText = styledAttrs.getString(R.styleable.SVMessageBox_double_button_left_text);
        mDoubleButtonRightText = styledAttrs.getString(R.styleable.SVMessageBox_double_button_right_text);
        //message
        mMessageText = styledAttrs.getString(R.styleable.SVMessageBox_messageText);
        //icon
        mIconSrc = styledAttrs.getResourceId(R.styleable.SVMessageBox_imageSrc, DEFAULT_ICON_REFERENCE_ID);
        //title text attrs
        mTitleText = styledAttrs.getString(R.styleable.SVMessageBox_titleText);
        mTitleTextColor = styledAttrs.getColor(R.styleable.SVMessageBox_titleTextColor, DEFAULT_TITLE_TEXT_COLOR);
        // Sizes end up as pixel values. The fallback is computed from 24 through Utils.getSpValue,
        // and setTextSize later applies the value in COMPLEX_UNIT_PX, so it is not scaled a second
        // time.
        mTitleTextSize = styledAttrs.getDimensionPixelSize(R.styleable.SVMessageBox_titleTextSize, Utils.getSpValue(context, DEFAULT_TITLE_TEXT_SIZE));
        mTitleTextLineHeight = styledAttrs.getInt(R.styleable.SVMessageBox_titleTextLineHeight, DEFAULT_TITLE_LINE_HEIGHT);
        //message text attrs
        mMessageTextColor = styledAttrs.getColor(R.styleable.SVMessageBox_messageTextColor, DEFAULT_MESSAGE_TEXT_COLOR);
        mMessageTextLineHeight = styledAttrs.getInt(R.styleable.SVMessageBox_messageTextLineHeight, DEFAULT_MESSAGE_LINE_HEIGHT);
        mMessageTextSize = styledAttrs.getDimensionPixelSize(R.styleable.SVMessageBox_messageTextSize, Utils.getSpValue(context, DEFAULT_MESSAGE_TEXT_SIZE));
        //font family
        String titleFontFamily = styledAttrs.getString(R.styleable.SVMessageBox_titleTextFont);
        String messageFontFamily = styledAttrs.getString(R.styleable.SVMessageBox_messageTextFont);
        // If no font attribute is set, the title gets a bold sans-serif typeface and the message
        // gets a normal one. Otherwise the string is treated as a path inside the app's assets and
        // loaded with Typeface.createFromAsset.
        mTitleTypeFace = titleFontFamily == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD) : Typeface.createFromAsset(getContext().getAssets(), titleFontFamily);
        mMessageTypeFace = messageFontFamily == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), messageFontFamily);

        // All values needed from the TypedArray have already been copied into fields or locals, so
        // it can be returned to the pool before the views are built.
        styledAttrs.recycle();

        // The button setters and text setters below receive these values, so every text view
        // starts with an empty string and never with null.
        mPrimaryButtonText = mPrimaryButtonText == null ? "" : mPrimaryButtonText;
        mDoubleButtonLeftText = mDoubleButtonLeftText == null ? "" : mDoubleButtonLeftText;
        mDoubleButtonRightText = mDoubleButtonRightText == null ? "" : mDoubleButtonRightText;
        mTitleText = mTitleText == null ? "" : mTitleText;
        mMessageText = mMessageText == null ? "" : mMessageText;

        // The top bar has a fixed height of 56dp, which equals the close icon's 48dp plus its 4dp
        // top and bottom margins.
        LinearLayout.LayoutParams topContainerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 56f));

        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(
                Utils.getDpValue(context, 48f),
                Utils.getDpValue(context, 48f));
        closeLayoutParams.setMargins(0, Utils.getDpValue(context, 4f), Utils.getDpValue(context, 4f), Utils.getDpValue(context, 4f));
        closeLayoutParams.gravity = Gravity.END;

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                Utils.getDpValue(context, 44f),
                Utils.getDpValue(context, 44f)
        );
        // The 78dp side margins and the CENTER gravity keep the 44dp icon centred horizontally in
        // the scrolling column.
        iconParams.setMargins(Utils.getDpValue(context, 78f), Utils.getDpValue(context, 36f),
                Utils.getDpValue(context, 78f), 0);
        iconParams.gravity = Gravity.CENTER;

        titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The title gets only a 10dp top margin because in this preset the icon sits above it and
        // already supplies the 36dp gap below the top bar.
        titleParams.setMargins(Utils.getDpValue(context, 32f), Utils.getDpValue(context, 10f),
                Utils.getDpValue(context, 32f), 0);
        titleParams.gravity = Gravity.CENTER;


        messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // A 9dp gap follows the icon or title, and the 44dp bottom margin separates the text from
        // the button row.
        messageParams.setMargins(Utils.getDpValue(context, 32f), Utils.getDpValue(context, 9f),
                Utils.getDpValue(context, 32f), Utils.getDpValue(context, 44f));
        messageParams.gravity = Gravity.CENTER;


        LinearLayout.LayoutParams freeFormConParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        freeFormConParams.setMargins(Utils.getDpValue(context, 32f),
                Utils.getDpValue(context, 36f),
                Utils.getDpValue(context, 32f),
                Utils.getDpValue(context, 48f));
        freeFormConParams.gravity = Gravity.CENTER;

        titleParamsWithoutIconOnTop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Without an icon above it, the title takes over the 36dp top gap that the icon would
        // otherwise provide.
        titleParamsWithoutIconOnTop.setMargins(Utils.getDpValue(context, 32f), Utils.getDpValue(context, 36f),
                Utils.getDpValue(context, 32f), 0);
        titleParamsWithoutIconOnTop.gravity = Gravity.CENTER;

        messageParamswithoutIcononTop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // This preset is for a message that is the first visible item. For example, in
        // MB_TEXT_ONLY it sits 36dp below the top bar, with the same 44dp bottom margin as
        // messageParams.
        messageParamswithoutIcononTop.setMargins(Utils.getDpValue(context, 32f), Utils.getDpValue(context, 36f),
                Utils.getDpValue(context, 32f), Utils.getDpValue(context, 44f));
        messageParamswithoutIcononTop.gravity = Gravity.CENTER;

        // This single params object is shared by the button row and by both buttons, so each of
        // them is MATCH_PARENT wide and 56dp tall. Only one button is visible at a time once
        // setActionTypeButton has run.
        LinearLayout.LayoutParams decisionButtonLLParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 56f));
        decisionButtonLLParams.gravity = Gravity.CENTER;

        // The factory methods create these views. Because the factories are public and can be
        // overridden, a subclass override runs during construction, before the subclass's own
        // fields have been initialized.
        mCloseIcon = getNewSVIcon();
        mIcon = getNewSVIcon();

        mTitleTextView = new TextView(getContext());
        mMessageTextView = new TextView(getContext());

        mPrimaryButton = getNewPrimaryButton();
        mDoubleButton = getNewDoubleButton();
        mFreeForm = new RelativeLayout(getContext());
        //************parent of topbar,image/message,button action************

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearMainTopContainer = new LinearLayout(getContext());
        linearMainTopContainer.setOrientation(LinearLayout.VERTICAL);
        linearMainTopContainer.setLayoutParams(topContainerParams);

        // This call must come after linearMainTopContainer is created, because setTopBarBackground
        // writes straight to that field.
        setTopBarBackground(DEFAULT_TOP_LAYOUT_BACKGROUND_COLOR);

        linearMainTopContainer.addView(mCloseIcon);

        // The scroll view takes all the height left after the two fixed 56dp rows. When onMeasure
        // caps the card's height, long content scrolls inside it while the close bar and buttons
        // stay visible.
        ScrollView scrollView = new ScrollView(context);

        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0); //height 0 nesessary for proper weight operation
        scrollViewParams.gravity = Gravity.CENTER;
        scrollViewParams.weight = 1;
        scrollView.setLayoutParams(scrollViewParams);

        LinearLayout linearChildScrollView = new LinearLayout(getContext());
        linearChildScrollView.setOrientation(LinearLayout.VERTICAL);

        // All four possible middle items are added in a fixed order: icon, title, message, free
        // form. setMessageBoxType never adds or removes views. It only hides the ones the chosen
        // type does not use.
        linearChildScrollView.addView(mIcon);
        linearChildScrollView.addView(mTitleTextView);
        linearChildScrollView.addView(mMessageTextView);
        linearChildScrollView.addView(mFreeForm);

        scrollView.addView(linearChildScrollView);

        decisionContainerLL = new LinearLayout(getContext());
        decisionContainerLL.setLayoutParams(decisionButtonLLParams);

        decisionContainerLL.addView(mPrimaryButton);
        decisionContainerLL.addView(mDoubleButton);

        linearLayout.addView(linearMainTopContainer);
        linearLayout.addView(scrollView);
        linearLayout.addView(decisionContainerLL);

        //*********************************************************************
        addView(linearLayout);
        //layout params

        mCloseIcon.setLayoutParams(closeLayoutParams);

        mIcon.setLayoutParams(iconParams);

        // The title starts with the message preset. setMessageBoxType replaces it for the two
        // types that show the title. In MB_FREE_FORM and in unknown types it keeps this preset
        // while hidden.
        mTitleTextView.setLayoutParams(messageParamswithoutIcononTop);

        mMessageTextView.setLayoutParams(messageParamswithoutIcononTop);

        mFreeForm.setLayoutParams(freeFormConParams);

        mPrimaryButton.setLayoutParams(decisionButtonLLParams);

        mDoubleButton.setLayoutParams(decisionButtonLLParams);
        //refer circular corner

        setCornerRadius(DEFAULT_BACKGROUND_CORNER_RADIUS);

        //imagesrc
        if (mIconSrc != DEFAULT_ICON_REFERENCE_ID) {
            // This runs only when an image attribute was given. Otherwise the icon view keeps
            // whatever SVIcon shows by default, and its visibility is still decided by the box
            // type.
            mIcon.setImage(mIconSrc);
        }
        //TITLE TEXTVIEW
        setTitleText(mTitleText);
        // The size is passed in pixels because mTitleTextSize is already a pixel value from
        // getDimensionPixelSize or from the fallback conversion.
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        setTitleTextColor(mTitleTextColor);
        mTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        //MESSAGETEXT VIEW
        setMessageText(mMessageText);
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMessageTextSize);
        setMessageTextColor(mMessageTextColor);
        mMessageTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        //message box type: icon, tittle message, title, message only, full form
        //action button Type : none, primary action button only, double action button only
        setMessageBoxType(mMessageBoxType);
        // The button texts are applied after the action type, but they are set on both button
        // views regardless of which one is visible.
        setActionTypeButton(mActionButtonType);
        setPrimaryButtonText(mPrimaryButtonText);
        setDoubleButtonLeftText(mDoubleButtonLeftText);
        setDoubleButtonRightText(mDoubleButtonRightText);
        setTitleFont(mTitleTypeFace);
        setMessageFont(mMessageTypeFace);

    }

    /**
     * Each call returns a new instance. init calls each of these factories once and keeps the
     * result in a field.
     */
    public SVPrimaryButton getNewPrimaryButton() {
        return new SVPrimaryButton(getContext());
    }

    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public SVDoubleButton getNewDoubleButton() {
        return new SVDoubleButton(getContext());
    }

    /**
     * Only VISIBLE and GONE have an effect. Any other status, such as INVISIBLE, is ignored, and a
     * null view is skipped.
     */
    private void setViewVisiblity(View view, int status) {
        if (view != null) {
            if (status == VISIBLE) {
                // isShown() is also false when an ancestor is hidden. In that case setting VISIBLE
                // again is harmless, so the check only skips views that are already shown.
                if (!view.isShown()) {
                    view.setVisibility(VISIBLE);
                }
            } else if (status == GONE) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * GONE removes the 56dp row from layout, so the scroll view's weight lets it take that height.
     */
    public void disableDecisionActionButtonPanel() {
        decisionContainerLL.setVisibility(GONE);
    }

    public void enableDecisionActionButtonPanel() {
        if (decisionContainerLL.getVisibility() != VISIBLE) {
            decisionContainerLL.setVisibility(VISIBLE);
        }
    }


    //*****************************getter setter************************
    public SVIcon getIcon() {
        return mIcon;
    }

    public SVIcon getCloseIcon() {
        return mCloseIcon;
    }

    public SVPrimaryButton getPrimaryButton() {
        return mPrimaryButton;
    }

    public SVDoubleButton getDoubleButton() {
        return mDoubleButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getMessageTextView() {
        return mMessageTextView;
    }

    public View getFreeFormView() {
        return mFreeForm;
    }

    /**
     * Each case sets all four middle views, so switching from any type to another gives a
     * consistent result. A value outside 0 to 4 matches no case and leaves the current layout
     * unchanged.
     */
    public void setMessageBoxType(int messageBoxType) {
        switch (messageBoxType) {
            case MB_ICON_TEXT: {
                // The message follows the visible icon, so it uses the 9dp top gap rather than the
                // 36dp one.
                getMessageTextView().setLayoutParams(messageParams);
                setViewVisiblity(mIcon, VISIBLE);
                setViewVisiblity(mTitleTextView, GONE);
                setViewVisiblity(mMessageTextView, VISIBLE);
                setViewVisiblity(mFreeForm, GONE);
                break;
            }
            case MB_ICON_TITLE_TEXT: {
                getTitleTextView().setLayoutParams(titleParams);
                getMessageTextView().setLayoutParams(messageParams);
                setViewVisiblity(mIcon, VISIBLE);
                setViewVisiblity(mTitleTextView, VISIBLE);
                setViewVisiblity(mMessageTextView, VISIBLE);
                setViewVisiblity(mFreeForm, GONE);
                break;
            }
            case MB_TITLE_TEXT: {
                getTitleTextView().setLayoutParams(titleParamsWithoutIconOnTop);
                getMessageTextView().setLayoutParams(messageParams);
                setViewVisiblity(mIcon, GONE);
                setViewVisiblity(mTitleTextView, VISIBLE);
                setViewVisiblity(mMessageTextView, VISIBLE);
                setViewVisiblity(mFreeForm, GONE);
                break;
            }
            case MB_TEXT_ONLY: {
                getMessageTextView().setLayoutParams(messageParamswithoutIcononTop);
                setViewVisiblity(mIcon, GONE);
                setViewVisiblity(mTitleTextView, GONE);
                setViewVisiblity(mMessageTextView, VISIBLE);
                setViewVisiblity(mFreeForm, GONE);
                break;
            }
            // No layout params are swapped here, because the free-form container keeps the params
            // it was given in init.
            case MB_FREE_FORM: {
                setViewVisiblity(mIcon, GONE);
                setViewVisiblity(mTitleTextView, GONE);
                setViewVisiblity(mMessageTextView, GONE);
                setViewVisiblity(mFreeForm, VISIBLE);
                break;
            }

        }
    }


    /**
     * 1 shows the primary button and 2 shows the double button, and both of these make sure the
     * row is visible. Every other value, including 0, hides the whole row.
     */
    public void setActionTypeButton(int actionButtonType) {
        switch (actionButtonType) {
            case ACTION_PRIMARY_BUTTON: {
                enableDecisionActionButtonPanel();
                setViewVisiblity(mPrimaryButton, VISIBLE);
                setViewVisiblity(mDoubleButton, GONE);
                break;

            }
            case ACTION_DOUBLE_BUTTON: {
                enableDecisionActionButtonPanel();
                setViewVisiblity(mPrimaryButton, GONE);
                setViewVisiblity(mDoubleButton, VISIBLE);
                break;
            }
            default:
                disableDecisionActionButtonPanel();
        }
    }

    public void setTopBarBackground(int colorHex) {
        linearMainTopContainer.setBackgroundColor(colorHex);
    }

    /**
     * This makes the icon visible even if the current box type hides it. For example, after
     * MB_TEXT_ONLY, calling this shows the icon above a message that still uses the 36dp top
     * margin.
     */
    public void setIconSrc(int iconResource) {
        if (!mIcon.isShown()) {
            mIcon.setVisibility(VISIBLE);
        }
        mIconSrc = iconResource;
        mIcon.setImage(mIconSrc);
    }

    /**
     * Each call appends another child to the container, and earlier views stay in place. The view
     * only appears if the box type is MB_FREE_FORM.
     */
    public void setFreeForm(View view) {
        mFreeForm.addView(view);
        mFreeForm.setGravity(Gravity.CENTER);
    }

    /**
     * The text is applied to the inner view returned by getPrimaryButton(), not to the
     * SVPrimaryButton wrapper itself.
     */
    public void setPrimaryButtonText(String primaryButtonText) {
        mPrimaryButtonText = primaryButtonText;
        mPrimaryButton.getPrimaryButton().setText(mPrimaryButtonText);
    }

    public void setDoubleButtonLeftText(String leftText) {
        mDoubleButtonLeftText = leftText;
        mDoubleButton.setLeftText(mDoubleButtonLeftText);
    }

    public void setDoubleButtonRightText(String rightText) {
        mDoubleButtonRightText = rightText;
        mDoubleButton.setRightText(mDoubleButtonRightText);
    }

    public void setMessageText(String messageText) {
        mMessageTextView.setText(messageText);
    }

    public void setTitleText(String titleText) {
        mTitleTextView.setText(titleText);
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void setMessageTextColor(int color) {
        mMessageTextView.setTextColor(color);
    }

    /**
     * Unlike init, which applies pixel sizes, this interprets the argument in SP units. For
     * example, 20 becomes 20sp and scales with the user's font setting.
     */
    public void setTitleTextSize(int sp) {
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMessageTextSize(int sp) {
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * This replaces the title's whole layout params with a fixed height derived from linespace
     * through Utils.getDpValue. The margins and gravity set by the box type are dropped until
     * setMessageBoxType runs again.
     */
    public void setTitleTextLineHeight(int linespace) {
        mTitleTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getDpValue(getContext(), linespace)
        ));
    }

    public void setMessageTextLineHeight(int linespace) {
        mMessageTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getDpValue(getContext(), linespace)
        ));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources resources = getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        // For a 1080x1920 pixel screen, this gives maxWidth 972 and maxHeight 1728. The integer
        // math truncates, so the result is rounded down.
        int maxWidth = width * 90 / 100;  //90% device form
        int maxHeight = height * 90 / 100;  //90% device form
        // The parent's specs are ignored. The width is forced to exactly 90% of the screen, while
        // AT_MOST lets the height shrink to fit the content, up to the 90% cap.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The parameter shadows the field of the same name, so this. is needed to store the new
     * typeface before applying it.
     */
    public void setTitleFont(Typeface mTitleTypeFace) {
        this.mTitleTypeFace = mTitleTypeFace;
        mTitleTextView.setTypeface(this.mTitleTypeFace);
    }

    public void setMessageFont(Typeface mMessageTypeFace) {
        this.mMessageTypeFace = mMessageTypeFace;
        mMessageTextView.setTypeface(this.mMessageTypeFace);
    }
}
