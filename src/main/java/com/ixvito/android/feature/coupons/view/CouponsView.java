/*
 * Declares the operations a coupon screen exposes: setting up the search bar, list, refresh layout
 * and app bar; showing coupons, empty states and failures; store selection, barcode scanning and
 * sign-in; and logging analytics events. It only declares the contract, and the implementing
 * screen decides how each call is rendered.
 */
package com.ixvito.android.feature.coupons.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;

import java.util.List;

public interface CouponsView extends BaseView {

	void clearTextFocus();

	void showEditText(String material);

	void initSearchCouponsView();

	void initSwipeToRefreshLayout();

	void initRecyclerView();

	void hideSelectStoreScreen();

	void setGridSelectedListener();

	void setSingleSelectedListener();

	void showCouponsRefinePage();

	void showCouponsUnavailable();

	void showNoCouponsFound(String searchedText, boolean isFromRefineCoupon, int couponCount);

	void showCoupons(List<Coupon> couponsList);

	void logNoScanResultsForBarcode(String barcode);

	void logCouponAdded(Coupon couponData);

	void logScanResultsFound(Bundle params);

	void showSignInUserScreen();

	void showAllCoupons(List<Coupon> couponList);

	void showNoCouponsForStore();

	void initAppBar();

	void showProgress();

	@Override
	void dismissProgress();

	void enableRefineView();

	void disableRefineView();

	void setRefineClickListener();

	void setSearchIconClickListener();

	void setBarcodeScannerClickListener();

	void setBarcodeText(String barcodeText);

	/**
	 * Returns the EditText widget itself rather than its text, so callers read or change the field
	 * directly.
	 */
	EditText getSearchedText();

	void scanBarcode();

	void setBackArrowClickListener();

	void clearCoupons();

	void showSelectStoreScreen();

	void launchSelectStoreScreen();

	void setAddingMode(int positionItem);

	void setAccountClickListener();

	void setProfileBitmap(Bitmap byteArray);

	void showAddCouponFailure();

	void setSingleCoupon(boolean isListing);

	void showCouponDetails(Coupon listedCoupon);

	void setScrollPosition(int scrollPosition);

	void couponClicked(Coupon clickedCouponModel, int position);

	void onLocalEventReceived();

	void initShowAllCoupons();

	void setPermissionListener();
}
