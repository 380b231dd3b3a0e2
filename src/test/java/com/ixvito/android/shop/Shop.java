package com.ixvito.android.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity;
import com.ixvito.svclibrary.molecules.SVScan;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The taps and reads the Shop tab and refill tests share.
 */
final class Shop {

    static final String RX = "1234567";
    static final String PHARMACY = "0101";
    static final String PHONE = "2155550142";

    private Shop() {
    }

    /**
     * From the app's start: the Shop tab of the bottom bar (its fifth slot, after the centre Home).
     */
    static Activity openShopTab() throws Exception {
        Activity home = AppRunner.launch();
        Steps.tapTab(home, 4);
        return home;
    }

    /**
     * From the app's start: Shop, then Refill a Prescription.
     */
    static Activity openRefill() throws Exception {
        Activity home = openShopTab();
        Steps.click(Steps.tile(home, "REFILL A PRESCRIPTION"));
        Activity refill = AppRunner.follow(home);
        assertTrue(refill instanceof PrescriptionActivity);
        return refill;
    }

    static Fragment step(Activity refill) {
        return refill.getFragmentManager().findFragmentById(R.id.prescription_child_frame);
    }

    /**
     * Fills the find step and taps Find; the reply of the stand-in is in when this returns.
     */
    static void find(Activity refill, String rx, String pharmacy, String phone) {
        Steps.field(refill, R.id.prescription_number, 0).setText(rx);
        Steps.field(refill, R.id.pharmacy_number, 0).setText(pharmacy);
        Steps.field(refill, R.id.phone_number, 0).setText(phone);
        Steps.click(refill, R.id.find_prescription_button);
        AppRunner.settle();
    }

    /**
     * Runs the scanner that the activity started: its surface comes up, the back camera shows a
     * frame with the code drawn in it, and the scanner's result goes back to the activity.
     * Returns the scanner.
     */
    static Activity scan(Activity activity, BarcodeFormat format, String text) throws Exception {
        Intent scanIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity scanner = AppRunner.start(scanIntent);
        assertTrue(scanner instanceof BarcodeScannerActivity);
        SVScan scan = (SVScan) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(scan.getSurfaceView()).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "mCameraSource"), "mCamera");
        byte[] frame = frame(format, text, 640, 480);
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(20);
            AppRunner.idle();
        }
        AppRunner.returnTo(activity, scanIntent, scanner);
        return scanner;
    }

    /**
     * An NV21 camera frame, white, with the code drawn dark in its middle.
     */
    private static byte[] frame(BarcodeFormat format, String text, int width, int height) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(text, format, 300, format == BarcodeFormat.QR_CODE ? 300 : 120);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && y >= top && x < left + code.getWidth() && y < top + code.getHeight()
                        && code.get(x - left, y - top);
                nv21[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return nv21;
    }
}
