/*
 * Draws a fixed-height banner: a thin colored strip on top and, below it, a horizontal row holding
 * a rewards widget, a store widget, a centered barcode and a sign-in button, with the layout type
 * choosing which of them show. init reads the XML attributes, builds every child once, stacks the
 * strip and the row vertically, then applies the barcode text and layout type through their public
 * setters. Later setter calls reuse those same children rather than rebuilding them, and colors
 * and strip height are kept in fields so the getters report what was last applied.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVBarcode;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;
import com.ixvito.svclibrary.molecules.SVRewardsWidget;
import com.ixvito.svclibrary.molecules.SVStoreWidget;

public class SVPersonalizationWidget extends LinearLayout {

	/**
	 * Values for layoutType, read from the widgetLayoutType attribute and matched by the switch in
	 * setLayoutType; any other int is stored but changes no visibility.
	 */
	public static final int REWARDS_STORE = 0;
	public static final int STORE_ONLY = 1;
	public static final int SIGN_IN = 2;
	public static final int BARCODE = 3;

	private int layoutType;
	private int backgroundColor = Color.parseColor("#942fcf");
	private int topBorderColor = Color.WHITE;
	/**
	 * Holds dp only until init runs; from then on it is the strip's height in pixels, which is why
	 * getTopBorderHeight divides by density.
	 */
	private float topBorderHeight = 1f;
	private String barcodeText;
	private View topBorderView;
	private SVRewardsWidget rewardsWidget;
	private SVStoreWidget storeWidget;
	private SVBarcode barcode;
	private RelativeLayout barcodeLayout;
	private SVPrimaryButton primaryButton;

	public SVPersonalizationWidget(Context context) {
		super(context);
		init(context, null);
	}

	public SVPersonalizationWidget(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SVPersonalizationWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public SVPersonalizationWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, @Nullable AttributeSet attrs) {
		// Also reached with a null AttributeSet from the one-argument constructor, so every read
		// below supplies a fallback.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVPersonalizationWidget);
		layoutType = a.getInt(R.styleable.SVPersonalizationWidget_widgetLayoutType,REWARDS_STORE);
		barcodeText = a.getString(R.styleable.SVPersonalizationWidget_barcodeText);
		backgroundColor = a.getColor(R.styleable.SVPersonalizationWidget_backgroundColor, backgroundColor);
		topBorderColor = a.getColor(R.styleable.SVPersonalizationWidget_topBorderColor, topBorderColor);
		// The fallback is the 1 dp field value passed through Utils.getDpValue, so topBorderHeight
		// is in pixels from here on whether or not the attribute is set.
		topBorderHeight = a.getDimension(R.styleable.SVPersonalizationWidget_topBorderHeight, Utils.getDpValue(context,topBorderHeight));
		a.recycle();

		// A missing attribute yields null; replacing it here means setBarcodeText at the end of
		// init never passes null to the barcode.
		if(barcodeText == null){
			barcodeText = "";
		}

		//Initialize views
		topBorderView = new View(context);
		// Children come from the public getNew factories; an override in a subclass runs inside
		// this constructor, before that subclass's own fields are initialized.
		rewardsWidget = getNewSVRewardsWidget();
		storeWidget = getNewSVStoreWidget();
		barcode = getNewSVBarcode();
		primaryButton = getNewPrimaryButton();
		// Left at LinearLayout's default horizontal orientation, so the visible children sit side
		// by side.
		LinearLayout internalLayout = new LinearLayout(context);

		//This will be a vertical stacked layout
		setOrientation(VERTICAL);

		//Top Border layout
		LayoutParams topBorderLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) topBorderHeight);
		topBorderView.setLayoutParams(topBorderLayoutParams);
		topBorderView.setBackgroundColor(topBorderColor);
		addView(topBorderView);

		//Internal Layout where the left/center/right view groups  will be added
		int boundaryMargin = Utils.getDpValue(context, 8);
		LayoutParams internalLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		internalLayoutParams.topMargin = boundaryMargin;
		internalLayoutParams.leftMargin = boundaryMargin;
		internalLayoutParams.rightMargin = boundaryMargin;
		internalLayoutParams.bottomMargin = boundaryMargin;
		internalLayoutParams.gravity = Gravity.CENTER;
		internalLayout.setLayoutParams(internalLayoutParams);
		setBackgroundColor(backgroundColor);

		//Rewards
		LayoutParams rewardsWidgetLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Both rewards and store carry weight 0.5 so they share the row when both are visible; in
		// STORE_ONLY the rewards widget is GONE and the store widget is the only weighted child
		// left.
		rewardsWidgetLayoutParams.weight = 0.5f;
		rewardsWidgetLayoutParams.gravity = Gravity.CENTER;
		rewardsWidgetLayoutParams.rightMargin = boundaryMargin;
		rewardsWidget.setLayoutParams(rewardsWidgetLayoutParams);

		// Store
		LayoutParams storeWidgetLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		storeWidgetLayoutParams.weight = 0.5f;
		storeWidgetLayoutParams.gravity = Gravity.CENTER;
		storeWidget.setLayoutParams(storeWidgetLayoutParams);

		//Barcode
        //In order to center the barcode a relative layout will be created
        //first and the barcode inside the relative layout
        barcodeLayout = new RelativeLayout(context);
        barcodeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        //Barcode layout parameters
        barcode.setLayoutParams(relativeParams);
        barcodeLayout.addView(barcode);

        //Primary Button Params
        LayoutParams primaryButtonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        primaryButton.setLayoutParams(primaryButtonLayoutParams);
        primaryButton.setBgColor(Color.parseColor("#40ffffff"));
        primaryButton.setTapBgColor(Color.parseColor("#26ffffff"));
        primaryButton.setPrimaryButtonText(context.getString(R.string.svc_sign_in_text));
        primaryButton.setCornerRadius(5f);


        //Add tools to the internal layout
		internalLayout.addView(rewardsWidget);
		internalLayout.addView(storeWidget);
		internalLayout.addView(barcodeLayout);
		internalLayout.addView(primaryButton);

		//Add tools to the layout
		addView(internalLayout);

		//Apply style attributes to views
		setBarcodeText(barcodeText);
		setLayoutType(layoutType);
	}


	public int getLayoutType() {
		return layoutType;
	}

	/**
	 * Changes the SVPersonalizationWidget layout
	 *
	 * @param layoutType { REWARDS_STORE = 0, STORE_ONLY = 1, SIGN_IN = 2, BARCODE = 3 }
	 */
	public void setLayoutType(int layoutType) {
		// Stored even when no case matches, so getLayoutType can return an int that had no effect
		// on the views.
		this.layoutType = layoutType;

		switch (layoutType) {
			// REWARDS + STORE
			case REWARDS_STORE:
				rewardsWidget.setVisibility(VISIBLE);
				storeWidget.setVisibility(VISIBLE);
				barcodeLayout.setVisibility(GONE);
				primaryButton.setVisibility(GONE);
				break;

			// STORE ONLY
			case STORE_ONLY:
				rewardsWidget.setVisibility(GONE);
				storeWidget.setVisibility(VISIBLE);
				barcodeLayout.setVisibility(GONE);
				primaryButton.setVisibility(GONE);
				break;

			// SIGN IN TO REDEEM
			case SIGN_IN:
				rewardsWidget.setVisibility(GONE);
				storeWidget.setVisibility(GONE);
				barcodeLayout.setVisibility(GONE);
				primaryButton.setVisibility(VISIBLE);
				break;

			// BARCODE ONLY
			case BARCODE:
				rewardsWidget.setVisibility(GONE);
				storeWidget.setVisibility(GONE);
				barcodeLayout.setVisibility(VISIBLE);
				primaryButton.setVisibility(GONE);
				break;
		}
	}

	public String getBarcodeText() {
		return barcodeText;
	}

	public void setBarcodeText(String barcodeText){

		//Set the barcode text property
		this.barcodeText = barcodeText;

		// The text is already stored, so getBarcodeText reflects it even when generateBarcode
		// throws; the exception is only printed and not passed to the caller.
		try {
			barcode.generateBarcode(barcodeText);
        } catch (Exception e) {
			e.printStackTrace();
        }
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Overridden so the color is also kept for getBackgroundColor; init routes the attribute color
	 * through here.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		//Set the widget background property
		this.backgroundColor = backgroundColor;
		super.setBackgroundColor(backgroundColor);
	}

	public int getTopBorderColor() {
		return topBorderColor;
	}

	public void setTopBorderColor(int topBorderColor) {
		//Set the top border color
		this.topBorderColor = topBorderColor;
		topBorderView.setBackgroundColor(topBorderColor);
	}

	public float getTopBorderHeight() {
		// Converts the stored pixel height back to dp, e.g. 3 px at density 2 gives 1.5.
		return topBorderHeight / getResources().getDisplayMetrics().density;
	}

	public void setTopBorderHeight(float topBorderHeight) {
		//Set the top border height
		this.topBorderHeight = Utils.getDpValue(getContext(),topBorderHeight);
		topBorderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, (int) this.topBorderHeight));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 76.5 + 0.5 = 77 dp converted to pixels; the height is forced with EXACTLY whatever the
		// parent asked for, while the width spec passes through unchanged.
		int height = Utils.getDpValue(getContext(),76.5f + 0.5f);
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(
						height,
						MeasureSpec.EXACTLY
				)
		);
	}

	public View getTopBorderView() {
		return topBorderView;
	}

	public SVRewardsWidget getRewardsWidget() {
		return rewardsWidget;
	}

	public SVStoreWidget getStoreWidget() {
		return storeWidget;
	}

	public SVBarcode getBarcode() {
		return barcode;
	}

	public SVPrimaryButton getPrimaryButton() {
		return primaryButton;
	}

	/**
	 * Each factory builds a fresh child from this view's context; calling one later does not
	 * replace the child the widget already holds.
	 */
	public SVRewardsWidget getNewSVRewardsWidget() {
		return new SVRewardsWidget(getContext());
	}

	public SVStoreWidget getNewSVStoreWidget() {
		return new SVStoreWidget(getContext());
	}

	public SVBarcode getNewSVBarcode() {
		return new SVBarcode(getContext());
	}

	public SVPrimaryButton getNewPrimaryButton() {
		return new SVPrimaryButton(getContext());
	}
}
