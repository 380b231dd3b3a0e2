/*
 * Draws a square corner ribbon: a translucent diagonal band filled with the background colour,
 * with a child TextView rotated -45 degrees to lie along it. Construction reads the XML
 * attributes. setLayoutType then turns the chosen size (BIG, MEDIUM, SMALL) and the multi-line
 * flag into pixel sizes, and setTextProperties pushes those sizes onto the TextView. onMeasure
 * forces the view to that square size, and dispatchDraw paints the band underneath the children.
 * The size and multi-line setters rerun the whole sizing pass, while the colour, text and font
 * setters change only their own piece.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVCornerBanner extends RelativeLayout {
    public static final int BIG = 1;
    public static final int MEDIUM = 2;
    public static final int SMALL = 3;

    /**
     * Holds the current size constant, not only the starting one, because setLayoutType overwrites
     * it.
     */
    private int DEFAULT_LAYOUT = BIG;
    private boolean DEFAULT_MULTILINE;

    private int DEFAULT_TEXT_COLOR = Color.parseColor("#105666");
    private int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#76b8c7");
    private String DEFAULT_TEXT = "";

    /**
     * setLayoutType fills these: the text size in sp units and the other four in pixels converted
     * from dp. They stay zero until the first setLayoutType call.
     */
    private int DEFAULT_TEXT_SIZE;
    private int DEFAULT_TEXT_WIDTH;
    private int DEFAULT_PADDING_BOTTOM;
    private int DEFAULT_SIDE_SIZE;
    /**
     * Width of the band measured along the top and left edges, in pixels.
     */
    private int DEFAULT_BANNER_EDGE_WIDTH;

    private TextView textView;

    private Paint bannerPaint;
    private Typeface DEFAULT_TYPEFACE;
    private Path path;
    private Rect canvasBounds;

    public SVCornerBanner(Context context) {
        super(context);
        init(context, null);
    }

    public SVCornerBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVCornerBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // attrs is null for the code-only constructor, in which case each read below returns the
        // fallback passed to it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVCornerBanner);
        this.DEFAULT_LAYOUT = a.getInt(R.styleable.SVCornerBanner_layout_type, BIG);
        this.DEFAULT_MULTILINE = a.getBoolean(R.styleable.SVCornerBanner_multiLine, DEFAULT_MULTILINE);
        this.DEFAULT_TEXT_COLOR = a.getColor(R.styleable.SVCornerBanner_textColor, DEFAULT_TEXT_COLOR);
        this.DEFAULT_BACKGROUND_COLOR = a.getColor(R.styleable.SVCornerBanner_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        this.DEFAULT_TEXT = a.getString(R.styleable.SVCornerBanner_text);
        // getString returns null when the attribute is absent, so the text falls back to empty
        // instead of reaching the TextView as null.
        if (DEFAULT_TEXT == null){
            DEFAULT_TEXT = "";
        }
        a.recycle();

        canvasBounds = new Rect();
        path = new Path();
        textView = new TextView(context);
        textView.setId(R.id.cornerBanner_text);

        bannerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        DEFAULT_TYPEFACE = Typeface.DEFAULT;
        // This must run after textView is created, because it ends in setTextProperties, which
        // configures that view; it also applies the typeface assigned just above.
        setLayoutType(DEFAULT_LAYOUT);

        this.addView(textView);
    }

    private void setTextProperties(){
        textView.setTextSize(DEFAULT_TEXT_SIZE);
        textView.setWidth(DEFAULT_TEXT_WIDTH);
        // The bottom padding moves the text off the square's centre toward the top-left corner,
        // where the band lies once the view is rotated.
        textView.setPadding(0,0,0,DEFAULT_PADDING_BOTTOM);
        // The rotation turns the text to follow the band, which rises from bottom-left to
        // top-right.
        textView.setRotation(-45);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(DEFAULT_TEXT);
        textView.setTextColor(this.DEFAULT_TEXT_COLOR);
        setBannerTextFontFamily(DEFAULT_TYPEFACE);
        // Multi-line allows at most two lines; in either mode, overflow is ellipsized at the end.
        if (DEFAULT_MULTILINE){
            textView.setSingleLine(false);
            textView.setMaxLines(2);
        }
        else {
            textView.setSingleLine();
        }

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(DEFAULT_TEXT_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the text box is centred in the square before the rotation
        // and padding shift it.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        textView.setLayoutParams(textParams);
    }

    /**
     * Set layout type
     * @param layoutType available type: {@link #BIG}, {@link #MEDIUM}, {@link #SMALL}.
     */
    public void setLayoutType(int layoutType){
        this.DEFAULT_LAYOUT = layoutType;
        // Each size sets the side, band edge and padding, then picks the text size and width by
        // the multi-line flag. For BIG single-line this gives a 148dp square, a 68dp band and 18sp
        // text in a 133.3dp-wide box. Any other value leaves the previous sizes in place; on the
        // first call from init they are still zero, so the view measures to nothing.
        switch (layoutType){
            case BIG:
                DEFAULT_SIDE_SIZE = Utils.getDpValue(getContext(), 148);
                DEFAULT_BANNER_EDGE_WIDTH = Utils.getDpValue(getContext(), 68);
                DEFAULT_PADDING_BOTTOM = Utils.getDpValue(getContext(), 47);
                if (DEFAULT_MULTILINE) {
                    DEFAULT_TEXT_SIZE = 14;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 119.3f);
                }
                else {
                    DEFAULT_TEXT_SIZE = 18;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 133.3f);
                }
                break;
            case MEDIUM:
                DEFAULT_SIDE_SIZE = Utils.getDpValue(getContext(), 120);
                DEFAULT_BANNER_EDGE_WIDTH = Utils.getDpValue(getContext(), 56);
                DEFAULT_PADDING_BOTTOM = Utils.getDpValue(getContext(), 39);
                if (DEFAULT_MULTILINE){
                    DEFAULT_TEXT_SIZE = 12;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 91);
                }
                else {
                    DEFAULT_TEXT_SIZE = 16;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 104);
                }
                break;
            case SMALL:
                DEFAULT_SIDE_SIZE = Utils.getDpValue(getContext(), 80);
                DEFAULT_BANNER_EDGE_WIDTH = Utils.getDpValue(getContext(), 37);
                DEFAULT_PADDING_BOTTOM = Utils.getDpValue(getContext(), 26);
                if (DEFAULT_MULTILINE){
                    DEFAULT_TEXT_SIZE = 9;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 62);
                }
                else {
                    DEFAULT_TEXT_SIZE = 12;
                    DEFAULT_TEXT_WIDTH = Utils.getDpValue(getContext(), 61);
                }
                break;
        }
        // The text view's layout is rebuilt and the view redrawn so the new sizes take effect.
        setTextProperties();
        invalidate();
    }

    /**
     * To set font family. Example: ResourcesCompat.getFont(this, R.font.myfont);
     * @param typeface font family
     */
    public void setBannerTextFontFamily(Typeface typeface){
        this.DEFAULT_TYPEFACE = typeface;
        textView.setTypeface(DEFAULT_TYPEFACE);
    }

    /**
     * If you want to enable multi-line text inside the banner
     */
    public void setMultiLine(boolean isMultiline){
        this.DEFAULT_MULTILINE = isMultiline;
        // The sizes depend on the multi-line flag, so the current layout type is recomputed.
        setLayoutType(this.DEFAULT_LAYOUT);
    }

    /**
     *
     * @return - returns a boolean variable which is true if multiline is enabled and vice versa
     */
    public boolean getMultiLine(){
        return DEFAULT_MULTILINE;
    }

    /**
     * Returns chosen banner size, available values are {@link #BIG}, {@link #MEDIUM}, {@link #SMALL}.
     * @return chosen banner size
     */
    public int getLayoutType(){
        return DEFAULT_LAYOUT;
    }

    /**
     * Stores the colour for the band paint only; the view's own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color){
        this.DEFAULT_BACKGROUND_COLOR = color;
        invalidate();
    }

    public int getBackgroundColor(){
        return this.DEFAULT_BACKGROUND_COLOR;
    }


    public void setTextColor(@ColorInt int color){
        this.DEFAULT_TEXT_COLOR = color;
        textView.setTextColor(this.DEFAULT_TEXT_COLOR);
        invalidate();
    }

    public int getTextColor(){
        return this.DEFAULT_TEXT_COLOR;
    }

    public void setBannerText(String text){
        this.DEFAULT_TEXT = text;
        textView.setText(DEFAULT_TEXT);
        invalidate();
    }

    public String getBannerText(){
        return DEFAULT_TEXT;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The parent's constraints are ignored, and the banner is always an exact square of
        // DEFAULT_SIDE_SIZE on each side.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DEFAULT_SIDE_SIZE, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DEFAULT_SIDE_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip bounds supply the origin that every path point is offset from.
        canvas.getClipBounds(canvasBounds);
        bannerPaint.setColor(DEFAULT_BACKGROUND_COLOR);
        bannerPaint.setStyle(Paint.Style.FILL);
        // Applied after setColor, this replaces the colour's own alpha with 178 of 255, about 70%
        // opacity.
        bannerPaint.setAlpha(178);
        path.reset();
        // The shape lies between the full diagonal from bottom-left to top-right and a parallel
        // line one edge width in from the top-left corner. For BIG, in dp, the corners are
        // (0,148), (148,0), (80,0) and (0,80).
        path.moveTo(canvasBounds.left, canvasBounds.top + getMeasuredHeight());
        path.lineTo(canvasBounds.left + getMeasuredWidth(), canvasBounds.top);
        path.lineTo(canvasBounds.left + getMeasuredWidth() - DEFAULT_BANNER_EDGE_WIDTH, canvasBounds.top);
        path.lineTo(canvasBounds.left, canvasBounds.top + getMeasuredHeight() - DEFAULT_BANNER_EDGE_WIDTH);
        path.close();
        canvas.drawPath(path, bannerPaint);
        // Children are drawn after the band so the text sits on top of it.
        super.dispatchDraw(canvas);
    }
}
