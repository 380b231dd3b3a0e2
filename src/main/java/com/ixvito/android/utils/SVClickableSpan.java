package com.ixvito.android.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable span without the default link look: colour and underline come from the spans set
 * beside it.
 */
public abstract class SVClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
