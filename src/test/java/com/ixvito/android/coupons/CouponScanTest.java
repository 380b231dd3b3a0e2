/*
 * Drives the coupon scanner end to end in Robolectric. A back camera is registered, the search bar
 * is opened and its scan icon tapped, and the camera permission is granted on the first scan. For
 * each scan, the scanner screen is started for a result, and synthetic NV21 preview frames of a
 * drawn barcode are fed to it until it finishes. The home activity then shows the outcome: several
 * matches list their coupons, one match starts the coupon's details, and none shows a no-coupons
 * message.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.coupons.CouponsScreen.coupons;
import static com.ixvito.android.coupons.CouponsScreen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.svchemistry.molecules.SVScanB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponScanTest {

    @Test
    public void aScannedUpcOpensItsCouponListsSeveralOrSaysNoneMatch() throws Exception {
        // The scanner needs a back-facing camera, so one is registered at index 0 before the app
        // starts.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity home = CouponsScreen.open("Ixvito Market Center City");
        // The scan icon belongs to the search bar, which this tap opens.
        tap(home.findViewById(R.id.appBar_secondRightIcon));
        View scanIcon = ((SVSearchToolBarB2C) home.findViewById(R.id.search_tool_bar)).getScanIcon();

        // The first scan asks for the camera
        tap(scanIcon);
        Steps.grantAsked(home, Manifest.permission.CAMERA);
        // Lets the permission result reach the app before the scanner screen is started.
        AppRunner.settle();
        scan(home, BarcodeFormat.UPC_A, "041700000129");
        // Two coupons match this UPC, so the tab lists them instead of opening one.
        assertEquals(Arrays.asList("Sunny Farms Save $1.00", "Sunny Farms Save $0.75 on 2"), coupons(home));

        tap(scanIcon);
        scan(home, BarcodeFormat.EAN_13, "4006381333931");
        // A single match starts the coupon details screen for a result, and the test starts it to
        // read its texts.
        Activity details = AppRunner.start(shadowOf(home).getNextStartedActivityForResult().intent);
        assertTrue(shown(details).contains("Brightwash\nSave $2.00\n"));

        tap(scanIcon);
        scan(home, BarcodeFormat.UPC_A, "012345678905");
        // An unknown code clears the list and names the scanned code in the message.
        assertTrue(coupons(home).isEmpty());
        assertEquals("No coupons found for 012345678905", ((TextView) home.findViewById(R.id.no_coupons)).getText().toString());
    }

    /**
     * On the scanner that the coupons tab started, shows the camera a barcode until the scanner
     * takes it, then hands its result back.
     */
    private static void scan(Activity home, BarcodeFormat format, String code) throws Exception {
        CouponsScreen.result(home, (CouponsScreen.Tap) scanner -> {
            SVScanB2C scan = CouponsScreen.all(scanner.getWindow().getDecorView(), SVScanB2C.class).get(0);
            // Robolectric's fake surface holder only records callbacks, so surfaceCreated is fired
            // by hand to let the scanner start its camera.
            for (SurfaceHolder.Callback callback : shadowOf(scan.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(scan.getSurfaceView().getHolder());
            }
            // The camera is private to the scanner's camera source, so it is read by reflection to
            // push frames to its preview callback.
            Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "mCameraSource"), "mCamera");
            byte[] frame = frame(format, code, 640, 480);
            // Up to 100 frames with 50 ms sleeps give the detector about 5 s, and the loop stops
            // as soon as the scanner finishes.
            for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
                shadowOf(camera).invokePreviewCallback(frame);
                Thread.sleep(50);
                // Runs the main-looper tasks the detector posted, such as the one that returns the
                // result and finishes the screen.
                AppRunner.idle();
            }
            assertTrue(scanner.isFinishing());
        });
    }

    /**
     * A camera frame (NV21) of the barcode drawn black on white.
     */
    private static byte[] frame(BarcodeFormat format, String code, int width, int height) throws Exception {
        // The barcode is drawn 560 by 240 for a 640 by 480 frame, leaving 40 px of margin on each
        // side.
        BitMatrix bars = new MultiFormatWriter().encode(code, format, width - 80, height / 2);
        // NV21 holds a full luma plane and then chroma at a quarter size, so 640 by 480 needs
        // 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Chroma bytes of 128 carry no colour, and the luma loop below overwrites the first width
        // times height bytes.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int bx = x - 40;
                // The bars start a quarter of the height down, so for 480 rows they fill rows 120
                // to 359.
                int by = y - height / 4;
                // Pixels outside the drawn matrix count as white margin.
                boolean black = bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by);
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }
}
