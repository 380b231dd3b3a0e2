/*
 * Provider for the coupon refine presenter: it keeps CouponsModule plus providers for the coupons
 * model and remote config, and each get() resolves both and calls the module's refine method. The
 * component memoizes the result through DoubleCheck.
 */
package com.ixvito.android.feature.coupons.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsModule_ProvideCouponsRefinePresenterFactory implements Factory<CouponsRefinePresenter> {
    private final CouponsModule module;

    private final Provider<CouponsModel> couponsModelProvider;

    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * No provider is invoked here; resolution waits for get().
     */
    public CouponsModule_ProvideCouponsRefinePresenterFactory(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        this.module = module;
        this.couponsModelProvider = couponsModelProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public CouponsRefinePresenter get() {
        // The coupons model is fetched before the remote config; a null presenter triggers a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCouponsRefinePresenter(couponsModelProvider.get(), remoteConfigProvider.get()), ("Cannot return null from a non-@Nullable @Provides method"));
    }

    /**
     * Returns a fresh factory per call.
     */
    public static Factory<CouponsRefinePresenter> create(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        return new CouponsModule_ProvideCouponsRefinePresenterFactory(module, couponsModelProvider, remoteConfigProvider);
    }

    /**
     * Proxies {@link CouponsModule#provideCouponsRefinePresenter(CouponsModel, FirebaseRemoteConfig)}.
     */
    public static CouponsRefinePresenter proxyProvideCouponsRefinePresenter(CouponsModule instance, CouponsModel couponsModel, FirebaseRemoteConfig remoteConfig) {
        // Direct call with no provider lookup and no null check.
        return instance.provideCouponsRefinePresenter(couponsModel, remoteConfig);
    }
}
