/*
 * Part of the Play services maps stand-in (see GoogleMap): the view the stand-in map draws on. It
 * has no tiles; it shows a plain background, each marker as a pin at its projected point, and the
 * title of the marker whose window is open, and it turns a tap on a pin into a marker click.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

class MapSurfaceView extends View {

    /**
     * Pin size in dp: the head's radius and the height from the tip to the head's centre.
     */
    private static final float PIN_RADIUS_DP = 10f;
    private static final float PIN_HEIGHT_DP = 22f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private GoogleMap mMap;
    private float mDownX;
    private float mDownY;

    MapSurfaceView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    void setMap(GoogleMap map) {
        mMap = map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMap.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = mMap.getProjection();
        float radius = PIN_RADIUS_DP * mDensity;
        float height = PIN_HEIGHT_DP * mDensity;
        for (Marker marker : mMap.getMarkers()) {
            Point tip = projection.toScreenLocation(marker.getPosition());
            mPaint.setColor(marker.getColor());
            mPaint.setStrokeWidth(3 * mDensity);
            canvas.drawLine(tip.x, tip.y, tip.x, tip.y - height, mPaint);
            canvas.drawCircle(tip.x, tip.y - height, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(tip.x, tip.y - height, radius / 3, mPaint);
        }
        Marker open = mMap.getInfoWindowMarker();
        if (open != null) {
            // The title sits in a white box just above the pin's head.
            Point tip = projection.toScreenLocation(open.getPosition());
            mPaint.setTextSize(14 * mDensity);
            float textWidth = mPaint.measureText(open.getTitle());
            float pad = 6 * mDensity;
            float bottom = tip.y - height - radius - pad;
            RectF box = new RectF(tip.x - textWidth / 2 - pad, bottom - 14 * mDensity - 2 * pad,
                    tip.x + textWidth / 2 + pad, bottom);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(box, pad, pad, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(open.getTitle(), box.left + pad, box.bottom - pad - mPaint.descent(), mPaint);
        }
    }

    /**
     * A tap (down and up without moving past the touch slop) on a pin clicks its marker; a tap
     * elsewhere closes the title window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    mMap.onTap(markerAt(event.getX(), event.getY()));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The topmost marker whose pin covers the point, or null.
     */
    private Marker markerAt(float x, float y) {
        Projection projection = mMap.getProjection();
        float radius = PIN_RADIUS_DP * mDensity;
        float height = PIN_HEIGHT_DP * mDensity;
        List<Marker> markers = mMap.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point tip = projection.toScreenLocation(markers.get(i).getPosition());
            if (x >= tip.x - radius && x <= tip.x + radius && y >= tip.y - height - radius && y <= tip.y) {
                return markers.get(i);
            }
        }
        return null;
    }
}
