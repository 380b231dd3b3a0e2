/*
 * Caches store listings in SQLite: one STORES row per store, plus child rows in STORE_FEATURES,
 * STORE_HOURS, STORE_PHARMACY_HOURS and STORE_GROUPS linked by the store_id column. Most writes
 * and bulk reads are wrapped in Observable.fromCallable, so nothing touches the database until a
 * subscriber arrives, and the add methods hand back their input list so they can be chained one
 * after another. Reads rebuild full Store objects through buildStoreObject, which queries the four
 * child tables for each store row. updateStoreDistance rewrites the distance column that the
 * nearest-store fallback in getStoreInfo sorts by. The sqLiteDatabase handle and getCount come
 * from DatabaseHelper.
 */
package com.ixvito.android.feature.stores.database;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.feature.stores.webservice.response.StoreGroups;
import com.ixvito.android.utils.CustomException;
import com.ixvito.android.utils.DatabaseHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Every query and write here goes through the sqLiteDatabase field inherited from DatabaseHelper,
 * so all methods share one connection.
 */
public class StoresDatabase extends DatabaseHelper {

    @Inject
    public StoresDatabase(Application application) {
        super(application);
    }

    /**
     * Adds stores to Database
     */
    public Observable<List<Store>> addStoresToDB(final List<Store> stores) {
        // The callable runs on subscription, so the inserts happen on whatever scheduler the
        // caller subscribes on and run again for each new subscriber.
        return Observable.fromCallable(new Callable<List<Store>>() {
            public List<Store> call() throws Exception {

                // All rows share one transaction: if insertStore throws partway, the finally block
                // ends the transaction before setTransactionSuccessful is reached, the inserts
                // from this call roll back, and the exception reaches the subscriber as an error.
                sqLiteDatabase.beginTransaction();
                try {
                    for (Store store : stores) {
                        insertStore(store);
                    }
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
                return stores;
            }
        });
    }

    /**
     * Save single store to Database
     */
    private long insertStore(final Store store) {

        // Only the base STORES row is written here; features, hours, pharmacy hours and groups
        // need their own add methods called with the same list.
        ContentValues contentValues = new ContentValues();

        // Anything from the first "(" on is dropped from the stored name
        final String storeName;
        // For example "Main Street (Downtown)" is stored as "Main Street", and a name starting
        // with "(" becomes an empty string; store.name must not be null here.
        if (store.name.contains("("))
            storeName = store.name.substring(0, store.name.indexOf("(")).trim();
        else
            storeName = store.name;

        contentValues.put("address", store.address);
        contentValues.put("city", store.city);
        contentValues.put("distance", store.distance);
        contentValues.put("store_id", store.id);
        contentValues.put("latitude", store.latitude);
        contentValues.put("longitude", store.longitude);
        contentValues.put("store_name", storeName);
        contentValues.put("pharmacy_phone", store.pharmacyPhone);
        contentValues.put("phone", store.phone);
        contentValues.put("state", store.state);
        contentValues.put("zipCode", store.zipCode);

        // The row id that insert returns is not used by addStoresToDB.
        return sqLiteDatabase.insert("STORES", null, contentValues);
    }

    /**
     * Updates the distance (in miles) of every stored store against current user location
     */
    public Observable<Boolean> updateStoreDistance(final Location currentLocation) {
        return Observable.fromCallable(new Callable<Boolean>() {
            public Boolean call() throws Exception {

                Cursor cursor = null;
                try {
                    // One Location object is reused for every row, with only its latitude and
                    // longitude changed on each pass.
                    Location storeLocation = new Location("");
                    cursor = sqLiteDatabase.query(false, "STORES", null, null, null,
                            null, null, null, null);

                    // Every row is updated. Returns false when the table is empty or the query
                    // fails.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                        ContentValues values = new ContentValues();
                        storeLocation.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
                        storeLocation.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));

                        // distanceTo gives metres, and dividing by 1609.344 metres per mile yields
                        // miles; for example 3218.688 metres is stored as 2.0.
                        values.put("distance", currentLocation.distanceTo(storeLocation) / 1609.344);
                        // Each row is addressed by its own _id; the updates are not wrapped in a
                        // transaction, so rows updated before an exception keep their new distance
                        // while the method still returns false.
                        sqLiteDatabase.update("STORES", values, "_id=" + cursor.getInt(cursor.getColumnIndex("_id")), null);
                        } while (cursor.moveToNext());
                        // Closing here lets the finally block skip its own close, because it
                        // checks isClosed first.
                        cursor.close();
                        return true;
                    }
                } catch (Exception e) {
                    // Failures are logged and swallowed, so subscribers see a false value rather
                    // than an error.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Gets stores from database. Only tableName, selection and selectionArgs are used.
     */
    public Observable<List<Store>> getStoresFromDB(final boolean isDistinct, final String tableName,
                                                   final String[] columns, final String selection,
                                    final String[] selectionArgs,
                                    final String groupBy, final String having,
                                    final String orderBy, final String limit) {
        // Errors in the query or while building Store objects are logged and not passed on, so the
        // subscriber gets an empty or partial list in place of an error.
        return Observable.fromCallable(new Callable<List<Store>>() {
            public List<Store> call() throws Exception {

                List<Store> storeList = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Values go in selectionArgs, one per ? in the selection.
                    cursor = sqLiteDatabase.query(false, tableName, null, selection, selectionArgs,
                            null, null, null, null);

                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            // Each row triggers four more queries inside buildStoreObject, one per
                            // child table.
                            storeList.add(buildStoreObject(cursor));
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
                return storeList;
            }
        });
    }

    /**
     * Add store features to database
     */
    public Observable<List<Store>> addStoreFeaturesToDB(final List<Store> stores) {
        // Stores whose features are null are skipped; each string in the array becomes its own
        // STORE_FEATURES row tied to store.id.
        return Observable.fromCallable(new Callable<List<Store>>() {
            public List<Store> call() throws Exception {
                sqLiteDatabase.beginTransaction();
                for (Store store : stores) {
                    if (store.features != null) {
                        for (String feature : store.features) {
                            ContentValues values = new ContentValues();
                            values.put("store_id", store.id);
                            values.put("feature", feature);
                            sqLiteDatabase.insert("STORE_FEATURES", null, values);
                        }
                    }
                }
                // setTransactionSuccessful and endTransaction are reached only when no insert
                // throws; the transaction is committed once, after every store is processed.
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                return stores;
            }
        });
    }

    /**
     * Add store hours data to Database
     */
    public Observable<List<Store>> addStoreHoursToDB(final List<Store> stores) {
        // Each entry of store.hours becomes one STORE_HOURS row, in the same way and with the same
        // single transaction as addStoreFeaturesToDB.
        return Observable.fromCallable(new Callable<List<Store>>() {
            public List<Store> call() throws Exception {
                sqLiteDatabase.beginTransaction();
                for (Store store : stores) {
                    if (store.hours != null) {
                        for (String hour : store.hours) {
                            ContentValues values = new ContentValues();
                            values.put("store_id", store.id);
                            values.put("hours", hour);
                            sqLiteDatabase.insert("STORE_HOURS", null, values);
                        }
                    }
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                return stores;
            }
        });
    }

    /**
     * Add store pharmacy hours to database
     */
    public Observable<List<Store>> addPharmacyHoursToDB(final List<Store> stores) {
        // Each entry of store.pharmacyHours becomes one STORE_PHARMACY_HOURS row, following the
        // same pattern as the features and hours inserts.
        return Observable.fromCallable(new Callable<List<Store>>() {
            public List<Store> call() throws Exception {
                sqLiteDatabase.beginTransaction();
                for (Store store : stores) {
                    if (store.pharmacyHours != null) {
                        for (String pharmacyHour : store.pharmacyHours) {
                            ContentValues values = new ContentValues();
                            values.put("store_id", store.id);
                            values.put("pharmacy_hours", pharmacyHour);
                            sqLiteDatabase.insert("STORE_PHARMACY_HOURS", null, values);
                        }
                    }
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                return stores;
            }
        });
    }

    /**
     * Add store groups data to Database
     */
    public Observable<Boolean> addStoreGroupsToDB(final List<Store> stores) {
        // Each StoreGroups entry becomes one STORE_GROUPS row holding its id, name and type code;
        // getStoreInfo's fallback later matches group_name against ECOUPONS.
        return Observable.fromCallable(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                sqLiteDatabase.beginTransaction();
                for (Store store : stores) {
                    if (store.storeGroups != null) {
                        for (StoreGroups storeGroups : store.storeGroups) {
                            ContentValues values = new ContentValues();
                            values.put("store_id", store.id);
                            values.put("group_id", storeGroups.storeGroupId);
                            values.put("group_name", storeGroups.storeGroupName);
                            values.put("group_type_code", storeGroups.storeGroupTypeCode);
                            sqLiteDatabase.insert("STORE_GROUPS", null, values);
                        }
                    }
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                // Emits true instead of the list, so this step can only end a chain of add calls.
                return true;
            }
        });
    }

    /**
     * Retrieves the values of one column for all rows of a store
     * @param tblName - features, hours or pharmacy hours table
     * @param columnName - column holding the values
     * @param storeName - store id
     */
    private String[] getStringArray(String tblName, String columnName, String storeName) {

        String[] strArray = null;
        Cursor cursor = null;
        try {
            // The store id is bound through the ? placeholder instead of being joined into the SQL
            // text.
            cursor = sqLiteDatabase.query(false, tblName, null,
                    "store_id=?",
                    new String[]{storeName}, null, null, null, null);
            List<String> strings = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                String temp;
                do {
                    temp = cursor.getString(cursor.getColumnIndex(columnName));
                    strings.add(temp);
                } while (cursor.moveToNext());
                cursor.close();

                // The values keep the cursor's row order; no ORDER BY is given, so that order is
                // whatever SQLite returns.
                strArray = strings.toArray(new String[cursor.getCount()]);
                return strArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // An empty array, never null, comes back when the store has no rows or the query fails, so
        // callers can iterate the result directly.
        return new String[]{};
    }

    /**
     *  Builds StoreGroups object from Database
     * @param storeName - store id
     */
    private List<StoreGroups> getStoreGroups(String storeName) {

        Cursor cursor = null;
        // Starts empty so that a store with no group rows, or a failed query, yields an empty
        // list.
        List<StoreGroups> storeGroupses = new ArrayList<>();
        try {
            cursor = sqLiteDatabase.query(false, "STORE_GROUPS", null,
                    "store_id=?",
                    new String[]{storeName}, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {
                    // One StoreGroups object is built per row, with the three fields read back
                    // from the columns addStoreGroupsToDB wrote.
                    StoreGroups storeGroups = new StoreGroups();
                    storeGroups.storeGroupId = cursor.getString(
                            cursor.getColumnIndex("group_id"));
                    storeGroups.storeGroupName = cursor.getString(
                            cursor.getColumnIndex("group_name"));
                    storeGroups.storeGroupTypeCode = cursor.getString(
                            cursor.getColumnIndex("group_type_code"));

                    storeGroupses.add(storeGroups);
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
        return storeGroupses;
    }

    /**
     * Get store name from store Id
     */
    public String getStoreName(String storeId) {

        Cursor cursor = null;
        String storeName = null;
        try {
            cursor = sqLiteDatabase.query(false, "STORES",
                    new String[]{"store_name"},
                    "store_id=?",
                    new String[]{storeId}, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                // If several rows share the store id, the loop leaves the name from the last row
                // read.
                do {
                    storeName = cursor.getString(cursor.getColumnIndex("store_name"));
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Returns null both on error and, through the final return, when no row matches, so
            // callers cannot tell the two cases apart.
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return storeName;
    }

    /**
     * Gets store details object from Database and returns Store object in observable.
     * Without a store id, the nearest store in the ECOUPONS group is used.
     */
    public Observable<Store> getStoreInfo(String storeId) {

        Store store = null;
        Cursor storeCursor = null;
        try {
            // A null storeId selects the fallback join, which takes the single ECOUPONS store with
            // the smallest distance value; that order is only current if updateStoreDistance has
            // run for the user's location.
            if (storeId != null) {
                storeCursor = sqLiteDatabase.query(false, "STORES", null,
                        "store_id=?", new String[]{storeId}, null, null, null, null);
            } else {
                storeCursor = sqLiteDatabase.rawQuery("SELECT * FROM STORES store, " +
                        "STORE_GROUPS storeGroups WHERE store.store_id = storeGroups.store_id " +
                        "AND storeGroups.group_name = 'ECOUPONS' order by store.distance asc limit 1 ", null);
            }

            if (storeCursor != null && storeCursor.getCount() > 0 && storeCursor.moveToFirst()) {
                do {
                    // With more than one matching row only the last built Store is kept.
                    store = buildStoreObject(storeCursor);
                } while (storeCursor.moveToNext());
                storeCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (storeCursor != null && !storeCursor.isClosed()) {
                storeCursor.close();
            }
        }

        // If a response was returned, return it. Otherwise, failure.
        return store != null ? Observable.just(store) : CustomException.getErrorObservableForException
                (1);
    }

    /**
     * Builds Store object from Database
     */
    private Store buildStoreObject(Cursor cursor) {

        Store store = new Store();

        store.address = cursor.getString(cursor.getColumnIndex("address"));
        store.city = cursor.getString(cursor.getColumnIndex("city"));
        // Distance, latitude and longitude are read back as floats, whatever precision was
        // written.
        store.distance = cursor.getFloat(cursor.getColumnIndex("distance"));
        store.id = cursor.getString(cursor.getColumnIndex("store_id"));
        store.latitude = cursor.getFloat(cursor.getColumnIndex("latitude"));
        store.longitude = cursor.getFloat(cursor.getColumnIndex("longitude"));
        store.name = cursor.getString(cursor.getColumnIndex("store_name"));
        store.pharmacyPhone = cursor.getString(cursor.getColumnIndex("pharmacy_phone"));
        store.phone = cursor.getString(cursor.getColumnIndex("phone"));
        store.state = cursor.getString(cursor.getColumnIndex("state"));
        store.zipCode = cursor.getString(cursor.getColumnIndex("zipCode"));
        // Each child lookup is its own query, so building one Store costs four more queries; a
        // lookup that fails leaves an empty array or list and does not stop the build.
        store.features = getStringArray("STORE_FEATURES",
                "feature", store.id);
        store.hours = getStringArray("STORE_HOURS",
                "hours", store.id);
        store.pharmacyHours = getStringArray("STORE_PHARMACY_HOURS",
                "pharmacy_hours", store.id);
        store.storeGroups = getStoreGroups(store.id);
        return store;
    }

    /**
     * Counts only the base STORES rows through the inherited getCount; the child tables are not
     * counted.
     */
    public long getStoreCount() {
        return getCount("STORES");
    }
}
