/*
 * List adapter that turns two parallel arrays, icon resources and labels, into one tile view per
 * label and passes tile clicks to a HelpTileListener along with the label and position.
 * setTileData must be called before the adapter is used, because getCount reads mText.length, and
 * mImages must be at least as long as mText. getItem returns null and getItemId returns 0, so
 * items are identified only by position. getView reuses recycled views through a ViewHolder stored
 * in the view's tag.
 */
package com.ixvito.android.feature.myaccount.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVTileIconTextB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTileIconText;

public class HelpTileAdapter extends BaseAdapter {

    private int[] mImages;
    private String[] mText;
    private Context mContext;

    HelpTileListener mListener;

    public HelpTileAdapter(Context context, HelpTileListener listener) {
        this.mContext = context;
        mListener = listener;
    }


    public void setTileData(int[] images, String[] textString) {
        this.mImages = images;
        this.mText = textString;
    }

    @Override
    public int getCount() {
        // The item count comes from the labels alone, and getView indexes mImages with the same
        // position.
        return mText.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated only when none is recycled; the transparent icon color is set
        // once here, since it is the same for every position.
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.help_tile_item, parent, false);
            parent.getMeasuredHeight();
            holder.iconTile = (SVTileIconTextB2C) v.findViewById(R.id.icon_tile);
            holder.iconTile.setIconColor(Color.TRANSPARENT);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        // Text, icon and listener are rebound on every call, because a recycled view may still
        // show another position's data.
        holder.iconTile.setText(mText[pos]);
        holder.iconTile.setIconDrawable(VectorColorUtils.setDrawableColor(mContext, mImages[pos], mContext.getResources().getColor(R.color.primary_color)));
        holder.iconTile.setTileClickedListener(new SVTileIconText.OnTileIconClickListener() {
            @Override
            public void onTileClicked(String text) {
                // The listener captures the pos of this binding, so a recycled view always reports
                // the position it was last bound to.
                mListener.onTileClicked(text, pos);
            }
        });
        return v;
    }

    class ViewHolder {
        SVTileIconTextB2C iconTile;
    }

    public interface HelpTileListener {
        void onTileClicked(String tileText, int position);
    }
}
