/*
 * Shows the pickup-day step of a prescription refill: two radio buttons for today or tomorrow
 * placed inside a featured text box, plus a submit button. The fragment injects its presenter in
 * onCreate, binds its views and attaches itself to the presenter in onCreateView. As a
 * PickupTimeView, it exposes the methods a presenter uses to build the choices, wire the
 * listeners, switch the saving state and report errors. The chosen day, kept in mSelectedDate,
 * goes to submitPrescription together with data read from the arguments. launchFragment passes the
 * data and the day on to PrescriptionSubmittedFragment.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.prescription_refill.di.DaggerPrescriptionComponent;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenter;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.svchemistry.molecules.SVFeaturedTextBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVRadioButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

import javax.inject.Inject;

public class PickupTimeFragment extends BaseFragment implements PickupTimeView {

    /**
     * Bundle key under which launchFragment passes the chosen day, 0 or 1, to the next fragment.
     */
    public static final String BUNDLE_PICK_UP_DATE = "pickupDate";

    public static final String KEY_ERROR_MSG = "errorMsg";

    private static final int PICKUP_TODAY_VALUE = 0;

    private static final int PICKUP_TOMORROW_VALUE = 1;
    @Inject
    PickupTimePresenter mPickupTimePresenter;
    @BindView(R.id.process_header)
    SVStepProcessHeaderB2C mProcessHeader;
    @BindView(R.id.featured_textbox)
    SVFeaturedTextBoxB2C mFeaturedTextBox;
    @BindView(R.id.submit_button)
    SVPrimaryButtonB2C mSubmitButton;
    private String mPharmacyNumber;
    private String mPrescriptionNumber;
    /**
     * These are found in initViews, not bound by ButterKnife, because they live in a separately
     * inflated layout. They stay null until initViews runs, so the listener and saving-mode
     * methods must be called after it.
     */
    private SVRadioButtonB2C mRadioButtonToday;
    private SVRadioButtonB2C mRadioButtonTomorrow;
    private ValidatePrescription mPrescriptionData;
    /**
     * Starts at 0, the today value, but submit stays disabled until a radio button click sets this
     * field.
     */
    private int mSelectedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here because onCreateView uses mPickupTimePresenter straight
        // away.
        DaggerPrescriptionComponent.builder().appComponent(((ApplicationClass) getActivity()
                .getApplication()).getAppComponent()).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_pickup_time,
                container, false);
        ButterKnife.bind(this, view);
        // Any view callback the presenter makes during onFirstLoad runs before the arguments are
        // read below, so it would still see mPrescriptionData and both numbers as null.
        mPickupTimePresenter.attachView(this);
        mPickupTimePresenter.onFirstLoad();

        if (getArguments() != null) {
            // If there are no arguments, all three fields stay null, yet the submit listener reads
            // storePhone from mPrescriptionData.
            mPrescriptionData = (ValidatePrescription) getArguments().getParcelable("findPrescriptionData");
            mPharmacyNumber = getArguments().getString("PharmacyNumber");
            mPrescriptionNumber = getArguments().getString("PrescriptionNumber");
        }

        return view;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pickup_time_view, null);

        mRadioButtonToday = (SVRadioButtonB2C) view.findViewById(R.id.radio_button_today);
        mRadioButtonToday.setChecked(false);
        mRadioButtonToday.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/OpenSans-Regular.ttf"));
        mRadioButtonToday.setToggle(false);
        mRadioButtonTomorrow = (SVRadioButtonB2C) view.findViewById(R.id.radio_button_tomorrow);
        mRadioButtonTomorrow.setChecked(false);
        mRadioButtonTomorrow.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/OpenSans-Regular.ttf"));

        mFeaturedTextBox.setContentView(view);
        mSubmitButton.setEnabled(false);
    }

    @Override
    public void setRadioButtonClickListener() {
        // The two listeners work as a radio group by hand: a click checks its own button, unchecks
        // the other, records the day and enables submit. For example, tapping tomorrow after today
        // leaves today unchecked and mSelectedDate at 1.
        mRadioButtonToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioButtonToday.setChecked(true);
                mSubmitButton.setEnabled(true);
                mSelectedDate = PICKUP_TODAY_VALUE;
                mRadioButtonTomorrow.setChecked(false);
            }
        });

        mRadioButtonTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioButtonTomorrow.setChecked(true);
                mSubmitButton.setEnabled(true);
                mSelectedDate = PICKUP_TOMORROW_VALUE;
                mRadioButtonToday.setChecked(false);
            }
        });
    }

    @Override
    public void setSavingMode() {
        mRadioButtonTomorrow.setEnabled(false);
        mRadioButtonToday.setEnabled(false);
        mSubmitButton.setEnabled(false);
        mSubmitButton.setSavingType(true);
        mSubmitButton.savingAnimationEnabled(true);
        disableTouch();
    }

    /**
     * Undoes each step of setSavingMode, and also re-enables submit.
     */
    @Override
    public void resetSavingMode() {
        mRadioButtonTomorrow.setEnabled(true);
        mRadioButtonToday.setEnabled(true);
        mSubmitButton.setEnabled(true);
        mSubmitButton.setSavingType(false);
        mSubmitButton.savingAnimationEnabled(false);
        enableTouch();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // A null errorMsg makes the string switch throw NullPointerException, and any unknown key
        // shows nothing.
        switch (errorMsg) {
            case KEY_ERROR_MSG:
                showAlert(getString(R.string.prescription_pickup_time_error_msg));
                break;

            case "networkIssue":
                showAlert(getString(R.string.network_error));
                break;

            default:
                break;
        }
    }

    @Override
    public void showNetworkError(String message) {
        showAlert(message);
    }

    @Override
    public void launchFragment() {
        PrescriptionSubmittedFragment fragment = new PrescriptionSubmittedFragment();
        Bundle bundle = new Bundle();
        // Uses the same key that onCreateView reads, so the data is passed on under a name this
        // flow already uses.
        bundle.putParcelable("findPrescriptionData", mPrescriptionData);
        bundle.putInt(BUNDLE_PICK_UP_DATE, mSelectedDate);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.in_from_right,
                R.animator.out_to_right, R.animator.in_from_right, R.animator.out_to_right);
        transaction.replace(R.id.prescription_child_frame, fragment, null);
        // The back stack entry lets back return here, but PrescriptionActivity.onBackPressed
        // finishes the activity instead while PrescriptionSubmittedFragment is showing.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void setSubmitButtonClickListener() {
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickupTimePresenter.submitPrescription(mSelectedDate,
                        mPrescriptionData.storePhone, mPharmacyNumber, mPrescriptionNumber);
            }
        });
    }
}
