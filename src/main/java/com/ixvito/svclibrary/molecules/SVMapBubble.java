/*
 * Builds a fixed-width map info bubble in code: a top row with a store name and a right-hand
 * distance, two address lines, a thin coloured separator, and a row of three equal-width action
 * labels. Each constructor calls init, which reads styled XML attributes into the fields below,
 * using the field initializers as fallbacks. init then calls inflateView, which creates every
 * child view and copies those fields into it. After construction the fields mirror the current
 * style. Each setter updates its field and then pushes the value into the matching child view, and
 * font sizes are always applied in pixels.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 * All child views exist once any constructor returns, because every constructor ends in init,
 * which calls inflateView. The setters below dereference those views directly, so they are usable
 * only on a fully constructed instance.
 */
public class SVMapBubble extends RelativeLayout {

    // Content View Row 1
    private TextView mStoreName;
    private TextView mStoreDistance;

    // Content View Row 2
    private TextView mStoreAddress1;
    private TextView mStoreAddress2;

    // Content View Row 4
    private TextView mActionText1;
    private TextView mActionText2;
    private TextView mActionText3;

    // Content View Row 3
    private View mSeparatorLine;

    // Content text views
    private String storeNameText = "";
    private int storeNameTextColour = Color.parseColor("#07272f");
    /**
     * Typeface.DEFAULT never reaches a view: init replaces each of the four font fields in both
     * branches of its font check before inflateView runs.
     */
    private Typeface storeNameFont = Typeface.DEFAULT;
    /**
     * The unit changes during construction. Before init this is a plain size that init hands to
     * Utils.getSpValue. After init it holds the pixel size from getDimensionPixelSize, which
     * inflateView applies with COMPLEX_UNIT_PX. The other three font-size fields work the same
     * way.
     */
    private float storeNameFontSize = 12f;

    private String storeDistanceText = "";
    private int storeDistanceTextColour = Color.parseColor("#4ea3b7");
    private Typeface storeDistanceFont = Typeface.DEFAULT;
    private float storeDistanceFontSize = 10f;

    private String addressText1 = "";
    private String addressText2 = "";
    private int addressTextColour = Color.parseColor("#105666");
    private Typeface addressTextFont = Typeface.DEFAULT;
    private float addressTextSize = 10f;
    /**
     * Field initializers run after the RelativeLayout super constructor has returned, so
     * getContext() already yields the constructor's context here. init truncates this value to an
     * int and uses it as the default for the line-height attribute.
     */
    private float addressTextLineHeight = Utils.getDpValue(getContext(), 12);

    private String actionText1 = "";
    private String actionText2 = "";
    private String actionText3 = "";
    private int actionTextColour = Color.parseColor("#ffbe00");
    private Typeface actionTextFont = Typeface.DEFAULT;
    private float actionTextFontSize = 10f;

    private int lineColour = Color.parseColor("#76b8c7");

    /**
     * Pixel height of the separator, computed per instance from getContext() like the address line
     * height. Only inflateView reads it, as the separator's LayoutParams height.
     */
    private int DEFAULT_SEPARATOR_LINE_HEIGHT = Utils.getDpValue(getContext(), 1);

    /**
     * With no AttributeSet, init reads from a null set, so no layout XML values are present and
     * each read takes the default supplied with it.
     */
    public SVMapBubble(Context context) {
        super(context);
        init(context, null);
    }

    public SVMapBubble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * defStyleAttr reaches only the superclass; init's obtainStyledAttributes call is made with
     * attrs and the styleable array alone.
     */
    public SVMapBubble(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every field must hold its final value before inflateView runs, because the views copy the
     * fields once at creation. Later changes must go through the setters to reach the screen.
     */
    private void init(Context context, AttributeSet attrs) {

        // Get attribute values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVMapBubble);

        // getString returns null for an absent attribute. TextUtils.isEmpty treats both null and
        // "" as empty, so after init each text field holds either a non-empty attribute string or
        // "".
        String name = typedArray.getString(R.styleable.SVMapBubble_MapBubbleStoreNameText);
        storeNameText = TextUtils.isEmpty(name) ? "" : name;

        // getColor falls back to the field's current value, which still holds its initializer
        // colour here. The attribute therefore overrides the colour only when it is present.
        storeNameTextColour = typedArray.getColor(R.styleable.SVMapBubble_MapBubbleStoreNameTextColor, storeNameTextColour);

        // Only an absent attribute (null) selects the sans-serif fallback. Any other string is
        // passed to createFromAsset as a path inside the app's assets.
        String fontPath = typedArray.getString(R.styleable.SVMapBubble_MapBubbleStoreNameFont);
        if (fontPath == null) {
            storeNameFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            storeNameFont = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        }

        // The 12f initializer goes through Utils.getSpValue to form the int default.
        // getDimensionPixelSize returns the attribute's own pixel size when the attribute is set,
        // otherwise that default, and the result replaces the field.
        int defaultFontSize = Utils.getSpValue(context, storeNameFontSize);
        storeNameFontSize = typedArray.getDimensionPixelSize(R.styleable.SVMapBubble_MapBubbleStoreNameFontSize, defaultFontSize);

        // The distance, address and action reads below repeat the name's patterns: text collapses
        // to "" when empty, colour falls back to the initializer, and the font path falls back to
        // sans-serif.
        String distance = typedArray.getString(R.styleable.SVMapBubble_MapBubbleDistanceText);
        storeDistanceText = TextUtils.isEmpty(distance) ? "" : distance;

        storeDistanceTextColour = typedArray.getColor(R.styleable.SVMapBubble_MapBubbleDistanceTextColor, storeDistanceTextColour);

        String distanceFontPath = typedArray.getString(R.styleable.SVMapBubble_MapBubbleDistanceFont);
        if (distanceFontPath == null) {
            storeDistanceFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            storeDistanceFont = Typeface.createFromAsset(getContext().getAssets(), distanceFontPath);
        }

        int defaultDistanceFontSize = Utils.getSpValue(context, storeDistanceFontSize);
        storeDistanceFontSize = typedArray.getDimensionPixelSize(R.styleable.SVMapBubble_MapBubbleDistanceFontSize, defaultDistanceFontSize);

        String address1 = typedArray.getString(R.styleable.SVMapBubble_MapBubbleAddressText1);
        addressText1 = TextUtils.isEmpty(address1) ? "" : address1;

        String address2 = typedArray.getString(R.styleable.SVMapBubble_MapBubbleAddressText2);
        addressText2 = TextUtils.isEmpty(address2) ? "" : address2;

        // A single colour, font and size serve both address lines; inflateView and the address
        // setters apply each value to both.
        addressTextColour = typedArray.getColor(R.styleable.SVMapBubble_MapBubbleAddressTextColor, addressTextColour);

        String addressFontPath = typedArray.getString(R.styleable.SVMapBubble_MapBubbleAddressFont);
        if (addressFontPath == null) {
            addressTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            addressTextFont = Typeface.createFromAsset(getContext().getAssets(), addressFontPath);
        }

        int defaultAddressFontSize = Utils.getSpValue(context, addressTextSize);
        addressTextSize = typedArray.getDimensionPixelSize(R.styleable.SVMapBubble_MapBubbleAddressFontSize, defaultAddressFontSize);

        // The cast truncates the initializer's pixel value to a whole number of pixels before it
        // serves as the attribute default.
        int defaultAddressLineHeight = (int) addressTextLineHeight;
        addressTextLineHeight = typedArray.getDimensionPixelSize(R.styleable.SVMapBubble_MapBubbleAddressLineHeight, defaultAddressLineHeight);

        // Colour of the separator; inflateView applies it as the separator's background colour.
        lineColour = typedArray.getColor(R.styleable.SVMapBubble_MapBubbleLineColor, lineColour);

        String action1 = typedArray.getString(R.styleable.SVMapBubble_MapBubbleActionText1);
        actionText1 = TextUtils.isEmpty(action1) ? "" : action1;

        String action2 = typedArray.getString(R.styleable.SVMapBubble_MapBubbleActionText2);
        actionText2 = TextUtils.isEmpty(action2) ? "" : action2;

        String action3 = typedArray.getString(R.styleable.SVMapBubble_MapBubbleActionText3);
        actionText3 = TextUtils.isEmpty(action3) ? "" : action3;

        // A single colour, font and size are shared by all three action labels.
        actionTextColour = typedArray.getColor(R.styleable.SVMapBubble_MapBubbleActionTextColor, actionTextColour);

        String actionFontPath = typedArray.getString(R.styleable.SVMapBubble_MapBubbleActionFont);
        if (actionFontPath == null) {
            actionTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            actionTextFont = Typeface.createFromAsset(getContext().getAssets(), actionFontPath);
        }

        int defaultActionFontSize = Utils.getSpValue(context, actionTextFontSize);
        actionTextFontSize = typedArray.getDimensionPixelSize(R.styleable.SVMapBubble_MapBubbleActionFontSize, defaultActionFontSize);

        // Must come after the last read, because a recycled TypedArray must not be read again.
        typedArray.recycle();

        // Set up component
        inflateView();

    }

    private void inflateView() {

        // Create first content row
        RelativeLayout.LayoutParams storeDistanceParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the distance to the right edge of the top row and centres it vertically, with an
        // 8dp left margin as the gap before the name.
        storeDistanceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        storeDistanceParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        storeDistanceParams.setMargins(Utils.getDpValue(getContext(), 8), 0, 0, 0);

        // Created before the name because the name's LEFT_OF rule needs this view's id.
        mStoreDistance = new TextView(getContext());
        // generateViewId yields an id suitable for setId that does not clash with ids generated at
        // build time, so these rules cannot match views from resource layouts.
        mStoreDistance.setId(View.generateViewId());
        mStoreDistance.setLayoutParams(storeDistanceParams);
        mStoreDistance.setText(storeDistanceText);
        mStoreDistance.setTextColor(storeDistanceTextColour);
        mStoreDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeDistanceFontSize);
        mStoreDistance.setTypeface(storeDistanceFont);
        // With single-line mode and end ellipsizing, overlong text is cut with an ellipsis instead
        // of wrapping; every text view here is set up this way.
        mStoreDistance.setSingleLine();
        mStoreDistance.setEllipsize(TextUtils.TruncateAt.END);

        // MATCH_PARENT combined with ALIGN_PARENT_LEFT and LEFT_OF makes the name span from the
        // row's left edge to the distance view. A long name therefore ellipsizes instead of
        // running under the distance.
        RelativeLayout.LayoutParams storeNameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        storeNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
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

        RelativeLayout rowContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rowContainer.setId(View.generateViewId());
        rowContainer.setLayoutParams(rowParams);
        rowContainer.addView(mStoreDistance);
        rowContainer.addView(mStoreName);

        // Create second content row
        RelativeLayout.LayoutParams address1Params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored under the whole top row rather than under either text view, so the address
        // starts below whichever of the name or distance is taller.
        address1Params.addRule(RelativeLayout.BELOW, rowContainer.getId());

        mStoreAddress1 = new TextView(getContext());
        mStoreAddress1.setId(View.generateViewId());
        mStoreAddress1.setLayoutParams(address1Params);
        mStoreAddress1.setText(addressText1);
        mStoreAddress1.setTextColor(addressTextColour);
        mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress1.setTypeface(addressTextFont);
        mStoreAddress1.setSingleLine();
        mStoreAddress1.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams address2Params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        address2Params.addRule(RelativeLayout.BELOW, mStoreAddress1.getId());

        mStoreAddress2 = new TextView(getContext());
        mStoreAddress2.setId(View.generateViewId());
        mStoreAddress2.setLayoutParams(address2Params);
        mStoreAddress2.setText(addressText2);
        mStoreAddress2.setTextColor(addressTextColour);
        mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        mStoreAddress2.setTypeface(addressTextFont);
        mStoreAddress2.setSingleLine();
        mStoreAddress2.setEllipsize(TextUtils.TruncateAt.END);

        mSeparatorLine = new View(getContext());
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DEFAULT_SEPARATOR_LINE_HEIGHT);
        separatorParams.addRule(RelativeLayout.BELOW, mStoreAddress2.getId());
        separatorParams.setMargins(0, Utils.getDpValue(getContext(), 7), 0,
                Utils.getDpValue(getContext(), 3));

        mSeparatorLine.setId(View.generateViewId());
        mSeparatorLine.setLayoutParams(separatorParams);
        // The line is drawn only by its background colour, which is why setLineColour changes it
        // by setting the background again.
        mSeparatorLine.setBackgroundColor(lineColour);

        RelativeLayout.LayoutParams actionsRowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The action row gets no id because no rule refers to it.
        actionsRowParams.addRule(RelativeLayout.BELOW, mSeparatorLine.getId());

        LinearLayout actionsRowContainer = new LinearLayout(getContext());
        actionsRowContainer.setLayoutParams(actionsRowParams);
        // With a weight sum of 3 and weight 1 on each label, each label takes one third of the
        // row. With the 176dp content width minus 12dp padding on each side, the row is 152dp
        // wide, so each label is about 50.7dp.
        actionsRowContainer.setWeightSum(3f);

        // A single LayoutParams instance is set on all three labels, so editing it through any
        // label's getLayoutParams changes the layout of all three.
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionParams.weight = 1;
        // Layout gravity centres each label within its slot of the row, while setGravity below
        // centres the text inside the label.
        actionParams.gravity = Gravity.CENTER;

        mActionText1 = new TextView(getContext());
        mActionText1.setId(View.generateViewId());
        mActionText1.setLayoutParams(actionParams);
        mActionText1.setGravity(Gravity.CENTER);
        mActionText1.setText(actionText1);
        mActionText1.setTextColor(actionTextColour);
        mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText1.setTypeface(actionTextFont);
        mActionText1.setSingleLine();
        mActionText1.setEllipsize(TextUtils.TruncateAt.END);

        mActionText2 = new TextView(getContext());
        mActionText2.setId(View.generateViewId());
        mActionText2.setLayoutParams(actionParams);
        mActionText2.setGravity(Gravity.CENTER);
        mActionText2.setText(actionText2);
        mActionText2.setTextColor(actionTextColour);
        mActionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText2.setTypeface(actionTextFont);
        mActionText2.setSingleLine();
        mActionText2.setEllipsize(TextUtils.TruncateAt.END);

        mActionText3 = new TextView(getContext());
        mActionText3.setId(View.generateViewId());
        mActionText3.setLayoutParams(actionParams);
        mActionText3.setGravity(Gravity.CENTER);
        mActionText3.setText(actionText3);
        mActionText3.setTextColor(actionTextColour);
        mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        mActionText3.setTypeface(actionTextFont);
        mActionText3.setSingleLine();
        mActionText3.setEllipsize(TextUtils.TruncateAt.END);

        actionsRowContainer.addView(mActionText1);
        actionsRowContainer.addView(mActionText2);
        actionsRowContainer.addView(mActionText3);

        // The fixed 176dp width sets the width of the whole bubble. Every MATCH_PARENT child
        // inside fills the 152dp left after the 12dp side padding.
        RelativeLayout.LayoutParams contentRelativeLayoutParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(getContext(), 176), ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout contentRelativeLayout = new RelativeLayout(getContext());
        contentRelativeLayout.setPadding(
                Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 8),
                Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 8)
        );
        contentRelativeLayout.setLayoutParams(contentRelativeLayoutParams);
        contentRelativeLayout.addView(rowContainer);
        contentRelativeLayout.addView(mStoreAddress1);
        contentRelativeLayout.addView(mStoreAddress2);
        contentRelativeLayout.addView(mSeparatorLine);
        contentRelativeLayout.addView(actionsRowContainer);

        // The content layout is this view's only child; the rows reach the screen only once this
        // call attaches them.
        addView(contentRelativeLayout);

    }

    /**
     * Returns the live child view. Changes made through it bypass the cached fields, so
     * getStoreNameText and the other getters may then differ from what is displayed. The same
     * applies to the other view getters below.
     */
    public TextView getmStoreName() {
        return mStoreName;
    }

    public TextView getmStoreDistance() {
        return mStoreDistance;
    }

    public TextView getmStoreAddress1() {
        return mStoreAddress1;
    }

    public TextView getmStoreAddress2() {
        return mStoreAddress2;
    }

    public TextView getmActionText1() {
        return mActionText1;
    }

    public TextView getmActionText2() {
        return mActionText2;
    }

    public TextView getmActionText3() {
        return mActionText3;
    }

    public View getmSeparatorLine() {
        return mSeparatorLine;
    }

    /**
     * Returns the cached field as last set by init or by its setter, not text read back from the
     * view.
     */
    public String getStoreNameText() {
        return storeNameText;
    }

    /**
     * Stores the value first, then pushes it to the view, so the getter and the screen agree.
     * Every setter below follows this store-then-apply order.
     */
    public void setStoreNameText(String storeNameText) {
        this.storeNameText = storeNameText;
        this.mStoreName.setText(storeNameText);
    }

    public int getStoreNameTextColour() {
        return storeNameTextColour;
    }

    /**
     * Affects only the name view; the distance colour has its own field and setter.
     */
    public void setStoreNameTextColour(int storeNameTextColour) {
        this.storeNameTextColour = storeNameTextColour;
        this.mStoreName.setTextColor(storeNameTextColour);
    }

    public Typeface getStoreNameFont() {
        return storeNameFont;
    }

    public void setStoreNameFont(Typeface storeNameFont) {
        this.storeNameFont = storeNameFont;
        this.mStoreName.setTypeface(storeNameFont);
    }

    public float getStoreNameFontSize() {
        return storeNameFontSize;
    }

    /**
     * The value is applied as px, as inflateView applies the same field.
     */
    public void setStoreNameFontSize(float storeNameFontSize) {
        this.storeNameFontSize = storeNameFontSize;
        this.mStoreName.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeNameFontSize);
    }

    public String getStoreDistanceText() {
        return storeDistanceText;
    }

    /**
     * The name's width ends at the distance's left edge, so a longer distance text narrows the
     * space left for the name.
     */
    public void setStoreDistanceText(String storeDistanceText) {
        this.storeDistanceText = storeDistanceText;
        this.mStoreDistance.setText(storeDistanceText);
    }

    public int getStoreDistanceTextColour() {
        return storeDistanceTextColour;
    }

    public void setStoreDistanceTextColour(int storeDistanceTextColour) {
        this.storeDistanceTextColour = storeDistanceTextColour;
        this.mStoreDistance.setTextColor(storeDistanceTextColour);
    }

    public Typeface getStoreDistanceFont() {
        return storeDistanceFont;
    }

    public void setStoreDistanceFont(Typeface storeDistanceFont) {
        this.storeDistanceFont = storeDistanceFont;
        this.mStoreDistance.setTypeface(storeDistanceFont);
    }

    public float getStoreDistanceFontSize() {
        return storeDistanceFontSize;
    }

    public void setStoreDistanceFontSize(float storeDistanceFontSize) {
        this.storeDistanceFontSize = storeDistanceFontSize;
        // As with the name, this value is applied as px.
        this.mStoreDistance.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeDistanceFontSize);
    }

    public String getAddressText1() {
        return addressText1;
    }

    public void setAddressText1(String addressText1) {
        this.addressText1 = addressText1;
        this.mStoreAddress1.setText(addressText1);
    }

    public String getAddressText2() {
        return addressText2;
    }

    public void setAddressText2(String addressText2) {
        this.addressText2 = addressText2;
        this.mStoreAddress2.setText(addressText2);
    }

    public int getAddressTextColour() {
        return addressTextColour;
    }

    /**
     * One shared colour field drives both address lines, so both views are updated together.
     */
    public void setAddressTextColour(int addressTextColour) {
        this.addressTextColour = addressTextColour;
        this.mStoreAddress1.setTextColor(addressTextColour);
        this.mStoreAddress2.setTextColor(addressTextColour);
    }

    public Typeface getAddressTextFont() {
        return addressTextFont;
    }

    /**
     * Both address lines share this typeface, mirroring how inflateView applied addressTextFont to
     * each.
     */
    public void setAddressTextFont(Typeface addressTextFont) {
        this.addressTextFont = addressTextFont;
        this.mStoreAddress1.setTypeface(addressTextFont);
        this.mStoreAddress2.setTypeface(addressTextFont);
    }

    public float getAddressTextSize() {
        return addressTextSize;
    }

    public void setAddressTextSize(float addressTextSize) {
        this.addressTextSize = addressTextSize;
        this.mStoreAddress1.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
        // Applied as px to both address lines.
        this.mStoreAddress2.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressTextSize);
    }

    public float getAddressTextLineHeight() {
        return addressTextLineHeight;
    }

    public void setAddressTextLineHeight(float addressTextLineHeight) {
        this.addressTextLineHeight = addressTextLineHeight;
    }

    public String getActionText1() {
        return actionText1;
    }

    /**
     * Sets the text of the first of the three equal-width slots; a long label ellipsizes within
     * its third of the row.
     */
    public void setActionText1(String actionText1) {
        this.actionText1 = actionText1;
        this.mActionText1.setText(actionText1);
    }

    public String getActionText2() {
        return actionText2;
    }

    public void setActionText2(String actionText2) {
        this.actionText2 = actionText2;
        this.mActionText2.setText(actionText2);
    }

    public String getActionText3() {
        return actionText3;
    }

    public void setActionText3(String actionText3) {
        this.actionText3 = actionText3;
        this.mActionText3.setText(actionText3);
    }

    public int getActionTextColour() {
        return actionTextColour;
    }

    /**
     * All three labels share one colour field, so each label is updated to keep them consistent.
     */
    public void setActionTextColour(int actionTextColour) {
        this.actionTextColour = actionTextColour;
        this.mActionText1.setTextColor(actionTextColour);
        this.mActionText2.setTextColor(actionTextColour);
        this.mActionText3.setTextColor(actionTextColour);
    }

    public Typeface getActionTextFont() {
        return actionTextFont;
    }

    /**
     * Applied to all three labels, matching the single actionTextFont that inflateView used for
     * each.
     */
    public void setActionTextFont(Typeface actionTextFont) {
        this.actionTextFont = actionTextFont;
        this.mActionText1.setTypeface(actionTextFont);
        this.mActionText2.setTypeface(actionTextFont);
        this.mActionText3.setTypeface(actionTextFont);
    }

    public float getActionTextFontSize() {
        return actionTextFontSize;
    }

    public void setActionTextFontSize(float actionTextFontSize) {
        this.actionTextFontSize = actionTextFontSize;
        this.mActionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        this.mActionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
        // Applied as px to all three action labels.
        this.mActionText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionTextFontSize);
    }

    public int getLineColour() {
        return lineColour;
    }

    /**
     * Sets the separator's background again, which is the only way the line gets its colour.
     */
    public void setLineColour(int lineColour) {
        this.lineColour = lineColour;
        this.mSeparatorLine.setBackgroundColor(lineColour);
    }
}
