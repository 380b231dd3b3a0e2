/*
 * Builds a card row that shows a store's name, two address lines, distance, open or closed status
 * and a callout bar, all created in code rather than from a layout file. Each constructor passes
 * its attribute set to init, which reads styled attributes into the DEFAULT_ fields and then calls
 * inflateView, so those fields hold the values the child views start with. inflateView puts a
 * right-aligned column (distance, status, callout bar) and a column to its left (name, address
 * lines) inside one RelativeLayout added to this card. The public setters and getters then act
 * directly on the child views, so mainContainer and the text views are non-null once any
 * constructor returns.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * Filename:    SVStoreListItem
 * Description: helper class for showing store details.
 */
public class SVStoreListItem extends SVCard {

    /**
     * Shorthands for the layout-parameter size constants inherited from the parent class, used for
     * every child view built in inflateView.
     */
    private static final int WRAP = LayoutParams.WRAP_CONTENT;
    private static final int MATCH = LayoutParams.MATCH_PARENT;

    // Primary Declarations, strings, colors, fonts, margins ...
    private String DEFAULT_STORE_NAME_TEXT = "";
    /**
     * These DEFAULT_ fields start as built-in fallbacks, are replaced in init by any matching XML
     * attribute, and are read only while inflateView builds the children; later setter calls
     * change the views, not these fields.
     */
    private int DEFAULT_STORE_NAME_TEXT_COLOR = Color.parseColor("#07272f");
    /**
     * Never reaches a view as Typeface.DEFAULT: init always replaces each font field, with a
     * sans-serif normal face when no font attribute is given.
     */
    private Typeface DEFAULT_STORE_NAME_FONT = Typeface.DEFAULT;
    /**
     * A size in sp units, not pixels: init passes it through Utils.getSpValue as the fallback for
     * getDimensionPixelSize, and the result is applied with COMPLEX_UNIT_PX.
     */
    private float DEFAULT_STORE_NAME_FONT_SIZE = 20;
    private String DEFAULT_ADDRESS1_TEXT = "";
    private String DEFAULT_ADDRESS2_TEXT = "";
    private int DEFAULT_ADDRESS_TEXT_COLOR = Color.parseColor("#105666");
    private Typeface DEFAULT_ADDRESS_FONT = Typeface.DEFAULT;
    private float DEFAULT_ADDRESS_FONT_SIZE = 17;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() already has
     * a value here; init later replaces this with the AddressLineHeight attribute when one is set.
     */
    private float DEFAULT_ADDRESS_LINE_HEIGHT = Utils.getDpValue(getContext(), 22);
    private String DEFAULT_STORE_DISTANCE_TEXT = "";
    private int DEFAULT_STORE_DISTANCE_TEXT_COLOR = Color.parseColor("#4ea3b7");
    private Typeface DEFAULT_STORE_DISTANCE_FONT = Typeface.DEFAULT;
    private float DEFAULT_STORE_DISTANCE_FONT_SIZE = 20;
    private String DEFAULT_STORE_OPEN_CLOSED_TEXT = "";
    private int DEFAULT_STORE_OPEN_TEXT_COLOR = Color.parseColor("#ff16cd");
    private int DEFAULT_STORE_CLOSED_TEXT_COLOR = Color.parseColor("#afe11c");
    private Typeface DEFAULT_STORE_OPEN_CLOSED_FONT = Typeface.DEFAULT;
    private float DEFAULT_STORE_OPEN_CLOSED_FONT_SIZE = 16;
    /**
     * Stroke width used by setBorder; nothing in this class reads any XML attribute for it.
     */
    private int DEFAUT_BORDER_WIDTH = Utils.getDpValue(getContext(), 2);

    // Declarations
    private RelativeLayout mainContainer;
    /**
     * Child views created in inflateView; the public accessors below return these same instances,
     * so edits through a getter show up at once.
     */
    private TextView mStoreName;
    private TextView mStoreAddressLine1;
    private TextView mStoreAddressLine2;
    private TextView mStoreDistance;
    private TextView mStoreStatus;
    /**
     * Bottom entry of the right-hand column.
     */
    private SVCalloutBar mMyStoreCallOutBar;

    /**
     * Every constructor ends in init, which builds the whole child hierarchy, so none may skip it
     * without leaving mainContainer and the text views null.
     */
    public SVStoreListItem(Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Reads the SVStoreListItem styleable from attrs, which is null when the view is created from
     * code, in which case every lookup returns its fallback. The recycle call must come after the
     * last lookup, and inflateView runs last so that it sees the values just stored.
     */
    private void init(Context context, AttributeSet attrs) {
        // Get the attributes
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.SVStoreListItem);

        // Set attributes based on received values
        String storeNameText = attr.getString(R.styleable.SVStoreListItem_StoreNameText);
        // TextUtils.isEmpty covers both a missing attribute (null) and an empty string, so the
        // text fields never hold null.
        DEFAULT_STORE_NAME_TEXT = TextUtils.isEmpty(storeNameText) ? "" : storeNameText;
        DEFAULT_STORE_NAME_TEXT_COLOR = attr.getColor(R.styleable.SVStoreListItem_StoreNameTextColor, DEFAULT_STORE_NAME_TEXT_COLOR);
        String storeNameFont = attr.getString(R.styleable.SVStoreListItem_StoreNameFont);
        // A font attribute is treated as a path inside the app's assets folder; without one the
        // face is sans-serif normal rather than the field's initial Typeface.DEFAULT.
        DEFAULT_STORE_NAME_FONT = storeNameFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeNameFont);
        // getDimensionPixelSize returns whole pixels, so the float field ends up holding an
        // integral pixel value, either from the attribute or from the sp default converted by
        // Utils.getSpValue.
        DEFAULT_STORE_NAME_FONT_SIZE = attr.getDimensionPixelSize(R.styleable.SVStoreListItem_StoreNameFontSize,
                Utils.getSpValue(context, DEFAULT_STORE_NAME_FONT_SIZE));

        String address1Text = attr.getString(R.styleable.SVStoreListItem_Address1Text);
        String address2Text = attr.getString(R.styleable.SVStoreListItem_Address2Text);
        DEFAULT_ADDRESS1_TEXT = TextUtils.isEmpty(address1Text) ? "" : address1Text;
        DEFAULT_ADDRESS2_TEXT = TextUtils.isEmpty(address2Text) ? "" : address2Text;
        DEFAULT_ADDRESS_TEXT_COLOR = attr.getColor(R.styleable.SVStoreListItem_AddressTextColor, DEFAULT_ADDRESS_TEXT_COLOR);
        String addressFont = attr.getString(R.styleable.SVStoreListItem_AddressFont);
        DEFAULT_ADDRESS_FONT = addressFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), addressFont);
        DEFAULT_ADDRESS_FONT_SIZE = attr.getDimensionPixelSize(R.styleable.SVStoreListItem_AddressFontSize,
                Utils.getSpValue(context, DEFAULT_ADDRESS_FONT_SIZE));
        // The fallback is the field's own current value truncated to an int, so the address line
        // height stays whatever the initializer computed unless the attribute is present.
        DEFAULT_ADDRESS_LINE_HEIGHT = attr.getDimensionPixelSize(R.styleable.SVStoreListItem_AddressLineHeight,
                (int) DEFAULT_ADDRESS_LINE_HEIGHT);

        String distancetext = attr.getString(R.styleable.SVStoreListItem_DistanceText);
        DEFAULT_STORE_DISTANCE_TEXT = TextUtils.isEmpty(distancetext) ? "" : distancetext;
        DEFAULT_STORE_DISTANCE_TEXT_COLOR = attr.getColor(R.styleable.SVStoreListItem_DistanceTextColor, DEFAULT_STORE_DISTANCE_TEXT_COLOR);
        String distanceFont = attr.getString(R.styleable.SVStoreListItem_DistanceFont);
        DEFAULT_STORE_DISTANCE_FONT = distanceFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), distanceFont);
        DEFAULT_STORE_DISTANCE_FONT_SIZE = attr.getDimensionPixelSize(R.styleable.SVStoreListItem_DistanceFontSize,
                Utils.getSpValue(context, DEFAULT_STORE_DISTANCE_FONT_SIZE));

        String statusText = attr.getString(R.styleable.SVStoreListItem_StoreOpenClosedText);
        DEFAULT_STORE_OPEN_CLOSED_TEXT = TextUtils.isEmpty(statusText) ? "" : statusText;
        // Both status colours are read here; inflateView starts the status view with the open
        // colour.
        DEFAULT_STORE_OPEN_TEXT_COLOR = attr.getColor(R.styleable.SVStoreListItem_StoreOpenTextColor, DEFAULT_STORE_OPEN_TEXT_COLOR);
        DEFAULT_STORE_CLOSED_TEXT_COLOR = attr.getColor(R.styleable.SVStoreListItem_StoreClosedTextColor, DEFAULT_STORE_CLOSED_TEXT_COLOR);
        String statusFont = attr.getString(R.styleable.SVStoreListItem_StoreOpenClosedFont);
        DEFAULT_STORE_OPEN_CLOSED_FONT = statusFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), statusFont);
        DEFAULT_STORE_OPEN_CLOSED_FONT_SIZE = attr.getDimensionPixelSize(R.styleable.SVStoreListItem_StoreOpenClosedFontSize,
                Utils.getSpValue(context, DEFAULT_STORE_OPEN_CLOSED_FONT_SIZE));

        // Recycle
        attr.recycle();

        // Inflate the view
        inflateView();
    }

    /**
     * Builds two vertical LinearLayouts inside a RelativeLayout. topLayout is pinned to the right
     * edge and nameAndAddressLayout fills the space to its left, so a long name or address is
     * ellipsized before it can overlap the distance column.
     */
    private void inflateView() {

        // Creating first part
        LinearLayout topLayout = new LinearLayout(getContext());

        // Layout params
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(WRAP, WRAP);
        // Pins the distance, status and callout column to the parent's right edge.
        topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        topLayout.setPadding(0, Utils.getDpValue(getContext(), 12), 0, 0);
        // The generated id is required: nameAndAddressParams later refers to topLayout by this id
        // in its LEFT_OF rule, and the rule is computed from getId() at that point.
        topLayout.setId(View.generateViewId());
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setOrientation(LinearLayout.VERTICAL);

        // Distance layout params
        LinearLayout.LayoutParams distanceParams = new LinearLayout.LayoutParams(WRAP, WRAP);
        // Distance and status share a right margin of Utils.getDpValue(16) and a bottom margin of
        // Utils.getDpValue(1); the callout bar below uses a right margin of Utils.getDpValue(8)
        // instead.
        distanceParams.setMargins(0, 0, Utils.getDpValue(getContext(), 16),
                Utils.getDpValue(getContext(), 1));
        distanceParams.gravity = Gravity.RIGHT;

        // Distance
        mStoreDistance = new TextView(getContext());
        mStoreDistance.setId(View.generateViewId());
        mStoreDistance.setLayoutParams(distanceParams);
        mStoreDistance.setText(DEFAULT_STORE_DISTANCE_TEXT);
        mStoreDistance.setTextColor(DEFAULT_STORE_DISTANCE_TEXT_COLOR);
        // Sizes were already resolved to pixels in init, so COMPLEX_UNIT_PX keeps them from being
        // scaled a second time.
        mStoreDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_STORE_DISTANCE_FONT_SIZE);
        mStoreDistance.setTypeface(DEFAULT_STORE_DISTANCE_FONT);
        mStoreDistance.setSingleLine();
        mStoreDistance.setEllipsize(TextUtils.TruncateAt.END);
        mStoreDistance.setGravity(Gravity.TOP);
        mStoreDistance.setGravity(Gravity.RIGHT);

        // Status layout params
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(WRAP, WRAP);
        statusParams.setMargins(0, 0, Utils.getDpValue(getContext(), 16),
                Utils.getDpValue(getContext(), 1));
        statusParams.gravity = Gravity.RIGHT;

        // Status
        mStoreStatus = new TextView(getContext());
        mStoreStatus.setId(View.generateViewId());
        mStoreStatus.setLayoutParams(statusParams);
        mStoreStatus.setText(DEFAULT_STORE_OPEN_CLOSED_TEXT);
        // The status starts in the open colour; a caller can change it through
        // setStoreStatusTextColor.
        mStoreStatus.setTextColor(DEFAULT_STORE_OPEN_TEXT_COLOR);
        mStoreStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_STORE_OPEN_CLOSED_FONT_SIZE);
        mStoreStatus.setTypeface(DEFAULT_STORE_OPEN_CLOSED_FONT);
        mStoreStatus.setSingleLine();
        mStoreStatus.setEllipsize(TextUtils.TruncateAt.END);
        mStoreStatus.setGravity(Gravity.RIGHT);

        // Callout bar Layout Params
        LinearLayout.LayoutParams calloutParams = new LinearLayout.LayoutParams(WRAP, WRAP);
        calloutParams.setMargins(0, 0, Utils.getDpValue(getContext(), 8),
                0);
        calloutParams.gravity = Gravity.RIGHT;

        // Call out bar
        mMyStoreCallOutBar = new SVCalloutBar(getContext());
        mMyStoreCallOutBar.setLayoutParams(calloutParams);
        // The bar gets a white background and takes its top text colour from the store name
        // colour, so it follows a StoreNameTextColor attribute but not later calls to
        // setStoreNameTextColor.
        mMyStoreCallOutBar.setLayoutType(2);
        mMyStoreCallOutBar.setBackgroundColor(getResources().getColor(android.R.color.white));
        mMyStoreCallOutBar.setTopTextColor(DEFAULT_STORE_NAME_TEXT_COLOR);

        mMyStoreCallOutBar.setGravity(Gravity.RIGHT);

        // Adding views
        topLayout.addView(mStoreDistance);
        topLayout.addView(mStoreStatus);
        topLayout.addView(mMyStoreCallOutBar);

        // Creating namelayout
        // Store Name layout params
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(WRAP, WRAP);
        // The top margin of Utils.getDpValue(12) matches the 12 top padding on topLayout, so the
        // name lines up with the distance text.
        nameParams.setMargins(Utils.getDpValue(getContext(), 16),
                Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 8),
                Utils.getDpValue(getContext(), 1));

        // Store Name
        mStoreName = new TextView(getContext());
        mStoreName.setId(View.generateViewId());
        mStoreName.setLayoutParams(nameParams);
        mStoreName.setText(DEFAULT_STORE_NAME_TEXT);
        mStoreName.setTextColor(DEFAULT_STORE_NAME_TEXT_COLOR);
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_STORE_NAME_FONT_SIZE);
        mStoreName.setTypeface(DEFAULT_STORE_NAME_FONT);
        mStoreName.setSingleLine();
        mStoreName.setEllipsize(TextUtils.TruncateAt.END);
        mStoreName.setGravity(Gravity.TOP);
        mStoreName.setGravity(Gravity.LEFT);

        // Address layout params line 1
        LinearLayout.LayoutParams address1Params = new LinearLayout.LayoutParams(WRAP, WRAP);
        address1Params.setMargins(Utils.getDpValue(getContext(), 16), 0, 0, 0);

        // Address line 1
        mStoreAddressLine1 = new TextView(getContext());
        mStoreAddressLine1.setId(View.generateViewId());
        mStoreAddressLine1.setLayoutParams(address1Params);
        mStoreAddressLine1.setText(DEFAULT_ADDRESS1_TEXT);
        mStoreAddressLine1.setTextColor(DEFAULT_ADDRESS_TEXT_COLOR);
        mStoreAddressLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_ADDRESS_FONT_SIZE);
        mStoreAddressLine1.setTypeface(DEFAULT_ADDRESS_FONT);
        // Called after the text size and typeface are set because applyLineHeight measures the
        // paint's font metrics, and those depend on both.
        applyLineHeight(mStoreAddressLine1, (int) DEFAULT_ADDRESS_LINE_HEIGHT);
        mStoreAddressLine1.setSingleLine();
        mStoreAddressLine1.setEllipsize(TextUtils.TruncateAt.END);
        mStoreAddressLine1.setGravity(Gravity.LEFT);

        // Address layout params line 2
        LinearLayout.LayoutParams address2Params = new LinearLayout.LayoutParams(WRAP, WRAP);
        // Only the second address line has a bottom margin, which sets the gap below the left
        // column.
        address2Params.setMargins(Utils.getDpValue(getContext(), 16), 0,
                0, Utils.getDpValue(getContext(), 16));

        // Address line 2
        mStoreAddressLine2 = new TextView(getContext());
        mStoreAddressLine2.setId(View.generateViewId());
        mStoreAddressLine2.setLayoutParams(address2Params);
        mStoreAddressLine2.setText(DEFAULT_ADDRESS2_TEXT);
        mStoreAddressLine2.setTextColor(DEFAULT_ADDRESS_TEXT_COLOR);
        mStoreAddressLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_ADDRESS_FONT_SIZE);
        mStoreAddressLine2.setTypeface(DEFAULT_ADDRESS_FONT);
        applyLineHeight(mStoreAddressLine2, (int) DEFAULT_ADDRESS_LINE_HEIGHT);
        mStoreAddressLine2.setSingleLine();
        mStoreAddressLine2.setEllipsize(TextUtils.TruncateAt.END);
        mStoreAddressLine2.setGravity(Gravity.LEFT);

        // Layout for StoreName and Address
        LinearLayout nameAndAddressLayout = new LinearLayout(getContext());

        // Layout params
        RelativeLayout.LayoutParams nameAndAddressParams = new RelativeLayout.LayoutParams(MATCH, WRAP);
        // MATCH width together with LEFT_OF makes this column take all the width not used by
        // topLayout.
        nameAndAddressParams.addRule(RelativeLayout.LEFT_OF, topLayout.getId());

        nameAndAddressLayout.setPadding(0, 0, Utils.getDpValue(getContext(), 8), 0);
        nameAndAddressLayout.setId(View.generateViewId());
        nameAndAddressLayout.setLayoutParams(nameAndAddressParams);
        nameAndAddressLayout.setOrientation(LinearLayout.VERTICAL);

        nameAndAddressLayout.addView(mStoreName);
        nameAndAddressLayout.addView(mStoreAddressLine1);
        nameAndAddressLayout.addView(mStoreAddressLine2);

        // Adding container
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(MATCH, WRAP);
        // All children sit inside this one container, and it is the view whose background
        // setBorder and setNoBorder change.
        mainContainer = new RelativeLayout(getContext());
        mainContainer.setLayoutParams(containerParams);

        // Adding view
        mainContainer.addView(topLayout);
        mainContainer.addView(nameAndAddressLayout);
        addView(mainContainer);
    }

    // Sets the line height in pixels by adjusting the extra line spacing.
    private void applyLineHeight(TextView view, int lineHeight) {
        // getFontMetricsInt(null) returns the paint's natural line spacing for its current size
        // and typeface. The method adds only the difference as extra spacing with a multiplier of
        // 1: a target of 66 px with a font height of 60 px adds 6 px, while a target of 55 px
        // gives -5 px and tightens the lines.
        int fontHeight = view.getPaint().getFontMetricsInt(null);
        // When the target equals the natural height, the existing spacing is left unchanged.
        if (lineHeight != fontHeight) {
            view.setLineSpacing(lineHeight - fontHeight, 1f);
        }
    }

    /*
     * Public methods
     */
    // Set border
    public void setBorder(int borderColor) {

        // Every call builds a fresh rectangle with only a stroke of DEFAUT_BORDER_WIDTH in the
        // given colour. It replaces the container's whole background, and setNoBorder removes it
        // again.
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setStroke(DEFAUT_BORDER_WIDTH, borderColor);
        mainContainer.setBackground(border);
    }

    // Remove border
    public void setNoBorder() {
        mainContainer.setBackground(null);
    }

    // Store Name
    public TextView getStoreName() {
        return mStoreName;
    }

    public void setStoreNameText(String text) {
        // The text setters write straight to the view and leave the DEFAULT_ fields as they were.
        mStoreName.setText(text);
    }

    public void setStoreNameTextColor(int color) {
        mStoreName.setTextColor(color);
    }

    public void setStoreNameTextFont(Typeface font) {
        // Font setters do not rerun applyLineHeight, so the address line spacing stays as computed
        // for the font in use when the view was built.
        mStoreName.setTypeface(font);
    }

    // Address
    public TextView getStoreAddressLine1() {
        return mStoreAddressLine1;
    }

    public TextView getStoreAddressLine2() {
        return mStoreAddressLine2;
    }

    public void setStoreAddressLine1(String text) {
        mStoreAddressLine1.setText(text);
    }

    public void setStoreAddressLine2(String text) {
        mStoreAddressLine2.setText(text);
    }

    public void setStoreAddressTextColor(int color) {
        // Both address lines always share one colour and one font through these setters; for
        // separate styling, use the views returned by the getters.
        mStoreAddressLine1.setTextColor(color);
        mStoreAddressLine2.setTextColor(color);
    }

    public void setStoreAddressTextFont(Typeface font) {
        mStoreAddressLine1.setTypeface(font);
        mStoreAddressLine2.setTypeface(font);
    }

    // Distance
    public TextView getStoreDistance() {
        return mStoreDistance;
    }

    public void setStoreDistanceText(String text) {
        mStoreDistance.setText(text);
    }

    public void setStoreDistanceTextColor(int color) {
        mStoreDistance.setTextColor(color);
    }

    public void setStoreDistanceTextFont(Typeface font) {
        mStoreDistance.setTypeface(font);
    }

    // Status
    public TextView getStoreStatus() {
        return mStoreStatus;
    }

    public void setStoreStatusText(String text) {
        mStoreStatus.setText(text);
    }

    public void setStoreStatusTextColor(int color) {
        mStoreStatus.setTextColor(color);
    }

    public void setStoreStatusTextFont(Typeface font) {
        mStoreStatus.setTypeface(font);
    }

    //Callout Bar
    public SVCalloutBar getMyStoreCallOutBar() {
        // Returns the live callout bar so callers can set its content; the class itself sets only
        // its layout, colours and gravity.
        return mMyStoreCallOutBar;
    }
}
