/*
 * A frame layout that always measures as a square, sized from the smaller of the offered width and
 * height. The square is capped at 220dp, and anything under 80dp collapses to zero.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvito.svclibrary.Utils;

public class SVMessageContainer extends FrameLayout {

    public SVMessageContainer(@NonNull Context context) {
        super(context);
    }

    public SVMessageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVMessageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVMessageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Takes the smaller offered side, so an offer of 300 by 150 dp yields 150dp.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // Above 220dp the square is capped; an offer of 400 by 300 dp gives 220 by 220.
        if (size > Utils.getDpValue(getContext(),220)){
            super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(),220), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(),220), MeasureSpec.EXACTLY));
        }
        else if(size < Utils.getDpValue(getContext(),80)){
            // Below 80dp both sides become zero, so the content is hidden rather than shrunk.
            super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(),0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        else {
            // Between 80 and 220dp the square simply takes the smaller offered side.
            super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }
}
