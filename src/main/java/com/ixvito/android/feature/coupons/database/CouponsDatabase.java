/*
 * Stores coupons from the web service in the COUPONS table and reads them back through the
 * sqLiteDatabase handle inherited from DatabaseHelper. Writes go through insert, which adds one
 * row per coupon, or through updateRow, which sets columns on the rows matched by one field. The
 * list readers rebuild Coupon objects with Coupon.Builder, one column at a time. Most public
 * methods return an Observable made with fromCallable, so no database work happens until it is
 * subscribed; hasRelevance, getCurrentCouponCount, getCoupon and getSavedCouponsCount run at once
 * on the caller's thread. on_card and has_legal_terms are kept as the text "true" or "false", and
 * most readers log failures to Crashlytics and return an empty list, zero, false or null instead
 * of throwing.
 */
package com.ixvito.android.feature.coupons.database;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponCategoryItem;
import com.ixvito.android.utils.DatabaseHelper;
import com.ixvito.android.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Table and column names are repeated as literals in every method, so a renamed column must be
 * changed in insert and in each builder chain that reads it.
 */
public class CouponsDatabase extends DatabaseHelper {

    // rank stored for coupons that come without one; if we have at least 1
    // rank different from 99999, the coupons have relevance
    private static final String RANK_DEFAULT_VALUE = "99999";

    public CouponsDatabase(Application application) {
        super(application);
    }


    /**
     * Inserts every coupon in one transaction, writes each new row id into that coupon's
     * databaseId, and emits the same list it was given. SQLiteDatabase.insert returns -1 for a row
     * it could not add, so such a coupon carries -1 and the batch goes on. An exception thrown out
     * of insert skips setTransactionSuccessful, so endTransaction rolls back every row and the
     * Observable emits the error.
     */
    public Observable<List<Coupon>> addCoupons(final List<Coupon> coupons) {

        return Observable.fromCallable(new Callable<List<Coupon>>() {
            @Override
            public List<Coupon> call() throws Exception {

                sqLiteDatabase.beginTransaction();

                try {
                    for (Coupon coupon : coupons) {
                        coupon.databaseId = insert(coupon);
                    }

                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    // Running this in finally ends the transaction whether or not the loop
                    // finished; it commits only when setTransactionSuccessful was reached.
                    sqLiteDatabase.endTransaction();
                }

                return coupons;
            }
        });
    }

    /**
     * Marks every row whose coupon_id equals couponId as on the card by writing the text "true",
     * the form that getSavedCouponsCount and the readers' Boolean.parseBoolean expect. Emits true
     * when at least one row changed, and false when none matched, the database was closed or the
     * update failed.
     */
    public Observable<Boolean> addCouponToCard(final String couponId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ContentValues cv = new ContentValues();
                cv.put("on_card", "true");
                boolean result = false;
                try {
                    result = updateRow(cv, "coupon_id", couponId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return result;
            }
        });
    }

    /**
     * Counts the rows whose rank is not the default and reports whether that count is above zero.
     * For example, ranks "99999", "99999" and "5" give num = 1 and so true. A table where every
     * coupon was saved without a rank gives 0 and so false, as do an empty table and a failed
     * query.
     */
    public boolean hasRelevance() {
        Cursor cursor = null;
        boolean hasRelevance = false;
        try {
            String[] projection = {"COUNT(*) AS num"};

            final String selection = String.format("%s != '%s'", "rank", RANK_DEFAULT_VALUE);

            // With no GROUP BY, COUNT(*) yields exactly one row, so moveToFirst succeeds even when
            // no coupon matches, and num is then 0.
            cursor = sqLiteDatabase.query(false,
                    "COUPONS",
                    projection,
                    selection,
                    null,
                    null,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                // if the count of coupons with different coupon rank than 99999 is greater than 0
                // then the regular coupon has one 'real' rank, different from 99999 default value
                hasRelevance = cursor.getCount() > 0 && cursor.getInt(cursor.getColumnIndex("num")) > 0;
                cursor.close();
            }

            return hasRelevance;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            // The success path may already have closed the cursor, so it is closed here only if
            // still open; this also runs after the return inside try.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return hasRelevance;
    }

    /**
     * Runs an UPDATE on COUPONS with the value where bound as a ? argument, while field is joined
     * into the SQL text and so must be a column name. Returns true only when at least one row
     * changed; a null or closed handle, or any exception, gives false.
     */
    private boolean updateRow(ContentValues contentValues, String field, String where) {
        boolean result = false;
        try {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                result = sqLiteDatabase.update(
                        "COUPONS",
                        contentValues,
                        field + "=?",
                        new String[]{where}
                ) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return result;
    }

    /**
     * Maps one Coupon to a COUPONS row and returns the row id from SQLiteDatabase.insert, or -1 if
     * the row could not be added. Only the first category is kept: a list of ["Dairy", "Snacks"]
     * stores "Dairy". A null or empty list stores SQL NULL, which getCouponsRefineItems leaves
     * out.
     */
    private long insert(Coupon coupon) {
        ContentValues values = new ContentValues();
        if (coupon.category != null && coupon.category.size() > 0) {
            values.put("category", coupon.category.get(0));
        } else {
            values.put("category", (String) null);
        }
        values.put("coupon_id", coupon.couponId);
        values.put("display_name", coupon.displayName);
        values.put("coupon_type", coupon.couponType);
        values.put("display_value", coupon.displayValue);
        // Both dates are rewritten by Utils.formatDate between the yyyy-MM-dd and MM/dd/yyyy
        // patterns before storage; the readers pass the stored text straight to the builder.
        values.put("end_on", Utils.formatDate(coupon.endOn, "yyyy-MM-dd", "MM/dd/yyyy"));
        values.put("logo_url", coupon.logoUrl);
        values.put("purchase_description", coupon.purchaseDescription);
        values.put("savings_value_statement", coupon.savingsValueStatement);
        values.put("start_on", Utils.formatDate(coupon.startOn, "yyyy-MM-dd", "MM/dd/yyyy"));
        values.put("valassis_offer_id", coupon.valassisOfferId);
        values.put("value", coupon.value);
        // Stored as text so that the on_card=? "true" filter and Boolean.parseBoolean on read both
        // match it.
        values.put("on_card", coupon.onCard ? "true" : "false");
        values.put("targeted", coupon.targeted);
        values.put("has_legal_terms", String.valueOf(coupon.hasLegalTerms));
        // A null rank becomes the default value, which is what hasRelevance counts against.
        values.put("rank", coupon.rank != null ? coupon.rank : RANK_DEFAULT_VALUE);
        return sqLiteDatabase.insert(
                "COUPONS",
                null,
                values
        );
    }

    /**
     * Runs the given query on COUPONS with every column and returns the number of rows in the
     * cursor. The arguments go to SQLiteDatabase.query unchanged, so a null selection counts all
     * rows and limit caps the count. Any exception gives 0.
     */
    public int getCurrentCouponCount(boolean distinct, String selection,
                                     String[] selectionArgs, String groupBy,
                                     String having, String orderBy, String limit) {
        Cursor cursor = null;
        int couponsCount = 0;
        try {
            cursor = sqLiteDatabase.query(distinct,
                    "COUPONS",
                    null, selection, selectionArgs, groupBy, having, orderBy,
                    limit);
            if (cursor != null) {
                couponsCount = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return couponsCount;
    }

    /**
     * Emits the coupons matching the given query arguments in cursor order; no match or a failed
     * query emits an empty list rather than an error. Each coupon gets a one-element category list
     * holding the stored category, which is null for a coupon saved without one.
     */
    public Observable<List<Coupon>> getCoupons(final boolean distinct,
                                               final String selection,
                                               final String[] selectionArgs,
                                               final String groupBy,
                                               final String having,
                                               final String orderBy,
                                               final String limit) {

        return Observable.fromCallable(new Callable<List<Coupon>>() {
            @Override
            public List<Coupon> call() throws Exception {
                List<Coupon> coupons = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = sqLiteDatabase.query(distinct,
                            "COUPONS",
                            null, selection, selectionArgs, groupBy, having, orderBy,
                            limit);
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                Coupon.Builder coupon = new Coupon.Builder()
                                        .setCouponId(cursor.getString(cursor.getColumnIndex("coupon_id")))
                                        .setStartOn(cursor.getString(cursor.getColumnIndex("start_on")))
                                        .setEndOn(cursor.getString(cursor.getColumnIndex("end_on")))
                                        .setLogoUrl(cursor.getString(cursor.getColumnIndex("logo_url")))
                                        .setPurchaseDescription(cursor.getString(cursor.getColumnIndex("purchase_description")))
                                        .setSavingsValueStatement(cursor.getString(cursor.getColumnIndex("savings_value_statement")))
                                        .setValue(cursor.getString(cursor.getColumnIndex("value")))
                                        .setDisplayName(cursor.getString(cursor.getColumnIndex("display_name")))
                                        .setDisplayValue(cursor.getString(cursor.getColumnIndex("display_value")))
                                        .setCouponType(cursor.getString(cursor.getColumnIndex("coupon_type")))
                                        .setValassisOfferId(cursor.getString(cursor.getColumnIndex("valassis_offer_id")))
                                        .setOnCard(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("on_card"))))
                                        .setHasLegalTerms(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("has_legal_terms"))));

                                List<String> category = new ArrayList<>();
                                category.add(cursor.getString(cursor.getColumnIndex("category")));
                                coupon.setCategory(category);
                                coupons.add(coupon.build());
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return coupons;
            }
        });
    }

    /**
     * Looks up one coupon by coupon_id and returns it, or null when no row matches or the query
     * fails. If several rows share the id, only the first is read.
     */
    public Coupon getCoupon(String couponId) {
        String query = "SELECT * FROM COUPONS WHERE coupon_id = ?";
        Cursor cursor = null;
        Coupon coupon = null;

        try {
            cursor = sqLiteDatabase.rawQuery(query, new String[]{couponId});
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                Coupon.Builder couponBuilder = new Coupon.Builder()
                        .setCouponId(cursor.getString(cursor.getColumnIndex("coupon_id")))
                        .setStartOn(cursor.getString(cursor.getColumnIndex("start_on")))
                        .setEndOn(cursor.getString(cursor.getColumnIndex("end_on")))
                        .setLogoUrl(cursor.getString(cursor.getColumnIndex("logo_url")))
                        .setPurchaseDescription(cursor.getString(cursor.getColumnIndex("purchase_description")))
                        .setSavingsValueStatement(cursor.getString(cursor.getColumnIndex("savings_value_statement")))
                        .setValue(cursor.getString(cursor.getColumnIndex("value")))
                        .setDisplayName(cursor.getString(cursor.getColumnIndex("display_name")))
                        .setDisplayValue(cursor.getString(cursor.getColumnIndex("display_value")))
                        .setCouponType(cursor.getString(cursor.getColumnIndex("coupon_type")))
                        .setValassisOfferId(cursor.getString(cursor.getColumnIndex("valassis_offer_id")))
                        .setOnCard(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("on_card"))))
                        .setHasLegalTerms(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("has_legal_terms"))));

                cursor.close();
                coupon = couponBuilder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return coupon;
    }

    /**
     * Finds coupons linked in the UPC table to any UPC that contains upc anywhere in its text,
     * because the argument is wrapped as %upc% for LIKE: searching "123" matches a stored
     * "0012345". The join yields one row per matching UPC row, so a coupon with two matching UPCs
     * appears twice in the emitted list.
     */
    public Observable<List<Coupon>> getCouponForUpc(final String upc) {
        return Observable.fromCallable(new Callable<List<Coupon>>() {
            @Override
            public List<Coupon> call() throws Exception {
                // Only the join column name is filled in by String.format; the search text stays a
                // bound ? argument.
                String query = String.format("SELECT * FROM COUPONS cd, UPC cu WHERE upc LIKE ? AND cu.%s = cd.coupon_id", "upc_coupon_id");
                Cursor cursor = null;
                List<Coupon> coupons = new ArrayList<>();

                try {
                    cursor = sqLiteDatabase.rawQuery(query, new String[]{"%" + upc + "%"});
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            coupons = new ArrayList<>();
                            do {
                                Coupon.Builder coupon = new Coupon.Builder()
                                        .setCouponId(cursor.getString(cursor.getColumnIndex("coupon_id")))
                                        .setStartOn(cursor.getString(cursor.getColumnIndex("start_on")))
                                        .setEndOn(cursor.getString(cursor.getColumnIndex("end_on")))
                                        .setLogoUrl(cursor.getString(cursor.getColumnIndex("logo_url")))
                                        .setPurchaseDescription(cursor.getString(cursor.getColumnIndex("purchase_description")))
                                        .setSavingsValueStatement(cursor.getString(cursor.getColumnIndex("savings_value_statement")))
                                        .setValue(cursor.getString(cursor.getColumnIndex("value")))
                                        .setDisplayName(cursor.getString(cursor.getColumnIndex("display_name")))
                                        .setDisplayValue(cursor.getString(cursor.getColumnIndex("display_value")))
                                        .setCouponType(cursor.getString(cursor.getColumnIndex("coupon_type")))
                                        .setValassisOfferId(cursor.getString(cursor.getColumnIndex("valassis_offer_id")))
                                        .setOnCard(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("on_card"))))
                                        .setHasLegalTerms(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("has_legal_terms"))));

                                List<String> category = new ArrayList<>();
                                category.add(cursor.getString(cursor.getColumnIndex("category")));
                                coupon.setCategory(category);
                                coupons.add(coupon.build());
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return coupons;
            }
        });
    }

    /**
     * Groups coupons by category and emits one CouponCategoryItem per distinct non-null category
     * with its row count, in cursor order. For example, categories Dairy, Dairy, Bakery and NULL
     * give Dairy 2 and Bakery 1. An empty table or a failed query emits an empty list.
     */
    public Observable<List<CouponCategoryItem>> getCouponsRefineItems() {
        return Observable.fromCallable(new Callable<List<CouponCategoryItem>>() {
            @Override
            public List<CouponCategoryItem> call() throws Exception {
                List<CouponCategoryItem> coupons = new ArrayList<>();
                Cursor cursor = null;
                try {
                    String[] projection = {"category", "COUNT(*) AS num"};
                    cursor = sqLiteDatabase.query(
                            false,
                            "COUPONS",
                            projection,
                            "category is not null",
                            null,
                            "category",
                            null,
                            null,
                            null);

                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            do {
                                coupons.add(new CouponCategoryItem.Builder()
                                        .category(cursor.getString(cursor.getColumnIndex("category")))
                                        .count(cursor.getInt(cursor.getColumnIndex("num"))).build());
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return coupons;
            }
        });
    }


    /**
     * Counts rows whose on_card text is exactly "true", as written by insert and addCouponToCard.
     * It runs on the caller's thread, and any exception from queryNumEntries reaches the caller.
     */
    public long getSavedCouponsCount() {
        return DatabaseUtils.queryNumEntries(sqLiteDatabase, "COUPONS", "on_card=?", new String[]{"true"});
    }

}
