/*
 * Feeds a RecyclerView an image carousel that repeats. getItemCount reports the item list repeated
 * until it reaches at least 10 rows, and onBindViewHolder maps each row back to a real item with a
 * modulo. A row with a file reference loads its image from the network through Glide, using the
 * item's resource id as placeholder. Otherwise the row shows the resource image alone. Clicks
 * reach CarouselListener only while clicks are enabled. setData and setEnableClick call no notify
 * method, so their values apply on later binds.
 */
package com.ixvito.android.feature.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvito.android.R;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.utils.URLUtils;

import java.util.List;

public class ImageCarouselAdapter extends
        RecyclerView.Adapter<ImageCarouselAdapter.ViewHolder> {


    /**
     * Null until setData is called. While it is null or empty, getItemCount returns 0, so no bind
     * runs before data arrives.
     */
    private List<CarouselImageItem> mCarouselImageItems;
    private CarouselListener mCarouselListener;
    private Context mContext;
    /**
     * Defaults to false, so rows get no click listener until setEnableClick(true) is called.
     */
    private boolean mEnableClick;

    private static final String TAG = "ImageCarouselAdapter";

    public ImageCarouselAdapter(CarouselListener carouselListener, Context context) {
        mCarouselListener = carouselListener;
        mContext = context;
    }

    public void setData(List<CarouselImageItem> carouselImageItemList) {
        mCarouselImageItems = carouselImageItemList;
    }

    public void setEnableClick(boolean enableClick) {
        mEnableClick = enableClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_carousel_item, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int itemPosition) {


        // Rows past the real list wrap around. With 3 items and 12 rows, adapter position 7 maps
        // to item 7 % 3 = 1, and that index is what the click callback reports.
        final int currentPosition = holder.getAdapterPosition() % mCarouselImageItems.size();
        float screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        holder.styledImage.getImageView().setAdjustViewBounds(true);
        // Limits the image to the screen width minus the border on both sides. For example, 1080
        // px with a 16 px border gives 1048 px.
        holder.styledImage.getImageView().setMaxWidth((int)
                (screenWidth - (holder.styledImage.getBorderWidth() * 2)));
        holder.styledImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (mEnableClick) {
            holder.styledImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCarouselListener.onCarouselImageClicked(mCarouselImageItems.get(currentPosition),
                            currentPosition);
                }
            });
        }

        else {
            // A recycled holder may still carry a listener from an earlier bind with clicks
            // enabled, so it is cleared to keep disabled rows inert.
            holder.styledImage.setOnClickListener(null);
        }

        // TextUtils.isEmpty treats null like an empty string, so an item with no file reference
        // takes the local resource path.
        if (!TextUtils.isEmpty(mCarouselImageItems.get(currentPosition).getFileReference())) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(mCarouselImageItems.get(currentPosition).getResId());

            holder.styledImage.getImageView().setAdjustViewBounds(true);
            // The URL is the banner base URL with the file reference appended.
            // DiskCacheStrategy.RESOURCE stores the decoded, transformed image on disk instead of
            // the raw download.
            Glide.with(mContext)
                    .load(URLUtils.getBannerBaseUrl(mContext)
                            + mCarouselImageItems.get(currentPosition).getFileReference()).apply(options)
                    .into(holder.styledImage.getImageView());
        } else {
            // Cancels any Glide load still pending on this recycled view so it cannot overwrite
            // the resource image set next.
            Glide.with(mContext).clear(holder.styledImage.getImageView());
            holder.styledImage.setMainImageResId(mCarouselImageItems.get(currentPosition).getResId());
        }

    }

    @Override
    public int getItemCount() {
        if (mCarouselImageItems != null && !mCarouselImageItems.isEmpty()) {
            return getFinalCount(mCarouselImageItems.size());
        }

        return 0;
    }

    // Repeats the list until there are at least 10 items so the carousel can loop.
    private int getFinalCount(int count) {
        // Each call adds one list length. A 3-item list goes 3, 6, 9, 12 and returns 12, while a
        // list of 10 or more returns its own size. getItemCount checks for an empty list first, so
        // the added size is never zero.
        if (count >= 10) {
            return count;
        }

        else {
            return getFinalCount(count + mCarouselImageItems.size());
        }
    }

    public interface CarouselListener {
        void onCarouselImageClicked(CarouselImageItem carouselImageItem, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.styled_image)
        SVStyledImageB2C styledImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
