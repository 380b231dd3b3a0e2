/*
 * Builds a card body that stacks eight TextViews vertically: prescription name, prescription
 * number, a fixed "To be filled at:" heading, store name, two address lines, a fixed phone heading
 * and a masked phone number. Each constructor calls init, which reads text, colors, fonts, pixel
 * sizes and gravity from XML attributes and then calls inflateView to create and style the views
 * once. Setters update the stored field and the live view together, so they rely on inflateView
 * having run in the constructor. The two headings share one style set, and the store, address and
 * phone rows share a detail style set, so one style setter changes several views.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * <code>SVPrescriptionDetails</code> is pharmacy details content view for pharmacy card.
 */
public class SVPrescriptionDetails extends SVCard {
    /*XML Attributes*/
    private String mPrescriptionNameText;
    /**
     * Text fields are set to "" in init when the attribute is missing or empty. The setters assign
     * whatever they are given, so they can later hold null.
     */
    private String mPrescriptionNumberText;
    private String mStoreNameText, mAddress1Text, mAddress2Text;
    /**
     * Gravity flags applied to the container, which positions every row. Read from android:gravity
     * and set to Gravity.CENTER when absent.
     */
    private int mAlignment;

    /**
     * The full phone string as supplied. Only its last four characters are ever displayed.
     */
    private String mPhoneNumberText;
    private int mPrescriptionNameTextColor;
    private int mPrescriptionNumberTextColor;
    private int mHeadingTextColor;
    private int mDetailTextColor;
    private Typeface mPrescriptionNameTextFont;
    private Typeface mPrescriptionNumberTextFont;
    private Typeface mHeadingTextFont;
    private Typeface mDetailTextFont;
    /**
     * All sizes are in pixels, because every setTextSize call here uses COMPLEX_UNIT_PX.
     */
    private float mPrescriptionNameTextSize, mPrescriptionNumberTextSize, mHeadingTextSize;
    private float mDetailTextSize;

    private TextView mPrescriptionName;
    private TextView mPrescriptionNumber;
    private TextView mHeading;
    private TextView mPhoneNumberHeading;
    private TextView mStoreName;
    private TextView mStoreAddressLine1;
    private TextView mStoreAddressLine2;
    private TextView mPhoneNumber;

    /**
     * The vertical LinearLayout holding all eight rows. It is the only child this class adds to
     * the card.
     */
    private LinearLayout mContainer;

    private final String HEADING_TEXT = "To be filled at:";
    private final String PHONE_HEADING_TEXT= "Phone number:";
    /**
     * Prefix placed before the result of getLast4Digits. For example, "5551234567" is displayed as
     * "(XXX) XXX-4567".
     */
    private String PHONE_NUMBER_FORMAT = "(XXX) XXX-";

    /**
     * No attribute set is passed, so init falls back to every default: empty texts, the built-in
     * colors, sans-serif fonts and centered gravity.
     */
    public SVPrescriptionDetails(Context context) {
        super(context);
        init(context, null);
    }

    public SVPrescriptionDetails(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVPrescriptionDetails(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Values not present in attrs come back as null from getString or as the supplied default
        // from the other getters. The code below relies on those defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVPrescriptionDetails);
        String storeNameText = typedArray.getString(R.styleable.SVPrescriptionDetails_StoreNameText);
        // TextUtils.isEmpty treats null and "" alike, so after init this field is never null.
        mStoreNameText = TextUtils.isEmpty(storeNameText)? "" : storeNameText;

        String address1String = typedArray.getString(R.styleable.SVPrescriptionDetails_Address1Text);
        String address2String = typedArray.getString(R.styleable.SVPrescriptionDetails_Address2Text);
        mAddress1Text = TextUtils.isEmpty(address1String)? "" : address1String;
        mAddress2Text = TextUtils.isEmpty(address2String)? "" : address2String;

        String phoneNumberText = typedArray.getString(R.styleable.SVPrescriptionDetails_phoneNumberText);
        mPhoneNumberText = TextUtils.isEmpty(phoneNumberText)? "" : phoneNumberText;

        String prescriptionNameText = typedArray.getString(R.styleable.SVPrescriptionDetails_prescriptionNameText);
        mPrescriptionNameText = TextUtils.isEmpty(prescriptionNameText)? "" : prescriptionNameText;

        String prescriptionNumberText = typedArray.getString(R.styleable.SVPrescriptionDetails_prescriptionNumberText);
        mPrescriptionNumberText = TextUtils.isEmpty(prescriptionNumberText)? "" : prescriptionNumberText;

        // When the attribute is absent, the fallback color is given as an ARGB literal with a
        // fully opaque alpha byte.
        mPrescriptionNameTextColor = typedArray.getColor(R.styleable.SVPrescriptionDetails_prescriptionNameColor, 0xFF07272F);

        String pharmacyNameFont = typedArray.getString(R.styleable.SVPrescriptionDetails_prescriptionNameFont);
        // Only a missing attribute selects bold sans-serif. Any other value, including an empty
        // string, is passed to createFromAsset as a path inside the app's assets.
        mPrescriptionNameTextFont = pharmacyNameFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                : Typeface.createFromAsset(getContext().getAssets(), pharmacyNameFont);
        // getDimensionPixelSize returns whole pixels. Its fallback comes from Utils.getSpValue for
        // 18, and the result is stored as a float for setTextSize.
        mPrescriptionNameTextSize = typedArray.getDimensionPixelSize(R.styleable.SVPrescriptionDetails_prescriptionNameTextSize, Utils.getSpValue(getContext(), 18));

        mPrescriptionNumberTextColor = typedArray.getColor(R.styleable.SVPrescriptionDetails_prescriptionNumberColor, 0xFF2B7789);

        String pharmacyNumberFont = typedArray.getString(R.styleable.SVPrescriptionDetails_prescriptionNumberFont);
        mPrescriptionNumberTextFont = pharmacyNumberFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), pharmacyNumberFont);
        mPrescriptionNumberTextSize = typedArray.getDimensionPixelSize(R.styleable.SVPrescriptionDetails_prescriptionNumberTextSize, Utils.getSpValue(getContext(), 13));

        mHeadingTextColor = typedArray.getColor(R.styleable.SVPrescriptionDetails_headingTextColor, 0xFF07272F);

        String headingFont = typedArray.getString(R.styleable.SVPrescriptionDetails_headingTextFont);
        mHeadingTextFont = headingFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                : Typeface.createFromAsset(getContext().getAssets(), headingFont);
        mHeadingTextSize = typedArray.getDimensionPixelSize(R.styleable.SVPrescriptionDetails_headingTextSize, Utils.getSpValue(context, 13));

        mDetailTextColor = typedArray.getColor(R.styleable.SVPrescriptionDetails_detailTextColor, 0xFF07272F);

        String detailFont = typedArray.getString(R.styleable.SVPrescriptionDetails_detailTextFont);
        mDetailTextFont = detailFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), detailFont);
        mDetailTextSize = typedArray.getDimensionPixelSize(R.styleable.SVPrescriptionDetails_detailTextSize, Utils.getSpValue(context, 13));

        // The android:gravity value is read as a raw integer of Gravity flags, so combined flags
        // such as START|TOP pass through unchanged.
        mAlignment = typedArray.getInteger(R.styleable.SVPrescriptionDetails_android_gravity, Gravity.CENTER);
        // Recycled before inflateView runs, because every value has already been copied into
        // fields.
        typedArray.recycle();

        // Must run last, because inflateView copies the fields read above into the new views.
        inflateView();
    }
    /**
     * Creates every child view and the container from scratch and adds the container to the card.
     * A second call would add another full set of views.
     */
    private void inflateView(){
        mPrescriptionName = new TextView(getContext());
        mPrescriptionNumber = new TextView(getContext());
        mStoreName = new TextView(getContext());
        mStoreAddressLine1 = new TextView(getContext());
        mStoreAddressLine2 = new TextView(getContext());
        mHeading = new TextView(getContext());
        mPhoneNumberHeading = new TextView(getContext());
        mPhoneNumber = new TextView(getContext());

        // One params object is shared by all eight views at first. The name, heading and phone
        // heading are given their own params further down.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPrescriptionName.setText(mPrescriptionNameText);
        mPrescriptionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrescriptionNameTextSize);
        mPrescriptionName.setTypeface(mPrescriptionNameTextFont);
        mPrescriptionName.setTextColor(mPrescriptionNameTextColor);
        mPrescriptionName.setLayoutParams(params);
        // The name may wrap to two lines. The number below is kept to one line.
        mPrescriptionName.setMaxLines(2);

        mPrescriptionNumber.setText(mPrescriptionNumberText);
        mPrescriptionNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrescriptionNumberTextSize);
        mPrescriptionNumber.setTypeface(mPrescriptionNumberTextFont);
        mPrescriptionNumber.setTextColor(mPrescriptionNumberTextColor);
        mPrescriptionNumber.setLayoutParams(params);
        mPrescriptionNumber.setSingleLine();

        mHeading.setText(HEADING_TEXT);
        mHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        mHeading.setTypeface(mHeadingTextFont);
        mHeading.setTextColor(mHeadingTextColor);
        mHeading.setLayoutParams(params);

        mStoreName.setText(mStoreNameText);
        mStoreName.setTextColor(mDetailTextColor);
        mStoreName.setTypeface(mDetailTextFont);
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        // Store name and both address lines stay on one line and cut overflow with an ellipsis at
        // the end.
        mStoreName.setSingleLine();
        mStoreName.setEllipsize(TextUtils.TruncateAt.END);
        mStoreName.setLayoutParams(params);

        mStoreAddressLine1.setText(mAddress1Text);
        mStoreAddressLine1.setTextColor(mDetailTextColor);
        mStoreAddressLine1.setTypeface(mDetailTextFont);
        mStoreAddressLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mStoreAddressLine1.setSingleLine();
        mStoreAddressLine1.setEllipsize(TextUtils.TruncateAt.END);
        mStoreAddressLine1.setLayoutParams(params);

        mStoreAddressLine2.setText(mAddress2Text);
        mStoreAddressLine2.setTextColor(mDetailTextColor);
        mStoreAddressLine2.setTypeface(mDetailTextFont);
        mStoreAddressLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mStoreAddressLine2.setSingleLine();
        mStoreAddressLine2.setEllipsize(TextUtils.TruncateAt.END);
        mStoreAddressLine2.setLayoutParams(params);

        mPhoneNumberHeading.setText(PHONE_HEADING_TEXT);
        mPhoneNumberHeading.setTextColor(mHeadingTextColor);
        mPhoneNumberHeading.setTypeface(mHeadingTextFont);
        mPhoneNumberHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        mPhoneNumberHeading.setLayoutParams(params);

        // For example, "12" is shorter than four characters and passes through whole, giving
        // "(XXX) XXX-12".
        mPhoneNumber.setText(PHONE_NUMBER_FORMAT + getLast4Digits(mPhoneNumberText));
        mPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mPhoneNumber.setTextColor(mDetailTextColor);
        mPhoneNumber.setTypeface(mDetailTextFont);
        mPhoneNumber.setLayoutParams(params);

        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Padding is 24dp on the left and right and 32dp on the top and bottom.
        mContainer.setPadding(Utils.getDpValue(getContext(), 24), Utils.getDpValue(getContext(), 32), Utils.getDpValue(getContext(), 24), Utils.getDpValue(getContext(), 32));

        // Replaces the shared params on the name so that only it gets a 2dp bottom margin.
        LinearLayout.LayoutParams rxNamePararms = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rxNamePararms.setMargins(0,0,0,Utils.getDpValue(getContext(), 2));
        mPrescriptionName.setLayoutParams(rxNamePararms);

        LinearLayout.LayoutParams phoneHeadingParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        phoneHeadingParams.setMargins(0,Utils.getDpValue(getContext(), 12),0,0);
        mPhoneNumberHeading.setLayoutParams(phoneHeadingParams);

        // mHeading and mPhoneNumberHeading now share the same params instance, so both get the
        // 12dp top margin. Changing the margins on one later also moves the other.
        mHeading.setLayoutParams(phoneHeadingParams);

        mContainer.setGravity(mAlignment);

        // The order of these calls is the top-to-bottom order on screen.
        mContainer.addView(mPrescriptionName);
        mContainer.addView(mPrescriptionNumber);
        mContainer.addView(mHeading);
        mContainer.addView(mStoreName);
        mContainer.addView(mStoreAddressLine1);
        mContainer.addView(mStoreAddressLine2);
        mContainer.addView(mPhoneNumberHeading);
        mContainer.addView(mPhoneNumber);

        // Adds the container to this SVCard.
        addView(mContainer);
    }

    public void hideStore(){
        // GONE removes the views from layout so they take no space. The phone heading and number
        // are left visible.
        mStoreName.setVisibility(GONE);
        mHeading.setVisibility(GONE);
        mStoreAddressLine1.setVisibility(GONE);
        mStoreAddressLine2.setVisibility(GONE);
    }

    /*HELPER METHODS*/
    private String getLast4Digits(String phoneNumber){
        // Returns the last four characters when the string has at least four, for example
        // "5551234567" gives "4567". A shorter string is returned whole, and null is returned as
        // null.
        String lastFourDigits=phoneNumber;
        if(phoneNumber!=null&&phoneNumber.length()>=4){
            lastFourDigits=phoneNumber
                    .substring(phoneNumber.length() - 4);
        }
        return lastFourDigits;

    }

    /*SETTER METHODS*/
    public void setPrescriptionNameTextColor(int prescriptionNameTextColor) {
        // Each setter stores the value and pushes it to the view immediately. This is possible
        // because inflateView already created the views in the constructor.
        mPrescriptionNameTextColor = prescriptionNameTextColor;
        mPrescriptionName.setTextColor(mPrescriptionNameTextColor);
    }

    public void setPrescriptionNameTextFont(Typeface font) {
        mPrescriptionNameTextFont = font;
        // A Typeface set here replaces the XML font, and getRxNameTextFont will return it.
        mPrescriptionName.setTypeface(mPrescriptionNameTextFont);
    }

    public void setPrescriptionNameTextSize(float prescriptionNameTextSize) {
        // Taken as pixels, not sp. A value of 18 means 18px, whatever the screen density.
        mPrescriptionNameTextSize = prescriptionNameTextSize;
        mPrescriptionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrescriptionNameTextSize);
    }

    public void setPrescriptionNumberTextColor(int prescriptionNumberTextColor) {
        // Changes only the number row. The name row keeps its own color.
        mPrescriptionNumberTextColor = prescriptionNumberTextColor;
        mPrescriptionNumber.setTextColor(mPrescriptionNumberTextColor);
    }

    public void setPrescriptionNumberTextFont(Typeface font) {
        mPrescriptionNumberTextFont = font;
        mPrescriptionNumber.setTypeface(mPrescriptionNumberTextFont);
    }

    public void setPrescriptionNumberTextSize(float prescriptionNumberTextSize) {
        // Pixels, as with the other size setters.
        mPrescriptionNumberTextSize = prescriptionNumberTextSize;
        mPrescriptionNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrescriptionNumberTextSize);
    }

    public void setHeadingTextColor(int headingTextColor) {
        // Both the store heading and the phone heading use the heading style, so both are
        // recolored.
        mHeadingTextColor = headingTextColor;
        mHeading.setTextColor(mHeadingTextColor);
        mPhoneNumberHeading.setTextColor(mHeadingTextColor);
    }

    public void setHeadingTextFont(Typeface font) {
        mHeadingTextFont = font;
        // Both heading views change together, as they do for color and size.
        mHeading.setTypeface(mHeadingTextFont);
        mPhoneNumberHeading.setTypeface(mHeadingTextFont);
    }

    public void setHeadingTextSize(float headingTextSize) {
        mHeadingTextSize = headingTextSize;
        // Size is in pixels and applies to both heading views.
        mHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        mPhoneNumberHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
    }
    public void setDetailTextColor(int detailTextColor) {
        // The detail style covers the store name, both address lines and the masked phone number.
        mDetailTextColor = detailTextColor;
        mStoreName.setTextColor(mDetailTextColor);
        mStoreAddressLine1.setTextColor(mDetailTextColor);
        mStoreAddressLine2.setTextColor(mDetailTextColor);
        mPhoneNumber.setTextColor(mDetailTextColor);

    }

    public void setDetailTextFont(Typeface font) {
        // Applies one Typeface to all four detail rows.
        mDetailTextFont = font;
        mStoreName.setTypeface(mDetailTextFont);
        mStoreAddressLine1.setTypeface(mDetailTextFont);
        mStoreAddressLine2.setTypeface(mDetailTextFont);
        mPhoneNumber.setTypeface(mDetailTextFont);
    }

    public void setDetailTextSize(float detailTextSize) {
        // Pixel size for all four detail rows.
        mDetailTextSize = detailTextSize;
        mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mStoreAddressLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mStoreAddressLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
        mPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDetailTextSize);
    }

    public void setStoreNameText(String storeName) {
        // Stored without the null-to-empty step used in init, so getStoreNameText returns null if
        // null is passed here.
        mStoreNameText = storeName;
        mStoreName.setText(mStoreNameText);
    }

    public void setAddress1Text(String address1Text) {
        // Updates only the first address line, which stays single-line with an end ellipsis.
        mAddress1Text = address1Text;
        mStoreAddressLine1.setText(mAddress1Text);
    }

    public void setAddress2Text(String address2Text) {
        // Updates only the second address line, with the same single-line ellipsis behavior.
        mAddress2Text = address2Text;
        mStoreAddressLine2.setText(mAddress2Text);
    }

    public void setPhoneNumberText(String phoneNumber) {
        // The full number is stored, while the view gets the fixed prefix plus the last four
        // characters. getPhoneNumberText therefore returns the unmasked value.
        mPhoneNumberText = phoneNumber;
        mPhoneNumber.setText(PHONE_NUMBER_FORMAT + getLast4Digits(mPhoneNumberText));
    }
    public void setPrescriptionNameText(String prescriptionNameText){
        // Replaces the text in the name row, which may wrap to two lines.
        this.mPrescriptionNameText = prescriptionNameText;
        this.mPrescriptionName.setText(this.mPrescriptionNameText);
    }

    public void setPrescriptionNumberText(String prescriptionNumberText){
        // Replaces the text in the number row, which stays on a single line.
        this.mPrescriptionNumberText = prescriptionNumberText;
        this.mPrescriptionNumber.setText(this.mPrescriptionNumberText);
    }

    public void setAlignment(int alignment) {
        // Expects Gravity flags. They apply to the container, so all rows move together.
        mAlignment = alignment;
        mContainer.setGravity(mAlignment);
    }

    /*GETTER METHODS*/

    public int getRxNameTextColor() {
        // The getRxName getters below return the prescription name style fields.
        return mPrescriptionNameTextColor;
    }

    public Typeface getRxNameTextFont() {
        return mPrescriptionNameTextFont;
    }

    public float getRxNameTextSize() {
        // Pixels, matching what the setter and init store.
        return mPrescriptionNameTextSize;
    }
    public int getRxNumberTextColor() {
        // The getRxNumber getters below return the prescription number style fields.
        return mPrescriptionNumberTextColor;
    }

    public Typeface getRxNumberTextFont() {
        return mPrescriptionNumberTextFont;
    }

    public float getRxNumberTextSize() {
        // Pixels, as set by init or setPrescriptionNumberTextSize.
        return mPrescriptionNumberTextSize;
    }

    public int getHeadingTextColor() {
        // One value covers both heading views.
        return mHeadingTextColor;
    }

    public Typeface getHeadingTextFont() {
        // Shared by the store heading and the phone heading.
        return mHeadingTextFont;
    }

    public float getHeadingTextSize() {
        // Pixel size shared by both heading views.
        return mHeadingTextSize;
    }

    public int getDetailTextColor() {
        // One value covers all four detail rows.
        return mDetailTextColor;
    }

    public Typeface getDetailTextFont() {
        // Shared by the store name, both address lines and the phone number.
        return mDetailTextFont;
    }

    public float getDetailTextSize() {
        // Pixel size shared by the four detail rows.
        return mDetailTextSize;
    }

    public String getStoreNameText() {
        // Returns the stored string, not the view's current text.
        return mStoreNameText;
    }

    public String getAddress1Text() {
        // Returns the stored first address line string.
        return mAddress1Text;
    }

    public String getAddress2Text() {
        // Returns the stored second address line string.
        return mAddress2Text;
    }

    public String getPhoneNumberText() {
        // Returns the full stored string, not the masked text shown on screen.
        return mPhoneNumberText;
    }

    public TextView getStoreName() {
        // Returns the live view. Changes made directly on it skip the stored fields, so calling
        // setText on it leaves getStoreNameText unchanged.
        return mStoreName;
    }

    public TextView getStoreHeadingView() {
        // This is the "To be filled at:" heading view, the same one hideStore hides.
        return mHeading;
    }

    public TextView getStoreAddressLine1() {
        // Returns the live first address line view.
        return mStoreAddressLine1;
    }

    public TextView getStoreAddressLine2() {
        // Returns the live second address line view.
        return mStoreAddressLine2;
    }

    public int getAlignment() {
        // Returns the stored Gravity flags last applied to the container.
        return mAlignment;
    }

    public String getPrescriptionNameText(){
        // Returns the stored name string, which is "" after init when no attribute was given.
        return mPrescriptionNameText;
    }

    public String getPrescriptionNumberText(){
        // Returns the stored number string, which is "" after init when no attribute was given.
        return mPrescriptionNumberText;
    }

    /**
     * Returns the TextView showing the masked number, not the phone string.
     */
    public TextView getPhoneNumber() {return mPhoneNumber;}
}
