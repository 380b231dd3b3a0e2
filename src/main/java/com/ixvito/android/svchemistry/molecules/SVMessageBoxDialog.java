/*
 * Dialog that builds a styled message box and shows itself as soon as it is constructed; callers
 * then reach the box through getMessageBox to fill it.
 */
package com.ixvito.android.svchemistry.molecules;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.ixvito.android.R;

@SuppressWarnings("FieldCanBeLocal")
public class SVMessageBoxDialog extends Dialog{

    private SVMessageBoxB2C svMessageBoxB2C;

    public SVMessageBoxDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SVMessageBoxDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context){
        svMessageBoxB2C = new SVMessageBoxB2C(context);
        if (getWindow() != null) {
            // requestFeature must run before setContentView adds content, so the title bar is
            // dropped first.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        setContentView(svMessageBoxB2C);
        // Back presses and touches outside do not dismiss it, so the code that opened it has to
        // dismiss it; show() runs inside the constructor.
        this.setCancelable(false);
        show();
    }

    public SVMessageBoxB2C getMessageBox(){
        return svMessageBoxB2C;
    }

}
