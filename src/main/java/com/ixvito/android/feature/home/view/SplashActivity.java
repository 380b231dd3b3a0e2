/*
 * Startup screen that either signs in again using credentials left in the app-named
 * SharedPreferences file or goes straight to HomeActivity. onCreate binds the views, injects the
 * presenter and preferences through DaggerHomeComponent, attaches itself to the presenter and
 * calls onFirstLoad. The presenter can then drive the overridden view callbacks here.
 * callHomeActivity copies selected launch extras to HomeActivity under lower-case keys.
 */
package com.ixvito.android.feature.home.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.di.DaggerHomeComponent;
import com.ixvito.android.feature.home.presenter.SplashPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;

import javax.inject.Inject;

/**
 * ================================================
 * <p>
 * This activity is launched at the very start of application and check for
 * session of a user and navigate to appropriate screen.
 * ================================================
 */
public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * These are the key names under which checkCredentialsToLogin reads login state and
     * credentials from the app-named preferences file.
     */
    public static final String KEY_LOGIN_STATE = "Login";
    public static final String KEY_FACEBOOK_LOGIN = "facebookLogin";
    public static final String KEY_USER_NAME = "keyusername";
    public static final String KEY_PASSWORD = "password";

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    @BindView(R.id.image_logo)
    SVImageViewB2C imageLogo;

    @BindView(R.id.welcome_text)
    TextView welcomeText;

    @BindView(R.id.please_wait_text)
    TextView pleaseWaitText;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    SplashPresenter mSplashPresenter;

    @Inject
    AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // mSplashPresenter stays null until this line injects it, so injection must come before
        // onAttachView. The views are bound even earlier, so they are ready before any callback
        // touches them.
        DaggerHomeComponent.builder().appComponent(((ApplicationClass) getApplication()).getAppComponent()).build().inject(this);
        mSplashPresenter.onAttachView(this);

        mSplashPresenter.onFirstLoad();
    }

    @Override
    public void callHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);

        // getExtras returns null when the launching intent has no extras, and then nothing is
        // copied.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Each extra is copied only if present and is renamed to an all-lowercase key, so
            // couponId arrives at HomeActivity as couponid.
            if (b.containsKey("couponId")) {
                intent.putExtra("couponid", b.getString("couponId"));
            }
            if (b.containsKey("weeklyAdId")) {
                intent.putExtra("weeklyadid", b.getString("weeklyAdId"));
            }
            if (b.containsKey("orderOnlineURL")) {
                intent.putExtra("orderonlineurl", b.getString("orderOnlineURL"));
            }
        }


        // Starting HomeActivity does not close this activity. finishSplash does that separately,
        // as the else branch of checkCredentialsToLogin shows.
        startActivity(intent);
    }

    @Override
    public void finishSplash() {
        finish();
    }

    @Override
    public void checkCredentialsToLogin() {
        // Reads credentials saved by an earlier app version, then clears them
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // If a key is absent, its value defaults to false or null, which reads as not logged in.
        boolean isUserLogin = prefs.getBoolean(KEY_LOGIN_STATE, false);
        boolean isFacebookLogin = prefs.getBoolean(KEY_FACEBOOK_LOGIN, false);
        String userName = prefs.getString(KEY_USER_NAME, null);
        String password = prefs.getString(KEY_PASSWORD, null);

        SharedPreferences.Editor editor = prefs.edit();
        // The whole file is cleared before the values are used, so one stored set triggers at most
        // one re-sign-in. A later launch finds only defaults and goes straight home.
        editor.clear();
        editor.apply();

        // Re-sign-in needs the login flag, a non-empty user name and password, and
        // KEY_FACEBOOK_LOGIN false. For example, a stored login with an empty password goes
        // straight to HomeActivity.
        if (isUserLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !isFacebookLogin) {
            // Shows the waiting state while the presenter signs in. The splash stays open in this
            // branch because neither callHomeActivity nor finishSplash runs here.
            mainLayout.setBackgroundColor(getResources().getColor(R.color.primary_color));
            imageLogo.setVisibility(View.VISIBLE);
            welcomeText.setVisibility(View.VISIBLE);
            pleaseWaitText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // Tints the indeterminate spinner white so it stands out on the primary-colour
            // background set above.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            mSplashPresenter.signIn(userName, password, "NATIVE");
        } else {
            callHomeActivity();
            finishSplash();
        }
    }
}
