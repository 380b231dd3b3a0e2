package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ixvito.svclibrary.Utils;

/**
 * Pop-over: a white rounded box with a grey outline and an arrow on its top or bottom edge,
 * around the one view set with setViewToEnclose. showPopover shows it in a PopupWindow with the
 * arrow tip on an anchor view (setViewToAttach) or on a point of a map view (setMapViewToAttach
 * and setMapPinLocation).
 */
public class SVArrowBackground extends FrameLayout {

    /**
     * Arrow on the top edge: the pop-over opens below the point it marks.
     */
    public static final int defaultPopoverArrowUpDrawable = 0;
    /**
     * Arrow on the bottom edge: the pop-over opens above the point it marks.
     */
    public static final int defaultPopoverArrowDownDrawable = 1;

    private int mArrowDirection = defaultPopoverArrowUpDrawable;
    private View mViewToAttach;
    private View mMapView;
    private int[] mMapPinLocation;
    private PopupWindow mPopupWindow;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mArrowPath = new Path();
    private int mArrowWidth, mArrowHeight, mCornerRadius, mBorderWidth;
    /**
     * Horizontal place of the arrow tip in this view; below 0 the arrow is centred.
     */
    private int mArrowX = -1;

    public SVArrowBackground(Context context) {
        super(context);
        init(context);
    }

    public SVArrowBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVArrowBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mArrowWidth = Utils.getDpValue(context, 16);
        mArrowHeight = Utils.getDpValue(context, 8);
        mCornerRadius = Utils.getDpValue(context, 4);
        mBorderWidth = Math.max(1, Utils.getDpValue(context, 1));
        mFillPaint.setColor(Color.WHITE);
        mBorderPaint.setColor(Color.parseColor("#c8c8c8"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // A ViewGroup skips onDraw unless told otherwise; the box and arrow are drawn there.
        setWillNotDraw(false);
        updatePadding();

        // Not focusable, so the keyboard and the anchor keep working while it is shown. The
        // transparent background lets the box and arrow drawn here show through.
        mPopupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the content of the pop-over with the given view.
     */
    public void setViewToEnclose(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes defaultPopoverArrowUpDrawable or defaultPopoverArrowDownDrawable.
     */
    public void setArrowDirection(int arrowDirection) {
        mArrowDirection = arrowDirection;
        updatePadding();
        invalidate();
    }

    /**
     * The pop-over will point at the middle of this view: at its bottom edge with the arrow up,
     * at its top edge with the arrow down.
     */
    public void setViewToAttach(View view) {
        mViewToAttach = view;
    }

    /**
     * The pop-over will point at the pin location inside this view. A touch outside it dismisses
     * it, and goes on to the map, so tapping another pin replaces the bubble.
     */
    public void setMapViewToAttach(View mapView) {
        mMapView = mapView;
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * x and y, in pixels from the top left of the map view, where the arrow tip goes.
     */
    public void setMapPinLocation(int[] location) {
        mMapPinLocation = location;
    }

    /**
     * Shows the pop-over at the map pin when a map view is set, else at the attached view. It is
     * kept inside the window's width; the arrow still points at the target.
     */
    public void showPopover() {
        View target = mMapView != null ? mMapView : mViewToAttach;
        int[] origin = new int[2];
        target.getLocationInWindow(origin);
        int pointX = origin[0];
        int pointY = origin[1];
        if (mMapView != null) {
            pointX += mMapPinLocation[0];
            pointY += mMapPinLocation[1];
        } else {
            pointX += target.getWidth() / 2;
            pointY += mArrowDirection == defaultPopoverArrowDownDrawable ? 0 : target.getHeight();
        }
        int windowWidth = target.getRootView().getWidth();
        measure(MeasureSpec.makeMeasureSpec(windowWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int x = Math.max(0, Math.min(pointX - getMeasuredWidth() / 2, windowWidth - getMeasuredWidth()));
        int y = mArrowDirection == defaultPopoverArrowDownDrawable ? pointY - getMeasuredHeight() : pointY;
        mArrowX = pointX - x;
        invalidate();
        mPopupWindow.showAtLocation(target, Gravity.TOP | Gravity.START, x, y);
    }

    public void dismissPopover() {
        mPopupWindow.dismiss();
    }

    /**
     * Keeps the arrow's side free of content.
     */
    private void updatePadding() {
        boolean arrowDown = mArrowDirection == defaultPopoverArrowDownDrawable;
        setPadding(mBorderWidth, mBorderWidth + (arrowDown ? 0 : mArrowHeight),
                mBorderWidth, mBorderWidth + (arrowDown ? mArrowHeight : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean arrowDown = mArrowDirection == defaultPopoverArrowDownDrawable;
        float inset = mBorderWidth / 2f;
        float top = (arrowDown ? 0 : mArrowHeight) + inset;
        float bottom = getHeight() - (arrowDown ? mArrowHeight : 0) - inset;
        // The arrow stays clear of the rounded corners.
        float halfArrow = mArrowWidth / 2f;
        float tipX = mArrowX < 0 ? getWidth() / 2f : mArrowX;
        tipX = Math.max(mCornerRadius + halfArrow, Math.min(tipX, getWidth() - mCornerRadius - halfArrow));

        mPath.reset();
        mPath.addRoundRect(new RectF(inset, top, getWidth() - inset, bottom), mCornerRadius, mCornerRadius, Path.Direction.CW);
        mArrowPath.reset();
        float base = arrowDown ? bottom : top;
        mArrowPath.moveTo(tipX - halfArrow, base);
        mArrowPath.lineTo(tipX, arrowDown ? getHeight() - inset : inset);
        mArrowPath.lineTo(tipX + halfArrow, base);
        mArrowPath.close();
        mPath.op(mArrowPath, Path.Op.UNION);
        canvas.drawPath(mPath, mFillPaint);
        canvas.drawPath(mPath, mBorderPaint);
    }
}
