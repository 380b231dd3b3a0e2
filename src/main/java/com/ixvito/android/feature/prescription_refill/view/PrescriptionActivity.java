/*
 * Hosts the prescription refill flow. onCreate sets the layout, binds the app bar, injects the
 * presenter and analytics, attaches itself to the presenter and records the screen name with
 * Firebase Analytics. As a PrescriptionView, it sets the app bar's back icon, title and click
 * handling, and places FindPrescriptionFragment in the child frame where later steps replace one
 * another. onBackPressed uses the back stack count and the showing fragment to decide whether to
 * pop a step or close the whole flow.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.prescription_refill.di.DaggerPrescriptionComponent;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class PrescriptionActivity extends BaseActivity implements PrescriptionView {

    private final String mScreenName = "Refill Prescription";

    @Inject
    PrescriptionPresenter mPrescriptionPresenter;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.find_prescription_app_bar)
    SVAppBarB2C mAppBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription);
        // Binding comes before the presenter's onFirstLoad, so mAppBar is already set if
        // initAppBar is called during first load.
        ButterKnife.bind(this);
        DaggerPrescriptionComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent()).build()
                .inject(this);
        mPrescriptionPresenter.attachView(this);
        mPrescriptionPresenter.onFirstLoad();
        mFirebaseAnalytics.setCurrentScreen(this, mScreenName, /*class override=*/null);
    }

    @Override
    public void initAppBar() {
        mAppBar.getIconLeft().getIconImage().setImageDrawable(
                VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back,
                        getResources().getColor(R.color.white)));
        mAppBar.setHeaderText(getResources()
                .getString(R.string.find_prescription_header_text));
    }

    @Override
    public void setAppBarListener() {
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the first fragment is on the stack, and popping it would leave
        // the frame empty, so the activity finishes instead. It also finishes from
        // PrescriptionSubmittedFragment rather than going back a step. For example, with a count
        // of 2 and another fragment showing, back pops one entry.
        int count = getFragmentManager().getBackStackEntryCount();
        Fragment fragment = getFragmentManager().findFragmentById(R.id.prescription_child_frame);

        if (count > 1 && !(fragment instanceof PrescriptionSubmittedFragment)) {
            super.onBackPressed();
        } else {
            finish();
        }
        // This runs after both the pop and the finish, so every back press gets the same
        // transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    @Override
    public void launchFragment() {
        Fragment fragment = new FindPrescriptionFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.prescription_child_frame, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
