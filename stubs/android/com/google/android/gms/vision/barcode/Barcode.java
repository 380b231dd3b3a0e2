/*
 * Stand-in for Play services vision's Barcode: the served vision library needs AndroidX-era classes
 * and native code that this machine lacks. One decoded barcode: its format and its raw value.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    // Format values as the vision API numbers them; callers compare against these numbers.
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    /**
     * One of the format values above.
     */
    public int format;

    /**
     * The barcode's value as encoded, e.g. the 12 digits of a UPC-A.
     */
    public String rawValue;
}
