/*
 * Lets the user reorder shopping list rows by dragging them vertically and remove them by swiping
 * left, painting a coloured label behind a row while it is swiped. Each drag step is forwarded to
 * the adapter straight away. dragFrom and dragTo record the first and latest positions of the
 * gesture, so clearView can save the new order once, when the drag ends. Edit mode, set by the
 * constructor or by setIsEditMode, turns off long-press dragging. Display densities are read once
 * at construction so drawing can turn dp and sp sizes into pixels.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.ixvito.android.R;

/**
 * {@link android.support.v7.widget.helper.ItemTouchHelper.Callback} for RecyclerView in
 * shopping list module to support drag and drop as well as swipe
 */
public class ShoppingListItemTouchHelper extends ItemTouchHelper.Callback {

    /**
     * -1 means no drag is in progress; both are set by onMove during a gesture and reset to -1 in
     * clearView.
     */
    private int dragFrom = -1;
    private int dragTo = -1;

    private boolean mIsEditMode;
    private ShoppingListItemAdapter mShoppingListItemsAdapter;
    private Context mContext;

    private float density;
    private float scaledDensity;

    public ShoppingListItemTouchHelper(ShoppingListItemAdapter adapter, boolean isEditMode, Context context) {
        mShoppingListItemsAdapter = adapter;
        mIsEditMode = isEditMode;
        mContext = context;
        // density converts dp for insets and padding, while scaledDensity converts sp for text, so
        // the label follows the user's font size setting.
        density = mContext.getResources().getDisplayMetrics().density;
        scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setIsEditMode(boolean editMode) {
        mIsEditMode = editMode;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows drag only up or down and swipe only leftwards, so this callback decides which
        // gestures ItemTouchHelper will start for every row.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts a drag only while not in edit mode; toggling setIsEditMode changes
        // this for the next gesture.
        return !mIsEditMode;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Only the first onMove of a gesture records the start; later calls just advance dragTo.
        // Example: dragging row 2 to row 5 calls onMove 2→3, 3→4, 4→5, leaving dragFrom 2 and
        // dragTo 5.
        if (dragFrom == -1) {
            dragFrom = fromPosition;
        }
        dragTo = toPosition;
        // The adapter is updated on every step, and returning true tells ItemTouchHelper the move
        // happened so it keeps tracking the holder at its new position.
        mShoppingListItemsAdapter.moveItem(fromPosition, toPosition);
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The order is saved only when the row ended somewhere new. A drag 2→3→2 ends with
        // dragFrom equal to dragTo, and a swipe never calls onMove, so neither triggers
        // updateDisplayOrder. The reset below readies the next gesture.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            mShoppingListItemsAdapter.updateDisplayOrder();
        }
        dragTo = -1;
        dragFrom = -1;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction == ItemTouchHelper.LEFT) {
            mShoppingListItemsAdapter.remove(viewHolder.getAdapterPosition());
        } else if (direction == ItemTouchHelper.RIGHT) {
            mShoppingListItemsAdapter.addToCart(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        Paint p = new Paint();
        Paint textPaint = new Paint();

        // 16sp text and 12dp side padding in pixels; for example, a scaledDensity of 2 gives 32px
        // text.
        float textSize = 16 * scaledDensity;
        float sidePadding = 12 * density;

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"));
        textPaint.setTextSize(textSize);

        // Backgrounds are painted only for swipes; during a drag, only the default row drawing
        // from super runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            float inset = 8 * density;
            float cornerRadius = 2 * density;

            if (dX > 0) {
                // The background is inset 8dp from the row's left, right and bottom edges but
                // stays flush with its top.
                RectF rect = new RectF(itemView.getLeft() + inset, itemView.getTop(),
                        itemView.getRight() - inset, itemView.getBottom() - inset);
                p.setColor(mContext.getResources().getColor(R.color.primary_color_dark_20));
                c.drawRoundRect(rect, cornerRadius, cornerRadius, p);
                // The text baseline sits at the vertical middle of the row, starting inset plus
                // padding from its left edge.
                c.drawText("Move to cart", itemView.getLeft() + inset + sidePadding,
                        itemView.getBottom() - itemView.getHeight() / 2, textPaint);
            } else if (!(dX > 0)) {
                RectF rect = new RectF(itemView.getLeft() + inset, itemView.getTop(),
                        itemView.getRight() - inset, itemView.getBottom() - inset);
                p.setColor(mContext.getResources().getColor(R.color.bad_red));
                c.drawRoundRect(rect, cornerRadius, cornerRadius, p);
                // The measured width right-aligns "Delete": its start is the row's right edge
                // minus width, inset and padding.
                float size = textPaint.measureText("Delete");
                c.drawText("Delete", itemView.getRight() - size - inset - sidePadding,
                        itemView.getBottom() - itemView.getHeight() / 2, textPaint);
            }
        }

        // Called after the background is painted, so super can apply the dX/dY offset to the row,
        // which then shows over the background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
