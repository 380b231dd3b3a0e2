package com.ixvito.android.feature.barcode.presenter;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Presenter contract for the barcode scanner screen.
 */
public interface BarcodeScannerPresenter {

    /**
     * Takes the scan type the caller asked for ("coupons", "findingCard" or "showScanHelp").
     */
    void onFirstLoad(String scanType);

    /**
     * True for the prescription label scan, which reads a QR code and shows the scan help.
     */
    boolean isQRCodeScan();

    /**
     * Called for each barcode the camera finds, on the detection thread.
     *
     * @return true when this barcode is the scan's result, to be returned to the caller
     */
    boolean onBarcodeDetected(Barcode barcode);
}
