/*
 * Starts the app's screens from a Fragment or an Activity, each with a custom enter animation
 * while the current screen holds still through R.anim.stay. Store selection, account, barcode and
 * sign-in screens rise from the bottom with bottom_up. Coupon, store details and shopping list
 * screens slide in from the right. Fragment-based methods do nothing when the fragment is null or
 * has no activity. Methods that start for a result send it back to the calling Fragment or
 * Activity, matched by request code.
 */
package com.ixvito.android.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.content.Intent;

import com.ixvito.android.R;
import com.ixvito.android.feature.barcode.view.BarcodeScannerActivity;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.stores.view.SelectStoreActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;

public class NavigationUtils {

    public static void launchMyAccountActivity(Fragment fragment) {
        // getActivity is null while the fragment is not attached, and both the Intent and the
        // animation options need a context, so the launch is skipped then.
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), MyAccountActivity.class);
            // Uses the fixed request code 20, so the calling fragment's onActivityResult must test
            // for 20 rather than a code of its own.
            fragment.startActivityForResult(intent, 20,
                    ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * The caller supplies the request code, so one fragment can open this screen for several
     * purposes and tell the results apart.
     */
    public static void launchSelectStoreActivity(Fragment fragment, int requestCode) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), SelectStoreActivity.class);
            fragment.startActivityForResult(intent, requestCode,
                    ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * Activity counterpart of the method above; the result arrives in the activity's
     * onActivityResult instead of a fragment's.
     */
    public static void launchSelectStoreActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectStoreActivity.class);
        activity.startActivityForResult(intent, requestCode,
                ActivityOptions.makeCustomAnimation(activity, R.anim.bottom_up, R.anim.stay)
                        .toBundle());
    }

    /**
     * Passes the coupon under the Coupon extra key, which CouponDetailsActivity must read with
     * that same key; the coupon's type must be Parcelable or Serializable for this putExtra call
     * to compile.
     */
    public static void launchCouponDetailsActivityForResult(Fragment fragment, Coupon coupon, int requestCode) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), CouponDetailsActivity.class);
            intent.putExtra("Coupon", coupon);
            fragment.startActivityForResult(intent, requestCode,
                    ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.slide_from_right, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * Same screen, extra and animation as the for-result version, but started without a request
     * code, so no result comes back.
     */
    public static void launchCouponDetailsActivity(Fragment fragment, Coupon coupon) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), CouponDetailsActivity.class);
            intent.putExtra("Coupon", coupon);
            fragment.startActivity(intent, ActivityOptions.makeCustomAnimation(fragment.getActivity(),
                    R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    /**
     * Overload resolution picks this method when the second argument is a String; it opens
     * StoreDetailsActivity and passes the id under the STORE_ID extra key.
     */
    public static void launchCouponDetailsActivity(Fragment fragment, String storeId) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), StoreDetailsActivity.class);
            intent.putExtra("STORE_ID", storeId);
            fragment.startActivity(intent, ActivityOptions.makeCustomAnimation(fragment.getActivity(),
                    R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    public static void launchShoppingListActivity(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ShoppingListActivity.class);
            fragment.startActivity(intent, ActivityOptions.makeCustomAnimation(fragment.getActivity(),
                    R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    /**
     * The modeType string travels under the scanType extra, which the scanner screen must read by
     * that key; its result returns to this fragment with requestCode.
     */
    public static void launchBarcodeScannerActivity(Fragment fragment, String modeType, int requestCode) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), BarcodeScannerActivity.class);
            intent.putExtra("scanType", modeType);
            fragment.startActivityForResult(intent, requestCode,
                    ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * Activity variant of the barcode launcher; a null activity skips the launch, as a detached
     * fragment does above.
     */
    public static void launchBarcodeScannerActivity(Activity activity, String modeType, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, BarcodeScannerActivity.class);
            intent.putExtra("scanType", modeType);
            activity.startActivityForResult(intent, requestCode,
                    ActivityOptions.makeCustomAnimation(activity, R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * Started without a request code, so no result is delivered back to the fragment.
     */
    public static void launchSignInUpActivity(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), SignInUpActivity.class);
            fragment.startActivity(intent,
                    ActivityOptions.makeCustomAnimation(fragment.getActivity(), R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }

    /**
     * Activity variant of the sign-in launcher, skipped when the activity is null.
     */
    public static void launchSignInUpActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SignInUpActivity.class);
            activity.startActivity(intent,
                    ActivityOptions.makeCustomAnimation(activity, R.anim.bottom_up, R.anim.stay)
                            .toBundle());
        }
    }
}
