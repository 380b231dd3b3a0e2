/*
 * Builds a card that shows a centred single-line title above a two-column table of bulleted
 * service names. Each constructor calls init, which reads the SVStoreServices XML attributes into
 * the fields and then calls inflateView to build the child views from them. The setters later push
 * new values straight into those views, so they rely on inflateView having already run. Callers
 * fill the table with addItemsToTable, which sorts the names and lays them out two per row. Font
 * sizes are kept and applied in pixels.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

import java.util.Arrays;

/**
 * A card containing services available at a store displayed in two columns.
 */
public class SVStoreServices extends CardView {

    /**
     * Child views created once in inflateView. The setters below write through to them, so they
     * are non-null after any constructor returns.
     */
    private TextView mTitleTextView;
    private TextView mServicesTextView;
    private TableLayout mTableLayout;

    /**
     * Styling state mirrored onto the child views. These initial values are only fallbacks for
     * init, which sets every one of them again from the XML attributes or its own defaults.
     */
    private String titleText = "";
    private @ColorInt
    int titleTextColour = Color.parseColor("#07272f");
    private Typeface titleTextFont = Typeface.DEFAULT;
    /**
     * Starts as 20 sp, but init replaces it with a pixel size from getDimensionPixelSize, and the
     * TextView is sized with COMPLEX_UNIT_PX, so after construction this holds pixels.
     */
    private float titleTextFontSize = 20; // sp
    private String servicesText = "";
    private @ColorInt
    int servicesTextColour = Color.parseColor("#07272f");
    private Typeface servicesTextFont = Typeface.DEFAULT;
    private float servicesTextFontSize = 16; // sp

    public SVStoreServices(final Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreServices(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreServices(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /* This function will set the view strings/colours as set in XML or will be default. */
    private void init(final Context context, final AttributeSet attributeSet) {
        // With a null attribute set, as from the one-argument constructor, every lookup below
        // falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SVStoreServices);

        String titleText = typedArray.getString(R.styleable.SVStoreServices_StoreServicesTitleText);
        // TextUtils.isEmpty treats both a missing attribute (null) and an empty string as absent,
        // so the field is never null after init.
        this.titleText = TextUtils.isEmpty(titleText) ? "" : titleText;

        titleTextColour = typedArray.getColor(R.styleable.SVStoreServices_StoreServicesTitleTextColor, titleTextColour);

        String titleTextFont = typedArray.getString(R.styleable.SVStoreServices_StoreServicesTitleFont);
        // An absent font attribute gives sans-serif normal rather than the field's
        // Typeface.DEFAULT. A present one is read as a path under the app's assets.
        this.titleTextFont = titleTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), titleTextFont);

        // The fallback is Utils.getSpValue applied to the 20 sp default. The int pixel result from
        // getDimensionPixelSize is widened into the float field.
        titleTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreServices_StoreServicesTitleFontSize,
                Utils.getSpValue(context, titleTextFontSize));

        String servicesText = typedArray.getString(R.styleable.SVStoreServices_StoreServicesText);
        this.servicesText = TextUtils.isEmpty(servicesText) ? "" : servicesText;

        servicesTextColour = typedArray.getColor(R.styleable.SVStoreServices_StoreServicesTextColor, servicesTextColour);

        String servicesTextFont = typedArray.getString(R.styleable.SVStoreServices_StoreServicesFont);
        this.servicesTextFont = servicesTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), servicesTextFont);

        servicesTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVStoreServices_StoreServicesFontSize,
                Utils.getSpValue(context, servicesTextFontSize));

        // The TypedArray is recycled once every attribute has been read. inflateView runs
        // afterwards, so it sees the final field values.
        typedArray.recycle();
        inflateView();
    }

    private void inflateView() {
        final RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mTitleTextView = new TextView(getContext());
        // The generated id lets the table's BELOW rule refer to the title, so it must be set
        // before that rule is added.
        mTitleTextView.setId(View.generateViewId());
        mTitleTextView.setLayoutParams(titleLayoutParams);
        mTitleTextView.setText(this.titleText);
        mTitleTextView.setTextColor(this.titleTextColour);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextFontSize);
        mTitleTextView.setTypeface(this.titleTextFont);
        // Single line with END ellipsis: a title wider than the card is cut short with a trailing
        // ellipsis instead of wrapping.
        mTitleTextView.setSingleLine();
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        final RelativeLayout.LayoutParams servicesLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Built and styled from the services fields in the same way as the title. It is reachable
        // through getmServicesTextView and the services setters.
        mServicesTextView = new TextView(getContext());
        mServicesTextView.setId(View.generateViewId());
        mServicesTextView.setLayoutParams(servicesLayoutParams);
        mServicesTextView.setText(this.servicesText);
        mServicesTextView.setTextColor(this.servicesTextColour);
        mServicesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, servicesTextFontSize);
        mServicesTextView.setTypeface(this.servicesTextFont);
        mServicesTextView.setSingleLine();
        mServicesTextView.setEllipsize(TextUtils.TruncateAt.END);

        mTableLayout = new TableLayout(getContext());
        final RelativeLayout.LayoutParams tableLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the table under the title, with a top gap of Utils.getDpValue(…, 12). Without
        // this rule RelativeLayout would stack both children at the top.
        tableLayoutParams.addRule(RelativeLayout.BELOW, mTitleTextView.getId());
        tableLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 12), 0, 0);
        mTableLayout.setId(View.generateViewId());
        mTableLayout.setLayoutParams(tableLayoutParams);
        // Stretching all columns lets the two item columns share the spare width of each row.
        mTableLayout.setStretchAllColumns(true);

        final RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final RelativeLayout linearLayout = new RelativeLayout(getContext());
        // Padding is given in left, top, right, bottom order (24, 16, 24, 24), each converted by
        // Utils.getDpValue. This inner RelativeLayout becomes the card's single child.
        linearLayout.setPadding(Utils.getDpValue(getContext(), 24F), Utils.getDpValue(getContext(), 16F), Utils.getDpValue(getContext(), 24F), Utils.getDpValue(getContext(), 24F));
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.addView(mTitleTextView);
        linearLayout.addView(mTableLayout);

        addView(linearLayout);
    }

    /**
     * Appends rows to the table, two names per row in ascending order. Rows from earlier calls
     * stay, so a second call adds a second sorted block. The caller's array is sorted in place, an
     * empty array adds nothing, and a null array throws NullPointerException from Arrays.sort.
     * Example: {"Wifi", "ATM", "Cafe"} sorts to ATM, Cafe, Wifi and gives the rows ATM | Cafe and
     * Wifi alone.
     */
    public void addItemsToTable(String[] items) {

        Arrays.sort(items);

        // Every cell shares one layout with a fixed width of Utils.getDpValue(…, 156) and a
        // wrap-content height.
        final TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(Utils.getDpValue(getContext(), 156F), LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < items.length; i++) {
            TableRow tableRow = new TableRow(getContext());
            tableRow.setGravity(Gravity.LEFT);
            String bulletPoint = String.valueOf("  \u2022  ");

            TextView firstRowItem = new TextView(getContext());
            firstRowItem.setLayoutParams(layoutParams);
            firstRowItem.setGravity(Gravity.LEFT);
            firstRowItem.setText(bulletPoint + items[i]);
            firstRowItem.setEllipsize(TextUtils.TruncateAt.END);

            TextView secondRowItem = null;

            // Creates secondRowItem if either not last object in array for Odd numbered array's OR
            // any object in Even numbered array
            if (i != items.length - 1 || items.length % 2 == 0) {
                // Reached for every i except the last index of an odd-length array, so items[i +
                // 1] stays in range. With length 3, i = 0 pairs index 0 with index 1, and i = 2
                // skips this branch.
                secondRowItem = new TextView(getContext());
                secondRowItem.setLayoutParams(layoutParams);
                secondRowItem.setGravity(Gravity.LEFT);
                secondRowItem.setText(bulletPoint + items[i + 1]);
                secondRowItem.setEllipsize(TextUtils.TruncateAt.END);
            }

            tableRow.addView(firstRowItem);
            if (secondRowItem != null) {
                tableRow.addView(secondRowItem);
            }

            // Together with the loop's own increment, this steps i by two, so each pass uses one
            // pair. With length 4, i takes the values 0 and 2.
            i++;
            mTableLayout.addView(tableRow);
        }
    }

    /**
     * Expose the inner child views directly. Changes made through them bypass the fields, so the
     * matching getters can then report stale values.
     */
    public TextView getmTitleTextView() {
        return mTitleTextView;
    }

    public TextView getmServicesTextView() {
        return mServicesTextView;
    }

    public TableLayout getmTableLayout() {
        return mTableLayout;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Each setter stores the value and applies it to its child view at once. Unlike init, no null
     * or empty check is made here.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        mTitleTextView.setText(titleText);
    }

    public @ColorInt int getTitleTextColour() {
        return titleTextColour;
    }

    public void setTitleTextColour(@ColorInt int titleTextColour) {
        this.titleTextColour = titleTextColour;
        mTitleTextView.setTextColor(titleTextColour);
    }

    public Typeface getTitleTextFont() {
        return titleTextFont;
    }

    public void setTitleTextFont(Typeface titleTextFont) {
        this.titleTextFont = titleTextFont;
        mTitleTextView.setTypeface(titleTextFont);
    }

    public float getTitleTextFontSize() {
        return titleTextFontSize;
    }

    /**
     * Takes pixels, matching the COMPLEX_UNIT_PX unit used in inflateView, so a number meant as sp
     * is treated as pixels.
     */
    public void setTitleTextFontSize(float titleTextFontSize) {
        this.titleTextFontSize = titleTextFontSize;
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextFontSize);
    }

    public String getServicesText() {
        return servicesText;
    }

    public void setServicesText(String servicesText) {
        this.servicesText = servicesText;
        mServicesTextView.setText(servicesText);
    }

    public @ColorInt
    int getServicesTextColour() {
        return servicesTextColour;
    }

    public void setServicesTextColour(@ColorInt int servicesTextColour) {
        this.servicesTextColour = servicesTextColour;
        mServicesTextView.setTextColor(servicesTextColour);
    }

    public Typeface getServicesTextFont() {
        return servicesTextFont;
    }

    public void setServicesTextFont(Typeface servicesTextFont) {
        this.servicesTextFont = servicesTextFont;
        mServicesTextView.setTypeface(servicesTextFont);
    }

    public float getServicesTextFontSize() {
        return servicesTextFontSize;
    }

    public void setServicesTextFontSize(float servicesTextFontSize) {
        this.servicesTextFontSize = servicesTextFontSize;
        mServicesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, servicesTextFontSize);
    }
}
