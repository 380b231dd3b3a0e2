/*
 * Shows a barcode image generated with ZXing above an optional single-line copy of its encoded
 * text, on a rounded solid background. init reads the attributes and creates both child views with
 * ids, so the image can be laid out above the text. It also prepares two image layout variants,
 * one for text shown and one for text hidden, and draws the first barcode if text was given.
 * generateBarcode stores the text, encodes it into a bit matrix and turns that into a bitmap for
 * the image view. onMeasure forces the width to 200dp, and the background drawable is rebuilt
 * whenever its color or radius changes.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVBarcode extends RelativeLayout {

    RelativeLayout.LayoutParams imageParams, noNumberimageParams;
    private ImageView barcodeImageView;
    private TextView barcodeTextView;
    private GradientDrawable gradientDrawable;

    private String barcodeText;
    private float textSize, cornerRadius;
    private int textColor, barcodeColor, backgroundColor;
    private boolean showNumber = true;
    private Typeface typeface;

    public SVBarcode(Context context) {
        super(context);
        init(context, null);
    }

    public SVBarcode(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVBarcode(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVBarcode(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.SVBarcode);

        backgroundColor = atts.getColor(R.styleable.SVBarcode_backgroundColor, Color.WHITE);
        textColor = atts.getColor(R.styleable.SVBarcode_textColor, Color.BLACK);
        // The radius stays a float pixel value; the default passes 2 through Utils.getDpValue.
        cornerRadius = atts.getDimension(R.styleable.SVBarcode_cornerRadius, Utils.getDpValue(context, 2));
        // The default size comes from Utils.getDpValue rather than an sp conversion, and the pixel
        // result is applied with COMPLEX_UNIT_PX.
        textSize = atts.getDimensionPixelSize(R.styleable.SVBarcode_textSize, Utils.getDpValue(context, 12));
        barcodeText = atts.getString(R.styleable.SVBarcode_text);
        // Falls back to the field's initial true when the attribute is absent.
        showNumber = atts.getBoolean(R.styleable.SVBarcode_showNumber, showNumber);

        atts.recycle();

        // Replaces a missing text attribute so that getBarcodeText never returns null when no
        // barcode was drawn.
        if (barcodeText == null) {
            barcodeText = "";
        }
        barcodeImageView = new ImageView(context);
        barcodeTextView = new TextView(context);
        gradientDrawable = new GradientDrawable();
        // The ids must be set before the ABOVE rules below read barcodeTextView.getId(); otherwise
        // those rules would get View.NO_ID.
        barcodeImageView.setId(R.id.barcode_image);
        barcodeTextView.setId(R.id.barcode_text);

        //for image barcode
        noNumberimageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Used when the number is hidden: the same side margins as imageParams, but with an 8dp
        // bottom margin instead of 0.
        noNumberimageParams.setMargins(Utils.getDpValue(context, 15), Utils.getDpValue(context, 8), Utils.getDpValue(context, 15), Utils.getDpValue(context, 8));
        noNumberimageParams.addRule(RelativeLayout.ABOVE, barcodeTextView.getId());

        // Used when the number is shown: there is no bottom margin, so the image sits directly on
        // the text view.
        imageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(Utils.getDpValue(context, 15), Utils.getDpValue(context, 8), Utils.getDpValue(context, 15), 0);
        imageParams.addRule(RelativeLayout.ABOVE, barcodeTextView.getId());

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // FIT_XY stretches the generated bitmap to fill whatever space the margins leave, ignoring
        // its aspect ratio.
        barcodeImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(barcodeImageView, imageParams);
        addView(barcodeTextView, textParams);

        barcodeTextView.setGravity(Gravity.CENTER);
        barcodeTextView.setEllipsize(TextUtils.TruncateAt.END);
        barcodeTextView.setSingleLine();
        barcodeTextView.setTextColor(textColor);
        barcodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setGradientDrawable();

        // Encoding failures for the XML text are only printed. These include WriterException and
        // runtime errors for text the UPC-A format cannot take. The view then shows the text with
        // an empty image.
        if (!TextUtils.isEmpty(barcodeText)) {
            try {
                generateBarcode(barcodeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Applies the matching layout params and text visibility; this must run after both views
        // exist.
        setShowNumber(showNumber);
    }

    public void generateBarcode(String barcodeText, BarcodeFormat format) throws WriterException {

        // The text is stored and shown before encoding, so it stays on screen even if encode
        // throws.
        setBarcodeText(barcodeText);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // Requests a 170 by 32dp matrix. With the 15dp side margins, 170 + 15 + 15 matches the
        // 200dp width forced in onMeasure.
        BitMatrix bitMatrix = multiFormatWriter.encode(barcodeText, format, Utils.getDpValue(getContext(), 170), Utils.getDpValue(getContext(), 32));
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
        barcodeImageView.setImageBitmap(bitmap);
    }

    public void generateBarcode(String barcodeText) throws WriterException {
        // UPC-A is the default format, so init and this overload both expect text that this format
        // accepts.
        generateBarcode(barcodeText, BarcodeFormat.UPC_A);
    }

    /**
     * Reuses the same drawable instance and reapplies all eight radii, which are x/y pairs for the
     * four corners.
     */
    private void setGradientDrawable() {
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setColor(backgroundColor);
        setBackground(gradientDrawable);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's width spec and measures at exactly 200dp; the height still follows
        // the parent.
        int width = Utils.getDpValue(getContext(), 200);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public ImageView getBarcodeImageView() {
        return barcodeImageView;
    }

    public TextView getBarcodeTextView() {
        return barcodeTextView;
    }

    public String getBarcodeText() {
        return barcodeText;
    }

    private void setBarcodeText(String barcodeText) {
        this.barcodeText = barcodeText;
        this.barcodeTextView.setText(this.barcodeText);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setGradientDrawable();
    }

    /**
     * get whether barcode number is displaying
     *
     * @return true if showing
     */
    public boolean isShowNumber() {
        return showNumber;
    }

    /**
     * Set whether barcode number should be shown along with barcode image
     *
     * @param showNumber true if number should be shown
     */
    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
        // Swapping layout params also requests a new layout, so the image resizes to take or give
        // back the space of the text row.
        if (showNumber) {
            barcodeTextView.setVisibility(VISIBLE);
            barcodeImageView.setLayoutParams(imageParams);
        } else {
            barcodeTextView.setVisibility(GONE);
            barcodeImageView.setLayoutParams(noNumberimageParams);
        }
    }

    public int getBarcodeColor() {
        return barcodeColor;
    }

    public void setBarcodeColor(int barcodeColor) {
        this.barcodeColor = barcodeColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setGradientDrawable();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.barcodeTextView.setTextColor(this.textColor);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.barcodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    public Typeface getTextFontFamily() {
        return typeface;
    }

    public void setTextFontFamily(Typeface typeface) {
        this.typeface = typeface;
    }
}
