/*
 * Hosts MyRewardCardFragment under an app bar with a left icon and a title. onCreate binds the
 * bar, styles it and wires the left icon to the normal back handling. Only then does it place the
 * fragment into fragment_container through the framework fragment manager.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.utils.VectorColorUtils;

public class MyRewardsCardActivity extends AppCompatActivity {

    @BindView(R.id.my_rewards_card_app_bar) SVAppBarB2C mAppBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bar is looked up in the window's view
        // tree.
        setContentView(R.layout.activity_my_rewards);
        ButterKnife.bind(this);
        setAppBar();
        setbackIconClickListener();
        // Only on first creation; after recreation the fragment restored into
        // fragment_container is kept.
        if (savedInstanceState == null) {
            launchMyRewardsCardFragment();
        }
    }

    /**
     * It sets up the My Rewards Card app bar
     */
    private void setAppBar() {
        // Shows the left icon with the ic_icn_back drawable tinted white, and hides the search
        // icon below.
        mAppBar.getIconLeft().setVisibility(View.VISIBLE);
        mAppBar.getIconLeft().getIconImage().setImageDrawable(
                VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_back,
                        getResources().getColor(R.color.white)));

        mAppBar.getSearchIcon().setVisibility(View.GONE);
        mAppBar.getHeaderTextView().setText(getString(R.string.my_rewards_card));
    }


    private void setbackIconClickListener() {
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed, so the icon acts like the system back key.
                onBackPressed();
            }
        });
    }

    private void launchMyRewardsCardFragment() {
        MyRewardCardFragment myRewardCardFragment = new MyRewardCardFragment();
        launchFragment(myRewardCardFragment);
    }

    /**
     * it launches the fragment by replacing with given fragment
     */
    private void launchFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace first removes whatever fragment the container holds, so repeated calls never
        // stack two. No tag is given and nothing goes on the back stack, so back finishes the
        // activity.
        transaction.replace(R.id.fragment_container, fragment, null);
        // Commits even after the activity state has been saved, and such a commit may be lost on a
        // later restore.
        transaction.commitAllowingStateLoss();
    }
}
