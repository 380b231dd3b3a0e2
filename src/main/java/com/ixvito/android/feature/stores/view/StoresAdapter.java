/*
 * Feeds a RecyclerView of store rows, ordered by distance from the user when a location is known
 * and by name otherwise. setUserLocation must be called before setStores, because the location is
 * read only while a list is being set, and it also decides whether rows show a distance. Each
 * bound row shows the store's details, marks the store saved as the user's own and borders the
 * last tapped position. A tap redraws every row and then passes the store to the
 * StoreClickListener.
 */
package com.ixvito.android.feature.stores.view;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVStoreListItemB2C;
import com.ixvito.svclibrary.Utils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.ViewHolder> {

    private List<Store> mStores;
    private Location mLocation;
    private Context mContext;
    private AppPreferences mAppPreferences;
    /**
     * Adapter position of the last tapped row, or -1 so that no row is bordered before the first
     * tap; it indexes the current list rather than naming a store.
     */
    private int mSelectedPosition = -1;
    private StoreClickListener mStoreClickListener;
    private boolean fromSignUp;

    public interface StoreClickListener {
        void onStoreSelected(Store store);
    }

    public StoresAdapter(Context context, StoreClickListener storeClickListener, boolean isFromSignUp) {
        mContext = context;
        mStoreClickListener = storeClickListener;
        mAppPreferences = new AppPreferences(mContext);
        fromSignUp = isFromSignUp;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_item)
        SVStoreListItemB2C storeListItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the given list itself and sorts it in place, so the caller's list changes, and so do
     * its Store objects, whose distance field is overwritten. A null list is kept as is and gives
     * zero rows.
     */
    public void setStores(List<Store> stores) {
        mStores = stores;
        if (mStores != null) {
            if (mLocation != null) {
                for (Store store : stores) {
                    Location storeLocation = new Location("");
                    storeLocation.setLatitude(store.latitude);
                    storeLocation.setLongitude(store.longitude);
                    // distanceTo gives meters, and dividing by 1609.344 meters per mile turns
                    // 3218.688 m into 2.0 miles.
                    float distanceInMiles = (float) (mLocation.distanceTo(storeLocation) / 1609.344);
                    store.distance = distanceInMiles;
                }

                // Nearest first: Float.compare orders ascending, so stores at 0.5 and 2.0 miles
                // are listed in that order.
                Collections.sort(mStores, new Comparator<Store>() {
                    @Override
                    public int compare(Store store, Store compareToStore) {
                        return Float.compare(store.distance, compareToStore.distance);
                    }
                });
            } else {
                // String.compareTo is case-sensitive, so "Zeta" sorts before "apple".
                Collections.sort(mStores, new Comparator<Store>() {
                    @Override
                    public int compare(Store o1, Store o2) {
                        return o1.name.compareTo(o2.name);
                    }
                });
            }
        }
    }

    public void setUserLocation(Location usersLocation) {
        mLocation = usersLocation;
    }

    @Override
    public StoresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_item, parent, false);

        if (fromSignUp) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Utils.getDpValue(mContext, 8);
            layoutParams.rightMargin = Utils.getDpValue(mContext, 8);
            view.setLayoutParams(layoutParams);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Store store = mStores.get(position);

        SVStoreListItemB2C storeListItem = holder.storeListItem;
        storeListItem.setStoreNameText(store.name);
        storeListItem.setStoreAddressLine1(store.address);
        storeListItem.setStoreAddressLine2(store.city + ", " + store.state + " " + store.zipCode);
        storeListItem.getStoreStatus().setVisibility(View.GONE);

        // A distance is shown only when a location was set, which is also the only case in which
        // setStores fills distance.
        if (mLocation != null) {
            // Pattern "0" with exactly two fraction digits prints 2.0 as "2.00" and 3.4567 as
            // "3.46"; the result fills the placeholder of the store_distance string.
            DecimalFormat decimalFormatter = new DecimalFormat("0");
            decimalFormatter.setMaximumFractionDigits(2);
            decimalFormatter.setMinimumFractionDigits(2);
            storeListItem.setStoreDistanceText(String.format(mContext.getResources().getString(R.string.store_distance), String.valueOf(decimalFormatter.format(store.distance))));
        } else {
            storeListItem.getStoreDistance().setVisibility(View.GONE);
        }

        if (store.id.equals(mAppPreferences.getMyStore())) {
            storeListItem.getMyStoreCallOutBar().setVisibility(View.VISIBLE);
            storeListItem.getMyStoreCallOutBar().setTopText(mContext.getResources().getString(R.string.my_store));
        } else {
            storeListItem.getMyStoreCallOutBar().setVisibility(View.GONE);
        }

        // Both branches set the border explicitly because a recycled holder keeps the border of
        // the row it showed before.
        if (mSelectedPosition == position) {
            storeListItem.setBorder(mContext.getResources().getColor(R.color.primary_color));
        } else {
            storeListItem.setNoBorder();
        }

        storeListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the bound position can be stale;
                // notifyDataSetChanged rebinds every row, which clears the old border before the
                // listener is told.
                mSelectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                mStoreClickListener.onStoreSelected(store);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != mStores ? mStores.size() : 0;
    }


}
