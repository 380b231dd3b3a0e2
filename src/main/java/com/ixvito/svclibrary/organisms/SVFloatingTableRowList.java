/*
 * Shows a list of prebuilt SVFloatingTableRow views inside a card, using a ListView whose adapter
 * wraps each row in a LinearLayout with spacing margins. The constructors read horizontal and
 * vertical spacing (16dp each by default) and call inflateView while the list is still empty, so
 * no ListView exists until setFloatingTableRowList supplies rows. After that, each non-empty list
 * gets a fresh adapter on the same ListView.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.molecules.SVFloatingTableRow;

import java.util.ArrayList;
import java.util.List;

public class SVFloatingTableRowList extends SVCard {
    private ListView mListView;
    private List<SVFloatingTableRow> mTableRowList;
    private TableRowListAdapter mAdapter;
    /**
     * Both spacings are in pixels. The adapter splits the vertical spacing between neighbouring
     * rows.
     */
    private int mVerticalMargins;
    private int mHorizontalMargin;

    public SVFloatingTableRowList(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVFloatingTableRowList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVFloatingTableRowList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, @Nullable AttributeSet attrs) {
        mTableRowList = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SVFloatingTableRowList);
        // getDimensionPixelSize gives whole pixels, so the margin arithmetic in the adapter is
        // integer.
        mVerticalMargins = ta.getDimensionPixelSize(R.styleable.SVFloatingTableRowList_verticalSpacing, Utils.getDpValue(getContext(), 16));
        mHorizontalMargin = ta.getDimensionPixelSize(R.styleable.SVFloatingTableRowList_horizontalSpacing, Utils.getDpValue(getContext(), 16));
        ta.recycle();

        inflateView();
    }

    private void inflateView() {
        // An empty list never creates the ListView. The first non-empty list builds it, and any
        // later non-empty list gets a new adapter on the existing ListView.
        if (mTableRowList.size() > 0 && mListView == null) {
            mListView = new ListView(getContext());
            mAdapter = new TableRowListAdapter(getContext(), mTableRowList);
            mListView.setAdapter(mAdapter);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,0,0,0);
            mListView.setLayoutParams(layoutParams);
            // Dividers are removed because the gaps between rows come from row margins.
            mListView.setDivider(null);
            mListView.setDividerHeight(0);
            // The card's corners are flattened once the list is shown.
            setCornerRadius(0f);
            addView(mListView);
        } else if (mTableRowList.size() > 0) {
            mAdapter = new TableRowListAdapter(getContext(), mTableRowList);
            mListView.setAdapter(mAdapter);
        }
    }

    public void setFloatingTableRowList(List<SVFloatingTableRow> list) {
        // The caller's list is kept by reference and passed to the adapter. An empty list leaves
        // any existing adapter and rows in place, and a null list throws at size() inside
        // inflateView.
        mTableRowList = list;

        inflateView();
    }

    class TableRowListAdapter extends ArrayAdapter<SVFloatingTableRow> {

        private List<SVFloatingTableRow> mList;

        public TableRowListAdapter(@NonNull Context context, List<SVFloatingTableRow> list) {
            // getView is overridden, so the base class's layout-based view creation is bypassed
            // for rows.
            super(context, -1, list);
            mList = list;
        }

        @Override
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled wrapper is emptied so that it holds only the row for this position.
            if (convertView == null) {
                convertView = new LinearLayout(getContext());
            } else {
                ((LinearLayout) convertView).removeAllViews();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With spacing 32, the first row gets 32 top and 16 bottom, middle rows get 16 and 16,
            // and the last gets 16 and 32, so adjacent rows are 32 apart. A single row is position
            // 0, so it gets 32 top and 16 bottom. An odd spacing of 33 halves to 16.
            int top = mVerticalMargins / 2;
            int bottom = mVerticalMargins / 2;
            if (position == 0) {
                top = mVerticalMargins;
            }else if (position == mList.size() - 1) {
                bottom = mVerticalMargins;
            }
            layoutParams.setMargins(mHorizontalMargin, top, mHorizontalMargin, bottom);
            SVFloatingTableRow row = mList.get(position);
            // A row is one View and can have only one parent, and it may still sit in an older
            // wrapper. addView would throw IllegalStateException if it were not detached first.
            if (row.getParent() != null) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            row.setLayoutParams(layoutParams);
            ((LinearLayout) convertView).addView(row);
            ViewHolder holder = new ViewHolder();
            holder.mRow = row;
            convertView.setTag(holder);
            return convertView;
        }

        @Override
        public SVFloatingTableRow getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay with a row when the list changes.
            return position;
        }

        class ViewHolder {
            SVFloatingTableRow mRow;
        }
    }
}
