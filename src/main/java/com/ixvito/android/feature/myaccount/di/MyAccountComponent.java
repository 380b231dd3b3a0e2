/*
 * Declares the injector for the account screens, whose bindings come from MyAccountModule together
 * with the values that AppComponent exposes.
 */
package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.myaccount.view.ChangePasswordActivity;
import com.ixvito.android.feature.myaccount.view.ContactUsActivity;
import com.ixvito.android.feature.myaccount.view.HelpFragment;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsFragment;
import com.ixvito.android.feature.myaccount.view.StoreSummaryFragment;
import com.ixvito.android.feature.myaccount.view.SubscriptionFragment;

import dagger.Component;

/**
 * ActivityScope ties each scoped MyAccountModule binding to a single component instance, and an
 * AppComponent must be supplied when the component is built.
 */
@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {MyAccountModule.class}
)
public interface MyAccountComponent {

    // The overload is chosen by the static parameter type, and each one fills one screen's fields
    // from this component's providers.
    void inject( MyAccountActivity myAccountActivity );

    void inject( MyProfileDetailsFragment myProfileDetailsFragment );

    void inject( ChangePasswordActivity changePasswordActivity );

    void inject( StoreSummaryFragment storeSummaryFragment );

    void inject( SubscriptionFragment subscriptionFragment );

    void inject( HelpFragment helpFragment );

    void inject( ContactUsActivity contactUsActivity );

}
