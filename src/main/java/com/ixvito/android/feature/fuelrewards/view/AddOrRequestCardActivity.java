/*
 * Hosts the add-card flow in a single container. onCreate sets the layout, injects the presenter
 * through a DaggerRewardsComponent built on the application's AppComponent, binds the app bar, and
 * reads the associate-card flag from the starting Intent, in that order, before it attaches the
 * presenter and calls onFirstLoad. The overridden view methods show and tint the back icon and
 * hide search, make the back icon finish the activity, and add an AddCardFragment whose arguments
 * carry the same flag.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class AddOrRequestCardActivity extends BaseActivity implements AddOrRequestCardView{

    /**
     * False unless the starting Intent carries the extra as true; copied into the arguments of
     * every fragment launchFragment adds.
     */
    private boolean displayAssociateCard;

    @Inject
    AddOrRequestCardPresenter mAddCardPresenter;

    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // Injection has to come before attachView, since mAddCardPresenter is null until inject
        // runs.
        DaggerRewardsComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(this);

        // Binding before the presenter is attached means mAppBar is already set when onFirstLoad
        // runs.
        ButterKnife.bind(this);

        // Read before onFirstLoad so a fragment launched during the first load gets the flag; an
        // absent extra leaves it false.
        if (getIntent() != null) {
            displayAssociateCard = getIntent().getBooleanExtra(FuelRewardFragment.KEY_DISPLAY_ASSOCIATE_CARD, false);
        }

        mAddCardPresenter.attachView(this);
        mAddCardPresenter.onFirstLoad();
    }

    @Override
    public void initAppBar() {
        mAppBar.getIconLeft().setVisibility(View.VISIBLE);
        mAppBar.getIconLeft().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
        mAppBar.getSearchIcon().setVisibility(View.GONE);
    }

    @Override
    public void showAddCardScreen() {
        launchFragment(new AddCardFragment());
    }

    /**
     * Uses add rather than replace and no back stack, so each call puts another fragment into
     * add_request_card_container and the back key does not remove it.
     */
    public void launchFragment(Fragment fragment) {
        Bundle data = new Bundle();
        data.putBoolean(FuelRewardFragment.KEY_DISPLAY_ASSOCIATE_CARD, displayAssociateCard);
        fragment.setArguments(data);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.add_request_card_container, fragment);
        ft.commit();
    }

    @Override
    public void setAppBarListener() {
        // The back icon ends the whole activity rather than popping a fragment.
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
