/*
 * Turns CouponsModule.provideCouponsPresenter into a Provider that the component can hold. The
 * module and four argument providers are kept in fields, and each get() resolves the arguments and
 * invokes the module method anew. Caching belongs to the component, which wraps this factory in
 * DoubleCheck.
 */
package com.ixvito.android.feature.coupons.di;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenter;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsModule_ProvideCouponsPresenterFactory implements Factory<CouponsPresenter> {
    private final CouponsModule module;

    private final Provider<CouponsModel> couponsModelProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<ShoppingListModel> shoppingListModelProvider;

    private final Provider<StoresModel> storesModelProvider;

    /**
     * Only keeps references; the argument providers are first called from get().
     */
    public CouponsModule_ProvideCouponsPresenterFactory(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ShoppingListModel> shoppingListModelProvider, Provider<StoresModel> storesModelProvider) {
        this.module = module;
        this.couponsModelProvider = couponsModelProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.shoppingListModelProvider = shoppingListModelProvider;
        this.storesModelProvider = storesModelProvider;
    }

    @Override
    public CouponsPresenter get() {
        // Arguments are fetched as couponsModel, appPreferences, shoppingListModel, storesModel,
        // matching the module method; if it returns null, Preconditions throws a
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.provideCouponsPresenter(couponsModelProvider.get(), appPreferencesProvider.get(), shoppingListModelProvider.get(), storesModelProvider.get()), ("Cannot return null from a non-@Nullable @Provides method"));
    }

    /**
     * Each call builds a separate factory; sharing and memoizing are left to the caller.
     */
    public static Factory<CouponsPresenter> create(CouponsModule module, Provider<CouponsModel> couponsModelProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ShoppingListModel> shoppingListModelProvider, Provider<StoresModel> storesModelProvider) {
        return new CouponsModule_ProvideCouponsPresenterFactory(module, couponsModelProvider, appPreferencesProvider, shoppingListModelProvider, storesModelProvider);
    }

    /**
     * Proxies {@link CouponsModule#provideCouponsPresenter(CouponsModel, AppPreferences, ShoppingListModel, StoresModel)}.
     */
    public static CouponsPresenter proxyProvideCouponsPresenter(CouponsModule instance, CouponsModel couponsModel, AppPreferences appPreferences, ShoppingListModel shoppingListModel, StoresModel storesModel) {
        // Calls the module method with arguments already in hand, bypassing the providers and the
        // null check.
        return instance.provideCouponsPresenter(couponsModel, appPreferences, shoppingListModel, storesModel);
    }
}
