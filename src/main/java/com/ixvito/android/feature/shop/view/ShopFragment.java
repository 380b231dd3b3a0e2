/*
 * Shows the shop screen as a grid of tiles and opens the online shop URL, the prescription refill
 * screen or the shopping list when a tile is clicked. It also fills the app bar with an account
 * icon or a profile picture. onCreate injects dependencies through DaggerShopComponent.
 * onCreateView then binds views, attaches this fragment to the presenter and starts its first
 * load. Tile clicks route by tile name through launchView, so the names written in initTileView
 * must equal the TILE_ constants.
 */
package com.ixvito.android.feature.shop.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity;
import com.ixvito.android.feature.shop.di.DaggerShopComponent;
import com.ixvito.android.feature.shop.presenter.ShopPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTileIconTextB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTileIconText;

import javax.inject.Inject;

/**
 * This class controls all the Shop component Ui
 */
public class ShopFragment extends BaseFragment implements ShopView {
	// Shop screen view Names
	public static final String TILE_REFILL_A_PRESCRIPTION = "REFILL A PRESCRIPTION";
	/**
	 * The TILE_ constants are both the labels initTileView writes onto the tiles and the keys
	 * launchView switches on, so changing one changes both.
	 */
	public static final String TILE_SHOP_ONLINE = "SHOP ONLINE";
	/**
	 * Screen name reported to Firebase Analytics in onCreate.
	 */
	private static final String mScreenName = "Shop";
	public static final String TILE_SHOPPING_LIST = "SHOPPING LIST";

	@BindView(R.id.shop_list) LinearLayout mTileList;
	@BindView(R.id.shop_list_two_first) SVTileIconTextB2C mShopOnline;
	@BindView(R.id.shop_list_two_second) SVTileIconTextB2C mPrescription;
	@BindView(R.id.app_bar) SVAppBarB2C appBar;

	/**
	 * The injected fields stay null until the injection call in onCreate, so nothing may read them
	 * earlier.
	 */
	@Inject ShopPresenter mShopPresenter;
	@Inject FirebaseAnalytics mFireBaseAnalytics;
	@Inject FirebaseRemoteConfig mFirebaseRemoteConfig;
	@Inject AppPreferences mAppPreferences;
	@Inject RxBus rxBus;
	/**
	 * This method Injects all the Dependency from Graph
	 *
	 * @param savedInstanceState
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Casts the activity's application to ApplicationClass, so a host app with a different
		// Application class throws ClassCastException. Analytics below depends on this injection
		// having run first.
		DaggerShopComponent.builder().appComponent(
				((ApplicationClass) getActivity().getApplication())
						.getAppComponent()).build().inject(this);

		//Analytics
		mFireBaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null /* class override */);
	}

	/**
	 * This method  inflate  the view
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_shop, container, false);
		// Views are bound before the presenter is attached and loaded, so view methods that use
		// appBar, mTileList or the tiles find those fields set.
		ButterKnife.bind(this, view);
		mShopPresenter.attachView(this);
		// An "orderonline" argument opens its value as a URL straight away, before onFirstLoad
		// runs. The value is passed unchanged.
		if ((getArguments() != null) && (getArguments().containsKey("orderonline"))) {
			launchOrderOnlineURL(getArguments().getString("orderonline"));
		}

		mShopPresenter.onFirstLoad();
		mShopPresenter.catchLocalInEvent(rxBus);
		return view;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Pairs with attachView in onCreateView; the presenter is told about each destroy.
		mShopPresenter.onDestroy();
	}

	@Override public void setAppBar() {
		appBar.setCentralImageEnabled(true);
		appBar.getHeaderTextView().setText(
				getString(R.string.title_shop));
		appBar.getIconRight().getImageView().setImageDrawable(
				VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account,
						-1));
		// Only Facebook logins, and only when BitmapStorageUtils already holds a bitmap, replace
		// the account icon set just above. In every other case the icon stays.
		if ("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType())) {
			if (BitmapStorageUtils.getProfilePicBitmap() != null) {
				appBar.setProfilePicMode(true);
				appBar.getIconRight().getImageView()
						.setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
			}
		}
	}

	/*LOAD AND SET BITMAP IN HEADER*/
	@Override public void loadProfileBitmap(final Bitmap bitmap) {
		// Skipped when the fragment is detached or hosted by another activity type. The update is
		// posted to the UI thread, so this may be called from any thread. A null bitmap turns
		// profile-picture mode off and restores the account icon.
		if (getActivity() != null && getActivity() instanceof HomeActivity) {
			getActivity().runOnUiThread(new Runnable() {
				@Override public void run() {
					if (bitmap != null) {
						appBar.setProfilePicMode(true);
						appBar.getIconRight().getImageView().setImageBitmap(bitmap);
					} else {
						appBar.setProfilePicMode(false);
						appBar.getIconRight().getImageView().setImageDrawable(
								VectorColorUtils.setDrawableColor(getActivity(),
										R.drawable.ic_icn_account, -1));
					}
				}
			});
		}
	}

	/**
	 * set click listener for account icon in app bar
	 */
	@Override public void setAccountIconClickListener() {
		appBar.getIconRight().setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// Ignores clicks that arrive after the fragment has been detached.
				if (getActivity() != null) {
					NavigationUtils.launchMyAccountActivity(ShopFragment.this);
				}
			}
		});
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 20 with RESULT_OK selects tab 2 of the bottom bar. The cast assumes
		// the host is a HomeActivity.
		if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
			((HomeActivity) getActivity()).getBottomTabBar()
					.selectTab(2);
		}
	}

	/**
	 * This method  initiate all the Listener for the tiles
	 */
	@Override public void initListener() {
		// Walks a two-level layout: each LinearLayout child of mTileList holds tiles, and other
		// children are skipped. Every child of those rows must be an SVTileIconTextB2C, or the
		// cast throws ClassCastException.
		int childCount = mTileList.getChildCount();

		for (int m = 0; m < childCount; m++) {
			if (mTileList.getChildAt(m) instanceof LinearLayout) {
				final LinearLayout childListLayout = (LinearLayout) mTileList.getChildAt(m);
				for (int childAt = 0; childAt < childListLayout.getChildCount(); childAt++) {

					SVTileIconTextB2C tile = (SVTileIconTextB2C) ((LinearLayout) mTileList
							.getChildAt(m)).getChildAt(
							childAt);

					// Each tile reports a name string on click, and launchView matches that name
					// against the TILE_ constants.
					tile.setTileClickedListener(new SVTileIconText.OnTileIconClickListener() {
						@Override public void onTileClicked(String tileName) {
							launchView(tileName);
						}
					});
				}
			}
		}
	}

	public void launchView(String tileName) {
		// A name matching none of the cases does nothing. A null name throws NullPointerException,
		// as any switch on a String does.
		switch (tileName) {
			case TILE_SHOP_ONLINE:
				// The URL is read from remote config at click time, so a newer fetched value
				// applies without rebuilding the tiles.
				launchOrderOnlineURL(mFirebaseRemoteConfig.getString("online_ordering_url"));
				break;
			case TILE_REFILL_A_PRESCRIPTION:
				launchPrescription();
				break;
			case TILE_SHOPPING_LIST:
				mShopPresenter.onShoppingListClicked();
				break;
		}
	}

	private void launchOrderOnlineURL(String url) {

		// Does nothing when the fragment is detached, or when no installed app can handle the VIEW
		// intent; the resolveActivity check keeps startActivity from throwing
		// ActivityNotFoundException.
		if (getActivity() != null && isAdded()) {
			Uri webPage = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
			if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
				startActivity(intent);
			}
		}
	}

	@Override public void launchPrescription() {
		Intent prescriptionIntent = new Intent(getActivity(), PrescriptionActivity.class);
		// Slides the new screen in from the right while this one stays in place.
		startActivity(prescriptionIntent, ActivityOptions
				.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay)
				.toBundle());
	}

	/**
	 * This method launch shopping list activity
	 */
	@Override public void launchShoppingListActivity() {
		NavigationUtils.launchShoppingListActivity(ShopFragment.this);
	}

	@Override public void launchSignInUpActivity() {
		NavigationUtils.launchSignInUpActivity(ShopFragment.this);
	}

	/**
	 * This method show/hide tile on the basis of the value provider by Remote config
	 */
	@Override public void setRemoteConfigValues() {
		mShopPresenter.setShopOnlineLyt();
		mShopPresenter.setPrescriptionLyt();
	}

	/**
	 * This method is used to set visibility of prescription layout
	 *
	 * @param isEnable This is the value of remote config
	 */
	@Override public void setPrescriptionLyt(boolean isEnable) {
		if (isEnable) {
			mPrescription.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden tile gives up its space in the row.
			mPrescription.setVisibility(View.GONE);
		}
	}

	/**
	 * This method is used to set visibility of order online layout
	 *
	 * @param isEnable This is the value of remote config
	 */
	@Override public void setShopOnlineLyt(boolean isEnable) {
		if (isEnable) {
			mShopOnline.setVisibility(View.VISIBLE);
		} else {
			mShopOnline.setVisibility(View.GONE);
		}
	}

	/**
	 * This method  initiate the tile view
	 */
	@Override public void initTileView() {
		// icons, titles and backgroundColors are parallel arrays indexed by k, which counts tiles
		// across all rows. For example, rows holding 1 and 2 tiles give k = 0, 1, 2, labelling
		// them SHOPPING LIST, SHOP ONLINE and REFILL A PRESCRIPTION in layout order. The layout
		// may hold at most three tiles, one per array entry.
		int[] icons = { R.drawable.ic_icn_big_shopping_list, R.drawable.ic_icn_big_order_online,
				R.drawable.ic_icn_big_prescription };
		String[] titles = { TILE_SHOPPING_LIST, TILE_SHOP_ONLINE, TILE_REFILL_A_PRESCRIPTION };
		int[] backgroundColors = { getResources().getColor(R.color.secondary_color),
				getResources().getColor(R.color.primary_color),
				getResources().getColor(R.color.primary_color_dark_20) };
		int iconColor = getResources().getColor(R.color.white);
		int m = 0;
		int k = 0;
		int childCount = mTileList.getChildCount();
		for (m = 0; m < childCount; m++) {
			if (mTileList.getChildAt(m) instanceof LinearLayout) {
				final LinearLayout childListLayout = (LinearLayout) mTileList.getChildAt(m);
				for (int childAt = 0; childAt < childListLayout.getChildCount(); childAt++) {

					SVTileIconTextB2C tile = (SVTileIconTextB2C) ((LinearLayout) mTileList
							.getChildAt(m))
							.getChildAt(childAt);
					tile.setText(titles[k]);
					tile.setIconDrawable(
							VectorColorUtils.setDrawableColor(getActivity(), icons[k], iconColor));

					tile.setBackgroundColor(backgroundColors[k]);
					tile.setIconColor(Color.TRANSPARENT);

					k++;
				}
			}
		}
	}
}
