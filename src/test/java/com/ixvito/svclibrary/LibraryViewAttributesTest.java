/*
 * Builds library views from Robolectric attribute sets, the same way XML inflation would supply
 * them, and checks that each attribute lands on the right child view or getter. Colour and string
 * values are given as resource references, so each expected value is resolved through
 * ContextCompat or the activity. Each test builds its own views and shares only the activity.
 */
package com.ixvito.svclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVBarcodeB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTabBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTableRowEditTextB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponDetailsB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponToolBarB2C;
import com.ixvito.svclibrary.atoms.SVTag;
import com.ixvito.svclibrary.molecules.SVFormRow;
import com.ixvito.svclibrary.molecules.SVMapBubble;
import com.ixvito.svclibrary.molecules.SVPrescriptionDetails;
import com.ixvito.svclibrary.molecules.SVRadioButtonBar;
import com.ixvito.svclibrary.molecules.SVStoreHours;
import com.ixvito.svclibrary.molecules.SVTextField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Library views built from XML attributes resolved through the app's real resources.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewAttributesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set-up
     * activity and no view state carries over between tests.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void barcodeTakesItsTextAndColourAndDrawsTheCode() {
        // The text is a literal string, but the colour is a reference that the view must resolve
        // to an ARGB int before it can match getCurrentTextColor.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "123456789012")
                .addAttribute(R.attr.textColor, "@color/primary_color")
                .build();
        SVBarcodeB2C barcode = new SVBarcodeB2C(activity, attrs);

        assertEquals("123456789012", barcode.getBarcodeTextView().getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.primary_color),
                barcode.getBarcodeTextView().getCurrentTextColor());
        // Only the cast to BitmapDrawable and a non-null bitmap are checked, which shows that a
        // code image was drawn from the text without checking its pattern.
        BitmapDrawable image = (BitmapDrawable) ((android.widget.ImageView) barcode.findViewById(R.id.barcode_image)).getDrawable();
        assertNotNull(image.getBitmap());
    }

    @Test
    public void primaryButtonTakesStringAndColourReferences() {
        // Both values are references, so this checks that the button resolves a string reference,
        // not just a literal.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "@string/sign_in_text")
                .addAttribute(R.attr.backgroundColor, "@color/secondary_color")
                .build();
        SVPrimaryButtonB2C button = new SVPrimaryButtonB2C(activity, attrs);

        assertEquals(activity.getString(R.string.sign_in_text), button.getPrimaryButton().getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.secondary_color), button.getPrimaryButtonBackgroundColor());
    }

    @Test
    public void tabBarRebuildsOneColouredRowFromTheLatestImagesWithoutTexts() {
        SVTabBarB2C bar = new SVTabBarB2C(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "@color/secondary_color").build());
        // Five images against four texts, so the first call's lists are not the same length.
        int[] five = {R.drawable.ic_icn_tab_weekly_ad, R.drawable.ic_icn_tab_coupons, R.drawable.ic_icn_home,
                R.drawable.ic_icn_tab_rewards, R.drawable.ic_icn_tab_shop};
        bar.setTabsData(new String[]{"WEEKLY AD", "COUPONS", "REWARDS", "SHOP"}, five, five);
        int[] three = {R.drawable.ic_icn_tab_coupons, R.drawable.ic_icn_home, R.drawable.ic_icn_tab_shop};
        // With null texts and three images, the tab count must follow the images of this latest
        // call, not the earlier five.
        bar.setTabsData(null, three, three);

        assertEquals(3, bar.getTabCount());
        // One child means the second call replaced the first row instead of adding a second one,
        // and that row keeps the colour from the attribute.
        assertEquals(1, bar.getChildCount());
        assertEquals(ContextCompat.getColor(activity, R.color.secondary_color),
                ((ColorDrawable) bar.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void cardsAndToolbarsKeepTheirBackgrounds() {
        SVCouponToolBarB2C toolbar = new SVCouponToolBarB2C(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "@color/secondary_color").build());
        assertEquals(ContextCompat.getColor(activity, R.color.secondary_color), ((ColorDrawable) toolbar.getBackground()).getColor());

        SVTabsB2C tabs = new SVTabsB2C(activity);
        tabs.setTabs(new String[]{"DETAILS", "TERMS"});
        // Tabs built with no backgroundColor attribute must not get a plain colour background from
        // setTabs.
        assertFalse(tabs.getBackground() instanceof ColorDrawable);
    }

    /**
     * The xhdpi density factor is 2, so 14sp should be about 28 pixels; a size scaled twice would
     * give about 56 and fail the 0.5 tolerance.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void sizesAreScaledOnce() {
        SVCouponToolBarB2C toolbar = new SVCouponToolBarB2C(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.couponCountSize, "14sp").build());
        assertEquals(Utils.getSpValue(activity, 14), toolbar.getCouponCountText().getTextSize(), 0.5f);
        // No attributes are given here, so this checks the default 16sp size, which must also be
        // scaled only once.
        assertEquals(Utils.getSpValue(activity, 16), new SVTableRowEditTextB2C(activity).getTextView().getTextSize(), 0.5f);
    }

    @Test
    public void attributesReachTheirOwnParts() {
        SVCouponDetailsB2C coupon = new SVCouponDetailsB2C(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.calloutBarStackableImage, "@drawable/ic_icn_coupon_stackable")
                .addAttribute(R.attr.isCalloutBarStackableVisible, "false").build());
        // The image attribute is set together with the hidden flag, so the flag must win over the
        // image being present.
        assertEquals(View.GONE, coupon.getCalloutBarStackable().getVisibility());
        // Hiding the stackable callout must not also hide the days-left callout.
        assertEquals(View.VISIBLE, coupon.getCalloutbarDaysLeft().getVisibility());

        SVTag tag = new SVTag(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selectedFont, "fonts/OpenSans-Bold.ttf").build());
        // Only the selected font is given, so the ordinary font must stay a different Typeface
        // object.
        assertNotSame(tag.getFont(), tag.getSelectedFont());

        SVPrescriptionDetails prescription = new SVPrescriptionDetails(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.prescriptionNameFont, "fonts/OpenSans-Bold.ttf").build());
        // Setting the prescription name font must leave the Rx number font at the sans-serif
        // normal default.
        assertEquals(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), prescription.getRxNumberTextFont());

        int line = ContextCompat.getColor(activity, R.color.secondary_color);
        assertEquals(line, new SVMapBubble(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.MapBubbleLineColor, "@color/secondary_color").build()).getLineColour());
        assertEquals(line, new SVStoreHours(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.StoreHoursLineColor, "@color/secondary_color").build()).getLineColour());
    }

    @Test
    public void rebuiltRowsKeepTheirMessageAndAValidSelection() {
        SVFormRow row = new SVFormRow(activity);
        // The message is set before setData rebuilds the row, so it must survive that rebuild.
        row.setMessageBarText("Required");
        row.setData(new SVTextField[]{new SVTextField(activity)}, new int[]{100});
        assertEquals("Required", row.getSVTextRowMessageBar().getText().toString());

        SVRadioButtonBar sort = new SVRadioButtonBar(activity);
        sort.setRadioButtons(new String[]{"A", "B", "C", "D"});
        // Index 3 exists only in the four-button bar, and the next call cuts the bar to two
        // buttons.
        sort.setCheckedRadioButton(3);
        sort.setRadioButtons(new String[]{"A", "B"});
        // The old selection is now out of range, so the rebuilt bar must fall back to 0 instead of
        // keeping 3.
        assertEquals(0, sort.getCheckedRadioButtonId());
    }
}
