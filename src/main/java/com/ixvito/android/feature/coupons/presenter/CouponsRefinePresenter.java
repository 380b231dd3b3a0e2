package com.ixvito.android.feature.coupons.presenter;

import com.ixvito.android.feature.coupons.view.CouponsRefineView;
import com.ixvito.svclibrary.atoms.SVTag;

import java.util.ArrayList;

/**
 * Presenter contract for the coupon refine (sort and filter) screen.
 */
public interface CouponsRefinePresenter {

    void attachView(CouponsRefineView view);

    void onFirstLoad();

    /**
     * Hands the chosen sort, status, type and category tags to the model.
     */
    void onApplyClick(String sortBy, String couponStatus, String couponType, ArrayList<SVTag> selectedTags);

    String[] getSelectedCategories();

    void onDestroy();
}
