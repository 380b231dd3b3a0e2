/*
 * Builds a full-screen scanning overlay in code: a SurfaceView fills the view, and black panels at
 * half alpha cover it everywhere except a white-outlined scan window. A centered 260dp column
 * holds, from top to bottom, a band with the scanning text, the 120dp-high window, and a lower
 * band with the flash icon, flash text and scan help. Panels to the left and right of the column
 * dim the rest, and a close icon sits at the top right. init builds all of this in one pass, then
 * setQRTypeScan and showQRHelp set the initial window width and hide the help; callers use the
 * setters and reach the surface, icons and texts through the getters.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVScan extends RelativeLayout {
    /**
     * Added first, so every other child is drawn over it.
     */
    private SurfaceView surfaceView;

    private SVIcon  flashIcon,  closeIcon;
    private TextView flashText, scanningText;
    private SVScanHelp scanHelp;
    /**
     * Center of the scan window; it carries the stroke drawable as its background and takes
     * whatever width the side views leave.
     */
    private View centerScanView;
    private View leftDummyView;
    private View rightDummyView;
    /**
     * A stroke-only rectangle with no fill, so the surface shows through the window while the
     * outline marks its edges.
     */
    private GradientDrawable drawable;

    public SVScan(Context context) {
        super(context);
        init(context, null);
    }

    public SVScan(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVScan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,  attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVScan(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * RelativeLayout rules such as ABOVE, BELOW and LEFT_OF need ids, so each view that another
     * view refers to gets View.generateViewId before those rules are built. attrs is not read.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        this.surfaceView = new SurfaceView(context);
        LayoutParams surfaceLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(surfaceView, surfaceLayoutParams);

        RelativeLayout center_scan_container = new RelativeLayout(context);
        center_scan_container.setId(View.generateViewId());
        // The column is 260dp wide, full height and centered; the left and right panels added
        // later cover everything outside it.
        LayoutParams center_scan_container_Params = new LayoutParams(Utils.getDpValue(context, 260),
                LayoutParams.MATCH_PARENT);
        center_scan_container_Params.addRule(CENTER_IN_PARENT, TRUE);
        center_scan_container.setLayoutParams(center_scan_container_Params);

        drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(Utils.getDpValue(context, 1), Color.WHITE);


        // The window is 120dp high and centered in the column; its horizontal LinearLayout splits
        // the 260dp between the side views and the weighted center view.
        final LinearLayout scanWindow = new LinearLayout(context);
        scanWindow.setId(View.generateViewId());
        final LayoutParams centerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 120));
        centerLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        scanWindow.setLayoutParams(centerLayoutParams);


        leftDummyView = new View(context);
        leftDummyView.setBackgroundColor(Color.BLACK);
        leftDummyView.setAlpha(0.5f);
        centerScanView = new View(context);
        rightDummyView = new View(context);
        rightDummyView.setBackgroundColor(Color.BLACK);
        rightDummyView.setAlpha(0.5f);

        // Each side view is 70dp wide. When both are visible the weighted center gets 260 − 2×70 =
        // 120dp, a 120×120dp square; when they are GONE it gets the full 260dp.
        LinearLayout.LayoutParams leftDummyViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 70)
                , Utils.getDpValue(getContext(), 120));
        LinearLayout.LayoutParams rightDummyViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 70),
                Utils.getDpValue(getContext(), 120));
        LinearLayout.LayoutParams centerScanViewParams = new LinearLayout.LayoutParams(0, Utils.getDpValue(getContext(), 120));
        centerScanViewParams.weight = 1.0f;
        scanWindow.addView(leftDummyView, leftDummyViewParams);
        scanWindow.addView(centerScanView, centerScanViewParams);
        scanWindow.addView(rightDummyView, rightDummyViewParams);

        // Starts with the side views hidden; this call has to follow their creation because it
        // sets their visibility.
        setQRTypeScan(false);

        //All scanning text
        RelativeLayout scanningTextContainer = new RelativeLayout(context);
        // The top band runs from the column's top down to the window's top edge. Its half alpha
        // also fades the scanning text inside it.
        LayoutParams scanningTextContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scanningTextContainerParams.addRule(ABOVE, scanWindow.getId());
        scanningTextContainerParams.addRule(ALIGN_PARENT_TOP,TRUE);
        scanningTextContainer.setLayoutParams(scanningTextContainerParams);
        scanningTextContainer.setBackgroundColor(Color.BLACK);
        scanningTextContainer.setAlpha(0.5f);

        //scanning text
        scanningText = new TextView(context);
        // Pinned 8dp above the band's bottom, just over the window; it stays empty until
        // setScanningText is called.
        LayoutParams scanningTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 19));
        scanningTextParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);
        scanningTextParams.bottomMargin=Utils.getDpValue(context, 8);

        scanningText.setLayoutParams(scanningTextParams);
        scanningText.setGravity(Gravity.CENTER);
        scanningText.setTextColor(Color.WHITE);
        scanningText.setText("");
        scanningTextContainer.addView(scanningText);



        //flash rect
        RelativeLayout flashRect = new RelativeLayout(context);
        // Lower band from the window's bottom edge to the column's bottom; like the top band, its
        // half alpha also fades the icon and text it holds.
        LayoutParams flashRectParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flashRectParams.addRule(BELOW, scanWindow.getId());
        flashRectParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);
        flashRect.setLayoutParams(flashRectParams);
        flashRect.setBackgroundColor(Color.BLACK);
        flashRect.setAlpha(0.5f);

        // flash icon button
        flashIcon = getNewSVIcon();
        flashIcon.setId(View.generateViewId());
        // A 48dp icon, centered horizontally and 24dp above the band's bottom.
        LayoutParams imageBtnLayoutParams = new LayoutParams(Utils.getDpValue(context, 48), Utils.getDpValue(context, 48));
        imageBtnLayoutParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);
        imageBtnLayoutParams.addRule(CENTER_HORIZONTAL,TRUE);
        imageBtnLayoutParams.bottomMargin = Utils.getDpValue(context, 24);
        flashIcon.setLayoutParams(imageBtnLayoutParams);
        flashIcon.setGravity(Gravity.CENTER);

        // white icon background
        flashIcon.setImageBackgroundColor(Color.parseColor("#FFFFFF"));

        flashRect.addView(flashIcon);

        // flash text
        flashText = new TextView(context);

        // Bottom-aligned with a 16dp margin; empty until setFlashIconAndText or getFlashText gives
        // it text.
        LayoutParams flashTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 19));
        flashTextParams.addRule(ALIGN_PARENT_BOTTOM,TRUE);
        flashTextParams.bottomMargin=Utils.getDpValue(context, 16);

        flashText.setLayoutParams(flashTextParams);
        flashText.setGravity(Gravity.CENTER);
        flashText.setTextColor(Color.WHITE);
        flashText.setText("");
        flashRect.addView(flashText);

        //scan help container
        RelativeLayout scanHelpContainer = new RelativeLayout(context);
        // The help view is wrapped in this container so that CENTER_IN_PARENT centers it within
        // the container's bounds.
        LayoutParams scanHelpContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scanHelpContainerParams.addRule(CENTER_HORIZONTAL, TRUE);
        scanHelpContainerParams.addRule(ABOVE,flashIcon.getId());
        scanHelpContainerParams.addRule(BELOW, scanWindow.getId());
        scanHelpContainerParams.topMargin=Utils.getDpValue(context, 4);
        scanHelpContainerParams.bottomMargin=Utils.getDpValue(context, 4);
        scanHelpContainer.setLayoutParams(scanHelpContainerParams);

        //scan help content
        scanHelp = getNewScanHelp();
        LayoutParams scanHelpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scanHelpParams.addRule(CENTER_IN_PARENT, TRUE);
        scanHelp.setLayoutParams(scanHelpParams);
        scanHelpContainer.addView(scanHelp);

        flashRect.addView(scanHelpContainer);

        center_scan_container.addView(scanningTextContainer);
        center_scan_container.addView(scanWindow);
        center_scan_container.addView(flashRect);
        // Added after the surface so the column draws on top of it.
        addView(center_scan_container);

        // left part
        View left_top = new View(context);
        // LEFT_OF makes this panel span from the parent's left edge to the column's left edge; a
        // plain View measured with WRAP_CONTENT takes all the width it is offered, so it fills
        // that gap.
        LayoutParams top_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        top_params.addRule(LEFT_OF, center_scan_container.getId());
        left_top.setLayoutParams(top_params);
        left_top.setBackgroundColor(Color.BLACK);
        left_top.setAlpha(0.5f);
        addView(left_top);

        // right part
        RelativeLayout right_top = new RelativeLayout(context);
        LayoutParams right_top_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // RIGHT_OF makes this panel start at the column's right edge, and MATCH_PARENT carries it
        // to the parent's right edge.
        right_top_params.addRule(RIGHT_OF, center_scan_container.getId());
        right_top.setLayoutParams(right_top_params);
        right_top.setBackgroundColor(Color.BLACK);
        right_top.setAlpha(0.5f);
        addView(right_top);

        // Close button
        closeIcon = getNewSVIcon();

        // Added last, so it draws above the dimmed right panel it overlaps; it sits 28dp from the
        // top and 4dp from the right.
        LayoutParams closeBtnLayoutParams = new LayoutParams(Utils.getDpValue(context, 48), Utils.getDpValue(context, 48));
        closeBtnLayoutParams.addRule(ALIGN_PARENT_RIGHT,TRUE);
        closeBtnLayoutParams.topMargin = Utils.getDpValue(context, 28);
        closeBtnLayoutParams.rightMargin = Utils.getDpValue(context, 4);
        closeIcon.setLayoutParams(closeBtnLayoutParams);

        closeIcon.setImageBackgroundColor(Color.parseColor("#FFFFFF"));
        addView(closeIcon);
        // The help starts hidden; showQRHelp(true) reveals it.
        showQRHelp(false);
    }

    public SVScanHelp getNewScanHelp() {
        return new SVScanHelp(getContext());
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        // Whatever params are passed, their width and height are overwritten to MATCH_PARENT on
        // the caller's own object before being applied, so this view always fills its parent;
        // params must not be null.
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    /**
     * Set the flash text.
     * @param isFlashOn Set whether the flash is on or off.
     */
    public void setFlashIconAndText(boolean isFlashOn) {
        // Only the flash text changes, picked from one of two string resources; the icon is left
        // untouched.
        if(isFlashOn) {
            flashText.setText(R.string.svc_flash_on);
        } else {
            flashText.setText(R.string.svc_flash_off);
        }
    }

    public void setScanningText(String text){
        this.scanningText.setText(text);
    }

    public SVIcon getCloseIcon() {
        return closeIcon;
    }

    public SVIcon getFlashIcon() {
        return flashIcon;
    }

    public TextView getFlashText(){return this.flashText;}

    public SurfaceView getSurfaceView(){return this.surfaceView;}

    public void setFlashTextFontFamily(Typeface typeface) {
        this.flashText.setTypeface(typeface);
    }

    public void setScanningTextFontFamily(Typeface typeface) {
        this.scanningText.setTypeface(typeface);
    }

    public void setScanningTextSize(float size) {
        // size is in sp, the same as for setFlashTextSize.
        this.scanningText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFlashTextSize(float size) {
        this.flashText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
    public SVIcon getNewSVIcon() {
        // Factory for both icons; it is called from init while the object is still being
        // constructed, so an override cannot rely on subclass fields.
        return new SVIcon(getContext());
    }

    public void setQRTypeScan(boolean flag){

        // true shows the 70dp side shades, which narrows the window to a 120dp square; false hides
        // them for a window 260dp wide. The stroke drawable is reapplied to the center view either
        // way.
        if(flag){
            leftDummyView.setVisibility(View.VISIBLE);
            rightDummyView.setVisibility(View.VISIBLE);
        } else {
            leftDummyView.setVisibility(View.GONE);
            rightDummyView.setVisibility(View.GONE);
        }
        centerScanView.setBackground(drawable);
    }

    /**
     * Set the scanning help visibility, used for QR code scanning.
     * @param visible T/F of whether or not to show.
     */
    public void showQRHelp(boolean visible) {
        // Toggles only the help view itself, not its container.
        if (visible) {
            this.scanHelp.setVisibility(View.VISIBLE);
        } else {
            this.scanHelp.setVisibility(View.GONE);
        }
    }

    public SVScanHelp getScanHelp() {
        return scanHelp;
    }
}
