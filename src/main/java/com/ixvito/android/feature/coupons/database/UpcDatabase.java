/*
 * Keeps the UPC table, which links coupon ids to UPC codes, through the sqLiteDatabase handle
 * inherited from DatabaseHelper. addCouponUpcs writes one row per coupon and UPC pair, and
 * getCouponUpcs reads a coupon's codes back by joining with COUPONS. Both do their work only when
 * the returned Observable is subscribed.
 */
package com.ixvito.android.feature.coupons.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.utils.DatabaseHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class UpcDatabase extends DatabaseHelper {

    @Inject
    public UpcDatabase(Context context) {
        super(context);
    }

    /**
     * Inserts one UPC row for every code of every coupon in a single transaction and skips coupons
     * whose upcs list is null or empty. It emits true once the transaction has ended. A coupon
     * with codes A and B gives two rows, both holding its couponId.
     */
    public Observable<Boolean> addCouponUpcs(final List<Coupon> coupons) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {

                sqLiteDatabase.beginTransaction();

                for (Coupon coupon : coupons) {
                    List<String> upcs = coupon.upcs;
                    if (upcs != null && upcs.size() > 0) {
                        for (String upc : upcs) {
                            insert(coupon.couponId, upc);
                        }
                    }
                }

                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                return true;
            }
        });
    }

    private long insert(String couponId, String upc) {
        ContentValues values = new ContentValues();
        values.put("upc_coupon_id", couponId);
        values.put("upc", upc);
        return sqLiteDatabase.insert(
                "UPC",
                null,
                values
        );
    }

    /**
     * Emits the UPC codes stored for couponId, or an empty list when none match or the query
     * fails. Because of the join with COUPONS, codes come back only while the coupon itself still
     * has a row there.
     */
    public Observable<List<String>> getCouponUpcs(final String couponId) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                String query = String.format("SELECT cu.upc FROM COUPONS cd, UPC cu WHERE cd.coupon_id = ? AND cu.%s = cd.coupon_id", "upc_coupon_id");
                Cursor cursor = null;
                String upc;
                List<String> upcs = new ArrayList<>();

                try {
                    cursor = sqLiteDatabase.rawQuery(query, new String[]{couponId});
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            upc = cursor.getString(cursor.getColumnIndex("upc"));
                            upcs.add(upc);
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return upcs;
            }
        });
    }

}
