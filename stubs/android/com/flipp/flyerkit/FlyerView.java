/*
 * Stand-in for Flipp FlyerKit's FlyerView: no registry serves FlyerKit, and its renderer talks to
 * Flipp's servers. A plain flyer view: setFlyerId fetches the flyer's page image from
 * {rootUrl}flyerkit/{apiVersion}/publication/{flyerId}/image?access_token=..., shows it fitted to
 * the view's width, scrolls it and zooms to a rectangle, draws the badges it is given, and reports
 * taps, double taps and long presses to the listener with the tap annotation found at the flyer
 * (content) coordinates of the touch. Like the app's own requests (AppModule), the image request
 * goes to the scheme, host and port of the "ixvito.baseUrl" system property when that is set, so
 * the local stand-in of the web services serves it.
 */
package com.flipp.flyerkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FlyerView extends View {

    /** An area of the flyer, in flyer coordinates, that taps can hit. */
    public interface TapAnnotation {
        RectF getTapRect();
    }

    /** A drawable shown over an area of the flyer, in flyer coordinates. */
    public interface BadgeAnnotation {
        RectF getBadgeRect();

        Drawable getBadgeDrawable();

        /** True keeps the drawable's own size, centred on the rect, at any zoom. */
        boolean isZoomIndependent();
    }

    /** Touches (with the annotation hit, or null, and the view coordinates) and loading events. */
    public interface FlyerViewListener {
        void onSingleTap(FlyerView flyerView, TapAnnotation annotation, int screenX, int screenY);

        void onDoubleTap(FlyerView flyerView, TapAnnotation annotation, int screenX, int screenY);

        void onLongPress(FlyerView flyerView, TapAnnotation annotation, int screenX, int screenY);

        void onFlyerLoading(FlyerView flyerView);

        void onFlyerLoaded(FlyerView flyerView);

        void onFlyerLoadError(FlyerView flyerView, Exception error);

        void onScroll(FlyerView flyerView);
    }

    private static final String BASE_URL_PROPERTY = "ixvito.baseUrl";
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector mGestureDetector;

    private FlyerViewListener mListener;
    private List<TapAnnotation> mTapAnnotations = new ArrayList<>();
    private List<BadgeAnnotation> mBadgeAnnotations = new ArrayList<>();

    private Bitmap mFlyer;
    /** Screen pixels per flyer unit; 0 until the flyer is fitted to the view. */
    private float mScale;
    /** Flyer coordinates of the view's top-left corner. */
    private float mOffsetX;
    private float mOffsetY;

    public FlyerView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTap(FlyerView.this, findAnnotation(e), (int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleTap(FlyerView.this, findAnnotation(e), (int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onLongPress(FlyerView.this, findAnnotation(e), (int) e.getX(), (int) e.getY());
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= 0) {
                    return false;
                }
                mOffsetX += distanceX / mScale;
                mOffsetY += distanceY / mScale;
                clampOffsets();
                invalidate();
                if (mListener != null) {
                    mListener.onScroll(FlyerView.this);
                }
                return true;
            }
        });
    }

    public void setFlyerViewListener(FlyerViewListener listener) {
        mListener = listener;
    }

    public void setTapAnnotations(List<TapAnnotation> annotations) {
        mTapAnnotations = new ArrayList<>(annotations);
    }

    public void setBadgeAnnotations(List<BadgeAnnotation> annotations) {
        mBadgeAnnotations = new ArrayList<>(annotations);
        invalidate();
    }

    /**
     * Fetches the flyer's page image off the main thread; the listener hears onFlyerLoaded or
     * onFlyerLoadError on the main thread.
     */
    public void setFlyerId(int flyerId, String accessToken, String rootUrl, String apiVersion) {
        HttpUrl url = HttpUrl.parse(rootUrl).newBuilder()
                .addPathSegments("flyerkit/" + apiVersion + "/publication/" + flyerId + "/image")
                .addQueryParameter("access_token", accessToken)
                .build();
        HttpUrl local = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, ""));
        if (local != null) {
            url = url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        if (mListener != null) {
            mListener.onFlyerLoading(this);
        }
        HTTP_CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        postError(new IOException("Flyer image request failed: HTTP " + response.code()));
                        return;
                    }
                    byte[] bytes = response.body().bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        postError(new IOException("Flyer image could not be decoded"));
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFlyer = bitmap;
                            mScale = 0;
                            fitToWidth();
                            invalidate();
                            if (mListener != null) {
                                mListener.onFlyerLoaded(FlyerView.this);
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The flyer's size in flyer units (its image's pixels); 0 x 0 until it has loaded. */
    public PointF getContentSize() {
        return mFlyer == null ? new PointF(0, 0) : new PointF(mFlyer.getWidth(), mFlyer.getHeight());
    }

    /** The part of the flyer the view shows, in flyer coordinates. */
    public RectF getVisibleRect() {
        if (mScale <= 0) {
            return new RectF(0, 0, 0, 0);
        }
        return new RectF(mOffsetX, mOffsetY, mOffsetX + getWidth() / mScale, mOffsetY + getHeight() / mScale);
    }

    /**
     * Shows the given flyer rectangle as large as the view allows, centred. The change is
     * immediate whatever animate says.
     */
    public void zoomToRect(RectF rect, boolean animate) {
        if (mFlyer == null || rect.width() <= 0 || rect.height() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mScale = Math.min(getWidth() / rect.width(), getHeight() / rect.height());
        mOffsetX = rect.centerX() - getWidth() / (2 * mScale);
        mOffsetY = rect.centerY() - getHeight() / (2 * mScale);
        clampOffsets();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFlyer == null || mScale <= 0) {
            return;
        }
        canvas.save();
        canvas.scale(mScale, mScale);
        canvas.translate(-mOffsetX, -mOffsetY);
        canvas.drawBitmap(mFlyer, 0, 0, mPaint);
        canvas.restore();
        for (BadgeAnnotation badge : mBadgeAnnotations) {
            Drawable drawable = badge.getBadgeDrawable();
            if (drawable == null) {
                continue;
            }
            RectF rect = toScreen(badge.getBadgeRect());
            if (badge.isZoomIndependent() && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                int halfHeight = drawable.getIntrinsicHeight() / 2;
                drawable.setBounds((int) rect.centerX() - halfWidth, (int) rect.centerY() - halfHeight,
                        (int) rect.centerX() + halfWidth, (int) rect.centerY() + halfHeight);
            } else {
                drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            }
            drawable.draw(canvas);
        }
    }

    /** Fits the flyer's width to the view, top first, once both sizes are known. */
    private void fitToWidth() {
        if (mFlyer == null || mScale > 0 || getWidth() == 0 || mFlyer.getWidth() == 0) {
            return;
        }
        mScale = (float) getWidth() / mFlyer.getWidth();
        mOffsetX = 0;
        mOffsetY = 0;
        clampOffsets();
    }

    /** Keeps the view over the flyer; an axis shorter than the view is centred. */
    private void clampOffsets() {
        float visibleWidth = getWidth() / mScale;
        float visibleHeight = getHeight() / mScale;
        mOffsetX = clamp(mOffsetX, mFlyer.getWidth() - visibleWidth);
        mOffsetY = clamp(mOffsetY, mFlyer.getHeight() - visibleHeight);
    }

    private static float clamp(float offset, float max) {
        if (max <= 0) {
            return max / 2;
        }
        return Math.max(0, Math.min(offset, max));
    }

    private RectF toScreen(RectF rect) {
        return new RectF((rect.left - mOffsetX) * mScale, (rect.top - mOffsetY) * mScale,
                (rect.right - mOffsetX) * mScale, (rect.bottom - mOffsetY) * mScale);
    }

    /** The first tap annotation under the touch, in flyer coordinates, or null. */
    private TapAnnotation findAnnotation(MotionEvent e) {
        if (mScale <= 0) {
            return null;
        }
        float x = mOffsetX + e.getX() / mScale;
        float y = mOffsetY + e.getY() / mScale;
        for (TapAnnotation annotation : mTapAnnotations) {
            if (annotation.getTapRect() != null && annotation.getTapRect().contains(x, y)) {
                return annotation;
            }
        }
        return null;
    }

    private void postError(final Exception error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFlyerLoadError(FlyerView.this, error);
                }
            }
        });
    }
}
