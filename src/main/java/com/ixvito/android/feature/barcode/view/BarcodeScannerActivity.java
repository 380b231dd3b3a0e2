package com.ixvito.android.feature.barcode.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.barcode.di.DaggerBarcodeComponent;
import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenter;
import com.ixvito.android.svchemistry.molecules.SVScanB2C;

import javax.inject.Inject;

/**
 * Full-screen camera scanner, started for a result. The scan type comes in the "scanType" extra;
 * the first barcode taken goes back with RESULT_OK in "barcodeRawValue" and "barcodeFormat" (the
 * vision format value, 256 for a QR code). Close or Back returns RESULT_CANCELED. The caller asks
 * for the camera permission before starting it.
 */
public class BarcodeScannerActivity extends BaseActivity {

    public static final String SCAN_TYPE_EXTRA = "scanType";
    public static final String BARCODE_RAW_VALUE_EXTRA = "barcodeRawValue";
    public static final String BARCODE_FORMAT_EXTRA = "barcodeFormat";

    private static final String mScreenName = "Barcode Scanner";

    @Inject
    BarcodeScannerPresenter mBarcodeScannerPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    private SVScanB2C mScanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scan view fills the window by itself, so it is the content view with no layout.
        mScanView = new SVScanB2C(this);
        setContentView(mScanView);

        DaggerBarcodeComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build()
                .inject(this);
        mFirebaseAnalytics.setCurrentScreen(this, mScreenName, null);

        mBarcodeScannerPresenter.onFirstLoad(getIntent().getStringExtra(SCAN_TYPE_EXTRA));
        boolean qrCodeScan = mBarcodeScannerPresenter.isQRCodeScan();
        mScanView.setQRTypeScan(qrCodeScan);
        mScanView.showQRHelp(qrCodeScan);

        mScanView.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithAnimation();
            }
        });
        // Barcodes arrive on the camera's detection thread; the result is set on the UI thread.
        mScanView.setBarcodeListener(new SVScanB2C.BarcodeListener() {
            @Override
            public void onBarcodeDetected(final Barcode barcode) {
                if (mBarcodeScannerPresenter.onBarcodeDetected(barcode)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            returnBarcode(barcode);
                        }
                    });
                }
            }
        });
        // The camera starts once the scan view's surface exists, and stops when it goes away.
        mScanView.startScanner(this, getString(qrCodeScan ? R.string.scan_qr_code_text : R.string.scan_barcode_text));
    }

    private void returnBarcode(Barcode barcode) {
        Intent result = new Intent();
        result.putExtra(BARCODE_RAW_VALUE_EXTRA, barcode.rawValue);
        result.putExtra(BARCODE_FORMAT_EXTRA, barcode.format);
        setResult(RESULT_OK, result);
        finishWithAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    private void finishWithAnimation() {
        // The scanner slid up on start, so it slides down on the way out.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }
}
