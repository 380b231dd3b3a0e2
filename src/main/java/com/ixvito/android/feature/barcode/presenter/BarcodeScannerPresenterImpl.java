package com.ixvito.android.feature.barcode.presenter;

import android.text.TextUtils;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Presenter for the barcode scanner screen. It picks the one barcode that is returned to the
 * caller: the first with a value, and in the prescription scan the first QR code.
 */
public class BarcodeScannerPresenterImpl implements BarcodeScannerPresenter {

    /**
     * Scan type of the prescription refill screen, which only reads the QR code of the label.
     */
    private static final String SCAN_TYPE_QR_CODE = "showScanHelp";

    private String mScanType;
    /**
     * Set once a result is taken. The camera keeps finding the code until the screen closes, and
     * those later finds are ignored.
     */
    private boolean mResultTaken;

    @Override
    public void onFirstLoad(String scanType) {
        mScanType = scanType;
        mResultTaken = false;
    }

    @Override
    public boolean isQRCodeScan() {
        return SCAN_TYPE_QR_CODE.equals(mScanType);
    }

    @Override
    public synchronized boolean onBarcodeDetected(Barcode barcode) {
        if (mResultTaken || barcode == null || TextUtils.isEmpty(barcode.rawValue)) {
            return false;
        }
        // The refill screen drops any result but a QR code, so other codes on the label are passed
        // over here and scanning goes on.
        if (isQRCodeScan() && barcode.format != Barcode.QR_CODE) {
            return false;
        }
        mResultTaken = true;
        return true;
    }
}
