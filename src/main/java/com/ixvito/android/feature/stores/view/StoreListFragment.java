/*
 * Lists stores in a RecyclerView inside FindStoreActivity, driven by StoreListPresenter.
 * onCreateView injects, binds, attaches the presenter and passes it the host's current search
 * text; the presenter then calls the init and show methods. The host forwards new queries through
 * onSearchTextChanged. A search with no matches shows an HTML-escaped copy of the query and a link
 * back to all stores. Several methods cast getActivity() to FindStoreActivity, so any other host
 * would fail that cast.
 */
package com.ixvito.android.feature.stores.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.StoreListPresenter;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.utils.NavigationUtils;

import java.util.List;

import javax.inject.Inject;

public class StoreListFragment extends BaseFragment implements StoreListFragmentView, StoresAdapter.StoreClickListener {

    @Inject
    StoreListPresenter mStoreListPresenter;

    @BindView(R.id.store_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_stores)
    TextView noStoresText;

    @BindView(R.id.show_all_stores_text)
    TextView showAllStoresText;

    @BindView(R.id.no_stores_form_error)
    SVFormErrorB2C noStoresFormError;

    @BindView(R.id.no_stores_layout)
    LinearLayout noStoresLayout;

    /**
     * Created in initStoreAdapter and used by populateRecyclerView, showAllStores,
     * showNoStoresFound and onResume, so the presenter must call initStoreAdapter first.
     */
    private StoresAdapter mStoresAdapter;
    /**
     * The last query given to onSearchTextChanged; only showNoStoresFound reads it.
     */
    private String mSearchText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_list, container, false);
        DaggerStoresComponent.builder().appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build().inject(this);
        ButterKnife.bind(this, view);
        // Attach and first load come after ButterKnife.bind, so the bound views exist when the
        // presenter calls back.
        mStoreListPresenter.onAttachView(this);
        mStoreListPresenter.onFirstLoad(((FindStoreActivity) getActivity()).getSearchText());
        return view;
    }

    @Override
    public void populateRecyclerView() {
        // Both the user location and the store list come from the host activity, and the location
        // is set on the adapter before the stores.
        mStoresAdapter.setUserLocation(((FindStoreActivity) getActivity()).getLocation());
        mStoresAdapter.setStores(((FindStoreActivity) getActivity()).getStores());
    }

    @Override
    public void showAllStores(List<Store> stores) {
        mStoresAdapter.setStores(stores);
        mStoresAdapter.notifyDataSetChanged();
        noStoresLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoStoresFound() {
        // Passes null as the store list and refreshes before the empty-state layout is shown.
        mStoresAdapter.setStores(null);
        mStoresAdapter.notifyDataSetChanged();
        noStoresLayout.setVisibility(View.VISIBLE);

        String noResultsText = getString(R.string.no_stores_found);

        // mSearchText is set in onSearchTextChanged before the search that ends here. It is
        // escaped, so typed markup shows as typed.
        noResultsText = String.format(noResultsText, TextUtils.htmlEncode(mSearchText));
        noStoresText.setText(Html.fromHtml(noResultsText));

        // The presenter's total store count fills the show_all_stores format, e.g. a count of 42
        // goes in as the string "42".
        String showAllText = String.format(getString(R.string.show_all_stores),
                String.valueOf(mStoreListPresenter.getAllStoresCount()));
        showAllStoresText.setText(showAllText);
    }

    @Override
    public void initShowAllStores() {
        showAllStoresText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FindStoreActivity) getActivity()).showAllStores();
            }
        });
    }

    @Override
    public void showNoStoresFormError() {
        noStoresFormError.setVisibility(View.VISIBLE);
        // The error replaces the list: the RecyclerView is hidden, not emptied.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initStoreAdapter() {
        // This fragment is passed as the click listener, so taps on rows arrive in
        // onStoreSelected.
        mStoresAdapter = new StoresAdapter(getActivity(), this, false);
    }

    @Override
    public void initRecyclerView() {
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, so it can skip relayout of itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mStoresAdapter);
    }

    public void onSearchTextChanged(String searchText) {
        // The query is stored before the presenter runs, so if this search ends in
        // showNoStoresFound, the message shows this query.
        mSearchText = searchText;
        mStoreListPresenter.onSearchTextChanged(searchText);
    }

    @Override
    public void onStoreSelected(Store store) {
        // Only the store id is passed on to the launched screen.
        NavigationUtils.launchCouponDetailsActivity(this, store.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebound on every resume, picking up any changes made while the fragment was in
        // the background.
        mStoresAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStoreListPresenter.onDestroy();
    }
}
