/*
 * Builds a vertical store-details card out of three child sections (contact info, opening hours
 * and services) and styles the text views that those sections expose. Each constructor runs init,
 * which copies every XML attribute (text, colour, asset font, size) into a field with a fallback,
 * recycles the TypedArray and then calls inflateView. inflateView creates the sections through the
 * overridable getNew factory methods, takes each TextView from them, applies the stored text and
 * style, and adds the sections in order. Several views share one style group, so most style fields
 * hold per-group values rather than per-view ones. The getters hand back the live views for later
 * changes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVCalloutBar;
import com.ixvito.svclibrary.molecules.SVStoreContactInfo;
import com.ixvito.svclibrary.molecules.SVStoreHours;
import com.ixvito.svclibrary.molecules.SVStoreServices;

public class SVStoreDetails extends LinearLayout{

    /**
     * Section views created in inflateView; these three are package-private, unlike the TextView
     * fields below, and are also exposed through public getters.
     */
    SVStoreContactInfo storeContactInfo;
    SVStoreHours storeHours;
    SVStoreServices storeServices;
    /**
     * Cached references to views owned by the child sections, so the getters return the same
     * instances the sections display; each constructor fills them through init before returning.
     */
    private SVCalloutBar mCallOutBar;
    private TextView mStoreName;
    private TextView mStoreAddress1;
    private TextView mStoreAddress2;
    private TextView mActionText1;
    private TextView mActionText2;
    private TextView mActionText3;
    private TextView mActionText4;
    private TextView mMainStore;
    private TextView mPharmacyDepartment;
    /**
     * From title to pharmacyHours, these belong to the hours section; pharmacyDepartment here is a
     * different view from mPharmacyDepartment, which sits in the contact section.
     */
    private TextView title;
    private TextView department;
    private TextView hours;
    private TextView pharmacyDepartment;
    private TextView pharmacyHours;
    private TextView mTitleTextView;
    private TextView mServicesTextView;

    /**
     * Text fields start null, and init replaces each one with the attribute value or an empty
     * string.
     */
    private String storeNameText;
    /**
     * Colour initialisers act as defaults, because init passes each field's current value as the
     * getColor fallback.
     */
    private int storeNameTextColour = Color.parseColor("#07272f");
    /**
     * Typeface.DEFAULT is never the typeface applied: init replaces it with the sans-serif
     * typeface or an asset font.
     */
    private Typeface storeNameFont = Typeface.DEFAULT;
    /**
     * Font sizes start as bare numbers that init passes to Utils.getSpValue as the fallback; after
     * init they hold the pixel size that inflateView applies with COMPLEX_UNIT_PX.
     */
    private float storeNameFontSize = 20;

    private String addressText1;
    private String addressText2;
    private int addressTextColour = Color.parseColor("#105666");
    private Typeface addressTextFont = Typeface.DEFAULT;
    private float addressTextSize = 16;
    /**
     * Field initialisers run after the LinearLayout super constructor returns, so getContext() is
     * already set here; init later replaces this with the attribute size in pixels, or with this
     * value truncated to int when the attribute is absent.
     */
    private float addressTextLineHeight = Utils.getDpValue(getContext(),12f);

    private String actionText1;
    private String actionText2;
    private String actionText3;
    private String actionText4;
    private int actionTextColour = Color.parseColor("#ffbe00");
    private Typeface actionTextFont = Typeface.DEFAULT;
    private float actionTextFontSize = 16;

    /**
     * Shares the colour, font and size of departmentText in inflateView; init overwrites the
     * empty-string initialiser.
     */
    private String pharmacyDepartmentText = "";
    private String departmentText;
    private int departmentTextColour = Color.parseColor("#07272f");
    private Typeface departmentTextFont = Typeface.DEFAULT;
    private float departmentTextFontSize = 16;

    private int lineColour = Color.parseColor("#76b8c7");

    /**
     * init reads no attribute for this colour, so the call-out bar's icon background takes this
     * initial value.
     */
    private int callOutBarIconColour = Color.parseColor("#ffbe00");
    private String callOutBarText;
    private int callOutBarTextColour = Color.parseColor("#105666");

    private String titleText;
    private int titleTextColour = Color.parseColor("#07272f");
    private Typeface titleTextFont = Typeface.DEFAULT;
    private float titleTextFontSize = 20;

    /**
     * Styles both the hours-section department label and its pharmacy department label.
     */
    private String storeHoursDepartmentText;
    private int storeHoursDepartmentTextColour = Color.parseColor("#07272f");
    private Typeface storeHoursDepartmentTextFont = Typeface.DEFAULT;
    private float storeHoursDepartmentTextFontSize = 14;

    /**
     * Styles both the store timings and the pharmacy timings in the hours section.
     */
    private String storeTimingsText;
    private int storeTimingsTextColour = Color.parseColor("#07272f");
    private Typeface storeTimingsTextFont = Typeface.DEFAULT;
    private float storeTimingsTextFontSize = 16;

    /**
     * These two carry text only; their views reuse the department and timings styles above.
     */
    private String storeHoursPharmacyDepartmentText;
    private String pharmacyTimingsText;

    private String storeServicesTitleText;
    private int storeServicesTitleTextColour = Color.parseColor("#07272f");
    private Typeface storeServicesTitleTextFont = Typeface.DEFAULT;
    private float storeServicesTitleTextFontSize = 20;

    private String servicesText;
    private int servicesTextColour = Color.parseColor("#07272f");
    private Typeface servicesTextFont = Typeface.DEFAULT;
    private float servicesTextFontSize = 16;


    /**
     * Programmatic constructor: with a null AttributeSet no XML values reach init, so each
     * attribute takes its fallback.
     */
    public SVStoreDetails(Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreDetails(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr goes only to the superclass; init reads the attributes from attrs alone.
     */
    public SVStoreDetails(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads every attribute into fields before any child view exists, so inflateView can style all
     * views in one pass; recycle and then inflateView must stay last.
     */
    private void init(Context context, AttributeSet attrs) {
        // The TypedArray has to be recycled once; every read below comes before the recycle at the
        // end of init.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVStoreDetails);

        storeNameText = array.getString(R.styleable.SVStoreDetails_StoreDetailsStoreNameText);
        // An absent attribute gives null and an empty one gives an empty string; both end as an
        // empty string, so setText always receives a string. The same pattern repeats for every
        // text attribute below.
        storeNameText = storeNameText == null || TextUtils.isEmpty(storeNameText) ? "" : storeNameText;
        storeNameTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsStoreNameTextColor, storeNameTextColour);
        // fontName is reused for each group's font attribute and holds a path inside the app's
        // assets.
        String fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsStoreNameTextFont);
        // With no font attribute the group gets sans-serif normal; a named asset that cannot be
        // loaded makes createFromAsset throw, which aborts construction of the view.
        storeNameFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        // getDimensionPixelSize turns the XML dimension into whole pixels, for example 24sp at a
        // scaled density of 2 gives 48; when the attribute is absent, the int from
        // Utils.getSpValue(context, 20) is used instead. Either way the field ends as pixels,
        // which matches COMPLEX_UNIT_PX in inflateView.
        storeNameFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsStoreNameTextFontSize,
                Utils.getSpValue(context, storeNameFontSize));

        addressText1 = array.getString(R.styleable.SVStoreDetails_StoreDetailsAddressText1);
        addressText1 = addressText1 == null || TextUtils.isEmpty(addressText1) ? "" : addressText1;
        addressText2 = array.getString(R.styleable.SVStoreDetails_StoreDetailsAddressText2);
        addressText2 = addressText2 == null || TextUtils.isEmpty(addressText2) ? "" : addressText2;
        addressTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsAddressTextColor, addressTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsAddressTextFont);
        addressTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        // One size, colour and font serve both address lines.
        addressTextSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsAddressTextFontSize,
                Utils.getSpValue(context, addressTextSize));
        // The fallback is the field initialiser's value cast to int, so any fraction is dropped.
        addressTextLineHeight = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsAddressLineHeight,
                (int) addressTextLineHeight);

        // The four action texts share the single colour, font and size read just below.
        actionText1 = array.getString(R.styleable.SVStoreDetails_StoreDetailsActionText1);
        actionText1 = actionText1 == null || TextUtils.isEmpty(actionText1) ? "" : actionText1;
        actionText2 = array.getString(R.styleable.SVStoreDetails_StoreDetailsActionText2);
        actionText2 = actionText2 == null || TextUtils.isEmpty(actionText2) ? "" : actionText2;
        actionText3 = array.getString(R.styleable.SVStoreDetails_StoreDetailsActionText3);
        actionText3 = actionText3 == null || TextUtils.isEmpty(actionText3) ? "" : actionText3;
        actionText4 = array.getString(R.styleable.SVStoreDetails_StoreDetailsActionText4);
        actionText4 = actionText4 == null || TextUtils.isEmpty(actionText4) ? "" : actionText4;
        actionTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsActionTextColor, actionTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsActionTextFont);
        actionTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        actionTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsActionTextFontSize,
                Utils.getSpValue(context, actionTextFontSize));

        lineColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsLineColor, lineColour);

        // The main store and pharmacy department labels in the contact section share the colour,
        // font and size read next.
        departmentText = array.getString(R.styleable.SVStoreDetails_StoreDetailsDepartmentText);
        departmentText = departmentText == null || TextUtils.isEmpty(departmentText) ? "" : departmentText;
        pharmacyDepartmentText = array.getString(R.styleable.SVStoreDetails_StoreDetailsPharmacyDepartmentText);
        pharmacyDepartmentText = pharmacyDepartmentText == null || TextUtils.isEmpty(pharmacyDepartmentText) ? "" : pharmacyDepartmentText;
        departmentTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsDepartmentTextColor, departmentTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsDepartmentTextFont);
        departmentTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        departmentTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsDepartmentTextFontSize,
                Utils.getSpValue(context, departmentTextFontSize));

        // Only the call-out bar's text and text colour come from attributes.
        callOutBarText = array.getString(R.styleable.SVStoreDetails_StoreDetailsCallOutBarText);
        callOutBarText = callOutBarText == null || TextUtils.isEmpty(callOutBarText) ? "" : callOutBarText;
        callOutBarTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsCallOutBarTextColor, callOutBarTextColour);

        // Hours-section title; the department, timings and pharmacy attributes that follow style
        // the rest of that section.
        titleText = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursTitleText);
        titleText = titleText == null || TextUtils.isEmpty(titleText) ? "" : titleText;
        titleTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsHoursTitleTextColor, titleTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursTitleTextFont);
        titleTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        titleTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsHoursTitleTextFontSize,
                Utils.getSpValue(context, titleTextFontSize));

        storeHoursDepartmentText = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursDepartmentText);
        storeHoursDepartmentText = storeHoursDepartmentText == null || TextUtils.isEmpty(storeHoursDepartmentText) ? "" : storeHoursDepartmentText;
        storeHoursDepartmentTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsHoursDepartmentTextColor, storeHoursDepartmentTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursDepartmentTextFont);
        storeHoursDepartmentTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        storeHoursDepartmentTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsHoursDepartmentTextFontSize,
                Utils.getSpValue(context, storeHoursDepartmentTextFontSize));

        storeTimingsText = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursTimingsText);
        storeTimingsText = storeTimingsText == null || TextUtils.isEmpty(storeTimingsText) ? "" : storeTimingsText;
        storeTimingsTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsHoursTimingsTextColor, storeTimingsTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursTimingsTextFont);
        storeTimingsTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        storeTimingsTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsHoursTimingsTextFontSize,
                Utils.getSpValue(context, storeTimingsTextFontSize));

        // There are no colour, font or size attributes for the pharmacy pair; those views borrow
        // the department and timings styles.
        storeHoursPharmacyDepartmentText = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursPharmacyDepartmentText);
        storeHoursPharmacyDepartmentText = storeHoursPharmacyDepartmentText == null || TextUtils.isEmpty(storeHoursPharmacyDepartmentText) ? "" : storeHoursPharmacyDepartmentText;
        pharmacyTimingsText = array.getString(R.styleable.SVStoreDetails_StoreDetailsHoursPharmacyTimingsText);
        pharmacyTimingsText = pharmacyTimingsText == null || TextUtils.isEmpty(pharmacyTimingsText) ? "" : pharmacyTimingsText;

        // The services title and the services body each have their own colour, font and size.
        storeServicesTitleText = array.getString(R.styleable.SVStoreDetails_StoreDetailsServicesTitleText);
        storeServicesTitleText = storeServicesTitleText == null || TextUtils.isEmpty(storeServicesTitleText) ? "" : storeServicesTitleText;
        storeServicesTitleTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsServicesTitleTextColor, storeServicesTitleTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsServicesTitleFont);
        storeServicesTitleTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        storeServicesTitleTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsServicesTitleFontSize,
                Utils.getSpValue(context, storeServicesTitleTextFontSize));

        servicesText = array.getString(R.styleable.SVStoreDetails_StoreDetailsServicesText);
        servicesText = servicesText == null || TextUtils.isEmpty(servicesText) ? "" : servicesText;
        servicesTextColour = array.getColor(R.styleable.SVStoreDetails_StoreDetailsServicesTextColor, servicesTextColour);
        fontName = array.getString(R.styleable.SVStoreDetails_StoreDetailsServicesFont);
        servicesTextFont = fontName == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontName);
        servicesTextFontSize = array.getDimensionPixelSize(R.styleable.SVStoreDetails_StoreDetailsServicesFontSize,
                Utils.getSpValue(context, servicesTextFontSize));

        // Frees the TypedArray after every value has been copied to a field; it must not be read
        // after this, so inflateView works only from the fields.
        array.recycle();
        // Runs after recycle so the child sections are built and styled from the finished field
        // values.
        inflateView();
    }

    /**
     * Creates the child sections, styles their TextViews from the fields init filled, and adds the
     * sections. A second call would add a second set of sections and repoint the cached references
     * at the new views.
     */
    private void inflateView() {
        // Full-width, wrap-content params for the contact section, with equal margins from
        // Utils.getDpValue(getContext(), 8f) on all four sides.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llParams.setMargins(Utils.getDpValue(getContext(),8f), Utils.getDpValue(getContext(),8f),
                Utils.getDpValue(getContext(),8f), Utils.getDpValue(getContext(),8f));

        // Same width and side and bottom margins but a zero top margin, used for the hours and
        // services sections so each sits directly under the section above.
        LinearLayout.LayoutParams llParamsSV = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llParamsSV.setMargins(Utils.getDpValue(getContext(),8f), 0,
                Utils.getDpValue(getContext(),8f), Utils.getDpValue(getContext(),8f));

        // Built through the public factory methods, which a subclass can override to supply its
        // own sections; such overrides run during construction, before the subclass's own field
        // initialisers.
        storeContactInfo = getNewStoreContactInfo();
        storeContactInfo.setLayoutParams(llParams);
        storeHours = getNewStoreHours();
        storeHours.setLayoutParams(llParamsSV);
        storeServices = getNewStoreServices();
        storeServices.setLayoutParams(llParamsSV);

        // The call-out bar comes from the contact section; its icon colour is the fixed field
        // value, while its text and text colour come from attributes.
        mCallOutBar = storeContactInfo.getNewCallOutBar();
        mCallOutBar.setIconBackgroundColor(callOutBarIconColour);
        mCallOutBar.setTopTextColor(callOutBarTextColour);
        mCallOutBar.setTopText(callOutBarText);

        // Each block below takes a TextView held by a section, caches it for the getters and
        // applies text, colour, size and typeface; the unit must stay COMPLEX_UNIT_PX because the
        // size fields already hold pixels.
        mStoreName = storeContactInfo.getStoreNameTextView();
        mStoreName.setText(storeNameText);
        mStoreName.setTextColor(storeNameTextColour);
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeNameFontSize);
        mStoreName.setTypeface(storeNameFont);

        mStoreAddress1 = storeContactInfo.getStoreAddress1TextView();
        mStoreAddress1.setText(addressText1);
        mStoreAddress1.setTextColor(addressTextColour);
        mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX,addressTextSize);
        mStoreAddress1.setTypeface(addressTextFont);

        mStoreAddress2 = storeContactInfo.getStoreAddress2TextView();
        mStoreAddress2.setText(addressText2);
        mStoreAddress2.setTextColor(addressTextColour);
        mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX,addressTextSize);
        mStoreAddress2.setTypeface(addressTextFont);

        // Action views 1 to 4 all use the one shared action style.
        mActionText1 = storeContactInfo.getActionTextView1();
        mActionText1.setText(actionText1);
        mActionText1.setTextColor(actionTextColour);
        mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,actionTextFontSize);
        mActionText1.setTypeface(actionTextFont);

        mActionText2 = storeContactInfo.getActionTextView2();
        mActionText2.setText(actionText2);
        mActionText2.setTextColor(actionTextColour);
        mActionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,actionTextFontSize);
        mActionText2.setTypeface(actionTextFont);

        mActionText3 = storeContactInfo.getActionTextView3();
        mActionText3.setText(actionText3);
        mActionText3.setTextColor(actionTextColour);
        mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,actionTextFontSize);
        mActionText3.setTypeface(actionTextFont);

        mActionText4 = storeContactInfo.getActionTextView4();
        mActionText4.setText(actionText4);
        mActionText4.setTextColor(actionTextColour);
        mActionText4.setTextSize(TypedValue.COMPLEX_UNIT_PX,actionTextFontSize);
        mActionText4.setTypeface(actionTextFont);

        // The main store label shows departmentText, and it shares the department style with the
        // pharmacy label below.
        mMainStore = storeContactInfo.getMainStoreTextView();
        mMainStore.setText(departmentText);
        mMainStore.setTextColor(departmentTextColour);
        mMainStore.setTextSize(TypedValue.COMPLEX_UNIT_PX,departmentTextFontSize);
        mMainStore.setTypeface(departmentTextFont);

        mPharmacyDepartment = storeContactInfo.getPharmacyDepartmentTextView();
        mPharmacyDepartment.setText(pharmacyDepartmentText);
        mPharmacyDepartment.setTextColor(departmentTextColour);
        mPharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX,departmentTextFontSize);
        mPharmacyDepartment.setTypeface(departmentTextFont);

        // From here the views belong to the hours section.
        title = storeHours.getTitle();
        title.setText(titleText);
        title.setTextColor(titleTextColour);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextFontSize);
        title.setTypeface(titleTextFont);

        department = storeHours.getDepartment();
        department.setText(storeHoursDepartmentText);
        department.setTextColor(storeHoursDepartmentTextColour);
        department.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeHoursDepartmentTextFontSize);
        department.setTypeface(storeHoursDepartmentTextFont);

        hours = storeHours.getHours();
        hours.setText(storeTimingsText);
        hours.setTextColor(storeTimingsTextColour);
        hours.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeTimingsTextFontSize);
        hours.setTypeface(storeTimingsTextFont);

        // This pharmacy label and the pharmacy hours below reuse the department and timings styles
        // of the store rows.
        pharmacyDepartment = storeHours.getPharmacyDepartment();
        pharmacyDepartment.setText(storeHoursPharmacyDepartmentText);
        pharmacyDepartment.setTextColor(storeHoursDepartmentTextColour);
        pharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeHoursDepartmentTextFontSize);
        pharmacyDepartment.setTypeface(storeHoursDepartmentTextFont);

        pharmacyHours = storeHours.getPharmacyHours();
        pharmacyHours.setText(pharmacyTimingsText);
        pharmacyHours.setTextColor(storeTimingsTextColour);
        pharmacyHours.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeTimingsTextFontSize);
        pharmacyHours.setTypeface(storeTimingsTextFont);

        // Services section: title and body each take their own style group.
        mTitleTextView = storeServices.getmTitleTextView();
        mTitleTextView.setText(storeServicesTitleText);
        mTitleTextView.setTextColor(storeServicesTitleTextColour);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,storeServicesTitleTextFontSize);
        mTitleTextView.setTypeface(storeServicesTitleTextFont);

        mServicesTextView = storeServices.getmServicesTextView();
        mServicesTextView.setText(servicesText);
        mServicesTextView.setTextColor(servicesTextColour);
        mServicesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,servicesTextFontSize);
        mServicesTextView.setTypeface(servicesTextFont);

        // LinearLayout defaults to horizontal, so this is needed to stack the sections; the
        // addView order below puts contact info on top, then hours, then services.
        this.setOrientation(VERTICAL);

        addView(storeContactInfo);
        addView(storeHours);
        addView(storeServices);
    }

    /**
     * These return the section instances added in inflateView, not new ones.
     */
    public SVStoreContactInfo getStoreContactInfo() {
        return storeContactInfo;
    }

    public SVStoreHours getStoreHours() {
        return storeHours;
    }

    public SVStoreServices getStoreServices() {
        return storeServices;
    }

    /**
     * Each call creates a new, unstyled section; inflateView calls it once and keeps the result,
     * so a later call does not affect the displayed card.
     */
    public SVStoreContactInfo getNewStoreContactInfo() {
        return new SVStoreContactInfo(getContext());
    }

    public SVStoreHours getNewStoreHours() {
        return new SVStoreHours(getContext());
    }

    public SVStoreServices getNewStoreServices() {
        return new SVStoreServices(getContext());
    }

    /**
     * The getters below return live views, so text or style set through them replaces what
     * inflateView applied from attributes.
     */
    public SVCalloutBar getCallOutBar() {
        return mCallOutBar;
    }

    public TextView getStoreName() {
        return mStoreName;
    }

    public TextView getStoreAddress1() {
        return mStoreAddress1;
    }

    public TextView getStoreAddress2() {
        return mStoreAddress2;
    }

    public TextView getActionText1() {
        return mActionText1;
    }

    public TextView getActionText2() {
        return mActionText2;
    }

    public TextView getActionText3() {
        return mActionText3;
    }

    public TextView getActionText4() {
        return mActionText4;
    }

    public TextView getMainStore() {
        return mMainStore;
    }

    /**
     * Pharmacy department label in the contact section; getPharmacyDepartmentInHours returns the
     * one in the hours section.
     */
    public TextView getPharmacyDepartment() {
        return mPharmacyDepartment;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDepartment() {
        return department;
    }

    public TextView getHours() {
        return hours;
    }

    /**
     * Hours-section counterpart of getPharmacyDepartment.
     */
    public TextView getPharmacyDepartmentInHours() {
        return pharmacyDepartment;
    }

    public TextView getPharmacyHours() {
        return pharmacyHours;
    }

    /**
     * Services-section title view; getServicesTextView returns the body view of the same section.
     */
    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getServicesTextView() {
        return mServicesTextView;
    }


}
