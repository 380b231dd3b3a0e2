package com.ixvito.android.feature.shoppinglist.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVShoppingListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the active shopping list. Outside edit mode a row's checkbox checks the item off, a tap
 * opens it, a long press drags it (the order is saved at once) and a left swipe deletes it. In
 * edit mode each row shows a remove icon and a drag handle; removals and the new order are only
 * kept here until the fragment saves them (getRemovedItemsData, getData) or discards them
 * (getActualItems).
 */
public class ShoppingListItemAdapter extends RecyclerView.Adapter<ShoppingListItemAdapter.ViewHolder> {

    /**
     * The rows shown, in display order.
     */
    private List<ShoppingListItemResponse> mItems = new ArrayList<>();
    /**
     * The list as last received, which discarding an edit restores.
     */
    private List<ShoppingListItemResponse> mActualItems = new ArrayList<>();
    /**
     * Items removed in edit mode and not yet deleted from the list.
     */
    private List<ShoppingListItemResponse> mRemovedItems = new ArrayList<>();
    private ShoppingListItemListener mListener;
    private Context mContext;
    private boolean mIsEditMode;

    public void setShoppingListItemsDataSet(List<ShoppingListItemResponse> items,
                                            ShoppingListItemListener listener, Context context) {
        mListener = listener;
        mContext = context;
        setData(items);
    }

    /**
     * Copies the list, so later changes to the caller's list reach the rows only through another
     * setData. Pending edit-mode removals are dropped.
     */
    public void setData(List<ShoppingListItemResponse> items) {
        mItems = new ArrayList<>(items);
        mActualItems = new ArrayList<>(items);
        mRemovedItems.clear();
    }

    public List<ShoppingListItemResponse> getData() {
        return mItems;
    }

    public List<ShoppingListItemResponse> getActualItems() {
        return mActualItems;
    }

    public List<ShoppingListItemResponse> getRemovedItemsData() {
        return mRemovedItems;
    }

    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    /**
     * Called for each step of a drag, so it moves the item one place at a time.
     */
    public void moveItem(int fromPosition, int toPosition) {
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Called once a drag has ended somewhere else. In edit mode the order waits for Save.
     */
    public void updateDisplayOrder() {
        if (!mIsEditMode) {
            mListener.updateDisplayOrder(mItems);
        }
    }

    /**
     * A left swipe: deletes the item at once, or in edit mode keeps it for Save.
     */
    public void remove(int position) {
        ShoppingListItemResponse item = mItems.remove(position);
        notifyItemRemoved(position);
        if (mIsEditMode) {
            mRemovedItems.add(item);
            mListener.onDeleteCheckBoxEditModeChecked();
        } else {
            mListener.deleteItem(item);
        }
    }

    /**
     * A right swipe: checks the item off ("Move to cart").
     */
    public void addToCart(int position) {
        ShoppingListItemResponse item = mItems.get(position);
        item.checked = true;
        notifyItemChanged(position);
        mListener.updateChecked(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SVShoppingListItem row = new SVShoppingListItem(parent.getContext());
        // The touch helper's swipe background is inset 8dp at left, right and bottom, as the row
        // is.
        int margin = Utils.getDpValue(parent.getContext(), 8);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        row.setLayoutParams(params);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShoppingListItemResponse item = mItems.get(position);
        SVShoppingListItem row = holder.mRow;

        row.setItemText(item.item_name);
        // A checked item is struck through.
        if (item.checked) {
            row.getItemTextView().setPaintFlags(row.getItemTextView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            row.getItemTextView().setPaintFlags(row.getItemTextView().getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        row.setShowQuantity(item.quantity > 1);
        row.setQuantityText(String.valueOf(item.quantity));
        row.setShowImage(!TextUtils.isEmpty(item.image_url));
        if (!TextUtils.isEmpty(item.image_url)) {
            Picasso.with(mContext).load(item.image_url)
                    .placeholder(VectorColorUtils.getImagePlaceHolder(mContext))
                    .into(row.getImageView());
        }
        row.setEditMode(mIsEditMode);

        // Check-off box, shown outside edit mode.
        row.getStackedIcon().setTopImageDrawable(VectorColorUtils.setDrawableColor(mContext,
                item.checked ? R.drawable.ic_icn_checkbox_on : R.drawable.ic_icn_checkbox_off,
                mContext.getResources().getColor(R.color.primary_color)));
        row.getStackedIcon().getTopStackedIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.checked = !item.checked;
                notifyItemChanged(holder.getAdapterPosition());
                mListener.onAddToCartCheckBoxChecked(item);
            }
        });

        // Edit mode: remove icon on the left, drag handle on the right.
        row.getLeftIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(mContext,
                R.drawable.ic_icn_remove, mContext.getResources().getColor(R.color.bad_red)));
        row.getLeftIcon().setImageBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        row.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    remove(holder.getAdapterPosition());
                }
            }
        });
        row.getRightIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(mContext,
                R.drawable.ic_icn_sort, mContext.getResources().getColor(R.color.dark_middle_grey)));
        row.getRightIcon().setImageBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        row.getRightIcon().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mListener.onStartDrag(holder);
                }
                return true;
            }
        });

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsEditMode) {
                    mListener.onItemClicked(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final SVShoppingListItem mRow;

        ViewHolder(SVShoppingListItem row) {
            super(row);
            mRow = row;
        }
    }

    /**
     * What the rows report to the screen holding them.
     */
    public interface ShoppingListItemListener {

        /**
         * The item's check-off box was toggled; item.checked holds the new state.
         */
        void onAddToCartCheckBoxChecked(ShoppingListItemResponse item);

        /**
         * An item was removed in edit mode.
         */
        void onDeleteCheckBoxEditModeChecked();

        void onItemClicked(ShoppingListItemResponse item);

        void updateDisplayOrder(List<ShoppingListItemResponse> items);

        void deleteItem(ShoppingListItemResponse item);

        void updateChecked(ShoppingListItemResponse item);

        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
