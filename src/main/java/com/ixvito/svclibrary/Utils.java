package com.ixvito.svclibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Unit conversions and the bordered background shared by the library views.
 */
public class Utils {

    /**
     * Converts dp to whole pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int getDpValue(Context context, float dp) {
        return Math.round(getDpValueFloat(dp, context));
    }

    /**
     * Converts dp to pixels without rounding. Unlike getDpValue, the value comes first.
     */
    public static float getDpValueFloat(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Converts pixels back to dp, rounded to a whole dp; the reverse of getDpValue.
     */
    public static int getDpValueFromPixel(Context context, float pixels) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Converts sp to whole pixels, rounded. The user's font scale is applied, so the result is
     * set as a pixel size (COMPLEX_UNIT_PX) and must not be scaled again.
     */
    public static int getSpValue(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns a fill of backgroundColor laid over borderColor and inset by the given widths in
     * pixels, so the border shows only on the sides whose width is above 0.
     */
    public static Drawable getBackgroundWithBorder(int backgroundColor, int borderColor, int left, int top, int right, int bottom) {
        LayerDrawable background = new LayerDrawable(new Drawable[]{new ColorDrawable(borderColor), new ColorDrawable(backgroundColor)});
        background.setLayerInset(1, left, top, right, bottom);
        return background;
    }

    /**
     * The UPC-A barcode of the given number, at the size SVBarcode draws it, or null when the
     * number can't be encoded (UPC-A takes 11 or 12 digits).
     */
    public static Bitmap getBarcodeImage(Context context, String barcodeText) {
        try {
            return new BarcodeEncoder().createBitmap(new MultiFormatWriter().encode(barcodeText, BarcodeFormat.UPC_A,
                    getDpValue(context, 170), getDpValue(context, 32)));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
