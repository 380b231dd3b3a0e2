/*
 * Dagger component for one activity's lifetime that takes its bindings from an app-wide component
 * plus BarcodeModule and fills the barcode scanner activity's fields.
 */
package com.ixvito.android.feature.barcode.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {BarcodeModule.class}
)
public interface BarcodeComponent {

    void inject(BarcodeScannerActivity activity);
}
