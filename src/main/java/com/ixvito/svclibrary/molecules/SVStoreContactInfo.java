/*
 * Builds a store contact card in code: styling and text come from XML attributes, then a view tree
 * is assembled under the card. The constructors all call init, which reads every attribute into
 * fields, recycles the TypedArray and then calls inflateView, which creates the child views from
 * those fields. The tree is an image on top, a callout bar pinned over its top-right corner, and
 * below them a padded block holding the name, two address lines, an action row, a separator and
 * two department rows. After construction, each setter updates its backing field and pushes the
 * value into the matching child view, and the visibility helpers hide whole rows.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * The child views exist only after the constructor has run init, so every setter, getter of a view
 * and visibility helper here relies on construction having finished.
 */
public class SVStoreContactInfo extends SVCard {
    private TextView mStoreName;
    private TextView mStoreAddress1;
    private TextView mStoreAddress2;
    private TextView mActionText1;
    private TextView mActionText2;
    private TextView mActionText3;
    private TextView mActionText4;
    private TextView mMainStore;
    private TextView mPharmacyDepartment;
    private View mSeparatorLine;
    private SVStyledImage mStyledImage;
    private SVCalloutBar mCallOutBar;
    /**
     * Package-private and kept as fields, unlike departmentContainer, because setNoPharmacyView
     * and hideDirectionsAndMapView hide these rows after inflation.
     */
    LinearLayout pharmacyDeptContainer;
    LinearLayout actionTextsContainer;

    private String storeNameText = "";
    /**
     * Only a fallback: init passes it to getColor, so the attribute wins when present.
     */
    private int storeNameTextColour = Color.parseColor("#07272f");
    /**
     * Always replaced in init, either by an asset font or by the sans-serif fallback, so
     * Typeface.DEFAULT is never what the view shows.
     */
    private Typeface storeNameFont = Typeface.DEFAULT;
    /**
     * Starts as the number 20 but is overwritten in init with a pixel size from
     * getDimensionPixelSize; from then on getters and setters treat it as pixels.
     */
    private float storeNameFontSize = 20;

    private String addressText1 = "";
    private String addressText2 = "";
    private int addressTextColour = Color.parseColor("#105666");
    private Typeface addressTextFont = Typeface.DEFAULT;
    private float addressTextSize = 16;
    /**
     * getContext() works in a field initializer because Java runs initializers after
     * super(context) has set the context, and before init reads attributes.
     */
    private float addressTextLineHeight = Utils.getDpValue(getContext(), 12);

    private String actionText1 = "";
    private String actionText2 = "";
    private String actionText3 = "";
    private String actionText4 = "";
    private int actionTextColour = Color.parseColor("#ffbe00");
    private Typeface actionTextFont = Typeface.DEFAULT;
    private float actionTextFontSize = 16;

    private String departmentText = "";
    private String pharmacyDepartmentText = "";
    private int departmentTextColour = Color.parseColor("#07272f");
    private Typeface departmentTextFont = Typeface.DEFAULT;
    private float departmentTextFontSize = 16;

    private int lineColour = Color.parseColor("#76b8c7");

    /**
     * Used as the separator's height in pixels, the value Utils.getDpValue gives for 1.
     */
    private int DEFAULT_SEPARATOR_LINE_HEIGHT = Utils.getDpValue(getContext(), 1);

    private String callOutBarText = "";
    private int callOutBarIconColour = Color.parseColor("#ffbe00");
    private int callOutBarTextColour = Color.parseColor("#105666");

    /**
     * Passes null attrs; obtainStyledAttributes then returns an array with no values, so every
     * read in init falls back to the field defaults.
     */
    public SVStoreContactInfo(Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreContactInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreContactInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The array must be recycled once reading is done, which happens at the end of init before
        // inflateView.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.SVStoreContactInfo);

        String storeNameTextFromAttr = attributeArray.getString(
                R.styleable.SVStoreContactInfo_ContactInfoStoreNameText);
        // TextUtils.isEmpty treats null and "" alike, so a missing attribute leaves storeNameText
        // as "" rather than null; the other text attributes follow the same pattern.
        storeNameText = TextUtils.isEmpty(storeNameTextFromAttr) ? "" : storeNameTextFromAttr;

        storeNameTextColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoStoreNameTextColor,
                storeNameTextColour);

        String storeNameFontPathFromAttr = attributeArray.getString(
                R.styleable.SVStoreContactInfo_ContactInfoStoreNameTextFont);
        // A null path means the attribute is absent and yields sans-serif normal; any other string
        // is loaded from assets, and Typeface.createFromAsset throws a RuntimeException when the
        // asset can't be read, which fails construction.
        storeNameFont = storeNameFontPathFromAttr == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeNameFontPathFromAttr);

        // getDimensionPixelSize returns whole pixels, and its fallback is the int that
        // Utils.getSpValue gives for the current field value (20), which is why the views later
        // set sizes with COMPLEX_UNIT_PX.
        storeNameFontSize = attributeArray.getDimensionPixelSize(
                R.styleable.SVStoreContactInfo_ContactInfoStoreNameTextFontSize,
                Utils.getSpValue(context, storeNameFontSize)
        );

        String addressText1FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoAddressText1);
        addressText1 = TextUtils.isEmpty(addressText1FromAttr) ? "" : addressText1FromAttr;

        String addressText2FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoAddressText2);
        addressText2 = TextUtils.isEmpty(addressText2FromAttr) ? "" : addressText2FromAttr;

        addressTextColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoAddressTextColor,
                addressTextColour);

        String addressTextFontPathFromAttr = attributeArray.getString(
                R.styleable.SVStoreContactInfo_ContactInfoAddressTextFont);
        addressTextFont = addressTextFontPathFromAttr == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), addressTextFontPathFromAttr);

        addressTextSize = attributeArray.getDimensionPixelSize(
                R.styleable.SVStoreContactInfo_ContactInfoAddressTextFontSize,
                Utils.getSpValue(context, addressTextSize)
        );

        // The field's dp-derived float is cast to int to serve as the fallback, so any fractional
        // part is dropped.
        addressTextLineHeight = attributeArray.getDimensionPixelSize(
                R.styleable.SVStoreContactInfo_ContactInfoAddressLineHeight,
                (int) addressTextLineHeight
        );

        String actionText1FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoActionText1);
        actionText1 = TextUtils.isEmpty(actionText1FromAttr) ? "" : actionText1FromAttr;

        String actionText2FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoActionText2);
        actionText2 = TextUtils.isEmpty(actionText2FromAttr) ? "" : actionText2FromAttr;

        String actionText3FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoActionText3);
        actionText3 = TextUtils.isEmpty(actionText3FromAttr) ? "" : actionText3FromAttr;

        String actionText4FromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoActionText4);
        actionText4 = TextUtils.isEmpty(actionText4FromAttr) ? "" : actionText4FromAttr;

        actionTextColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoActionTextColor,
                actionTextColour);

        String actionTextFontPathFromAttr = attributeArray.getString(
                R.styleable.SVStoreContactInfo_ContactInfoActionTextFont);
        actionTextFont = actionTextFontPathFromAttr == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), actionTextFontPathFromAttr);

        actionTextFontSize = attributeArray.getDimensionPixelSize(
                R.styleable.SVStoreContactInfo_ContactInfoActionTextFontSize,
                Utils.getSpValue(context, actionTextFontSize)
        );

        lineColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoLineColor,
                lineColour);

        String departmentTextFromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoDepartmentText);
        departmentText = TextUtils.isEmpty(departmentTextFromAttr) ? "" : departmentTextFromAttr;

        String pharmacyDepartmentTextFromAttr = attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoPharmacyDepartmentText);
        pharmacyDepartmentText = TextUtils.isEmpty(pharmacyDepartmentTextFromAttr) ? "" : pharmacyDepartmentTextFromAttr;

        departmentTextColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoDepartmentTextColor,
                departmentTextColour);

        String departmentTextFontPathFromAttr = attributeArray.getString(
                R.styleable.SVStoreContactInfo_ContactInfoDepartmentTextFont);
        departmentTextFont = departmentTextFontPathFromAttr == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), departmentTextFontPathFromAttr);

        departmentTextFontSize = attributeArray.getDimensionPixelSize(
                R.styleable.SVStoreContactInfo_ContactInfoDepartmentTextFontSize,
                Utils.getSpValue(context, departmentTextFontSize)
        );

        // The attribute is read twice, once for the empty check and once for the value; both reads
        // return the same string.
        callOutBarText = TextUtils.isEmpty(
                attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoCallOutBarText))
                ? "" : attributeArray.getString(R.styleable.SVStoreContactInfo_ContactInfoCallOutBarText);

        callOutBarTextColour = attributeArray.getColor(
                R.styleable.SVStoreContactInfo_ContactInfoCallOutBarTextColor,
                callOutBarTextColour);

        // Recycling comes before inflateView, which works only from the fields, so the TypedArray
        // is never touched after this point.
        attributeArray.recycle();
        inflateView();
    }

    /**
     * Builds every child in a fixed order: each view gets its generated id before a later
     * sibling's BELOW rule refers to it, and all views are attached to containers only near the
     * end.
     */
    private void inflateView() {
        // styled image
        RelativeLayout.LayoutParams styledImageLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 160));
        styledImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Created through an overridable factory; a subclass override runs during this class's
        // constructor, before the subclass's own fields are initialised.
        mStyledImage = getNewSVStyledImage();
        // The id is needed so the text block can be placed BELOW the image.
        mStyledImage.setId(View.generateViewId());
        mStyledImage.setLayoutParams(styledImageLayoutParams);

        // call out bar
        RelativeLayout.LayoutParams callOutBarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligned to the parent's top and right with an 8dp top margin, and added to the root
        // after the image, so it draws over the image's top-right corner.
        callOutBarLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 8), 0, 0);
        callOutBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        callOutBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mCallOutBar = getNewCallOutBar();
        mCallOutBar.setLayoutParams(callOutBarLayoutParams);
        mCallOutBar.setLayoutType(2);
        // callOutBarIconColour keeps its field default because init reads no attribute for it.
        mCallOutBar.setIconBackgroundColor(callOutBarIconColour);
        // The callout bar's background is set to a fixed white from the platform's colour
        // resources, not taken from any attribute.
        mCallOutBar.setBackgroundColor(getResources().getColor(android.R.color.white));
        mCallOutBar.setTopTextColor(callOutBarTextColour);
        mCallOutBar.setTopText(callOutBarText);

        // store name
        RelativeLayout.LayoutParams storeNameLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        styledImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        storeNameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mStoreName = new TextView(getContext());
        mStoreName.setId(View.generateViewId());
        mStoreName.setLayoutParams(storeNameLayoutParams);
        mStoreName.setText(storeNameText);
        mStoreName.setTextColor(storeNameTextColour);
        // The size is already in pixels from getDimensionPixelSize, so the pixel unit stops
        // TextView from scaling it a second time as sp.
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeNameFontSize);
        mStoreName.setTypeface(storeNameFont);
        mStoreName.setGravity(Gravity.CENTER);

        // store address1
        RelativeLayout.LayoutParams storeAddress1LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The address lines chain downwards: address1 below the name, address2 below address1,
        // each centred horizontally.
        storeAddress1LayoutParams.addRule(RelativeLayout.BELOW, mStoreName.getId());
        storeAddress1LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mStoreAddress1 = new TextView(getContext());
        mStoreAddress1.setId(View.generateViewId());
        mStoreAddress1.setLayoutParams(storeAddress1LayoutParams);
        mStoreAddress1.setText(addressText1);
        mStoreAddress1.setTextColor(addressTextColour);
        mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress1.setTypeface(addressTextFont);
        mStoreAddress1.setGravity(Gravity.CENTER);

        // store address2
        RelativeLayout.LayoutParams storeAddress2LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        storeAddress2LayoutParams.addRule(RelativeLayout.BELOW, mStoreAddress1.getId());
        storeAddress2LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mStoreAddress2 = new TextView(getContext());
        mStoreAddress2.setId(View.generateViewId());
        mStoreAddress2.setLayoutParams(storeAddress2LayoutParams);
        mStoreAddress2.setText(addressText2);
        mStoreAddress2.setTextColor(addressTextColour);
        mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress2.setTypeface(addressTextFont);
        // Unlike the first address line, this one is capped to a single line and cut with a
        // trailing ellipsis.
        mStoreAddress2.setSingleLine();
        mStoreAddress2.setEllipsize(TextUtils.TruncateAt.END);

        // actionTextsContainer
        RelativeLayout.LayoutParams actionTextsContainerLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The action row starts 16dp below the second address line and spans the padded width.
        actionTextsContainerLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16), 0, 0);
        actionTextsContainerLayoutParams.addRule(RelativeLayout.BELOW, mStoreAddress2.getId());
        actionTextsContainer = new LinearLayout(getContext());
        actionTextsContainer.setLayoutParams(actionTextsContainerLayoutParams);
        // With the default horizontal orientation and weight 1 on each child, two visible action
        // texts share the row in equal halves of the weight sum of 2.
        actionTextsContainer.setWeightSum(2);
        actionTextsContainer.setId(View.generateViewId());

        LinearLayout.LayoutParams actionText1LayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // This same LayoutParams object is later passed to mActionText2, mActionText3 and
        // mActionText4, so changing its weight or gravity changes all four views.
        actionText1LayoutParams.weight = 1;
        actionText1LayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mActionText1 = new TextView(getContext());
        mActionText1.setId(View.generateViewId());
        mActionText1.setLayoutParams(actionText1LayoutParams);
        mActionText1.setGravity(Gravity.CENTER);
        mActionText1.setText(actionText1);
        mActionText1.setTextColor(actionTextColour);
        mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText1.setTypeface(actionTextFont);
        mActionText1.setSingleLine();
        mActionText1.setEllipsize(TextUtils.TruncateAt.END);

        mActionText2 = new TextView(getContext());
        mActionText2.setId(View.generateViewId());
        mActionText2.setLayoutParams(actionText1LayoutParams);
        mActionText2.setGravity(Gravity.CENTER);
        mActionText2.setText(actionText2);
        mActionText2.setTextColor(actionTextColour);
        mActionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText2.setTypeface(actionTextFont);
        mActionText2.setSingleLine();
        mActionText2.setEllipsize(TextUtils.TruncateAt.END);

        // mActionText2 is added here but hidden by setNoStoreMapView at the end of inflateView, so
        // a freshly built card shows only mActionText1 in this row.
        actionTextsContainer.addView(mActionText1);
        actionTextsContainer.addView(mActionText2);

        // separator line
        mSeparatorLine = new View(getContext());
        RelativeLayout.LayoutParams separatorLineLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DEFAULT_SEPARATOR_LINE_HEIGHT
        );
        // The separator sits 16dp below the action row, and its height comes from
        // DEFAULT_SEPARATOR_LINE_HEIGHT.
        separatorLineLayoutParams.addRule(RelativeLayout.BELOW, actionTextsContainer.getId());
        separatorLineLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16), 0, 0);
        mSeparatorLine.setId(View.generateViewId());
        mSeparatorLine.setLayoutParams(separatorLineLayoutParams);
        mSeparatorLine.setBackgroundColor(lineColour);

        // department container
        RelativeLayout.LayoutParams departmentContainerLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        departmentContainerLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16), 0, 0);
        departmentContainerLayoutParams.addRule(RelativeLayout.BELOW, mSeparatorLine.getId());
        // Local rather than a field, so after inflation it can be reached only through its
        // children, mMainStore and mActionText3.
        LinearLayout departmentContainer = new LinearLayout(getContext());
        departmentContainer.setLayoutParams(departmentContainerLayoutParams);
        departmentContainer.setId(View.generateViewId());
        departmentContainer.setWeightSum(2);

        // department
        LinearLayout.LayoutParams mainStoreLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The department label and mActionText3 each take weight 1 of the container's sum of 2,
        // with the label left-aligned and the action right-aligned.
        mainStoreLayoutParams.weight = 1;
        mMainStore = new TextView(getContext());
        mMainStore.setId(View.generateViewId());
        mMainStore.setLayoutParams(mainStoreLayoutParams);
        mMainStore.setText(departmentText);
        mMainStore.setTextColor(departmentTextColour);
        mMainStore.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        mMainStore.setTypeface(departmentTextFont);
        mMainStore.setSingleLine();
        mMainStore.setEllipsize(TextUtils.TruncateAt.END);
        mMainStore.setGravity(Gravity.LEFT);

        mActionText3 = new TextView(getContext());
        mActionText3.setId(View.generateViewId());
        mActionText3.setLayoutParams(actionText1LayoutParams);
        // Right gravity pushes this action to the far edge of its half; setNoPharmacyView later
        // switches it to horizontal centring.
        mActionText3.setGravity(Gravity.RIGHT);
        mActionText3.setText(actionText3);
        mActionText3.setTextColor(actionTextColour);
        mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText3.setTypeface(actionTextFont);
        mActionText3.setSingleLine();
        mActionText3.setEllipsize(TextUtils.TruncateAt.END);

        departmentContainer.addView(mMainStore);
        departmentContainer.addView(mActionText3);

        //pharmacy department container
        RelativeLayout.LayoutParams pharmacyDepartmentContainerLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        pharmacyDepartmentContainerLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16), 0, 0);
        // Placed 16dp below the department row, so hiding it with GONE removes the last block of
        // the card.
        pharmacyDepartmentContainerLayoutParams.addRule(RelativeLayout.BELOW, departmentContainer.getId());
        pharmacyDeptContainer = new LinearLayout(getContext());
        pharmacyDeptContainer.setLayoutParams(pharmacyDepartmentContainerLayoutParams);
        pharmacyDeptContainer.setId(View.generateViewId());
        departmentContainer.setWeightSum(2);

        // pharmacy department
        LinearLayout.LayoutParams pharmacyDepartmentLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        pharmacyDepartmentLayoutParams.weight = 1;
        // The pharmacy label shares every style field with mMainStore, so the department colour,
        // font and size setters always change both.
        mPharmacyDepartment = new TextView(getContext());
        mPharmacyDepartment.setId(View.generateViewId());
        mPharmacyDepartment.setLayoutParams(pharmacyDepartmentLayoutParams);
        mPharmacyDepartment.setText(pharmacyDepartmentText);
        mPharmacyDepartment.setTextColor(departmentTextColour);
        mPharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        mPharmacyDepartment.setTypeface(departmentTextFont);
        mPharmacyDepartment.setSingleLine();
        mPharmacyDepartment.setEllipsize(TextUtils.TruncateAt.END);
        mPharmacyDepartment.setGravity(Gravity.LEFT);

        mActionText4 = new TextView(getContext());
        mActionText4.setId(View.generateViewId());
        mActionText4.setLayoutParams(actionText1LayoutParams);
        mActionText4.setGravity(Gravity.RIGHT);
        mActionText4.setText(actionText4);
        mActionText4.setTextColor(actionTextColour);
        mActionText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText4.setTypeface(actionTextFont);
        mActionText4.setSingleLine();
        mActionText4.setEllipsize(TextUtils.TruncateAt.END);

        pharmacyDeptContainer.addView(mPharmacyDepartment);
        pharmacyDeptContainer.addView(mActionText4);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // This padded block, with 24dp at the sides, 12dp at the top and 20dp at the bottom, sits
        // directly below the 160dp image.
        relativeLayoutParams.addRule(RelativeLayout.BELOW, mStyledImage.getId());
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        relativeLayout.setPadding(Utils.getDpValue(getContext(), 24),
                Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 24),
                Utils.getDpValue(getContext(), 20)
        );
        relativeLayout.setLayoutParams(relativeLayoutParams);
        // The order of addView only affects drawing order; vertical placement comes from the BELOW
        // rules set up earlier.
        relativeLayout.addView(mStoreName);
        relativeLayout.addView(mStoreAddress1);
        relativeLayout.addView(mStoreAddress2);
        relativeLayout.addView(actionTextsContainer);
        relativeLayout.addView(mSeparatorLine);
        relativeLayout.addView(departmentContainer);
        relativeLayout.addView(pharmacyDeptContainer);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Named frameLayout but created as a RelativeLayout, so the image's ALIGN_PARENT_TOP, the
        // callout bar's top-right alignment and the block's BELOW rule are all honoured; the
        // FrameLayout params describe how it sits inside this card.
        RelativeLayout frameLayout = new RelativeLayout(getContext());
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.addView(mStyledImage);
        frameLayout.addView(mCallOutBar);
        frameLayout.addView(relativeLayout);

        // Runs before the tree is attached, so the map action starts out GONE; callers can make it
        // visible again through getActionTextView2.
        setNoStoreMapView();
        // Adds the single root that holds the whole tree to this card; inflateView runs once, from
        // init.
        addView(frameLayout);
    }

    /**
     * Public factory used during construction, so a subclass can supply its own image view; see
     * the note on the constructor-time call above.
     */
    public SVStyledImage getNewSVStyledImage() {
        return new SVStyledImage(getContext());
    }

    public SVCalloutBar getNewCallOutBar() {
        return new SVCalloutBar(getContext());
    }

    /**
     * GONE, not INVISIBLE, so the hidden action takes no space in its row.
     */
    public void setNoStoreMapView() {
        mActionText2.setVisibility(GONE);
    }

    /**
     * Hides the main-store label and the whole pharmacy row, then centres mActionText3, which
     * stays visible on its own in the department row.
     */
    public void setNoPharmacyView() {
        mMainStore.setVisibility(GONE);
        pharmacyDeptContainer.setVisibility(GONE);
        mActionText3.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    /**
     * Hides the whole action row, both mActionText1 and mActionText2; the separator below keeps
     * its position relative to the hidden row.
     */
    public void hideDirectionsAndMapView() {
        actionTextsContainer.setVisibility(GONE);
    }

    /**
     * Only changes visibility; the bar's text and colours stay as set during inflation or through
     * getCallOutBar.
     */
    public void showCallOutBar() {
        mCallOutBar.setVisibility(VISIBLE);
    }

    public void hideCallOutBar() {
        mCallOutBar.setVisibility(GONE);
    }

    /**
     * Returns the live child view; editing it directly bypasses the backing fields, so for example
     * getStoreNameText would then still return the old string.
     */
    public TextView getStoreNameTextView() {
        return mStoreName;
    }

    public TextView getStoreAddress1TextView() {
        return mStoreAddress1;
    }

    public TextView getStoreAddress2TextView() {
        return mStoreAddress2;
    }

    public TextView getActionTextView1() {
        return mActionText1;
    }

    public TextView getActionTextView2() {
        return mActionText2;
    }

    public TextView getActionTextView3() {
        return mActionText3;
    }

    public TextView getActionTextView4() {
        return mActionText4;
    }

    public View getSeparatorLine() {
        return mSeparatorLine;
    }

    public SVStyledImage getSvStyledImage() {
        return mStyledImage;
    }

    public SVCalloutBar getCallOutBar() {
        return mCallOutBar;
    }

    public TextView getMainStoreTextView() {
        return mMainStore;
    }

    public TextView getPharmacyDepartmentTextView() {
        return mPharmacyDepartment;
    }

    public String getStoreNameText() {
        return storeNameText;
    }

    /**
     * Unlike init, this stores the argument as given, so passing null leaves getStoreNameText
     * returning null.
     */
    public void setStoreNameText(String storeNameText) {
        this.storeNameText = storeNameText;
        mStoreName.setText(storeNameText);
    }

    public int getStoreNameTextColour() {
        return storeNameTextColour;
    }

    public void setStoreNameTextColour(int storeNameTextColour) {
        this.storeNameTextColour = storeNameTextColour;
        mStoreName.setTextColor(storeNameTextColour);
    }

    public Typeface getStoreNameFont() {
        return storeNameFont;
    }

    public void setStoreNameFont(Typeface storeNameFont) {
        this.storeNameFont = storeNameFont;
        mStoreName.setTypeface(storeNameFont);
    }

    public float getStoreNameFontSize() {
        return storeNameFontSize;
    }

    /**
     * The size is taken as pixels, matching what init stores; a value meant as sp must be
     * converted first, for example through Utils.getSpValue.
     */
    public void setStoreNameFontSize(float storeNameFontSize) {
        this.storeNameFontSize = storeNameFontSize;
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeNameFontSize);
    }

    public String getAddressText1() {
        return addressText1;
    }

    public void setAddressText1(String addressText1) {
        this.addressText1 = addressText1;
        mStoreAddress1.setText(addressText1);
    }

    public String getAddressText2() {
        return addressText2;
    }

    public void setAddressText2(String addressText2) {
        this.addressText2 = addressText2;
        mStoreAddress2.setText(addressText2);
    }

    public int getAddressTextColour() {
        return addressTextColour;
    }

    /**
     * One colour field drives both address lines, so the two can't be coloured apart through these
     * setters.
     */
    public void setAddressTextColour(int addressTextColour) {
        this.addressTextColour = addressTextColour;
        mStoreAddress1.setTextColor(addressTextColour);
        mStoreAddress2.setTextColor(addressTextColour);
    }

    public Typeface getAddressTextFont() {
        return addressTextFont;
    }

    /**
     * The typeface is applied to both address lines; it is not copied, so the same Typeface object
     * is shared by the two views.
     */
    public void setAddressTextFont(Typeface addressTextFont) {
        this.addressTextFont = addressTextFont;
        mStoreAddress1.setTypeface(addressTextFont);
        mStoreAddress2.setTypeface(addressTextFont);
    }

    public float getAddressTextSize() {
        return addressTextSize;
    }

    /**
     * Both address lines get this size, in pixels.
     */
    public void setAddressTextSize(float addressTextSize) {
        this.addressTextSize = addressTextSize;
        mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
    }

    public float getAddressTextLineHeight() {
        return addressTextLineHeight;
    }

    public void setAddressTextLineHeight(float addressTextLineHeight) {
        this.addressTextLineHeight = addressTextLineHeight;
    }

    public String getDepartmentText() {
        return departmentText;
    }

    /**
     * departmentText is shown in mMainStore, the left label of the department row.
     */
    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
        mMainStore.setText(departmentText);
    }

    public String getPharmacyDepartmentText() {
        return pharmacyDepartmentText;
    }

    /**
     * Updates only the pharmacy label's text; if setNoPharmacyView has hidden the row, the new
     * text stays hidden.
     */
    public void setPharmacyDepartmentText(String pharmacyDepartmentText) {
        this.pharmacyDepartmentText = pharmacyDepartmentText;
        mPharmacyDepartment.setText(pharmacyDepartmentText);
    }

    public int getDepartmentTextColour() {
        return departmentTextColour;
    }

    /**
     * Sets both department labels, even if setNoPharmacyView has already hidden them.
     */
    public void setDepartmentTextColour(int departmentTextColour) {
        this.departmentTextColour = departmentTextColour;
        mMainStore.setTextColor(departmentTextColour);
        mPharmacyDepartment.setTextColor(departmentTextColour);
    }

    public Typeface getDepartmentTextFont() {
        return departmentTextFont;
    }

    public void setDepartmentTextFont(Typeface departmentTextFont) {
        this.departmentTextFont = departmentTextFont;
        mMainStore.setTypeface(departmentTextFont);
        mPharmacyDepartment.setTypeface(departmentTextFont);
    }

    public float getDepartmentTextFontSize() {
        return departmentTextFontSize;
    }

    /**
     * Both department labels get this size, in pixels.
     */
    public void setDepartmentTextFontSize(float departmentTextFontSize) {
        this.departmentTextFontSize = departmentTextFontSize;
        mMainStore.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        mPharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
    }

    public String getActionText1() {
        return actionText1;
    }

    public void setActionText1(String actionText1) {
        this.actionText1 = actionText1;
        mActionText1.setText(actionText1);
    }

    public String getActionText2() {
        return actionText2;
    }

    public void setActionText2(String actionText2) {
        this.actionText2 = actionText2;
        mActionText2.setText(actionText2);
    }

    public String getActionText3() {
        return actionText3;
    }

    public void setActionText3(String actionText3) {
        this.actionText3 = actionText3;
        mActionText3.setText(actionText3);
    }

    public String getActionText4() {
        return actionText4;
    }

    public void setActionText4(String actionText4) {
        this.actionText4 = actionText4;
        mActionText4.setText(actionText4);
    }

    public int getActionTextColour() {
        return actionTextColour;
    }

    /**
     * All four action texts share one colour field, so this also recolours mActionText2 while
     * setNoStoreMapView keeps it hidden.
     */
    public void setActionTextColour(int actionTextColour) {
        this.actionTextColour = actionTextColour;
        mActionText1.setTextColor(actionTextColour);
        mActionText2.setTextColor(actionTextColour);
        mActionText3.setTextColor(actionTextColour);
        mActionText4.setTextColor(actionTextColour);
    }

    public Typeface getActionTextFont() {
        return actionTextFont;
    }

    /**
     * The same typeface is applied to all four action views in turn, hidden ones included.
     */
    public void setActionTextFont(Typeface actionTextFont) {
        this.actionTextFont = actionTextFont;
        mActionText1.setTypeface(actionTextFont);
        mActionText2.setTypeface(actionTextFont);
        mActionText3.setTypeface(actionTextFont);
        mActionText4.setTypeface(actionTextFont);
    }

    public float getActionTextFontSize() {
        return actionTextFontSize;
    }

    /**
     * All four action texts get this size, in pixels.
     */
    public void setActionTextFontSize(float actionTextFontSize) {
        this.actionTextFontSize = actionTextFontSize;
        mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
    }

    public int getLineColour() {
        return lineColour;
    }

    /**
     * The separator is a plain View, so its colour is its background colour; its height stays
     * DEFAULT_SEPARATOR_LINE_HEIGHT.
     */
    public void setLineColour(int lineColour) {
        this.lineColour = lineColour;
        mSeparatorLine.setBackgroundColor(lineColour);
    }
}
