/*
 * Shows a list of email subscriptions, each with an accept flag, and lets the user switch them on
 * or off through a presenter. onCreate injects the fields from the app-level component.
 * onCreateView binds the views, attaches the fragment to the presenter and asks it to load. The
 * presenter answers through showSubscribeView, which builds the list over the arrays it passes in.
 * A toggle records the row and its flag and asks the presenter to update; updateView later writes
 * the presenter's answer back into that same row and redraws the list.
 */
package com.ixvito.android.feature.myaccount.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenter;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;

import javax.inject.Inject;

public class SubscriptionFragment extends BaseFragment implements SubscriptionView, EmailSubscriptionAdapter.SubscriptionListener {

    @BindView(R.id.subscription_label) TextView mSubscriptionLabelTextView;
    @BindView(R.id.email_subscription_list) RecyclerView mEmailSubscriptionList;

    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject SubscriptionPresenter mSubscriptionPresenter;

    /**
     * Parallel arrays: index i of mEmailData is the subscription whose accept flag is
     * mIsAccept[i], and the adapter is always given both together.
     */
    private String[] mEmailData;
    private boolean[] mIsAccept;
    private EmailSubscriptionAdapter mAdapter;
    /**
     * Row of the most recent toggle; updateView uses it to pick which flag to overwrite, so only
     * one pending change is tracked at a time.
     */
    private int mSelectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView uses the presenter, and it needs the
        // fragment to be attached so getActivity() is not null.
        DaggerMyAccountComponent.builder()
                                .appComponent(((ApplicationClass)getActivity().getApplication()).getAppComponent())
                                .build()
                                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_subscription, container, false);
        // Binding comes before attachView and onLoad so the list field is set before the presenter
        // can call back into showSubscribeView.
        ButterKnife.bind(this, contentView);
        mSubscriptionPresenter.attachView(this);
        mSubscriptionPresenter.onLoad();
        return contentView;
    }

    @Override
    public void showSubscribeView(String[] emailData, boolean[] isAccept) {
        // Stores the presenter's arrays by reference, so later writes to mIsAccept go into the
        // same array the presenter passed in.
        mIsAccept = isAccept;
        mEmailData = emailData;
        // A new layout manager and adapter are made on each call, so a reload from
        // onGetCustomerEvent replaces the list instead of adding to it.
        mEmailSubscriptionList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new EmailSubscriptionAdapter(getActivity(), this);
        mAdapter.setAdapterData(mEmailData, mIsAccept);
        mEmailSubscriptionList.setAdapter(mAdapter);
    }

    @Override
    public void showProgress() {
        super.showProgress(getResources().getString(R.string.myaccount_subscribe_loading_text));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void onSubscriptionChecked(int position, boolean isChecked) {
        mSelectedPosition = position;
        // The flag is written before the presenter answers, and updateView writes it again with
        // the result; e.g. switching row 2 on sets mSelectedPosition to 2 and mIsAccept[2] to
        // true, then calls updateCommunication(true).
        mIsAccept[position] = isChecked;
        // Only the new flag is passed on; the row is remembered here in mSelectedPosition, not by
        // the presenter.
        mSubscriptionPresenter.updateCommunication(mIsAccept[position]);
    }

    @Override
    public void showErrorMessage() {
        final SVMessageBoxDialog messageBoxDialog = new SVMessageBoxDialog(getActivity());
        final SVMessageBoxB2C messgeBox = messageBoxDialog.getMessageBox();

        // The message box takes its type as an int, so the enum constant's ordinal is passed.
        messgeBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        messgeBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error,
                getResources().getColor(R.color.bad_red)));
        messgeBox.setMessageText(getResources().getString(R.string.myaccount_subscription_error));
        // Tapping the close icon is the only dismiss action wired up here.
        messgeBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageBoxDialog.dismiss();
            }
        });
        messageBoxDialog.show();
    }

    @Override
    public void onGetCustomerEvent() {
        // getActivity() is null once the fragment is detached, and the event is then dropped.
        if (getActivity() != null) {
            // The event may arrive off the main thread, so the reload is posted to the UI thread,
            // where showSubscribeView touches views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSubscriptionPresenter.onLoad();
                }
            });
        }
    }

    @Override
    public void updateView(boolean isAccept) {
        // Needs showSubscribeView to have run first, or mIsAccept and mAdapter are null; e.g.
        // after row 2 was switched on, updateView(false) sets mIsAccept[2] to false and row 2
        // redraws unchecked.
        mIsAccept[mSelectedPosition] = isAccept;
        mAdapter.setAdapterData(mEmailData, mIsAccept);
        mAdapter.notifyDataSetChanged();
    }

    /*****************************************************************************
     *   Fragment
     ****************************************************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the fragment's own teardown in super.onDestroy().
        mSubscriptionPresenter.onDestroy();
    }
}
