/*
 * Builds a contact panel as a vertical LinearLayout holding an SVStoreContactInfo above an
 * SVStoreFeedback. Construction runs init, which reads each text, colour, font and size from XML
 * attributes into fields and falls back to the field initializers. It then runs inflateView, which
 * creates both molecules through the getNew factory methods, hides the contact info's call-out bar
 * and map, and pushes the stored styling onto their TextViews. Several TextViews share one style
 * group: both address lines; both action texts plus the feedback action text; and the main-store
 * and pharmacy department lines.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVStoreContactInfo;
import com.ixvito.svclibrary.molecules.SVStoreFeedback;

public class SVContactUs extends LinearLayout {

    /**
     * Store Information Fields
     */
    SVStoreContactInfo storeContactInfo;
    /**
     * Never null after init: a missing or empty attribute becomes an empty string, as with every
     * other text field here.
     */
    private String storeNameText;
    private int storeNameTextColour = Color.parseColor("#07272f");
    /**
     * Overwritten in init in every case, with sans-serif normal when no font attribute is given
     * and an asset font otherwise; the other Typeface fields follow the same rule.
     */
    private Typeface storeNameFont = Typeface.DEFAULT;
    /**
     * Held in sp until init replaces it with a pixel size, taken from the attribute or from
     * Utils.getSpValue; inflateView applies it as COMPLEX_UNIT_PX. The other font sizes use the
     * same scheme.
     */
    private float storeNameFontSize = 20f;

    /**
     * Address Information Fields
     */

    private String addressText1;
    private String addressText2;
    private int addressTextColour = Color.parseColor("#105666");
    private Typeface addressTextFont = Typeface.DEFAULT;
    private float addressTextSize = 16f;
    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() is already
     * available here; init may then replace this value with the attribute's pixel size.
     */
    private float addressTextLineHeight = Utils.getDpValue(getContext(), 12f);


    private String actionText3;
    private String actionText4;
    private int actionTextColour = Color.parseColor("#ffbe00");
    private Typeface actionTextFont = Typeface.DEFAULT;
    private float actionTextFontSize = 16f;
    private String pharmacyDepartmentText = "";


    private String departmentText;
    private int departmentTextColour = Color.parseColor("#07272f");
    private Typeface departmentTextFont = Typeface.DEFAULT;
    private float departmentTextFontSize = 16f;

    private int lineColour = Color.parseColor("#76b8c7");

    /**
     * Store Feedback Fields
     */
    SVStoreFeedback storeFeedback;
    private String feedBackTitleText = "";
    private int feedBackTitleTextColour = Color.parseColor("#07272f");
    private Typeface feedBackTitleTextFont = Typeface.DEFAULT;
    private float feedBackTitleTextFontSize = 20f;


    private String feedbackActionText;


    private TextView mStoreName;
    private TextView mStoreAddress1;
    private TextView mStoreAddress2;
    private TextView mActionText3;
    private TextView mActionText4;
    private TextView mMainStore;
    private TextView mPharmacyDepartment;
    private TextView mFeedbackTitleText,mFeedbackActionText;

    public SVContactUs(Context context) {
        super(context);
        init(context,null);
    }

    public SVContactUs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }



    public SVContactUs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }



    private void init(Context context, AttributeSet attrs){
        // Every attribute is copied into a field before the TypedArray is recycled, because
        // inflateView reads only the fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVContactUs);


        /**
         * Store Information Attrs.
         */
        String contactUsStoreNameText = typedArray.getString(R.styleable.SVContactUs_ContactUsStoreNameText);
        storeNameText = TextUtils.isEmpty(contactUsStoreNameText) ? "" : contactUsStoreNameText;

        storeNameTextColour = typedArray.getColor(R.styleable.SVContactUs_ContactUsStoreNameTextColor, storeNameTextColour);
        // The font attribute is an asset path handed to Typeface.createFromAsset, so a path that
        // doesn't resolve to a font asset makes that call fail during construction.
        String textFont = typedArray.getString(R.styleable.SVContactUs_ContactUsStoreNameTextFont);

        if (textFont == null) {
            storeNameFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            storeNameFont = Typeface.createFromAsset(getContext().getAssets(), textFont);
        }

        // An attribute value is converted to whole pixels. Without one, the field's sp value goes
        // through Utils.getSpValue as the default, so the field ends up in pixels either way.
        storeNameFontSize = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsStoreNameTextFontSize,
                Utils.getSpValue(context, storeNameFontSize));

        /**
         * Address Info
         */

        String addressInfo1Text = typedArray.getString(R.styleable.SVContactUs_ContactUsAddressText1);
        addressText1 = TextUtils.isEmpty(addressInfo1Text) ? "" : addressInfo1Text;

        String addressInfo2Text = typedArray.getString(R.styleable.SVContactUs_ContactUsAddressText2);
        addressText2 = TextUtils.isEmpty(addressInfo2Text) ? "" : addressInfo2Text;

        addressTextColour = typedArray.getColor(R.styleable.SVContactUs_ContactUsAddressTextColor, addressTextColour);

        String addressTextFontAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsAddressTextFont);
        if (addressTextFontAttr == null) {
            addressTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            addressTextFont = Typeface.createFromAsset(getContext().getAssets(), addressTextFontAttr);
        }
        addressTextSize = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsAddressTextFontSize,
                Utils.getSpValue(context, addressTextSize));

        // The current value, already in pixels from the field initializer, is truncated to int to
        // serve as the fallback.
        addressTextLineHeight = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsAddressLineHeight,
                (int) addressTextLineHeight);




        /**
         * Action Text Fields
         */

        String actionText3Attr = typedArray.getString(R.styleable.SVContactUs_ContactUsActionText3);
        actionText3 = TextUtils.isEmpty(actionText3Attr) ? "" : actionText3Attr;

        String actionText4Attr = typedArray.getString(R.styleable.SVContactUs_ContactUsActionText4);
        actionText4 = TextUtils.isEmpty(actionText4Attr) ? "" : actionText4Attr;

        actionTextColour = typedArray.getColor(R.styleable.SVContactUs_ContactUsActionTextColor, actionTextColour);

        String actionTextFontAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsActionTextFont);

        if (actionTextFontAttr == null) {
            actionTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            actionTextFont = Typeface.createFromAsset(getContext().getAssets(), actionTextFontAttr);
        }

        actionTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsActionTextFontSize,
                Utils.getSpValue(context, actionTextFontSize));

        lineColour =typedArray.getColor(R.styleable.SVContactUs_ContactUsLineColor, lineColour);

        /**
         * Department Text Info.
         */
        String departmentTextAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsDepartmentText);
        departmentText = TextUtils.isEmpty(departmentTextAttr) ? "" : departmentTextAttr;

        String pharmacyDepartmentTextAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsPharmacyDepartmentText);
        pharmacyDepartmentText = TextUtils.isEmpty(pharmacyDepartmentTextAttr) ? "" : pharmacyDepartmentTextAttr;

        departmentTextColour = typedArray.getColor(R.styleable.SVContactUs_ContactUsDepartmentTextColor, departmentTextColour);

        String departmentTextFontAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsDepartmentTextFont);
        if (departmentTextFontAttr == null){
            departmentTextFont= Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            departmentTextFont = Typeface.createFromAsset(getContext().getAssets(), departmentTextFontAttr);
        }

        departmentTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsDepartmentTextFontSize,
                Utils.getSpValue(context, departmentTextFontSize));



        /**
         * FeedBack text
         */

        String feedbackText = typedArray.getString(R.styleable.SVContactUs_ContactUsFeedbackTitleText);
        feedBackTitleText = TextUtils.isEmpty(feedbackText) ? "" : feedbackText;

        feedBackTitleTextColour = typedArray.getColor(R.styleable.SVContactUs_ContactUsFeedbackTitleTextColor, feedBackTitleTextColour);

        String feedBackTextFont = typedArray.getString(R.styleable.SVContactUs_ContactUsFeedbackTitleFont);

        if (feedBackTextFont == null) {
            feedBackTitleTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            feedBackTitleTextFont = Typeface.createFromAsset(getContext().getAssets(), feedBackTextFont);
        }

        feedBackTitleTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVContactUs_ContactUsFeedbackTitleFontSize,
                Utils.getSpValue(context, feedBackTitleTextFontSize));

        // Only the content of the feedback action text is an attribute; its colour, font and size
        // come from the action-text group.
        String feedbackActionTextAttr = typedArray.getString(R.styleable.SVContactUs_ContactUsFeedbackActionText);
        feedbackActionText = TextUtils.isEmpty(feedbackActionTextAttr) ? "" : feedbackActionTextAttr;




        // Recycled after the last read; reading from the TypedArray after this point is invalid.
        typedArray.recycle();

        // Called last so that every field it reads already holds its final value.
        inflateView();


    }

    /**
     * The order matters: both molecules are created and given layout params, their TextViews are
     * fetched and styled, and only then are the molecules added. Contact info is added first, so
     * the vertical orientation puts it on top.
     */
    private void inflateView() {

        //Sets the margins for the Store Contact Info
        LinearLayout.LayoutParams storeContactInfoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8dp on the left, top and right with no bottom margin; the feedback block's own 8dp top
        // margin supplies the gap between the two.
        storeContactInfoLayoutParams.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8), 0);

        //Sets the margins for the Store FeedBack
        LinearLayout.LayoutParams storeFeedbackLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeFeedbackLayoutParams.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8),  Utils.getDpValue(getContext(), 8));

        // Created through the factory methods so subclasses can substitute molecules. These run
        // during the constructor, before any subclass field initializers, so an override must not
        // depend on the subclass's own fields.
        storeContactInfo = getNewStoreContactInfo();
        storeContactInfo.setLayoutParams(storeContactInfoLayoutParams);

        storeFeedback = getNewStoreFeedback();
        storeFeedback.setLayoutParams(storeFeedbackLayoutParams);

        //Hide the Call out and Directions view.
        storeContactInfo.hideCallOutBar();
        storeContactInfo.hideDirectionsAndMapView();


        //Setting the Properties For the Store Contact Info
        mStoreName = storeContactInfo.getStoreNameTextView();
        mStoreName.setText(storeNameText);
        mStoreName.setTextColor(storeNameTextColour);
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeNameFontSize);
        mStoreName.setTypeface(storeNameFont);

        mStoreAddress1 = storeContactInfo.getStoreAddress1TextView();
        mStoreAddress1.setText(addressText1);
        mStoreAddress1.setTextColor(addressTextColour);
        // Both address lines take the same colour, font and size.
        mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress1.setTypeface(addressTextFont);

        mStoreAddress2 = storeContactInfo.getStoreAddress2TextView();
        mStoreAddress2.setText(addressText2);
        mStoreAddress2.setTextColor(addressTextColour);
        mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress2.setTypeface(addressTextFont);

        mActionText3 = storeContactInfo.getActionTextView3();
        mActionText3.setText(actionText3);
        mActionText3.setTextColor(actionTextColour);
        mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText3.setTypeface(actionTextFont);

        mActionText4 = storeContactInfo.getActionTextView4();
        mActionText4.setText(actionText4);
        mActionText4.setTextColor(actionTextColour);
        mActionText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText4.setTypeface(actionTextFont);

        mMainStore = storeContactInfo.getMainStoreTextView();
        mMainStore.setText(departmentText);
        mMainStore.setTextColor(departmentTextColour);
        mMainStore.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        mMainStore.setTypeface(departmentTextFont);

        mPharmacyDepartment = storeContactInfo.getPharmacyDepartmentTextView();
        // The pharmacy line reuses the department colour, font and size already applied to the
        // main-store line.
        mPharmacyDepartment.setText(pharmacyDepartmentText);
        mPharmacyDepartment.setTextColor(departmentTextColour);
        mPharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        mPharmacyDepartment.setTypeface(departmentTextFont);

        mFeedbackTitleText   = storeFeedback.getTitleTextView();
        mFeedbackTitleText.setText(feedBackTitleText);
        mFeedbackTitleText.setTextColor(feedBackTitleTextColour);
        mFeedbackTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,feedBackTitleTextFontSize);
        mFeedbackTitleText.setTypeface(feedBackTitleTextFont);

        mFeedbackActionText  = storeFeedback.getActionTextView();
        mFeedbackActionText.setText(feedbackActionText);
        // Styled with the action-text group, so changing the action colour, font or size
        // attributes also changes this text.
        mFeedbackActionText.setTextColor(actionTextColour);
        mFeedbackActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,actionTextFontSize);
        mFeedbackActionText.setTypeface(actionTextFont);

        setOrientation(VERTICAL);

        //add to the views to the View
        addView(storeContactInfo);
        addView(storeFeedback);


    }

    /**
     * Non-null once construction completes, since inflateView always runs from the constructor;
     * the same holds for getStoreFeedback.
     */
    public SVStoreContactInfo getStoreContactInfo() {
        return storeContactInfo;
    }


    public SVStoreFeedback getStoreFeedback() {
        return storeFeedback;
    }


    /**
     * Public and overridable; inflateView calls it once per construction, and getNewStoreFeedback
     * follows the same pattern.
     */
    public SVStoreContactInfo getNewStoreContactInfo() {
        return new SVStoreContactInfo(getContext());
    }

    public SVStoreFeedback getNewStoreFeedback() {
        return new SVStoreFeedback(getContext());
    }


    /**
     * Returns the TextView instance inside storeContactInfo itself; the other TextView getters
     * likewise hand back the views styled in inflateView.
     */
    public TextView getStoreName() {
        return mStoreName;
    }

    public TextView getStoreAddress1() {
        return mStoreAddress1;
    }

    public TextView getStoreAddress2() {
        return mStoreAddress2;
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

    public TextView getPharmacyDepartment() {
        return mPharmacyDepartment;
    }

    public TextView getFeedbackTitleText() {
        return mFeedbackTitleText;
    }

    public TextView getFeedbackActionText() {
        return mFeedbackActionText;
    }
}
