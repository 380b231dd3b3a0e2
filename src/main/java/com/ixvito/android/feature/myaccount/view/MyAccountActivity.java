/*
 * Runs the account screen: a profile header, a tab strip and a child frame whose fragment follows
 * the selected tab, plus a close icon in the app bar. onCreate injects the dependencies, binds the
 * views and hands control to MyAccountPresenter, which works through the MyAccountView methods
 * here to set up the bar, header, tabs and listeners. Sign-in state is read from AppPreferences.
 * Tapping the header button either opens the sign-in screen and flags a refresh for the next
 * onResume, or builds a sign-out confirmation. Signing out clears Firebase, Facebook when that was
 * the login type, and the stored session, posts an event on the RxBus and finishes with RESULT_OK.
 */
package com.ixvito.android.feature.myaccount.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVProfileHeaderB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVTabs;

import javax.inject.Inject;

public class MyAccountActivity extends BaseActivity implements MyAccountView,
        PermissionListener, LocationHelper.LocationInterface {

    public static final int SIGN_OUT_REQUEST_CODE = 20;

    /**
     * Tab labels matched by text in the tab listener; a label equal to none of these four opens no
     * fragment and leaves the current one in place.
     */
    private static final String MYACCOUNT_ACCOUNT = "ACCOUNT";
    private static final String MYACCOUNT_STORE = "STORE";
    private static final String MYACCOUNT_SUBSCRIBE = "SUBSCRIBE";
    private static final String MYACCOUNT_HELP = "HELP";

    private static final String TAG = "MyAccountActivity";

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    MyAccountPresenter mMyAccountPresenter;

    @Inject
    FirebaseAuth mFirebaseAuth;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    RxBus rxBus;

    /** Used by onResume to decide whether refresh is needed */
    private boolean shouldRefresh;

    @BindView(R.id.myaccount_app_bar)
    SVAppBarB2C mAppBar;

    @BindView(R.id.myaccount_tabs)
    SVTabsB2C mTabs;

    @BindView(R.id.myaccount_profile_header)
    SVProfileHeaderB2C mProfileHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind below, because binding looks the views up
        // in the window content.
        setContentView(R.layout.fragment_my_account);

        ApplicationClass app = (ApplicationClass) getApplication();

        // Injection has to come before any use of the presenter or helpers, since every @Inject
        // field is null until inject returns.
        DaggerMyAccountComponent
                .builder()
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);

        ButterKnife.bind(this);

        // Attached first so the presenter already holds this view when onFirstLoad runs.
        mMyAccountPresenter.attachView(this);
        mMyAccountPresenter.onFirstLoad();

        mMyAccountPresenter.catchLocalInEvent(rxBus);
    }

    @Override
    public void onLocationPermissionResult(boolean granted) {
        if (granted) {
            requestLocationUpdates();
        }
    }

    @Override
    public void requestLocationUpdates() {
        // Checked again here because this method can be called directly, not only after a grant
        // reaches onLocationPermissionResult.
        if (isLocationPermissionEnabled()) {
            // This activity is passed as both arguments; onLocationUpdated only logs, so an update
            // changes nothing on screen.
            mLocationHelper.requestLocationUpdates(this, this);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        Log.d(TAG, "Location has been updated.");
    }

    @Override
    public void onCameraPermissionResult(boolean granted) {
    }

    @Override
    public void onCallPhonePermissionResult(boolean granted) {
    }

    @Override
    public void askLocationPermissions() {
        // Asks only when permission is missing and getNeverAskLocation() is false; the listener is
        // registered before the request so the result comes back to onLocationPermissionResult.
        if (!isLocationPermissionEnabled() && !getNeverAskLocation()) {
            setPermissionResultListener(this);
            requestLocationPermissions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload if needed:
        mMyAccountPresenter.onResume(shouldRefresh);
        // Cleared after use so only the resume right after sign-in passes true: tap Sign in, come
        // back, onResume(true); any later resume gives onResume(false).
        shouldRefresh = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMyAccountPresenter.onDestroy();
    }

    @Override
    public void initAppBar() {
        // show close icon and set color
        mAppBar.getIconRight().setVisibility(View.VISIBLE);
        // The close drawable is tinted white at runtime rather than taken from a white resource.
        mAppBar.getIconRight().getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_close, getResources().getColor(R.color.white)));
    }

    @Override
    public void setSecondarySignInButtonClickListener() {
        mProfileHeader.getSignInOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves both sign-in and sign-out, chosen by the login state at the
                // moment of the tap, not when the listener was set.
                if (mAppPreferences.isLoggedIn()) {
                    // trigger sign out confirmation dialog
                    confirmSignOut();
                } else {
                    // Set before leaving so that the onResume on return asks the presenter to
                    // reload.
                    shouldRefresh = true;
                    showSignInScreen();
                }
            }
        });
    }

    private void showSignInScreen() {
        NavigationUtils.launchSignInUpActivity(this);
    }

    @Override
    public void setProfileHeaderNotSignedIn() {
        // These setters pass header type 0 when signed out, 1 for email sign-in and 2 for
        // Facebook; what each type shows is up to the header view.
        mProfileHeader.setProfileHeaderType(0);
        mProfileHeader.getSignInOutButton().setSecondaryButtonText(getResources().getString(R.string.sign_in_text));
        // placeholder icon:
        mProfileHeader.getProfileImage().getImageView().setImageResource(R.drawable.ic_img_profile_placeholder);
    }

    @Override
    public void setProfileHeaderNativeSignedIn() {
        mProfileHeader.setProfileHeaderType(1);
        mProfileHeader.getSignInOutButton().setSecondaryButtonText(getString(R.string.sign_out_text));
        // Email sign-in shows the stored email in place of a name.
        mProfileHeader.getSignedUsernameTv().setText(mAppPreferences.getEmail());
        mProfileHeader.getProfileImage().getImageView().setImageResource(R.drawable.ic_img_profile_placeholder);
    }

    @Override
    public void setProfileHeaderFacebookSignedIn() {
        mProfileHeader.setProfileHeaderType(2);
        mProfileHeader.getSignInOutButton().setSecondaryButtonText(getString(R.string.sign_out_text));
        mProfileHeader.getSignedUsernameTv().setText(
                mAppPreferences.getFirstName() + " " + mAppPreferences.getLastName()
        );
        // The placeholder goes in first and is replaced only when a cached profile bitmap exists,
        // so an empty cache still leaves an image.
        mProfileHeader.getProfileImage().getImageView().setImageResource(R.drawable.ic_img_profile_placeholder);
        if (BitmapStorageUtils.getProfilePicBitmap() != null) {
            mProfileHeader.getProfileImage().getImageView().setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
        }
    }

    @Override
    public void loadProfileBitmap(final Bitmap bitmap) {
        // Posted to the UI thread so this can be called from any thread; a null bitmap falls back
        // to the placeholder.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    mProfileHeader.getProfileImage().getImageView().setImageBitmap(bitmap);
                } else {
                    mProfileHeader.getProfileImage().getImageView().setImageResource(R.drawable.ic_img_profile_placeholder);
                }
            }
        });
    }

    @Override
    public void setTabSelectedListener() {
        mTabs.setOnTabSelectedListener(new SVTabs.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index, String[] labels) {
                // update content based on selected tab:
                switch (labels[index]) {
                    case MYACCOUNT_ACCOUNT:
                        launchFragment(new MyProfileDetailsFragment());
                        Log.e("Timecapture", "MyAccount clicked");
                        break;
                    case MYACCOUNT_STORE:
                        launchFragment(new StoreSummaryFragment());
                        break;
                    case MYACCOUNT_SUBSCRIBE:
                        launchFragment(new SubscriptionFragment());
                        break;
                    case MYACCOUNT_HELP:
                        launchFragment(new HelpFragment());
                        break;
                }
            }
        });
    }

    @Override
    public void setAppBarCloseIconClickListener() {
        // Close button:
        mAppBar.getIconRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close this screen
                finishWithAnimation();
            }
        });
    }

    private void finishWithAnimation() {
        finish();
        // overridePendingTransition has to follow finish directly to replace the default exit
        // animation.
        overridePendingTransition(R.anim.stay,
                R.anim.bottom_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the close icon, so both ways out of the screen look alike.
        overridePendingTransition(R.anim.stay,
                R.anim.bottom_down);
    }

    @Override
    public void setLoggedInTabbedViewData() {
        // The array order fixes the indexes: 0 account, 1 store, 2 subscribe, 3 help; selectTab(1)
        // below relies on store staying second.
        mTabs.setTabs(new String[]{
                getString(R.string.myaccount_account),
                getString(R.string.myaccount_store),
                getString(R.string.myaccount_subscribe),
                getString(R.string.myaccount_help)
        });
        // select Store tab:
        mTabs.selectTab(1);
    }

    @Override
    public void setLoggedOutTabbedViewData() {
        mTabs.setTabs(new String[]{
                getString(R.string.myaccount_store),
                getString(R.string.myaccount_help)
        });
        // Nothing is selected programmatically in this two-tab set, so the store content is loaded
        // directly instead of through the tab listener.
        launchFragment(new StoreSummaryFragment());
    }

    /**
     * Loads the selected fragment content as the child in the parent layout.
     *
     * @param fragment selected content
     */
    private void launchFragment(Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment held the frame; the transaction is not added to the
        // back stack, so Back does not step through earlier tabs.
        transaction.replace(R.id.myaccount_child_frame, fragment, null);
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // thread, not before this method returns.
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 105 is forwarded, and only while the frame holds a
        // StoreSummaryFragment; other codes or tabs stop at the super call.
        if (requestCode == 105 && getFragmentManager().findFragmentById(R.id.myaccount_child_frame) instanceof StoreSummaryFragment) {
            ((StoreSummaryFragment) getFragmentManager().findFragmentById(R.id.myaccount_child_frame)).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void confirmSignOut() {
        // Builds a two-button box: Cancel and the close icon only dismiss, while the right button
        // dismisses and then runs signOut.
        final SVMessageBoxDialog messageBoxDialog = new SVMessageBoxDialog(this);
        SVMessageBoxB2C messageBox = messageBoxDialog.getMessageBox();
        messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messageBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
        messageBox.setMessageText(getString(R.string.confirm_sign_out));
        messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
        messageBox.getDoubleButton().setLeftText(getResources().getString(R.string.cancel));
        messageBox.getDoubleButton().setRightText(getResources().getString(R.string.sign_out_text));
        messageBox.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBoxDialog.dismiss();
            }
        });
        messageBox.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBoxDialog.dismiss();
                signOut();
            }
        });
        messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBoxDialog.dismiss();
            }
        });
    }

    /**
     * Ends the session everywhere it is held, then closes the screen with RESULT_OK so the caller
     * can react.
     */
    private void signOut() {
        // remove firebase user:
        mFirebaseAuth.signOut();

        // reset profile header UI:
        mProfileHeader.getProfileImage().getImageView().setImageResource(R.drawable.ic_img_profile_placeholder);

        // if using Facebook, also sign out from there:
        if ("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType())) {
            // Facebook logout runs only when the stored login type is FACEBOOK in any letter case
            // and a current token exists; the type is read before mAppPreferences.signOut() below,
            // so keep this check above that call.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        }

        // remove session:
        mAppPreferences.signOut();

        // send signed-out event:
        EventUtils.sendUserSingedOutEvent(getApplication(), rxBus);

        // Runs after the session has been removed from preferences.
        BitmapStorageUtils.loadAndSaveProfilePic();

        // The result has to be set before finish, or the caller does not receive it.
        setResult(RESULT_OK, new Intent());
        finishWithAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide phone keyboard
        hideKeyboard();
    }
}
