/*
 * Builds a store summary card in code: a map fills the upper area, a callout bar sits at its top
 * right, and two text rows below it hold the store name with its distance and the phone number
 * with extra details. Each constructor calls init, which reads text, colour, font asset path and
 * size for each text item from XML attributes, falling back to the field defaults, and then calls
 * inflateView, which builds the child views from those fields. The public setters write both the
 * stored field and the matching child view, and the plain getters return the stored fields rather
 * than reading the views.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.molecules.SVCalloutBar;
import com.ixvito.svclibrary.molecules.SVMap;

/**
 * Card whose content is created entirely in inflateView; child views are held in the m-prefixed
 * fields, and their style values sit in the plain fields so that init can overwrite them from XML
 * before any view is built.
 */
public class SVStoreSummary extends SVCard {
    private TextView mStoreName;
    private TextView mStorePhoneNumber;
    private TextView mStoreTiming;
    private TextView mStoreDistance;
    private TextView mStoreDetails;
    private SVCalloutBar mCallOutBar;
    private View mSeparatorLine;
    private SVMap mMapView;

    private String storeNameText = "";
    /**
     * Colour defaults here are used only when the matching XML attribute is absent, because init
     * passes the current field value as the fallback to getColor.
     */
    private int storeNameTextColour = Color.parseColor("#07272f");
    /**
     * Each Typeface.DEFAULT here is replaced in init, by a sans serif normal face when no font
     * path attribute is given, or by the asset font when one is.
     */
    private Typeface storeNameFont = Typeface.DEFAULT;
    /**
     * Size defaults are bare numbers; init hands them to Utils.getSpValue to form the fallback,
     * after which the field holds the pixel size returned by getDimensionPixelSize.
     */
    private float storeNameFontSize = 20;

    private String phoneText = "";
    private int phoneTextColour = Color.parseColor("#ffbe00");
    private Typeface phoneTextFont = Typeface.DEFAULT;
    private float phoneTextSize = 17;
    /**
     * Instance initializers run after the super constructor returns, so getContext() already has
     * the context passed to it here and on the separator height below.
     */
    private float phoneTextLineHeight = Utils.getDpValue(getContext(), 18);

    private String storeDistanceText = "";
    private int storeDistanceTextColour = Color.parseColor("#2b7789");
    private Typeface storeDistanceFont = Typeface.DEFAULT;
    private float storeDistanceFontSize = 14;

    private String storeDetailsText = "";
    private int storeDetailsTextColour = Color.parseColor("#ffbe00");
    private Typeface storeDetailsFont = Typeface.DEFAULT;
    private float storeDetailsFontSize = 14;

    private String storeTimingsText = "";
    private int storeTimingsTextColour = Color.parseColor("#105666");
    private Typeface storeTimingsTextFont = Typeface.DEFAULT;
    private float storeTimingsTextFontSize = 14;

    private int lineColour = Color.parseColor("#76b8c7");

    /**
     * Used as the separator view's height in pixels, derived from 1 dp through Utils.getDpValue.
     */
    private int DEFAULT_SEPARATOR_LINE_HEIGHT = Utils.getDpValue(getContext(), 1);

    /**
     * Background colour for the callout bar icon; no XML attribute overrides it, so it stays at
     * this value.
     */
    private int callOutBarIconColour = Color.parseColor("#ffbe00");

    /**
     * Top and bottom text colours handed to the callout bar in inflateView; like the icon colour,
     * they have no attribute.
     */
    private int topTextColour = Color.parseColor("#105666");
    private int bottomTextColour = Color.parseColor("#ffbe00");

    /**
     * Code-only constructor: init gets null attributes, so nothing comes from XML and the texts
     * end up empty.
     */
    public SVStoreSummary(Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreSummary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreSummary(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads styled attributes into the fields and then builds the views; the views must come last,
     * because inflateView copies the field values into them once at creation.
     */
    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVStoreSummary);

        String newStoreNameText = typedArray.getString(R.styleable.SVStoreSummary_SummaryStoreNameText);
        // TextUtils.isEmpty treats both a missing attribute (null) and an empty string as empty,
        // so the field never holds null after init.
        storeNameText = TextUtils.isEmpty(newStoreNameText) ? "" : newStoreNameText;

        storeNameTextColour = typedArray.getColor(R.styleable.SVStoreSummary_SummaryStoreNameTextColor, storeNameTextColour);

        String storeNameFontPath = typedArray.getString(R.styleable.SVStoreSummary_SummaryStoreNameFont);
        // A null path means the attribute was not set; any non-null path is loaded from the app's
        // assets folder, so it must name an existing asset file.
        storeNameFont = (storeNameFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeNameFontPath);

        // getDimensionPixelSize returns whole pixels, so the field holds pixels; with no
        // attribute, the fallback is Utils.getSpValue applied to 20, the field's starting value.
        storeNameFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_SummaryStoreNameFontSize, Utils.getSpValue(context, storeNameFontSize));

        String newPhoneText = typedArray.getString(R.styleable.SVStoreSummary_PhoneText);
        phoneText = TextUtils.isEmpty(newPhoneText) ? "" : newPhoneText;

        phoneTextColour = typedArray.getColor(R.styleable.SVStoreSummary_PhoneTextColor, phoneTextColour);

        String phoneTextFontPath = typedArray.getString(R.styleable.SVStoreSummary_PhoneFont);
        phoneTextFont = (phoneTextFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), phoneTextFontPath);

        // Same pattern as the store name size, with 17 as the base number for the fallback.
        phoneTextSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_PhoneFontSize, Utils.getSpValue(context, phoneTextSize));

        // Falls back to the field's own value cast to int, so the 18 dp default computed by the
        // initializer is kept, minus any fraction.
        phoneTextLineHeight = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_PhoneLineHeight, (int) phoneTextLineHeight);

        String newStoreDistanceText = typedArray.getString(R.styleable.SVStoreSummary_SummaryDistanceText);
        storeDistanceText = TextUtils.isEmpty(newStoreDistanceText) ? "" : newStoreDistanceText;

        storeDistanceTextColour = typedArray.getColor(R.styleable.SVStoreSummary_SummaryDistanceTextColor, storeDistanceTextColour);

        String storeDistanceFontPath = typedArray.getString(R.styleable.SVStoreSummary_SummaryDistanceFont);
        storeDistanceFont = (storeDistanceFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeDistanceFontPath);

        storeDistanceFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_SummaryDistanceFontSize, Utils.getSpValue(context, storeDistanceFontSize));

        String newStoreDetailsText = typedArray.getString(R.styleable.SVStoreSummary_StoreDetailsText);
        storeDetailsText = TextUtils.isEmpty(newStoreDetailsText) ? "" : newStoreDetailsText;

        storeDetailsTextColour = typedArray.getColor(R.styleable.SVStoreSummary_StoreDetailsTextColor, storeDetailsTextColour);

        String storeDetailsFontPath = typedArray.getString(R.styleable.SVStoreSummary_StoreDetailsFont);
        storeDetailsFont = (storeDetailsFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeDetailsFontPath);

        // Details and distance sizes both start from 14 before the fallback conversion.
        storeDetailsFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_StoreDetailsFontSize, Utils.getSpValue(context, storeDetailsFontSize));

        // Separator colour keeps its initial value unless the attribute is present.
        lineColour = typedArray.getColor(R.styleable.SVStoreSummary_SummaryLineColor, lineColour);

        String newStoreTimingText = typedArray.getString(R.styleable.SVStoreSummary_StoreTimingsText);
        storeTimingsText = TextUtils.isEmpty(newStoreTimingText) ? "" : newStoreTimingText;

        storeTimingsTextColour = typedArray.getColor(R.styleable.SVStoreSummary_StoreTimingsTextColor, storeTimingsTextColour);

        String storeTimingsTextFontPath = typedArray.getString(R.styleable.SVStoreSummary_StoreTimingsFont);
        storeTimingsTextFont = (storeTimingsTextFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), storeTimingsTextFontPath);

        storeTimingsTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreSummary_StoreTimingsFontSize, Utils.getSpValue(context, storeTimingsTextFontSize));

        // Recycling is done before inflateView, which reads only the fields; the typed array must
        // not be touched after this call.
        typedArray.recycle();
        inflateView();
    }

    /**
     * Builds one RelativeLayout, cardWrapper, holding four children: the phone row pinned to the
     * bottom, the name and distance row above it, the map wrapper above that, and the callout bar
     * pinned top right. Rules such as ABOVE and LEFT_OF name sibling ids, so each referenced view
     * gets a generated id before its getId() is read, or the rule would point at no view.
     */
    private void inflateView() {

        RelativeLayout.LayoutParams callOutBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callOutBarLP.setMargins(0, Utils.getDpValue(getContext(), 8), 0, 0);
        // Right and top alignment with an 8 dp top margin places the bar at the card's top right
        // corner over the map.
        callOutBarLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        callOutBarLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        mCallOutBar = getNewCallOutBar();
        mCallOutBar.setLayoutParams(callOutBarLP);
        // Layout type and colours are passed through to SVCalloutBar, whose handling of them is
        // not shown here.
        mCallOutBar.setLayoutType(1);
        mCallOutBar.setIconBackgroundColor(callOutBarIconColour);
        mCallOutBar.setBackgroundColor(getResources().getColor(android.R.color.white));
        mCallOutBar.setTopTextColor(topTextColour);
        mCallOutBar.setBottomTextColor(bottomTextColour);

        RelativeLayout phoneViewHolder = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lowerHolderParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 16 dp side margins and a 12 dp bottom margin; aligning to the parent bottom anchors the
        // whole stack, since the next rows are placed ABOVE this holder.
        lowerHolderParam.setMargins(Utils.getDpValue(getContext(), 16), 0, Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 12));
        lowerHolderParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // The id lets butOverMapHolder's ABOVE rule find this holder.
        phoneViewHolder.setId(View.generateViewId());
        phoneViewHolder.setLayoutParams(lowerHolderParam);

        RelativeLayout.LayoutParams storeDetailParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeDetailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Right aligned, with 4 dp top and 1 px bottom margin; this view is measured at its own
        // width and the phone number takes what is left.
        storeDetailParams.setMargins(0, Utils.getDpValue(getContext(), 4), 0, 1);

        mStoreDetails = new TextView(getContext());
        mStoreDetails.setId(View.generateViewId());
        mStoreDetails.setLayoutParams(storeDetailParams);
        mStoreDetails.setText(storeDetailsText);
        mStoreDetails.setTextColor(storeDetailsTextColour);
        mStoreDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeDetailsFontSize);
        mStoreDetails.setTypeface(storeDetailsFont);
        // Single line plus end ellipsizing means long details text is cut with an ellipsis instead
        // of wrapping and growing the row.
        mStoreDetails.setSingleLine();
        mStoreDetails.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams storePhoneParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storePhoneParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // MATCH_PARENT together with LEFT_OF stretches the phone number from the left edge up to
        // the details view's left side; the rule is valid only because mStoreDetails already got
        // its id above.
        storePhoneParams.addRule(RelativeLayout.LEFT_OF, mStoreDetails.getId());

        mStorePhoneNumber = new TextView(getContext());
        mStorePhoneNumber.setId(View.generateViewId());
        mStorePhoneNumber.setLayoutParams(storePhoneParams);
        mStorePhoneNumber.setText(phoneText);
        mStorePhoneNumber.setTextColor(phoneTextColour);
        mStorePhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, phoneTextSize);
        mStorePhoneNumber.setTypeface(phoneTextFont);
        mStorePhoneNumber.setSingleLine();
        mStorePhoneNumber.setEllipsize(TextUtils.TruncateAt.END);

        // Both children go into the same holder, so their LEFT_OF and ALIGN_PARENT rules are
        // resolved against each other inside it.
        phoneViewHolder.addView(mStorePhoneNumber);
        phoneViewHolder.addView(mStoreDetails);

        RelativeLayout butOverMapHolder = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams overMapHolderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sits directly above the phone row, with 16 dp side margins and 8 dp above.
        overMapHolderParams.addRule(RelativeLayout.ABOVE, phoneViewHolder.getId());
        overMapHolderParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 16), 0);

        butOverMapHolder.setId(View.generateViewId());
        butOverMapHolder.setLayoutParams(overMapHolderParams);

        RelativeLayout.LayoutParams storeDistanceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeDistanceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Right aligned distance with 8 dp left margin, which keeps a gap between it and the name,
        // plus 6 dp top and 2 dp bottom.
        storeDistanceParams.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 6), 0, Utils.getDpValue(getContext(), 2));

        mStoreDistance = new TextView(getContext());
        mStoreDistance.setId(View.generateViewId());
        mStoreDistance.setLayoutParams(storeDistanceParams);
        mStoreDistance.setText(storeDistanceText);
        mStoreDistance.setTextColor(storeDistanceTextColour);
        mStoreDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeDistanceFontSize);
        mStoreDistance.setTypeface(storeDistanceFont);
        mStoreDistance.setSingleLine();
        mStoreDistance.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams storeNameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // Same arrangement as the phone row: the name fills the width left of the distance and is
        // ellipsized when both do not fit.
        storeNameParams.addRule(RelativeLayout.LEFT_OF, mStoreDistance.getId());

        mStoreName = new TextView(getContext());
        mStoreName.setId(View.generateViewId());
        mStoreName.setLayoutParams(storeNameParams);
        mStoreName.setText(storeNameText);
        mStoreName.setTextColor(storeNameTextColour);
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeNameFontSize);
        mStoreName.setTypeface(storeNameFont);
        mStoreName.setSingleLine();
        mStoreName.setEllipsize(TextUtils.TruncateAt.END);

        butOverMapHolder.addView(mStoreDistance);
        butOverMapHolder.addView(mStoreName);

        mSeparatorLine = new View(getContext());
        // Full width, with height DEFAULT_SEPARATOR_LINE_HEIGHT, 24 dp side margins and 12 dp top
        // margin; the colour comes from lineColour, which setLineColour can change later.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_SEPARATOR_LINE_HEIGHT);
        lineParams.setMargins(Utils.getDpValue(getContext(), 24), Utils.getDpValue(getContext(), 12), Utils.getDpValue(getContext(), 24), 0);

        mSeparatorLine.setId(View.generateViewId());
        mSeparatorLine.setLayoutParams(lineParams);
        mSeparatorLine.setBackgroundColor(lineColour);

        RelativeLayout.LayoutParams timingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timingParams.setMargins(Utils.getDpValue(getContext(), 24), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 24), Utils.getDpValue(getContext(), 12));
        timingParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The timing text is centred horizontally and placed below the separator, with 24 dp side
        // margins, 8 dp top and 12 dp bottom.
        timingParams.addRule(RelativeLayout.BELOW, mSeparatorLine.getId());

        mStoreTiming = new TextView(getContext());
        mStoreTiming.setId(View.generateViewId());
        mStoreTiming.setLayoutParams(timingParams);
        mStoreTiming.setText(storeTimingsText);
        mStoreTiming.setTextColor(storeTimingsTextColour);
        mStoreTiming.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTimingsTextFontSize);
        mStoreTiming.setTypeface(storeTimingsTextFont);
        mStoreTiming.setSingleLine();
        mStoreTiming.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams wrapperLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height limited by ABOVE means the map area takes whatever vertical space is
        // left above the name row.
        wrapperLP.addRule(RelativeLayout.ABOVE, butOverMapHolder.getId());

        RelativeLayout mapWrapper = new RelativeLayout(getContext());
        mapWrapper.setLayoutParams(wrapperLP);

        mMapView = new SVMap(getContext());
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMapView.setId(View.generateViewId());
        mMapView.setLayoutParams(mapParams);
        // At least 160 dp tall, with interaction switched off through SVMap's own setter.
        mMapView.setMinimumHeight(Utils.getDpValue(getContext(), 160));
        mMapView.setMapInteractive(false);
        mapWrapper.addView(mMapView);

        FrameLayout.LayoutParams cardWrapperLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout cardWrapper = new RelativeLayout(getContext());
        cardWrapper.setLayoutParams(cardWrapperLP);

        // Children are added in this order, so the callout bar, added last, is drawn on top of the
        // map wrapper it overlaps.
        cardWrapper.addView(phoneViewHolder);
        cardWrapper.addView(butOverMapHolder);
        cardWrapper.addView(mapWrapper);
        cardWrapper.addView(mCallOutBar);

        // The whole tree is attached under the card as a single child filling it.
        this.addView(cardWrapper);
    }


    /**
     * Returned typed as FrameLayout, so callers must cast to SVMap to reach its own methods.
     */
    public FrameLayout getmMapView() {
        return mMapView;
    }

    /**
     * Gives direct access to the view; changing it through this reference bypasses the stored
     * field, so getStoreNameText would then return a stale value.
     */
    public TextView getStoreName() {
        return mStoreName;
    }

    /**
     * Updates the field and the view together so the plain getter stays in step; unlike init, null
     * is not turned into an empty string here.
     */
    public void setStoreNameText(String storeNameText) {
        this.storeNameText = storeNameText;
        mStoreName.setText(storeNameText);
    }

    public void setStoreNameTextColor(int storeNameTextColour) {
        this.storeNameTextColour = storeNameTextColour;
        mStoreName.setTextColor(storeNameTextColour);
    }

    /**
     * Sets the typeface only; the size field and the view's size are left as they are.
     */
    public void setStoreNameTextFont(Typeface storeNameFont) {
        this.storeNameFont = storeNameFont;
        mStoreName.setTypeface(storeNameFont);
    }

    public TextView getStorePhoneNumber() {
        return mStorePhoneNumber;
    }

    /**
     * Same field-then-view pattern as the store name setters; all these setters depend on
     * inflateView having created the view, which every constructor ensures.
     */
    public void setStorePhoneNumberText(String phoneText) {
        this.phoneText = phoneText;
        mStorePhoneNumber.setText(phoneText);
    }

    public void setStorePhoneNumberTextColor(int phoneTextColour) {
        this.phoneTextColour = phoneTextColour;
        mStorePhoneNumber.setTextColor(phoneTextColour);
    }

    public void setStorePhoneNumberTextFont(Typeface phoneTextFont) {
        this.phoneTextFont = phoneTextFont;
        mStorePhoneNumber.setTypeface(phoneTextFont);
    }

    public TextView getStoreTiming() {
        return mStoreTiming;
    }

    /**
     * Updates the timing field and view together, like the other text setters.
     */
    public void setStoreTimingText(String storeTimingsText) {
        this.storeTimingsText = storeTimingsText;
        mStoreTiming.setText(storeTimingsText);
    }

    public void setStoreTimingTextColor(int storeTimingsTextColor) {
        this.storeTimingsTextColour = storeTimingsTextColor;
        mStoreTiming.setTextColor(storeTimingsTextColor);
    }

    public void setStoreTimingTextFont(Typeface storeTimingsTextFont) {
        this.storeTimingsTextFont = storeTimingsTextFont;
        mStoreTiming.setTypeface(storeTimingsTextFont);
    }

    public TextView getStoreDistance() {
        return mStoreDistance;
    }

    /**
     * Distance setters follow the same pattern, keeping the field and mStoreDistance equal.
     */
    public void setStoreDistanceText(String storeDistanceText) {
        this.storeDistanceText = storeDistanceText;
        mStoreDistance.setText(storeDistanceText);
    }

    public void setStoreDistanceTextColor(int storeDistanceTextColour) {
        this.storeDistanceTextColour = storeDistanceTextColour;
        mStoreDistance.setTextColor(storeDistanceTextColour);
    }

    public void setStoreDistanceTextFont(Typeface storeDistanceFont) {
        this.storeDistanceFont = storeDistanceFont;
        mStoreDistance.setTypeface(storeDistanceFont);
    }

    public TextView getStoreDetails() {
        return mStoreDetails;
    }

    /**
     * Details setters follow the same pattern with mStoreDetails.
     */
    public void setStoreDetailsText(String storeDetailsText) {
        this.storeDetailsText = storeDetailsText;
        mStoreDetails.setText(storeDetailsText);
    }

    public void setStoreDetailsTextColor(int storeDetailsTextColour) {
        this.storeDetailsTextColour = storeDetailsTextColour;
        mStoreDetails.setTextColor(storeDetailsTextColour);
    }

    public void setStoreDetailsFont(Typeface storeDetailsFont) {
        this.storeDetailsFont = storeDetailsFont;
        mStoreDetails.setTypeface(storeDetailsFont);
    }

    /**
     * Returns the bar built in inflateView; its colours and layout type can be changed through it
     * directly.
     */
    public SVCalloutBar getCallOutBar() {
        return mCallOutBar;
    }

    /**
     * Recolours the separator view and keeps getLineColour in step.
     */
    public void setLineColour(int lineColour){
        this.lineColour = lineColour;
        mSeparatorLine.setBackgroundColor(lineColour);
    }

    public View getSeparatorLine(){
        return mSeparatorLine;
    }

    // Basic getters

    public String getStoreNameText() {
        // These getters report the values stored by init or the setters, not what the views
        // currently show.
        return storeNameText;
    }

    public int getStoreNameTextColour() {
        return storeNameTextColour;
    }

    public Typeface getStoreNameFont() {
        return storeNameFont;
    }

    public float getStoreNameFontSize() {
        // A pixel value as returned by getDimensionPixelSize in init, not the 20 set at
        // declaration.
        return storeNameFontSize;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public int getPhoneTextColour() {
        return phoneTextColour;
    }

    public Typeface getPhoneTextFont() {
        return phoneTextFont;
    }

    public float getPhoneTextSize() {
        return phoneTextSize;
    }

    public float getPhoneTextLineHeight() {
        // Pixels, from the attribute or from the truncated 18 dp default.
        return phoneTextLineHeight;
    }

    public String getStoreDistanceText() {
        return storeDistanceText;
    }

    public int getStoreDistanceTextColour() {
        return storeDistanceTextColour;
    }

    public Typeface getStoreDistanceFont() {
        return storeDistanceFont;
    }

    public float getStoreDistanceFontSize() {
        return storeDistanceFontSize;
    }

    public String getStoreDetailsText() {
        return storeDetailsText;
    }

    public int getStoreDetailsTextColour() {
        return storeDetailsTextColour;
    }

    public Typeface getStoreDetailsFont() {
        return storeDetailsFont;
    }

    public float getStoreDetailsFontSize() {
        return storeDetailsFontSize;
    }

    public String getStoreTimingsText() {
        return storeTimingsText;
    }

    public int getStoreTimingsTextColour() {
        return storeTimingsTextColour;
    }

    public Typeface getStoreTimingsTextFont() {
        return storeTimingsTextFont;
    }

    public float getStoreTimingsTextFontSize() {
        return storeTimingsTextFontSize;
    }

    public int getLineColour() {
        return lineColour;
    }

    /**
     * Creates a new bar on each call; inflateView calls it once and keeps the result in
     * mCallOutBar.
     */
    private SVCalloutBar getNewCallOutBar() {
        return new SVCalloutBar(getContext());
    }

}
