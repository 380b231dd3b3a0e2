/*
 * Stacks three views vertically: an optional top border strip, a middle view painted with a
 * two-colour linear gradient, and an optional bottom border strip. init reads the colours,
 * visibility flags and border heights from XML and builds the views. It then routes those values
 * through the public setters so the child views match the fields. Every gradient setter rebuilds
 * the shared GradientDrawable through setGradientDrawable and assigns it again as the middle
 * view's background.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVGradient extends LinearLayout {
    /**
     * These select only the direction of the gradient; they are not LinearLayout orientations.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int direction;
    private int firstColor = Color.parseColor("#ffbe00");
    private int secondColor = Color.parseColor("#cc9800");
    private boolean showTopBorder;
    private boolean showBottomBorder;
    private int topBorderColor = Color.parseColor("#cc9800");
    private int bottomBorderColor = Color.parseColor("#ffbe00");
    /**
     * Default heights in dp; init replaces them with pixel values.
     */
    private int topBorderHeight = 6;
    private int bottomBorderHeight = 6;
    private GradientDrawable gradientDrawable;

    private View topBorderView;
    private View bottomBorderView;
    private View middleView;

    public SVGradient(Context context) {
        super(context);
        init(context, null);
    }

    public SVGradient(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVGradient(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVGradient(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGradient);

        this.direction = a.getInt(R.styleable.SVGradient_direction, VERTICAL);
        this.firstColor = a.getColor(R.styleable.SVGradient_firstColor, firstColor);
        this.secondColor = a.getColor(R.styleable.SVGradient_secondColor, secondColor);
        // Both borders are shown unless the XML turns them off.
        this.showTopBorder = a.getBoolean(R.styleable.SVGradient_showTopBorder, true);
        this.showBottomBorder = a.getBoolean(R.styleable.SVGradient_showBottomBorder, true);
        this.topBorderColor = a.getColor(R.styleable.SVGradient_topBorderColor, topBorderColor);
        this.bottomBorderColor = a.getColor(R.styleable.SVGradient_bottomBorderColor, bottomBorderColor);
        // getDimension returns pixels, and the fallback converts the 6dp default to pixels as
        // well, so after init the field holds pixels.
        this.topBorderHeight = (int) a.getDimension(R.styleable.SVGradient_topBorderHeight, Utils.getDpValue(context,topBorderHeight));
        this.bottomBorderHeight = (int) a.getDimension(R.styleable.SVGradient_bottomBorderHeight, Utils.getDpValue(context, bottomBorderHeight));
        a.recycle();
        gradientDrawable = new GradientDrawable();

        topBorderView = new View(context);
        middleView = new View(context);
        bottomBorderView = new View(context);

        // the class's own VERTICAL (0) shadows LinearLayout.VERTICAL (1)
        setOrientation(LinearLayout.VERTICAL);
        topBorderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topBorderHeight));

        LinearLayout innerLayout = new LinearLayout(context);
        // Zero height with weight 1 makes the inner layout take whatever height the two borders
        // leave.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.gravity = Gravity.CENTER;
        params.weight = 1f;
        innerLayout.addView(middleView);
        // Inside this class, LayoutParams resolves to the inherited LinearLayout.LayoutParams,
        // which matches the inner layout's type.
        middleView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomBorderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bottomBorderHeight));

        // The order of the addView calls fixes the stacking from top to bottom: border, gradient,
        // border.
        this.addView(topBorderView);
        this.addView(innerLayout, params);
        this.addView(bottomBorderView);

        // Applying the stored values through the setters makes visibility and colour agree with
        // the fields from the start.
        setShowTopBorder(showTopBorder);
        setShowBottomBorder(showBottomBorder);
        setTopBorderColor(topBorderColor);
        setBottomBorderColor(bottomBorderColor);

        setGradientDrawable();
    }

    /**
     * The colours run from firstColor to secondColor: top to bottom when direction is VERTICAL,
     * and left to right for any other value.
     */
    private void setGradientDrawable(){
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{this.firstColor, this.secondColor});
        if (direction == VERTICAL){
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        }
        else {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        // Assigning the background again makes the middle view show the updated colours and
        // orientation.
        middleView.setBackground(gradientDrawable);
    }

    public int getDirection(){
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        setGradientDrawable();
    }

    public int getFirstColor() {
        return firstColor;
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        setGradientDrawable();
    }

    public int getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        setGradientDrawable();
    }

    public boolean isShowTopBorder() {
        return showTopBorder;
    }

    public void setShowTopBorder(boolean showTopBorder) {
        this.showTopBorder = showTopBorder;
        if (showTopBorder){
            topBorderView.setVisibility(VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE, so the hidden strip takes no space and the gradient
            // grows into it.
            topBorderView.setVisibility(GONE);
        }
    }

    public boolean isShowBottomBorder() {
        return showBottomBorder;
    }

    public void setShowBottomBorder(boolean showBottomBorder) {
        this.showBottomBorder = showBottomBorder;
        if (showBottomBorder){
            bottomBorderView.setVisibility(VISIBLE);
        }
        else {
            bottomBorderView.setVisibility(GONE);
        }
    }

    public int getTopBorderColor() {
        return topBorderColor;
    }

    public void setTopBorderColor(int topBorderColor) {
        this.topBorderColor = topBorderColor;
        topBorderView.setBackgroundColor(this.topBorderColor);
    }

    public int getBottomBorderColor() {
        return bottomBorderColor;
    }

    public void setBottomBorderColor(int bottomBorderColor) {
        this.bottomBorderColor = bottomBorderColor;
        bottomBorderView.setBackgroundColor(this.bottomBorderColor);
    }

    public int getTopBorderHeight() {
        return topBorderHeight;
    }

    public void setTopBorderHeight(int topBorderHeight) {
        this.topBorderHeight = topBorderHeight;
        // The argument is treated as dp and converted to pixels for the layout params, while the
        // field keeps the raw argument.
        topBorderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), topBorderHeight)));
    }

    public int getBottomBorderHeight() {
        return bottomBorderHeight;
    }

    public void setBottomBorderHeight(int bottomBorderHeight) {
        this.bottomBorderHeight = bottomBorderHeight;
        // As with the top border, the height is taken in dp and converted, and the field keeps the
        // unconverted value.
        bottomBorderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), bottomBorderHeight)));
    }

}
