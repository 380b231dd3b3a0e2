package com.ixvito.android.feature.home.presenter;

import com.ixvito.android.feature.home.view.SplashView;

/**
 * Splash screen presenter. Implementations get their SplashView through onAttachView.
 */
public interface SplashPresenter {

    void onAttachView(SplashView splashView);

    void onFirstLoad();

    /**
     * Signs in with saved credentials, then opens the home screen whether or not it worked.
     *
     * @param loginType the login type the sign-in service expects, e.g. "NATIVE"
     */
    void signIn(String userName, String password, String loginType);
}
