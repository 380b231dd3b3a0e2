/*
 * Shows the screen confirming a submitted prescription refill. onCreate injects the presenter, and
 * onCreateView binds the layout, attaches this fragment to the presenter and passes it the
 * prescription and pickup date taken from the arguments. The remaining methods implement
 * PrescriptionSubmittedView. initViews must run before either setFeaturedTextBox method, because
 * both write into mFeaturedTextBoxView and only initViews assigns it. Each setFeaturedTextBox
 * method fills or hides fields by a day key, then places that view inside the featured text box.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.prescription_refill.di.DaggerPrescriptionComponent;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenter;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.svchemistry.molecules.SVFeaturedTextBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

import javax.inject.Inject;

public class PrescriptionSubmittedFragment extends BaseFragment implements PrescriptionSubmittedView {

    @BindView(R.id.process_header)
    SVStepProcessHeaderB2C mProcessHeader;
    @BindView(R.id.featured_textbox)
    SVFeaturedTextBoxB2C mFeaturedTextBox;
    /**
     * Detached content inflated by initViews and null until then; both setFeaturedTextBox methods
     * change its children before handing it to mFeaturedTextBox. Visibility changes made here
     * persist until initViews inflates a new one.
     */
    private View mFeaturedTextBoxView;

    @Inject
    PrescriptionSubmittedPresenter mPrescriptionSubmittedPresenter;

    /**
     * Day keys matched by the two switch statements: the WITH_STORE keys apply in
     * setFeaturedTextBoxWithStore and the NO_STORE keys in setFeaturedTextBoxWithNoStore. Any
     * other string falls to default and leaves the intro and availability text as they were.
     */
    public static final String KEY_WITH_STORE_TODAY = "withStoreToday";
    public static final String KEY_WITH_STORE_TOMORROW = "withStoreTomorrow";
    public static final String KEY_NO_STORE_TODAY = "noStoreToday";
    public static final String KEY_NO_STORE_TOMORROW = "noStoreTomorrow";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView dereferences
        // mPrescriptionSubmittedPresenter; the component is built on the application's app
        // component, so getActivity() must already return the host.
        DaggerPrescriptionComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prescription_submitted, container, false);
        ButterKnife.bind(this, view);
        // The two defaults differ: with no arguments the presenter receives null and 0, but with
        // arguments lacking the "pickupDate" key getInt returns 1.
        ValidatePrescription findPrescription = null;
        int pickupDate = 0;
        if (getArguments() != null) {
            findPrescription = getArguments().getParcelable("findPrescriptionData");
            pickupDate = getArguments().getInt("pickupDate", 1);
        }
        // The view is attached before onFirstLoad, so any view calls made during the first load
        // have a target.
        mPrescriptionSubmittedPresenter.attachView(this);
        mPrescriptionSubmittedPresenter.onFirstLoad(findPrescription, pickupDate);

        return view;
    }

    @Override
    public void setStepProcessHeader() {
        // The step view is set INVISIBLE rather than GONE, so it stays hidden but keeps its space
        // in the header layout.
        mProcessHeader.getDescriptionView().setVisibility(View.GONE);
        mProcessHeader.getStepView().setVisibility(View.INVISIBLE);
        mProcessHeader.setShowHideCloseIcon(false);
        mProcessHeader.setShowHideTopBar(false);
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the view is outside the hierarchy until setContentView
        // places it. Each createFromAsset call below loads its font file from assets again.
        mFeaturedTextBoxView = inflater.inflate(R.layout.prescription_submitted_view, null);
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_text1))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_storename))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Bold.ttf"));
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address1))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address2))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_phoneNumber))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                .setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf"));
    }

    @Override
    public void setFeaturedTextBoxWithStore(ValidatePrescription validatePrescription, String day, String address2, String phone) {

        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_storename)).setText(validatePrescription.storeName);
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address1)).setText(validatePrescription.storeAddress);
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address2)).setText(address2);
        ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_phoneNumber)).setText(phone);

        // Switching on a String throws NullPointerException when day is null. For today, the
        // format slot becomes "later today" and the HTML from the second string is appended. For
        // tomorrow, only the formatted first part is set.
        switch (day) {
            case KEY_WITH_STORE_TODAY:
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_text1))
                        .setText(String.format(getResources().getString(R.string.prescription_submitted_text1), "at:"));
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                        .setText(String.format(getActivity().getResources()
                                .getString(R.string.prescription_submitted_order_available1), "later today"));
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                        .append(Html.fromHtml(getActivity().getResources().getString(R.string.prescription_submitted_order_available2)));
                break;
            case KEY_WITH_STORE_TOMORROW:
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_text1))
                        .setText(String.format(getResources().getString(R.string.prescription_submitted_text1), "at:"));
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                        .setText(String.format(getActivity().getResources()
                                .getString(R.string.prescription_submitted_order_available1), "tomorrow"));
                break;
            default:
                break;
        }

        // Runs for every day key, including unmatched ones, so the store fields set above are
        // always shown.
        mFeaturedTextBox.setContentView(mFeaturedTextBoxView);
    }

    @Override
    public void setFeaturedTextBoxWithNoStore(String day) {

        // All four store fields are hidden before the switch, so they stay GONE for every day key.
        mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_storename).setVisibility(View.GONE);
        mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address1).setVisibility(View.GONE);
        mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_address2).setVisibility(View.GONE);
        mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_phoneNumber).setVisibility(View.GONE);

        switch (day) {
            case KEY_NO_STORE_TODAY:
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_text1))
                        .setText(String.format(getResources().getString(R.string.prescription_submitted_text1), "later today."));
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                        .setText(Html.fromHtml(getActivity().getResources()
                                .getString(R.string.prescription_submitted_order_available2).replaceAll("<br />", "")));
                break;
            case KEY_NO_STORE_TOMORROW:
                ((TextView) mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_text1))
                        .setText(String.format(getResources().getString(R.string.prescription_submitted_text1), "tomorrow."));
                (mFeaturedTextBoxView.findViewById(R.id.prescription_submitted_order_available))
                        .setVisibility(View.GONE);
                (mFeaturedTextBoxView.findViewById(R.id.separator)).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mFeaturedTextBox.setContentView(mFeaturedTextBoxView);
    }
}
