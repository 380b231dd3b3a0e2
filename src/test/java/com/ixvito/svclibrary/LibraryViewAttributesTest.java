package com.ixvito.svclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVBarcodeB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Library views built from XML attributes resolved through the app's real resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewAttributesTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void barcodeTakesItsTextAndColourAndDrawsTheCode() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "123456789012")
                .addAttribute(R.attr.textColor, "@color/primary_color")
                .build();
        SVBarcodeB2C barcode = new SVBarcodeB2C(activity, attrs);

        assertEquals("123456789012", barcode.getBarcodeTextView().getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.primary_color),
                barcode.getBarcodeTextView().getCurrentTextColor());
        BitmapDrawable image = (BitmapDrawable) ((android.widget.ImageView) barcode.findViewById(R.id.barcode_image)).getDrawable();
        assertNotNull(image.getBitmap());
    }

    @Test
    public void primaryButtonTakesStringAndColourReferences() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "@string/sign_in_text")
                .addAttribute(R.attr.backgroundColor, "@color/secondary_color")
                .build();
        SVPrimaryButtonB2C button = new SVPrimaryButtonB2C(activity, attrs);

        assertEquals(activity.getString(R.string.sign_in_text), button.getPrimaryButton().getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.secondary_color), button.getPrimaryButtonBackgroundColor());
    }
}
