/*
 * Screen where the user picks a store from a StoresFragment list and saves it as their store.
 * onCreate sets the layout, injects dependencies and binds views, then attaches the presenter and
 * calls onFirstLoad; after that, the presenter decides which SelectStoreView callbacks run. The
 * select button stays disabled until onStoreSelected records a store. Tapping it then saves the
 * store id, posts an update event on the RxBus, asks the presenter to update the profile if the
 * user is logged in, and finishes with RESULT_OK.
 */
package com.ixvito.android.feature.stores.view;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.SelectStorePresenter;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVStyledImage;

import javax.inject.Inject;

public class SelectStoreActivity extends BaseActivity implements SelectStoreView, StoresAdapter.StoreClickListener {
    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBarB2C;

    @BindView(R.id.button_select_store)
    SVPrimaryButtonB2C selectStoreButton;

    @BindView(R.id.button_close)
    SVPrimaryButtonB2C closeButton;

    @Inject
    SelectStorePresenter mSelectStorePresenter;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    RxBus rxBus;

    private SVStyledImage mCloseIcon;
    private Store mSelectedStore;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_store);
        // Injection and view binding come before attachView and onFirstLoad, because the view
        // callbacks use both the injected and the bound fields.
        DaggerStoresComponent.builder().appComponent(((ApplicationClass) getApplication()).getAppComponent()).build().inject(this);
        ButterKnife.bind(this);
        mSelectStorePresenter.attachView(this);
        mSelectStorePresenter.onFirstLoad();
    }

    @Override
    public void initAppBar() {
        // setCloseIconClickListener uses mCloseIcon, so initAppBar must run before it.
        mCloseIcon = mAppBarB2C.getIconRight();
        mCloseIcon.getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_close, getResources().getColor(R.color.white)));
        // Stays disabled until onStoreSelected, so onSelectStoreClick never sees a null
        // mSelectedStore.
        selectStoreButton.setEnabled(false);
    }

    @Override
    public void setCloseIconClickListener() {
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishWithAnimation();
            }
        });
    }

    @Override
    public void launchStoreFragment() {
        final StoresFragment storesFragment = new StoresFragment();
        final FragmentTransaction transaction =  getFragmentManager().beginTransaction();
        // The tag is kept, but onActivityResult finds the fragment by container id instead.
        transaction.replace(R.id.fragment_container, storesFragment, "STORE_FRAGMENT");
        transaction.commit();
    }

    @OnClick(R.id.button_select_store)
    public void onSelectStoreClick() {
        //Update locally then call services
        mAppPreferences.setMyStore(mSelectedStore.id);

        // The preference is written before the event is sent, so listeners that read getMyStore
        // see the new id.
        EventUtils.sendStoreUpdatedEvent(getApplication(), rxBus);

        if(mAppPreferences.isLoggedIn()) {
            mSelectStorePresenter.updateProfile();
        }
        // The screen finishes whatever the login state is, without waiting for the profile update.
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as finishWithAnimation.
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    @Override
    public void finishActivity() {
        final Intent intent = new Intent();
        // The intent carries no extras; RESULT_OK alone tells the caller a store was chosen.
        setResult(RESULT_OK, intent);
        finishWithAnimation();
    }

    @OnClick(R.id.button_close)
    public void onCloseButtonClick() {
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish so the closing screen slides out with bottom_down while the
        // one below uses stay.
        overridePendingTransition(R.anim.stay, R.anim.bottom_down);
    }

    @Override
    public void onStoreSelected(Store store) {
        mSelectedStore = store;
        selectStoreButton.setEnabled(true);
    }

    @Override
    public void showProgress() {
        super.showProgress(getResources().getString(R.string.setting_stores));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 105 are passed on, and only while the container holds a
        // StoresFragment; all other results stop after super.
        if(requestCode == 105 && getFragmentManager().findFragmentById(R.id.fragment_container) instanceof StoresFragment) {
            ((StoresFragment) (getFragmentManager().findFragmentById(R.id.fragment_container))).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Swaps the select button for the close button, since there is nothing to pick.
     */
    public void onNoStoresFound() {
        selectStoreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
    }
}
