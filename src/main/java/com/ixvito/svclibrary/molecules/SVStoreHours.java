/*
 * Builds a card of centred texts: a title, a department label and its timings, then a block
 * holding a separator line, a pharmacy label and the pharmacy timings. Init resolves strings,
 * colours, fonts and sizes from the SVStoreHours XML attributes, falls back to the field initial
 * values, and chains every view vertically with RelativeLayout BELOW rules anchored on generated
 * ids. The pharmacy label reuses the department style, and the pharmacy timings reuse the store
 * timings style. So the style setters update both views of a pair, while each text setter touches
 * one view. showPharmacyDepartment and hidePharmacyDepartment toggle visibility of the pharmacy
 * block together with the upper department label.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * Fully customizable SVStoreHours used to inform user about the store and pharmacy timings of a store
 */


public class SVStoreHours extends SVCard {

    /**
     * Contains the title for StoreHours
     */
    private String titleText = "";
    /**
     * Contains the title colour for StoreHours for e.g. '#07272f'
     */
    private int titleTextColour = Color.parseColor("#07272f");
    /**
     * Contains the title font for StoreHours
     */
    private Typeface titleTextFont = Typeface.DEFAULT;
    /**
     * Contains the title font size for StoreHours
     */
    private float titleTextFontSize = 20;//sp;
    /**
     * Contains the departmentText for StoreHours for e.g. 'Pharmacy Hours:'
     */
    private String departmentText = "";
    /**
     * Contains the department colour for StoreHours for e.g. '#07272f'
     */
    private int departmentTextColour = Color.parseColor("#07272f");
    /**
     * Contains the department font for StoreHours
     */
    private Typeface departmentTextFont = Typeface.DEFAULT;
    /**
     * Contains the department font size for StoreHours
     */
    private float departmentTextFontSize = 14;//sp;
    /**
     * Contains the storeTimings for StoreHours for e.g. 'Mon-Fri 10am-11pm'
     */
    private String storeTimingsText = "";
    /**
     * Contains the storeTimings Text colour for StoreHours for e.g. '#07272f'
     */
    private int storeTimingsTextColour = Color.parseColor("#07272f");
    /**
     * Contains the StoreTimings text font for StoreHours
     */
    private Typeface storeTimingsTextFont = Typeface.DEFAULT;
    /**
     * Contains the storeTimings text font size for StoreHours
     */
    private float storeTimingsTextFontSize = 16;//sp;
    /**
     * Contains the lineColour for StoreHours for e.g. '#76b8c7'
     */
    private int lineColour = Color.parseColor("#76b8c7");
    /**
     * Contains the view for separatorLine for StoreHours
     */
    private View separatorLine;
    /**
     * Contains default height for separator line
     */
    private int DEFAULT_SEPARATOR_LINE_HEIGHT = Utils.getDpValue(this.getContext(), 1);

    /**
     * Views are created once in init and never replaced, so setters and getters may be used on
     * them any time after construction.
     */
    private TextView title;
    private TextView department;
    private TextView hours;
    private TextView pharmacyDepartment;
    private TextView pharmacyHours;
    /**
     * These pharmacy strings have only text attributes; their colour, font and size come from the
     * department and timings styles.
     */
    private String pharmacyDepartmentText = "";
    private String pharmacyTimingsText = "";
    /**
     * The pharmacy container groups the separator and both pharmacy views, so one visibility
     * change shows or hides all three.
     */
    RelativeLayout pharmacyContainer;
    RelativeLayout mainContainer;

    public SVStoreHours(Context context) {
        super(context);
        // With null attrs every attribute resolves to its fallback: empty strings, the initial
        // colours and a sans-serif font.
        init(context, null);
    }

    public SVStoreHours(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreHours(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray mStyleAttr = context.obtainStyledAttributes(attrs, R.styleable.SVStoreHours);


        String titleTextAttr = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursTitleText);
        // A null or empty attribute becomes "", so the stored field is never null after init.
        titleText = TextUtils.isEmpty(titleTextAttr) ? "" : titleTextAttr;

        titleTextColour = mStyleAttr.getColor(R.styleable.SVStoreHours_StoreHoursTitleTextColor, titleTextColour);

        String titleFont = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursTitleTextFont);
        // When no font attribute is given, sans-serif normal is used, so the Typeface.DEFAULT
        // initial value does not survive init. Otherwise the string is used as a path inside the
        // app's assets.
        titleTextFont = (titleFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), titleFont);

        // getDimensionPixelSize gives whole pixels, with the 20 sp initial value converted by
        // Utils.getSpValue as the fallback. The field therefore holds pixels from here on,
        // matching the COMPLEX_UNIT_PX calls below and in the setters.
        float titleFontSizeAttr = mStyleAttr.getDimensionPixelSize(R.styleable.SVStoreHours_StoreHoursTitleTextFontSize, Utils.getSpValue(context, titleTextFontSize));
        titleTextFontSize = titleFontSizeAttr;

        String departmentTextAttr = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursDepartmentText);
        departmentText = TextUtils.isEmpty(departmentTextAttr) ? "" : departmentTextAttr;

        departmentTextColour = mStyleAttr.getColor(R.styleable.SVStoreHours_StoreHoursDepartmentTextColor, departmentTextColour);

        String departmentFont = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursDepartmentTextFont);
        departmentTextFont = (departmentFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), departmentFont);

        // This size is applied to both the department label and the pharmacy label.
        float departmentTextFontSizeAttr = mStyleAttr.getDimensionPixelSize(R.styleable.SVStoreHours_StoreHoursDepartmentTextFontSize, Utils.getSpValue(context, departmentTextFontSize));
        departmentTextFontSize = departmentTextFontSizeAttr;

        String storeTimingsTextAttr = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursTimingsText);
        storeTimingsText = TextUtils.isEmpty(storeTimingsTextAttr) ? "" : storeTimingsTextAttr;

        storeTimingsTextColour = mStyleAttr.getColor(R.styleable.SVStoreHours_StoreHoursTimingsTextColor, storeTimingsTextColour);

        String storeTimingsFont = mStyleAttr.getString(R.styleable.SVStoreHours_StoreHoursTimingsTextFont);
        storeTimingsTextFont = (storeTimingsFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), storeTimingsFont);

        // This size is applied to both the store timings and the pharmacy timings.
        float storeTimingsTextFontSizeAttr = mStyleAttr.getDimensionPixelSize(R.styleable.SVStoreHours_StoreHoursTimingsTextFontSize, Utils.getSpValue(context, storeTimingsTextFontSize));
        storeTimingsTextFontSize = storeTimingsTextFontSizeAttr;
        // Only the separator line uses this colour.
        lineColour = mStyleAttr.getColor(R.styleable.SVStoreHours_StoreHoursLineColor, lineColour);

        String pharmcyDepartmentText = mStyleAttr.getString(R.styleable.SVStoreHours_PharmacyHoursDepartmentText);
        pharmacyDepartmentText = TextUtils.isEmpty(pharmcyDepartmentText) ? "" : pharmcyDepartmentText;

        String pharmacyTimingsTextAttr = mStyleAttr.getString(R.styleable.SVStoreHours_PharmacyHoursTimingsText);
        pharmacyTimingsText = TextUtils.isEmpty(pharmacyTimingsTextAttr) ? "" : pharmacyTimingsTextAttr;

        // After recycle the array must not be read again; everything needed has been copied into
        // fields or locals.
        mStyleAttr.recycle();
//main title
        RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With full width and horizontal gravity, the text is centred within the whole row rather
        // than the view being centred.
        titleLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        title = new TextView(getContext());
        // Each view gets a generated id before the next view's BELOW rule reads it. Reordering
        // these blocks would leave a rule pointing at an unset id.
        title.setId(View.generateViewId());
        title.setLayoutParams(titleLayoutParam);
        title.setText(titleTextAttr);
        title.setTextColor(titleTextColour);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextFontSize);
        title.setTypeface(titleTextFont);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
//Department
        RelativeLayout.LayoutParams departmentLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The vertical chain runs title, then department after a 12dp gap, then hours after a 4dp
        // gap, then the pharmacy container.
        departmentLayoutParam.addRule(RelativeLayout.BELOW, title.getId());
        departmentLayoutParam.setMargins(0, Utils.getDpValue(this.getContext(), 12), 0, 0);

        department = new TextView(getContext());
        department.setId(View.generateViewId());
        department.setLayoutParams(departmentLayoutParam);
        department.setText(departmentTextAttr);
        department.setTextColor(departmentTextColour);
        department.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        department.setTypeface(departmentTextFont);
        department.setSingleLine();
        department.setEllipsize(TextUtils.TruncateAt.END);
        department.setGravity(Gravity.CENTER_HORIZONTAL);
//timings
        RelativeLayout.LayoutParams hoursLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hoursLayoutParam.addRule(RelativeLayout.BELOW, department.getId());
        hoursLayoutParam.setMargins(0, Utils.getDpValue(this.getContext(), 4), 0, 0);

        // Unlike the label views, the timings view is not set to single line, so long timings wrap
        // and push the pharmacy container further down.
        hours = new TextView(getContext());
        hours.setId(View.generateViewId());
        hours.setLayoutParams(hoursLayoutParam);
        hours.setText(storeTimingsTextAttr);
        hours.setTextColor(storeTimingsTextColour);
        hours.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTimingsTextFontSize);
        hours.setTypeface(storeTimingsTextFont);
        hours.setGravity(Gravity.CENTER_HORIZONTAL);


//seperator above pharmacy department
        RelativeLayout.LayoutParams pharmacyContainerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pharmacyContainerParam.addRule(RelativeLayout.BELOW, hours.getId());

        separatorLine = new View(getContext());
        // The 1dp height comes from a field initializer that calls getContext(). That works
        // because field initializers run after the SVCard super constructor has set the context.
        RelativeLayout.LayoutParams seperatorLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_SEPARATOR_LINE_HEIGHT);
        // The separator sits at the top of the pharmacy container. Its 12dp top margin forms the
        // gap below the store hours.
        seperatorLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        seperatorLayoutParam.setMargins(0, Utils.getDpValue(this.getContext(), 12), 0, 0);
        separatorLine.setId(View.generateViewId());
        separatorLine.setLayoutParams(seperatorLayoutParam);
        separatorLine.setBackgroundColor(lineColour);
//pharmacy department
        RelativeLayout.LayoutParams pharmacyDepartmentParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pharmacy label is anchored to the separator inside the pharmacy container, not to
        // the hours view outside it.
        pharmacyDepartmentParam.addRule(RelativeLayout.BELOW, separatorLine.getId());
        pharmacyDepartmentParam.setMargins(0, Utils.getDpValue(this.getContext(), 12), 0, 0);

        pharmacyDepartment = new TextView(getContext());
        pharmacyDepartment.setId(View.generateViewId());
        pharmacyDepartment.setLayoutParams(pharmacyDepartmentParam);
        pharmacyDepartment.setText(pharmcyDepartmentText);
        // The department colour, size and font are reused here, which is why the department style
        // setters update this view too.
        pharmacyDepartment.setTextColor(departmentTextColour);
        pharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        pharmacyDepartment.setTypeface(departmentTextFont);
        pharmacyDepartment.setSingleLine();
        pharmacyDepartment.setEllipsize(TextUtils.TruncateAt.END);
        pharmacyDepartment.setGravity(Gravity.CENTER_HORIZONTAL);
//pharmacy timings
        RelativeLayout.LayoutParams pharmacyTimingsParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pharmacyTimingsParam.addRule(RelativeLayout.BELOW, pharmacyDepartment.getId());
        // The 12dp bottom margin adds space below the last text inside the pharmacy container.
        pharmacyTimingsParam.setMargins(0, Utils.getDpValue(this.getContext(), 4), 0, Utils.getDpValue(this.getContext(), 12));

        pharmacyHours = new TextView(getContext());
        pharmacyHours.setId(View.generateViewId());
        pharmacyHours.setLayoutParams(pharmacyTimingsParam);
        pharmacyHours.setText(pharmacyTimingsTextAttr);
        // The store timings colour, size and font are reused here, so the timings style setters
        // update both timing views.
        pharmacyHours.setTextColor(storeTimingsTextColour);
        pharmacyHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTimingsTextFontSize);
        pharmacyHours.setTypeface(storeTimingsTextFont);
        pharmacyHours.setGravity(Gravity.CENTER_HORIZONTAL);


//pharmacy container
        pharmacyContainer = new RelativeLayout(getContext());
        pharmacyContainer.setLayoutParams(pharmacyContainerParam);
        // The children are added in chain order; the BELOW rules need only the ids, but all three
        // must belong to this same RelativeLayout.
        pharmacyContainer.addView(separatorLine);
        pharmacyContainer.addView(pharmacyDepartment);
        pharmacyContainer.addView(pharmacyHours);


        //main container
        mainContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams mainContainerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The main container wraps its content and is centred in the card, with 24dp side padding,
        // 16dp top and 20dp bottom.
        mainContainerParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mainContainer.setPadding(Utils.getDpValue(this.getContext(), 24), Utils.getDpValue(this.getContext(), 16), Utils.getDpValue(this.getContext(), 24), Utils.getDpValue(this.getContext(), 20));
        mainContainer.setLayoutParams(mainContainerParam);
        mainContainer.addView(title);
        mainContainer.addView(department);
        mainContainer.addView(hours);
        mainContainer.addView(pharmacyContainer);

        // The main container is added as a child of the card.
        this.addView(mainContainer);

    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Only the title view and this field change. The getter returns the field, so text set
     * straight on getTitle() is not reported by getTitleText().
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        title.setText(titleText);
    }

    public int getTitleTextColour() {
        return titleTextColour;
    }

    public void setTitleTextColour(int titleTextColour) {
        this.titleTextColour = titleTextColour;
        title.setTextColor(titleTextColour);
    }

    public Typeface getTitleTextFont() {
        return titleTextFont;
    }

    public void setTitleTextFont(Typeface titleTextFont) {
        this.titleTextFont = titleTextFont;
        title.setTypeface(titleTextFont);
    }

    public float getTitleTextFontSize() {
        return titleTextFontSize;
    }

    /**
     * The size is taken in pixels, the unit init stores. A value such as 20 meaning sp is applied
     * as 20 raw pixels.
     */
    public void setTitleTextFontSize(float titleTextFontSize) {
        this.titleTextFontSize = titleTextFontSize;
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextFontSize);
    }

    public String getDepartmentText() {
        return departmentText;
    }

    /**
     * Only the upper department label changes; the pharmacy label has its own setter.
     */
    public void setDepartmentText(String departmentText) {
        this.departmentText = departmentText;
        department.setText(departmentText);
    }

    public int getDepartmentTextColour() {
        return departmentTextColour;
    }

    /**
     * The department style setters write to both the department and pharmacy labels so the two
     * labels keep the same look.
     */
    public void setDepartmentTextColour(int departmentTextColour) {
        this.departmentTextColour = departmentTextColour;
        department.setTextColor(departmentTextColour);
        pharmacyDepartment.setTextColor(departmentTextColour);
    }

    public Typeface getDepartmentTextFont() {
        return departmentTextFont;
    }

    public void setDepartmentTextFont(Typeface departmentTextFont) {
        this.departmentTextFont = departmentTextFont;
        department.setTypeface(departmentTextFont);
        pharmacyDepartment.setTypeface(departmentTextFont);
    }

    public float getDepartmentTextFontSize() {
        return departmentTextFontSize;
    }

    public void setDepartmentTextFontSize(float departmentTextFontSize) {
        this.departmentTextFontSize = departmentTextFontSize;
        department.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
        pharmacyDepartment.setTextSize(TypedValue.COMPLEX_UNIT_PX, departmentTextFontSize);
    }

    public String getStoreTimingsText() {
        return storeTimingsText;
    }

    /**
     * Only the store hours view changes; the pharmacy timings text is set through
     * setPharmacyTimingsText.
     */
    public void setStoreTimingsText(String storeTimingsText) {
        this.storeTimingsText = storeTimingsText;
        hours.setText(storeTimingsText);
    }

    public int getStoreTimingsTextColour() {
        return storeTimingsTextColour;
    }

    /**
     * The timings style setters write to both timing views so store and pharmacy timings keep the
     * same look.
     */
    public void setStoreTimingsTextColour(int storeTimingsTextColour) {
        this.storeTimingsTextColour = storeTimingsTextColour;
        hours.setTextColor(storeTimingsTextColour);
        pharmacyHours.setTextColor(storeTimingsTextColour);
    }

    public Typeface getStoreTimingsTextFont() {
        return storeTimingsTextFont;
    }

    public void setStoreTimingsTextFont(Typeface storeTimingsTextFont) {
        this.storeTimingsTextFont = storeTimingsTextFont;
        hours.setTypeface(storeTimingsTextFont);
        pharmacyHours.setTypeface(storeTimingsTextFont);
    }

    public float getStoreTimingsTextFontSize() {
        return storeTimingsTextFontSize;
    }

    public void setStoreTimingsTextFontSize(float storeTimingsTextFontSize) {
        this.storeTimingsTextFontSize = storeTimingsTextFontSize;
        hours.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTimingsTextFontSize);
        pharmacyHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTimingsTextFontSize);
    }

    public int getLineColour() {
        return lineColour;
    }

    /**
     * Only the separator's background changes; no text colour depends on this value.
     */
    public void setLineColour(int lineColour) {
        this.lineColour = lineColour;
        separatorLine.setBackgroundColor(lineColour);
    }

    /**
     * These getters return the live views. Styling changed through them bypasses the fields, so
     * the matching getters then return stale values.
     */
    public TextView getTitle() {
        return title;
    }

    public TextView getDepartment() {
        return department;
    }

    public TextView getHours() {
        return hours;
    }

    public View getSeparatorLine() {
        return separatorLine;
    }

    public TextView getPharmacyDepartment() {
        return pharmacyDepartment;
    }

    public TextView getPharmacyHours() {
        return pharmacyHours;
    }

    public String getPharmacyDepartmentText() {
        return pharmacyDepartmentText;
    }

    public void setPharmacyDepartmentText(String pharmacyDepartmentText) {
        this.pharmacyDepartmentText = pharmacyDepartmentText;
        pharmacyDepartment.setText(pharmacyDepartmentText);
    }

    public String getPharmacyTimingsText() {
        return pharmacyTimingsText;
    }

    public void setPharmacyTimingsText(String pharmacyTimingsText) {
        this.pharmacyTimingsText = pharmacyTimingsText;
        pharmacyHours.setText(pharmacyTimingsText);
    }

    /**
     * Makes both the pharmacy block and the upper department label visible again after a hide.
     */
    public void showPharmacyDepartment(){
        pharmacyContainer.setVisibility(View.VISIBLE);
        department.setVisibility(View.VISIBLE);
    }
    public void hidePharmacyDepartment(){
        // GONE removes the views from layout, not just from sight. Because the main container
        // wraps its content, it shrinks by their height.
        pharmacyContainer.setVisibility(View.GONE);
        department.setVisibility(View.GONE);
    }
}
