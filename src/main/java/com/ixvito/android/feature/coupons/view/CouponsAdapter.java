/*
 * Shows a list of coupons in a RecyclerView, each row drawn in either single or double style from
 * the same inflated layout. The caller sets the list and the style flag, and onBindViewHolder then
 * copies each Coupon into the chosen coupon view. Date checks mark each coupon as not yet valid,
 * expired, or expiring soon. Taps on a coupon, or on its add-to-card bar, go to the
 * CouponListener. The add-to-card bar also changes its own label at once for a logged-in user.
 */
package com.ixvito.android.feature.coupons.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVCouponDoubleB2C;
import com.ixvito.android.svchemistry.molecules.SVCouponSingleB2C;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVCoupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adapter class for displaying Coupons
 * as a single coupon or a double coupon
 */
public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {

   private Context mContext;

   private List<Coupon> mCouponsDataSet;

   private CouponListener mCouponListener;
   private boolean mIsSingleCoupon;
   private boolean mFromSavedCoupons;
   /**
    * Read in the add-to-card click handler to decide whether the bar label may change right away.
    */
   private AppPreferences mAppPreferences;

   /**
    * Mandatory constructor
    * @param context calling activity
    */
   public CouponsAdapter(Context context, CouponListener listener, boolean fromSavedCoupons) {
      mContext = context;
      mCouponListener = listener;
      mFromSavedCoupons = fromSavedCoupons;
      // The context must be an Activity whose Application is ApplicationClass, or this cast
      // throws.
      mAppPreferences = ((ApplicationClass) ((Activity) mContext).getApplication()).getAppPreference();
   }

   public void setCouponsDataSet(List<Coupon> couponsDataSet){
      // The list is kept by reference, not copied, and it may be null, in which case getItemCount
      // reports no rows.
      mCouponsDataSet = couponsDataSet;
   }

   public void setIsSingleCoupon(boolean isSingle){
      // A single flag for the whole adapter: every row shows the same style.
      mIsSingleCoupon = isSingle;
   }

   /**
    * Provide a reference to the views for each data item
    */
   public static class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.coupon_double) SVCouponDoubleB2C couponDouble;
      @BindView(R.id.coupon_single) SVCouponSingleB2C couponSingle;

      public ViewHolder(View v) {
         super(v);
         ButterKnife.bind(this, v);
      }
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.coupon_double_item, parent, false);
      ButterKnife.bind(CouponsAdapter.this, itemView);
      return new ViewHolder(itemView);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, final int position) {
      final Coupon coupon = mCouponsDataSet.get(position);
      // Both styles exist in each row, so exactly one is shown and the other is set to GONE, even
      // on a recycled holder.
      if(mIsSingleCoupon){
         holder.couponDouble.setVisibility(View.GONE);
         holder.couponSingle.setVisibility(View.VISIBLE);
         setCouponData(holder.couponSingle, coupon, holder.getAdapterPosition());
      } else {
         holder.couponDouble.setVisibility(View.VISIBLE);
         holder.couponSingle.setVisibility(View.GONE);
         setCouponData(holder.couponDouble, coupon, holder.getAdapterPosition());
      }
   }

   private void setCouponData(final SVCoupon svCoupon, final Coupon coupon, final int position){

      // Rows are recycled, so every visual state is set again here, on both branches, instead of
      // only when it differs from the default.
      svCoupon.setSavingsText(coupon.savingsValueStatement);

      Picasso.with(mContext)
              .load(coupon.logoUrl)
              .placeholder(VectorColorUtils.getImagePlaceHolder(mContext))
               .into(svCoupon.getProductImageView());
      svCoupon.setProductDescText(coupon.displayName);

      // Only hides the bar. It never shows it again, which is consistent here because the flag is
      // fixed for the adapter's lifetime.
      if(mFromSavedCoupons){
         svCoupon.getBottomBar().setVisibility(View.GONE);
      }

      if(coupon.onCard){
         svCoupon.setAddedCoupon();
      }
      else{
         svCoupon.setDefaultCoupon();
      }

      // The listeners are set again on each bind so they hold this row's coupon and the position
      // it had at bind time.
      svCoupon.getCouponView().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mCouponListener.onCouponClick(coupon, position);
         }
      });

      svCoupon.getBottomBar().setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            // The listener is told about every tap, but the label changes only for a logged-in
            // user while the bar still reads the add text.
            mCouponListener.onAddToCardClick(coupon);

            if (mAppPreferences.isLoggedIn()) {
               if (svCoupon.getBottomBar().getText().equalsIgnoreCase(mContext.getResources().getString(R.string.coupons_add_text))) {
                  svCoupon.setAddedCoupon();
                  svCoupon.getBottomBar().setText(mContext.getResources().getString(R.string.coupons_adding_text_small));
               }
            }
         }
      });

      // Resets the callout and bar before the date checks, so a recycled row does not keep the
      // state of an expired or soon-to-expire coupon.
      svCoupon.getCalloutBar().setVisibility(View.GONE);
      svCoupon.getBottomBar().setClickable(true);
      svCoupon.getBottomBar().setEnabled(true);

      try {
         // startOn counts from midnight, and endOn counts up to its last second, so a coupon is
         // valid through the whole of both days.
         Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(coupon.startOn + " " + "00:00:00");
         Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(coupon.endOn + " " + "23:59:59");
         long now = System.currentTimeMillis();

         if(startDate.getTime() > now){

            svCoupon.setFutureCoupon(true);
            svCoupon.setBannerText(String.format(mContext.getString(R.string.valid_starting),
                  Utils.formatDate(coupon.startOn,"MM/dd/yyyy","yyyy-MM-dd")));

         }else if(endDate.getTime() < now){

            svCoupon.setFutureCoupon(true);
            svCoupon.setBannerText( mContext.getString(R.string.coupon_expired));
            svCoupon.getBottomBar().setClickable(false);
            svCoupon.getBottomBar().setEnabled(false);

         } else{

            svCoupon.setFutureCoupon(false);

            long timeToExpiry = endDate.getTime() - now;
            // TimeUnit conversion rounds down. For example, 2 days and 14 hours left gives 2, and
            // 14 hours left gives 0, which shows the expires-today text.
            int daysToExpiry = (int) TimeUnit.DAYS.convert(timeToExpiry, TimeUnit.MILLISECONDS);

            // Shows the callout only when 3 or fewer whole days remain.
            if(daysToExpiry <= 3){
               svCoupon.getCalloutBar().setVisibility(View.VISIBLE);
               if(daysToExpiry == 0){
                  svCoupon.setCalloutBarText(mContext.getString(R.string.coupon_expires_today));
               } else {
                  svCoupon.setCalloutBarText(Integer.toString(daysToExpiry) + " ");
                  svCoupon.setCalloutBarText(String.format("%s %s", Integer.toString(daysToExpiry), mContext.getResources().getQuantityText(R.plurals.coupon_expiry_status, daysToExpiry).toString()));
               }

            }else{
               svCoupon.getCalloutBar().setVisibility(View.GONE);
            }
         }
      } catch (ParseException e) {
         // If parsing fails, the row keeps the reset state: callout hidden, bar enabled. The
         // future-coupon flag stays as it was.
         e.printStackTrace();
         Crashlytics.logException(e);
      }
   }

   @Override
   public int getItemCount() {
      return (mCouponsDataSet != null) ? mCouponsDataSet.size() : 0;
   }

   /**
    * The host gets both click kinds. onCouponClick also receives the adapter position the row had
    * when it was bound.
    */
   public interface CouponListener{

      void onCouponClick(Coupon coupon, int position);

      void onAddToCardClick(Coupon coupon);

   }
}
