/*
 * Adapts CouponsModule.provideCouponDetailsPresenter to Dagger's Provider interface. It holds the
 * module and one provider per argument, and on each get() it pulls fresh arguments and calls the
 * module method. It does no caching itself; the component wraps it in DoubleCheck so the presenter
 * is built once per component. The static proxy lets callers invoke the module method directly
 * with ready-made arguments.
 */
package com.ixvito.android.feature.coupons.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenter;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsModule_ProvideCouponDetailsPresenterFactory implements Factory<CouponDetailsPresenter> {
    private final CouponsModule module;

    private final Provider<CouponsModel> couponsModelProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<ShoppingListModel> shoppingListModelProvider;

    private final Provider<StoresModel> storesModelProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get() runs.
     */
    public CouponsModule_ProvideCouponDetailsPresenterFactory(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ShoppingListModel> shoppingListModelProvider, Provider<StoresModel> storesModelProvider) {
        this.module = module;
        this.couponsModelProvider = couponsModelProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.shoppingListModelProvider = shoppingListModelProvider;
        this.storesModelProvider = storesModelProvider;
    }

    @Override
    public CouponDetailsPresenter get() {
        // Each provider is asked in argument order, then the result is checked: a null from the
        // module raises NullPointerException with this message rather than reaching an injected
        // field.
        return Preconditions.checkNotNull(module.provideCouponDetailsPresenter(couponsModelProvider.get(), appPreferencesProvider.get(), shoppingListModelProvider.get(), storesModelProvider.get()), ("Cannot return null from a non-@Nullable @Provides method"));
    }

    /**
     * Static creator used by the component's initialize; it returns a new, uncached factory on
     * each call.
     */
    public static Factory<CouponDetailsPresenter> create(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ShoppingListModel> shoppingListModelProvider, Provider<StoresModel> storesModelProvider) {
        return new CouponsModule_ProvideCouponDetailsPresenterFactory(module, couponsModelProvider, appPreferencesProvider, shoppingListModelProvider, storesModelProvider);
    }

    /**
     * Proxies {@link CouponsModule#provideCouponDetailsPresenter(CouponsModel, AppPreferences, ShoppingListModel, StoresModel)}.
     */
    public static CouponDetailsPresenter proxyProvideCouponDetailsPresenter(CouponsModule instance, CouponsModel couponsModel, AppPreferences appPreferences, ShoppingListModel shoppingListModel, StoresModel storesModel) {
        // Skips both the providers and the null check, so a null return passes straight through.
        return instance.provideCouponDetailsPresenter(couponsModel, appPreferences, shoppingListModel, storesModel);
    }
}
