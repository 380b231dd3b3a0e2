/*
 * Text view that measures as zero by zero whenever its text is empty or only whitespace, so it
 * takes no room in its parent, and otherwise measures as a normal AppCompat text view.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SVTextView extends AppCompatTextView {

    public SVTextView(Context context) {
        super(context);
    }

    public SVTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Because of trim(), text such as "   " also collapses the view, while any visible
        // character restores normal measuring.
        if (getText().toString().trim().isEmpty()) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
