/*
 * Wraps the shared scanner view with app styling and runs a live barcode scan. startScanner builds
 * a BarcodeDetector and a back-facing CameraSource, then hooks the preview SurfaceView: creating
 * or changing the surface starts the camera, and destroying it stops the camera. Detections pass
 * from the detector's processor to the optional BarcodeListener. The flash icon switches torch
 * mode on the running source. Detaching from the window stops the source and releases the
 * detector, so startScanner must run again before scanning resumes.
 */
package com.ixvito.android.svchemistry.molecules;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.ixvito.android.R;
import com.ixvito.android.feature.barcode.utils.CameraSource;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVScan;
import com.ixvito.svclibrary.molecules.SVScanHelp;

import java.io.IOException;

public class SVScanB2C extends SVScan {

    /**
     * Torch state, false at construction. Detach does not reset it, so a later startScanner builds
     * the new source with the torch on if it was on before.
     */
    private boolean isFlashOn;
    private BarcodeListener mBarcodeListener;
    /**
     * Set only by startScanner and cleared on detach. The flash button, the surface callbacks and
     * startPreview all do nothing while it is null.
     */
    private CameraSource mCameraSource;
    /**
     * Kept only so onDetachedFromWindow can release the detector.
     */
    private BarcodeDetector mDetector;
    /**
     * Used for the permission check in startPreview. It is set by startScanner, so no preview can
     * start before that call.
     */
    private Activity mActivity;

    public SVScanB2C(Context context) {
        super(context);
        init(context);
    }

    public SVScanB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVScanB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVScanB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs after the superclass constructor has built the flash, close and text views it styles.
     * The flash icon starts in its torch-off look, matching isFlashOn being false.
     */
    private void init(Context context) {
        getFlashIcon().setImageBackgroundColor(Color.TRANSPARENT);
        showFlashOnIconText();
        getCloseIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getCloseIcon().setBackground(VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_close, Color.WHITE));
        setScanningTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
        setFlashTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setScanningText("Center barcode here");
        setFlashClickListener();
    }

    private void setFlashClickListener() {
        getFlashIcon().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when there is no camera source. Otherwise each tap flips three
                // things: from off, it sets FLASH_MODE_TORCH, shows the flash_off drawable and
                // sets isFlashOn true; the next tap reverses all three.
                if (mCameraSource != null) {
                    if (isFlashOn){
                        mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        showFlashOnIconText();
                        isFlashOn = false;
                    }else {
                        mCameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        showFlashOffIconText();
                        isFlashOn = true;
                    }
                }

            }
        });
    }

    private void showFlashOnIconText() {
        getFlashIcon().setBackground(VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_flash_on, Color.WHITE));
        setFlashIconAndText(true);

    }

    private void showFlashOffIconText() {
        getFlashIcon().setBackground(VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_flash_off, Color.WHITE));
        setFlashIconAndText(false);

    }

    /**
     * Only registers callbacks and the processor. The camera opens when the surface is next
     * created or changed.
     */
    public void startScanner(Activity activity, final String scanningHelpText) {
        mActivity = activity;
        setScanningText(scanningHelpText);
        BarcodeDetector detector = new BarcodeDetector.Builder(activity).build();
        // If the detector is not operational, it is released and no camera source is built.
        // Nothing is then previewed or scanned, and the flash button stays inert.
        if (!detector.isOperational()) {
            detector.release();
            return;
        }
        mDetector = detector;
        // The initial flash mode follows isFlashOn, so a restarted scan keeps the torch state.
        mCameraSource = new CameraSource.Builder(activity, detector)
                .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setFlashMode(isFlashOn?Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
        getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The running source is stopped before startPreview opens it again on the changed
                // surface.
                if (holder == null) {
                    return;
                }
                if (mCameraSource != null){
                    mCameraSource.stop();
                }

                startPreview();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mCameraSource != null) {
                    mCameraSource.stop();
                }
            }
        });
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the first item of each non-empty batch is reported, by SparseArray index. A
                // barcode that stays in view triggers a callback for every batch that contains it.
                SparseArray<Barcode> qrCodes = detections.getDetectedItems();
                if (mBarcodeListener != null && qrCodes.size() > 0) {
                    mBarcodeListener.onBarcodeDetected(qrCodes.valueAt(0));
                }
            }
        });
    }

    /**
     * Returns silently without the CAMERA permission, and this view never requests it. An
     * IOException from start is logged to Crashlytics, not thrown, which leaves the preview blank.
     */
    private void startPreview() {
        try {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (mCameraSource != null) {
                mCameraSource.start(getSurfaceView().getHolder());
            }

        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Read on every detection, so the listener can be set before or after startScanner. Passing
     * null stops the callbacks.
     */
    public void setBarcodeListener(BarcodeListener listener) {
        mBarcodeListener = listener;
    }

    public interface BarcodeListener {
        void onBarcodeDetected(Barcode barcode);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing both fields turns the flash button and the surface callbacks into no-ops until
        // startScanner runs again.
        if (mCameraSource != null) {
            mCameraSource.stop();
            mCameraSource = null;
        }
        if (mDetector != null) {
            mDetector.release();
            mDetector = null;
        }
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    @Override
    public SVScanHelp getNewScanHelp() {
        return new SVScanHelpB2C(getContext());
    }
}
