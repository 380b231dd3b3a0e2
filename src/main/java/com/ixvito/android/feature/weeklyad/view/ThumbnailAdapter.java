/*
 * Binds a list of Publication items to thumbnail cards in a RecyclerView and reports taps back
 * through PublicationListener. The owner supplies the list with setPublications and marks one row
 * with selectPublication, which rebinds every row so only the row at selectedPosition is
 * highlighted. Each bind sets the row's left margin, shows a placeholder, starts a Glide load of
 * the publication's first-page thumbnail into the holder's own target, picks a call-out label from
 * daysLeft and attaches the click handler.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvito.android.R;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.svchemistry.molecules.SVAdThumbnailB2C;
import com.ixvito.svclibrary.Utils;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {

    /**
     * Kept by reference and null until setPublications is called; while null, getItemCount reports
     * zero rows, so onBindViewHolder is not reached.
     */
    private List<Publication> publications;
    private Context context;
    private PublicationListener publicationListener;
    /**
     * Starts at 0, so the first row is highlighted until selectPublication is called.
     */
    private int selectedPosition;


    public ThumbnailAdapter(Context context, PublicationListener publicationListener) {
        this.context = context;
        this.publicationListener = publicationListener;
    }

    /**
     * Stores the list without notifying the RecyclerView; rows reflect it only after a later
     * notify, for example the one in selectPublication.
     */
    public void setPublications(List<Publication> publications) {
        this.publications = publications;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the old highlight is cleared and the new
     * one applied in onBindViewHolder.
     */
    public void selectPublication(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumnail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final Publication publication = publications.get(holder.getAdapterPosition());

        float leftPadding;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        // Half the display width left over after 240 units; e.g. on a 1080-pixel display where
        // getDpValue(context, 240) returns 720, the padding is (1080 - 720) / 2 = 180 pixels.
        leftPadding = (float) (displayWidth - Utils.getDpValue(context, 240)) / 2;

        ConstraintLayout.LayoutParams sv_ad_thumb_layout_params = (ConstraintLayout.LayoutParams) holder.thumbnail.getLayoutParams();
        // The margin is set on every bind, not only for row 0, because a recycled holder may still
        // carry the wide first-row margin; other rows get an 8-unit gap.
        if (holder.getAdapterPosition() == 0)
            sv_ad_thumb_layout_params.leftMargin = (int) leftPadding;
        else sv_ad_thumb_layout_params.leftMargin = Utils.getDpValue(context, 8);

        // Reset to the placeholder before loading, so a recycled holder does not show the previous
        // publication's image while the new one loads.
        holder.thumbnail.getStyledImage().getImageView().setImageResource(R.drawable.ic_img_ad_front_page_placeholder);
        holder.thumbnail.getStyledImage().getImageView().setAdjustViewBounds(true);
        holder.thumbnail.getStyledImage().getImageView().setMaxWidth(Utils.getDpValue(context, 236));
        holder.thumbnail.getStyledImage().getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);


        // A failed load falls back to the same placeholder drawable.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_img_ad_front_page_placeholder)
                .fitCenter();

        // Clearing the holder's previous target cancels its pending request, so an earlier, slower
        // load cannot land in this recycled view after the new one.
        if (holder.imageTarget != null) Glide.with(context).clear(holder.imageTarget);
        holder.imageTarget = Glide.with(context).load(publication.firstPageThumbnail2000hUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.thumbnail.getStyledImage().getImageView().setAdjustViewBounds(true);
                holder.thumbnail.getStyledImage().getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.thumbnail.getStyledImage().getImageView().setImageDrawable(resource);
            }
        });

        String callOutBarText = "";
        // A value of 0 shows the expires-today string; 1 to 3, and anything below 0, shows the
        // count followed by the plural text for that count, e.g. 2 gives "2 " plus the quantity-2
        // form; anything above 3 shows the preview string.
        if (publication.daysLeft <= 3) {
            if (publication.daysLeft == 0) {
                callOutBarText = context.getString(R.string.coupon_expires_today);
            } else {
                callOutBarText = String.format("%s %s", Integer.toString(publication.daysLeft), context.getResources().getQuantityText(R.plurals.coupon_expiry_status, publication.daysLeft).toString());
            }
        } else {
            callOutBarText = context.getString(R.string.preview);
        }

        // The call-out bar is hidden only when the chosen string is empty.
        if (!TextUtils.isEmpty(callOutBarText)) {
            holder.thumbnail.setCallOutBarText(callOutBarText);
        } else
            holder.thumbnail.getCallOutBar().setVisibility(View.GONE);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (publicationListener != null) {
                    // The position is read when the tap happens, not captured during bind, so it
                    // follows moves made after binding.
                    publicationListener.onPublicationClicked(holder.getAdapterPosition());
                }
            }
        });

        // Compared against selectedPosition on every bind, so rows that scroll into view show the
        // current selection.
        if (holder.getAdapterPosition() == selectedPosition)
            holder.thumbnail.selectAdThumbnail(true);
        else
            holder.thumbnail.selectAdThumbnail(false);
    }

    @Override
    public int getItemCount() {
        return publications != null ? publications.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        SVAdThumbnailB2C thumbnail;

        /**
         * The last Glide target started for this holder; onBindViewHolder clears it before
         * starting the next load.
         */
        SimpleTarget<Drawable> imageTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped thumbnail.
     */
    public interface PublicationListener {
        void onPublicationClicked(int position);


    }
}
