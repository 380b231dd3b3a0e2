/*
 * Hosts the store-picking step of sign-up. It shows a StoresFragment in its container, records the
 * store that the fragment reports, and logs abandonment to Firebase Analytics when the header's
 * close icon is tapped. onCreate binds views, injects dependencies, then attaches itself to
 * SignUpSelectStorePresenter and calls onFirstLoad. The view methods overridden here are the ones
 * the presenter can call through SignUpSelectStoreView.
 */
package com.ixvito.android.feature.signin_up.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenter;
import com.ixvito.android.feature.stores.view.StoresFragment;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;

import javax.inject.Inject;

public class SignUpSelectStoreActivity extends BaseActivity implements SignUpSelectStoreView, StoresFragment.OnStoreSelectedListener
{

	@Inject SignUpSelectStorePresenter mSignUpSelectStorePresenter;
	@Inject FirebaseAnalytics mFirebaseAnalytics;

	@BindView(R.id.step_process_header) SVStepProcessHeaderB2C stepProcessHeader;

	private static final String mScreenName = "Store Locator";

	/**
	 * Null until StoresFragment reports a choice through onStoreSelected; a later choice replaces
	 * the earlier one.
	 */
	private Store mSelectedStore;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_select_store);

		// Views are bound and fields injected before the presenter is attached, so view methods it
		// calls during onFirstLoad find stepProcessHeader and mFirebaseAnalytics set.
		ButterKnife.bind(this);


		DaggerSignInUpComponent.builder()
				.appComponent(((ApplicationClass) getApplication()).getAppComponent())
				.build()
				.inject(this);

		mSignUpSelectStorePresenter.onAttachView(this);
		mSignUpSelectStorePresenter.onFirstLoad();
	}

	@Override
	public void onBackPressed()
	{
		// so the user won't be able to go back from this point
	}

	@Override
	public void launchStoreFragment()
	{
		Fragment storeFragment = new StoresFragment();
		Bundle bundle = new Bundle();
		// The argument tells the fragment it was opened from sign-up.
		bundle.putString("LAUNCHED_FROM", "SIGN_UP");
		storeFragment.setArguments(bundle);
		launchFragment(storeFragment, "STORE_FRAGMENT");
	}

	@Override
	public void setStepHeaderText()
	{
		stepProcessHeader.setStepText(getString(R.string.step_text_1_2));
	}

	private void launchFragment(final Fragment aFragment, final String aFragmentTag)
	{
		final FragmentTransaction transaction = getFragmentManager().beginTransaction();

		// Replace any existing fragment
		transaction.replace(R.id.fragment_container, aFragment, aFragmentTag);
		// commit schedules the change, so the fragment is not in the container until the
		// transaction runs.
		transaction.commit();
	}

	@Override
	public void setCloseIconCLickListener()
	{
		// Closing logs first, so the abandonment event is sent before SignUpUtil ends the flow.
		stepProcessHeader.getCloseIcon().setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(final View v)
			{
				logEvent();
				SignUpUtil.onSignUpCloseIconClick(SignUpSelectStoreActivity.this);
			}
		});
	}

	private void logEvent()
	{
		Bundle params = new Bundle();
		params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
		// The store id and name are sent only once a store has been chosen; before that the event
		// carries only the rewards number.
		if (mSelectedStore != null) {
			params.putString("store_id", mSelectedStore.id);
			params.putString("store_name", mSelectedStore.name);
		}
		mFirebaseAnalytics.logEvent("select_store_abandoned", params);
		params.clear();
	}

	@Override
	public void onStoreSelected(final Store aStore)
	{
		mSelectedStore = aStore;
	}

	@Override
	public void logScreenName()
	{
		// A null class override keeps the activity's own class name alongside the fixed screen
		// name.
		mFirebaseAnalytics.setCurrentScreen(this, mScreenName, null);
	}

	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData)
	{
		// Request code 105 belongs to the stores fragment and is forwarded to it
		if (aRequestCode == 105)
		{
			// The cast expects the container to hold the StoresFragment added by
			// launchStoreFragment; any other request code takes the default path.
			StoresFragment lStoresFragment = (StoresFragment) getFragmentManager().findFragmentById(R.id.fragment_container);
			lStoresFragment.onActivityResult(aRequestCode, aResultCode, aData);
		}
		else
		{
			super.onActivityResult(aRequestCode, aResultCode, aData);
		}
	}
}
