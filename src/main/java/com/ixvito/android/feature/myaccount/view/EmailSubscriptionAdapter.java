/*
 * Lists email subscription options as checkbox rows. setAdapterData supplies two parallel arrays,
 * labels and accepted flags, which onBindViewHolder reads by position to set each row's text and
 * selected state. A tap reports the row's adapter position and its selected state to the
 * SubscriptionListener; the adapter never writes back into the flags, so the listener's owner
 * keeps them in step. setAdapterData does not notify the RecyclerView of the change.
 */
package com.ixvito.android.feature.myaccount.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFloatingTableRowB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVFloatingTableRow;

/**
 * Adapter responsible for displaying email subscription items in a recycler view
 */
class EmailSubscriptionAdapter extends RecyclerView.Adapter<EmailSubscriptionAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Receives every tap and must be non-null, since the row click calls it without a check.
     */
    private SubscriptionListener mListener;

    public interface SubscriptionListener {
        /**
         * Emits status of subscription state when user clicks icon
         *
         * @param position position of subscription that was clicked
         * @param isChecked status of subscription
         */
        void onSubscriptionChecked(int position, boolean isChecked);
    }

    /**
     * Row labels; their length is the item count.
     */
    private String[] mEmailData;
    /**
     * Parallel to mEmailData: index i tells whether item i is accepted, so it must be at least as
     * long.
     */
    private boolean[] mIsAccept;

    public EmailSubscriptionAdapter(Context context, SubscriptionListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Keeps the caller's arrays as given, so later changes to them show on the next bind; it must
     * run before the list is laid out because getItemCount reads mEmailData.
     */
    public void setAdapterData(String[] emailData, boolean[] isAccept) {
        mEmailData = emailData;
        mIsAccept = isAccept;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.subscription_email_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position is taken from the argument rather than read from the holder; RecyclerView
        // returns -1 from the holder while an update is pending.
        holder.mEmailFloatingRow.setText(mEmailData[position]);
        // The checked look is two stacked drawables, one in the primary color and one in grey; the
        // unchecked icon is the off checkbox in grey.
        holder.mEmailFloatingRow.setStackedImageDrawables(
                VectorColorUtils.setDrawableColor(mContext,
                        R.drawable.ic_icn_checkbox_on_2,
                        mContext.getResources().getColor(R.color.primary_color)),
                VectorColorUtils.setDrawableColor(mContext,
                        R.drawable.ic_icn_checkbox_on_1,
                        mContext.getResources().getColor(R.color.light_middle_grey)));
        holder.mEmailFloatingRow.setIconDrawable(
                VectorColorUtils.setDrawableColor(mContext,
                        R.drawable.ic_icn_checkbox_off,
                        mContext.getResources().getColor(R.color.light_middle_grey)));

        // Holders are reused, so both branches set selection and the stacked icon explicitly;
        // otherwise a recycled row would keep the previous item's state.
        if (mIsAccept[position]) {
            holder.mEmailFloatingRow.setSelected(true);
            holder.mEmailFloatingRow.showStackedIcon(true);
        } else {
            holder.mEmailFloatingRow.setSelected(false);
            holder.mEmailFloatingRow.showStackedIcon(false);
        }

        // A new listener each bind replaces the one left from the item bound before.
        holder.mEmailFloatingRow.setOnTableRowClickListener(new SVFloatingTableRow
                .OnFloatingTableRowClickListener() {
            @Override
            public void onClick(View view, int position) {
                SVFloatingTableRowB2C mTappedItem = (SVFloatingTableRowB2C) view;
                // The stacked icon follows the row's selection at tap time, and that same value is
                // reported.
                if (mTappedItem.isSelected()) {
                    mTappedItem.showStackedIcon(true);
                } else {
                    mTappedItem.showStackedIcon(false);
                }

                // getAdapterPosition gives the item's position at tap time rather than at bind
                // time; the click's own position argument is not used.
                mListener.onSubscriptionChecked(holder.getAdapterPosition(), mTappedItem.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEmailData.length;
    }

    /**
     * Holds the single row view, which ButterKnife binds through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.email_floating_table_row)
        SVFloatingTableRowB2C mEmailFloatingRow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
