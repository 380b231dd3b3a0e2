/*
 * Supplies the barcode scanner presenter; the activity scope lets a component create the presenter
 * once and return that same instance on every later request.
 */
package com.ixvito.android.feature.barcode.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenter;
import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class BarcodeModule {

    @Provides
    @ActivityScope
    BarcodeScannerPresenter providesBarcodeScannerPresenter() {
        return new BarcodeScannerPresenterImpl();
    }
}
