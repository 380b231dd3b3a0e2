package com.ixvito.android.feature.barcode.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives a device camera for scanning: shows its preview on a surface and hands the preview frames
 * to a detector. Detection runs on one background thread; frames that arrive while it is busy are
 * dropped, so the preview never waits for it.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Context mContext;
    private final Detector<?> mDetector;
    private final int mFacing;
    private final String mFocusMode;
    private String mFlashMode;

    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private ExecutorService mFrameExecutor;
    /**
     * True from the moment a frame is taken for detection until its detection ends.
     */
    private final AtomicBoolean mFrameBusy = new AtomicBoolean();

    private CameraSource(Builder builder) {
        mContext = builder.mContext;
        mDetector = builder.mDetector;
        mFacing = builder.mFacing;
        mFocusMode = builder.mFocusMode;
        mFlashMode = builder.mFlashMode;
    }

    /**
     * Opens the camera that faces as built, previews on the holder's surface and starts handing
     * frames to the detector. Does nothing when already started.
     *
     * @throws IOException when no camera faces that way, it can't be opened, or the surface can't
     *                     take the preview
     */
    public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return this;
        }
        int cameraId = findCameraId(mFacing);
        if (cameraId < 0) {
            throw new IOException("No camera facing " + mFacing);
        }
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("Camera " + cameraId + " could not be opened", e);
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (isSupported(mFocusMode, parameters.getSupportedFocusModes())) {
                parameters.setFocusMode(mFocusMode);
            }
            if (isSupported(mFlashMode, parameters.getSupportedFlashModes())) {
                parameters.setFlashMode(mFlashMode);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
            camera.setDisplayOrientation(getDisplayOrientation(cameraId));
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }

        final ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                onFrame(data, frameExecutor);
            }
        });
        camera.startPreview();
        mFrameExecutor = frameExecutor;
        mCamera = camera;
        return this;
    }

    /**
     * Stops the preview and frees the camera for other apps; start opens it again.
     */
    public synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        mFrameExecutor.shutdown();
        mFrameExecutor = null;
        mFrameBusy.set(false);
    }

    /**
     * Sets a Camera.Parameters flash mode (e.g. torch or off). It is kept for the next start as
     * well.
     *
     * @return true when the running camera took it, false when stopped or the camera lacks it
     */
    public synchronized boolean setFlashMode(String flashMode) {
        mFlashMode = flashMode;
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!isSupported(flashMode, parameters.getSupportedFlashModes())) {
            return false;
        }
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
        return true;
    }

    private void onFrame(byte[] data, ExecutorService frameExecutor) {
        if (data == null || data.length < mPreviewWidth * mPreviewHeight
                || frameExecutor.isShutdown() || !mFrameBusy.compareAndSet(false, true)) {
            return;
        }
        final Frame frame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), mPreviewWidth, mPreviewHeight, ImageFormat.NV21)
                .build();
        frameExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mDetector.receiveFrame(frame);
                } finally {
                    mFrameBusy.set(false);
                }
            }
        });
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Degrees to turn the preview so it stands upright on the display as it is rotated now.
     */
    private int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int degrees = 0;
        switch (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // A front camera's preview is mirrored, so it turns the other way.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    private static boolean isSupported(String mode, List<String> supportedModes) {
        return mode != null && supportedModes != null && supportedModes.contains(mode);
    }

    public static class Builder {

        private final Context mContext;
        private final Detector<?> mDetector;
        private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        private String mFocusMode;
        private String mFlashMode;

        public Builder(Context context, Detector<?> detector) {
            mContext = context;
            mDetector = detector;
        }

        /**
         * A Camera.CameraInfo facing; the back camera by default.
         */
        public Builder setFacing(int facing) {
            mFacing = facing;
            return this;
        }

        /**
         * A Camera.Parameters flash mode, used when the camera supports it.
         */
        public Builder setFlashMode(String flashMode) {
            mFlashMode = flashMode;
            return this;
        }

        /**
         * A Camera.Parameters focus mode, used when the camera supports it.
         */
        public Builder setFocusMode(String focusMode) {
            mFocusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
