/*
 * Shows the confirm step of the refill flow: the prescription number, drug name, store address and
 * phone number, plus a continue button that opens the pickup time screen. onCreate injects the
 * presenter. onCreateView binds the views, copies the arguments into fields, then attaches and
 * first-loads the presenter. setStepProcessHeader, setPrescriptionDetails and initListener are the
 * ConfirmPrescriptionView callbacks. They read the fields loaded from the arguments, so the
 * arguments are read before the presenter is given its first load.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.prescription_refill.di.DaggerPrescriptionComponent;
import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.svchemistry.molecules.SVPrescriptionDetailB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

import javax.inject.Inject;

public class ConfirmPrescriptionFragment extends BaseFragment implements ConfirmPrescriptionView {
    @Inject
    ConfirmPrescriptionPresenter mConfirmPrescriptionPresenter;

    @BindView(R.id.process_header)
    SVStepProcessHeaderB2C mProcessHeader;

    @BindView(R.id.prescription_detail)
    SVPrescriptionDetailB2C mPrescriptionDetail;

    @BindView(R.id.confirm_prescription_button)
    SVPrimaryButtonB2C mContinueButton;


    private ValidatePrescription mPrescriptionData;
    private String mPrescriptionNumber;
    private String mPhoneNumber;
    private String mPharmacyNumber;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView uses mConfirmPrescriptionPresenter. The
        // activity's application is cast to ApplicationClass to reach the app component.
        DaggerPrescriptionComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_confirm_prescription, container, false);
        ButterKnife.bind(this, rootView);

        // With no arguments all four fields stay null. setPrescriptionDetails needs
        // mPrescriptionData to be set.
        if (getArguments() != null) {
            mPrescriptionData = getArguments().getParcelable("findPrescriptionData");
            mPrescriptionNumber = getArguments().getString("PrescriptionNumber");
            mPhoneNumber = getArguments().getString("PhoneNumber");
            mPharmacyNumber = getArguments().getString("PharmacyNumber");
        }

        // The view is attached before onFirstLoad so the presenter has a view to drive during that
        // first load.
        mConfirmPrescriptionPresenter.attachView(this);
        mConfirmPrescriptionPresenter.onFirstLoad();

        return rootView;


    }


    @Override
    public void setStepProcessHeader() {
        mProcessHeader.setStepText(getResources().getString(R.string.step_text_2_3));
        mProcessHeader.setTitleText(getResources().getString(R.string.confirm_prescription_step_heading));
        mProcessHeader.getDescriptionView().setVisibility(View.GONE);
        mProcessHeader.setShowHideCloseIcon(false);
        mProcessHeader.setShowHideTopBar(false);
    }

    @Override
    public void setPrescriptionDetails() {

        // The shown number is the prefix string followed directly by the number from the
        // arguments, with no separator added here.
        mPrescriptionDetail.setPrescriptionNumberText(getActivity().getResources().getString(R.string.prescription_number_prefix)
                + mPrescriptionNumber);
        mPrescriptionDetail.setPrescriptionNameText(mPrescriptionData.drugName);
        // address2 is only filled when a store name exists. Otherwise it stays empty and is never
        // used.
        String address2 = "";
        if (!TextUtils.isEmpty(mPrescriptionData.storeName)) {
            // For example, city "Austin", state "TX" and zip "78701" give "Austin, TX 78701". A
            // null zip gives "Austin, TX". An empty but non-null zip keeps the trailing space.
            if (mPrescriptionData.storeZip != null) {
                address2 = mPrescriptionData.storeCity + ", " + mPrescriptionData.storeState + " " + mPrescriptionData.storeZip;
            } else {
                address2 = mPrescriptionData.storeCity + ", " + mPrescriptionData.storeState;
            }


            mPrescriptionDetail.setStoreNameText(mPrescriptionData.storeName);

            mPrescriptionDetail.setAddress1Text(mPrescriptionData.storeAddress);
            mPrescriptionDetail.setAddress2Text(address2);
        } else {
            // Without a store name the whole store block is hidden, but the phone number below is
            // still set.
            mPrescriptionDetail.hideStore();
        }
        mPrescriptionDetail.setPhoneNumberText(mPhoneNumber);
    }

    @Override
    public void initListener() {
        // Each click builds a new PickupTimeFragment. It passes the data, prescription number and
        // pharmacy number under the same keys this fragment reads; the phone number is not passed
        // on.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickupTimeFragment pickupTimeFragment = new PickupTimeFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("findPrescriptionData", mPrescriptionData);
                bundle.putString("PrescriptionNumber", mPrescriptionNumber);
                bundle.putString("PharmacyNumber", mPharmacyNumber);
                pickupTimeFragment.setArguments(bundle);
                // The four animators cover enter, exit, pop enter and pop exit. Adding the replace
                // to the back stack makes Back return to this confirm screen.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.in_from_right, R.animator.out_to_right, R.animator.in_from_right, R.animator.out_to_right);
                transaction.replace(R.id.prescription_child_frame, pickupTimeFragment, null);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }


}
