/*
 * Declares the injection entry points for the sign-in and sign-up activities. The graph joins
 * SignInUpModule's bindings with whatever AppComponent exposes.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.signin_up.view.FacebookDataMissingActivity;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignUpConfirmationActivity;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;

import dagger.Component;

/**
 * Bindings scoped to ActivityScope are cached per component instance, so building a new component
 * yields new instances of them.
 */
@ActivityScope
@Component(modules = SignInUpModule.class, dependencies = AppComponent.class)
public interface SignInUpComponent {

    /**
     * The overload is chosen by the argument's static type, and only fields known to that type are
     * injected; a subclass's own injected fields would be left unset.
     */
    void inject(SignInUpActivity signInUpActivity);

    void inject(SignUpInfoActivity signUpInfoActivity);

    void inject(SignUpConfirmationActivity activity);

    void inject(FacebookDataMissingActivity facebookDataMissingActivity);

    void inject(SignUpAddRewardsCardActivity signUpAddRewardsCardActivity);

    void inject(SignUpSelectStoreActivity signUpSelectStoreActivity);

    void inject(SignInForgotPasswordActivity signInForgotPasswordActivity);
}
