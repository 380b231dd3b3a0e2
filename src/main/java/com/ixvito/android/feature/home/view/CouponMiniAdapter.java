/*
 * Fills a RecyclerView of SVCouponMini cards from a list of Coupon objects and reports taps on a
 * card to a CouponMiniListener. Callers set the list, the layout type and loading mode.
 * onBindViewHolder then fills each card with savings text, logo and name. It picks a banner or an
 * expiry call-out from the coupon's start and end dates, and sets margins and a card mode from the
 * item's position. In loading mode the list is replaced by eight blank placeholder coupons and
 * every card gets mode 1.
 */
package com.ixvito.android.feature.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVCouponMini;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Coupon Adapter.
 */

public class CouponMiniAdapter extends RecyclerView.Adapter<CouponMiniAdapter.ViewHolder> {

    private Context mContext;
    private List<Coupon> mCoupons;
    private CouponMiniListener mCouponMiniListener;
    /**
     * Screen density is read once here so that dp margins can be turned into pixels in
     * onBindViewHolder.
     */
    private float density;
    private int mCouponMiniType;
    /**
     * Eight blank Coupon objects are built once in the constructor and reused each time loading
     * mode is switched on.
     */
    private List<Coupon> mLoadingCoupons;
    private boolean loadingMode = false;

    //region constructors
    public CouponMiniAdapter(Context context, CouponMiniListener couponMiniListener) {
        mContext = context;
        mCouponMiniListener = couponMiniListener;
        density = this.mContext.getResources().getDisplayMetrics().density;
        // placeholder items shown while coupons are loading
        mLoadingCoupons = new ArrayList<>();
        for(int i = 0; i < 8; i ++) {
            mLoadingCoupons.add(new Coupon());
        }
    }
    //endregion

    //region setters
    public void setData(List<Coupon> coupons) {
        // Keeps the list reference as given. None of the setters calls notifyDataSetChanged, so
        // the caller must refresh the RecyclerView after changing the data, the type or the mode.
        mCoupons = coupons;
    }

    public void setCouponType(int couponType) {
        mCouponMiniType = couponType;
    }

    public void setLoadingMode(boolean loading) {
        // Turning loading mode off does not bring back real coupons. setData must be called with
        // them, or the placeholders stay in mCoupons.
        loadingMode = loading;
        if(loadingMode)
            setData(mLoadingCoupons);
    }
    //endregion

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_mini_carousel_item, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       final Coupon coupon = mCoupons.get(holder.getAdapterPosition());
       holder.couponMini.setCouponLayoutType(mCouponMiniType);

       // Both the vertical and the horizontal variant are filled, so the card is ready whichever
       // layout type was set above.
       holder.couponMini.setSavingsTextVertical(coupon.savingsValueStatement);
       holder.couponMini.setSavingsTextHorizontal(coupon.savingsValueStatement);

        Picasso.with(mContext).load(coupon.logoUrl).
                placeholder(VectorColorUtils.getImagePlaceHolder(mContext))
                .into(holder.couponMini.getProductImageVertical());
        Picasso.with(mContext).load(coupon.logoUrl).
                placeholder(VectorColorUtils.getImagePlaceHolder(mContext))
                .into(holder.couponMini.getProductImageHorizontal());

        holder.couponMini.setDescriptionTextVertical(coupon.displayName);
        holder.couponMini.setDescriptionTextHorizontal(coupon.displayName);

       // The position is read when the card is clicked, not when it is bound, so the reported
       // position follows the row if items move after binding.
       holder.couponMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCouponMiniListener.onCouponMiniClick(coupon, holder.getAdapterPosition(), holder.couponMini.getCouponMode());
            }
        });


       // Both dates are padded to whole days in the device time zone: a coupon ending "2020-05-10"
       // stays valid through 23:59:59 that day. A null or malformed date fails to parse and jumps
       // to the catch, which hides both the banner and the call-out.
       try{
           SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
           Date start = dateFormat.parse(coupon.startOn + " 00:00:00");
           Date end = dateFormat.parse(coupon.endOn + " 23:59:59");
           long today = System.currentTimeMillis();

           if(start.getTime() > today){
               holder.couponMini.getCornerBanner().setVisibility(View.VISIBLE);
               holder.couponMini.getCallOutBar().setVisibility(View.GONE);
               holder.couponMini.setBannerText(String.format(mContext.getString(R.string.valid_starting),Utils.formatDate(coupon.startOn,"MM/dd/yyyy","yyyy-MM-dd")));
           } else if(end.getTime() < today){
               // expired coupon.

               holder.couponMini.getCornerBanner().setVisibility(View.VISIBLE);
               holder.couponMini.getCallOutBar().setVisibility(View.GONE);
               holder.couponMini.setBannerText(mContext.getString(R.string.coupon_expired));
           } else {
               holder.couponMini.getCornerBanner().setVisibility(View.GONE);
               holder.couponMini.getCallOutBar().setVisibility(View.VISIBLE);
               // TimeUnit.DAYS.convert truncates. With the end 2 days 5 hours away this gives 2,
               // and anything under 24 hours gives 0, which shows the expires-today text.
               int differenceInDays = (int) TimeUnit.DAYS.convert(end.getTime()-today, TimeUnit.MILLISECONDS);
                // Only coupons ending within three whole days keep the call-out. With 4 days left
                // the else branch hides it again.
                if(differenceInDays<=3){
                    holder.couponMini.getCallOutBar().setVisibility(View.VISIBLE);
                    if(differenceInDays==0)
                        holder.couponMini.setCallOutBarText(mContext.getString(R.string.coupon_expires_today));
                    else{
                        holder.couponMini.setCallOutBarText(Integer.toString(differenceInDays)+" ");
                        // The count and the plural word are joined with a space, and
                        // getQuantityText picks the plural form that matches differenceInDays.
                        holder.couponMini.setCallOutBarText(String.format("%s %s", Integer.toString(differenceInDays),
                                mContext.getResources().getQuantityText(R.plurals.coupon_expiry_status, differenceInDays).toString()));
                    }
                } else
                    holder.couponMini.getCallOutBar().setVisibility(View.GONE);
           }


       } catch (ParseException e){
           holder.couponMini.getCornerBanner().setVisibility(View.GONE);
           holder.couponMini.getCallOutBar().setVisibility(View.GONE);
           e.printStackTrace();
           // The coupon name and raw start date are logged to Crashlytics together with the
           // exception, so the coupon with the bad data can be identified.
           Crashlytics.log(e+" coupon name - " + coupon.displayName + " coupon start on - " + coupon.startOn);
           Crashlytics.logException(e);
       }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every card gets an 8 dp right margin, and the first card also gets an 8 dp left margin;
        // with density 2.0 each margin is 16 px.
        layoutParams.rightMargin = (int) (8 * density);

        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = (int) (8 * density);
        }

        holder.couponMini.setLayoutParams(layoutParams);
        // Mode 1 is set on every card while loading. Otherwise the last card gets mode 2 and the
        // rest get mode 0, and this mode is passed back to the listener on click.
        if(loadingMode)
            holder.couponMini.setCouponMode(1);
        else{
            if (holder.getAdapterPosition() == (getItemCount()-1) )
                holder.couponMini.setCouponMode(2);
            else
                holder.couponMini.setCouponMode(0);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has been given a non-null list, so no rows are bound before
        // then.
        return mCoupons != null ? mCoupons.size() : 0;
    }


    /**
     * Implemented by the adapter's owner to receive the tapped coupon, its adapter position and
     * the card's mode at the time of the click.
     */
    public interface CouponMiniListener {
        void onCouponMiniClick(Coupon coupon, int position, int couponMode);
    }








    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_mini)
        SVCouponMini couponMini;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, so a recycled holder keeps the same couponMini
            // reference.
            ButterKnife.bind(this,itemView);
        }
    }
}
