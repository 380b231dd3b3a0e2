/*
 * Owns the app's SQLite database, named shopnsave at schema version 1. It holds stores with their
 * hours, pharmacy hours, features and groups, plus coupons and their UPC codes. The constructor
 * opens a writable connection right away, which makes SQLiteOpenHelper run onCreate on first use
 * or onUpgrade after a version bump. The connection is kept in sqLiteDatabase and used by
 * dropTable, deleteTableData and getCount. The public and protected table and column names let
 * statements be built outside this class.
 */
package com.ixvito.android.utils;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "shopnsave";

    // Table Names
    public static final String TABLE_STORES = "STORES";
    public static final String TABLE_STORE_HOURS = "STORE_HOURS";
    public static final String TABLE_STORE_FEATURES = "STORE_FEATURES";
    public static final String TABLE_STORE_GROUPS = "STORE_GROUPS";
    public static final String TABLE_STORE_PHARMACY_HOURS = "STORE_PHARMACY_HOURS";
    public static final String TABLE_COUPONS = "COUPONS";
    public static final String TABLE_UPC = "UPC";


    // Common column names
    protected static final String COLUMN_ID = "_id";

    //Stores Table - column names
    public static final String COLUMN_ADDRESS = "address";
    /**
     * store_id is plain TEXT in STORES and in every child store table, with no foreign key or
     * unique constraint, so the link between rows and any duplicate handling rest with the code
     * that writes them.
     */
    public static final String COLUMN_STORE_ID = "store_id";
    public static final String COLUMN_STORE_NAME = "store_name";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP_CODE = "zipCode";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_PHARMACY_PHONE = "pharmacy_phone";
    public static final String COLUMN_DISTANCE = "distance";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";

    //Store Hours table - column names
    public static final String COLUMN_HOURS = "hours";

    //Store Features table - column names
    public static final String COLUMN_FEATURE = "feature";

    //Groups table - column names
    public static final String COLUMN_STORE_GROUP_NAME = "group_name";
    public static final String COLUMN_STORE_GROUP_TYPE_CODE = "group_type_code";
    public static final String COLUMN_STORE_GROUP_ID = "group_id";

    //Pharmacy hours table - column names
    public static final String COLUMN_PHARMACY_HOURS = "pharmacy_hours";

    // Coupons table - column names
    public static final String COLUMN_END_ON = "end_on";
    public static final String COLUMN_START_ON = "start_on";
    public static final String COLUMN_LOGO_URL = "logo_url";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_SAVINGS_VALUE_STATEMENT = "savings_value_statement";
    public static final String COLUMN_DISPLAY_VALUE = "display_value";
    public static final String COLUMN_COUPON_TYPE = "coupon_type";
    public static final String COLUMN_TARGETED = "targeted";
    /**
     * coupon_id in COUPONS pairs with upc_coupon_id in UPC; like store_id, nothing in the schema
     * enforces that link.
     */
    public static final String COLUMN_COUPON_ID = "coupon_id";
    public static final String COLUMN_VALASSIS_OFFER_ID = "valassis_offer_id";
    public static final String COLUMN_HAS_LEGAL_TERMS = "has_legal_terms";
    public static final String COLUMN_RANK = "rank";
    public static final String COLUMN_DISPLAY_NAME= "display_name";
    public static final String COLUMN_ON_CARD = "on_card";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_PURCHASE_DESCRIPTION = "purchase_description";

    // UPC table - column names
    protected static final String COLUMN_UPC_COUPON_ID = "upc_coupon_id";
    protected static final String COLUMN_UPC = "upc";


    // Table Create Statements
    // Create table
    private static final String CREATE_TABLE_STORES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STORES + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_ADDRESS + " TEXT,"
            + COLUMN_CITY + " TEXT,"
            + COLUMN_DISTANCE + " REAL,"
            + COLUMN_STORE_ID + " TEXT,"
            + COLUMN_LATITUDE + " REAL,"
            + COLUMN_LONGITUDE + " REAL,"
            + COLUMN_STORE_NAME + " TEXT,"
            + COLUMN_PHARMACY_PHONE + " TEXT,"
            + COLUMN_PHONE + " TEXT,"
            + COLUMN_STATE + " TEXT,"
            + COLUMN_ZIP_CODE + " TEXT" + ")";

    /**
     * Each store detail table keeps one value per row keyed by store_id, so a store with three
     * features has three rows here.
     */
    private static final String CREATE_TABLE_STORE_FEATURES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STORE_FEATURES + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_STORE_ID + " TEXT,"
            + COLUMN_FEATURE + " TEXT" +")";

    private static final String CREATE_TABLE_STORE_HOURS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STORE_HOURS + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_STORE_ID + " TEXT,"
            + COLUMN_HOURS + " TEXT" +")";


    private static final String CREATE_TABLE_STORE_PHARMACY_HOURS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STORE_PHARMACY_HOURS + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_STORE_ID + " TEXT,"
            + COLUMN_PHARMACY_HOURS + " TEXT" +")";


    private static final String CREATE_TABLE_STORE_GROUPS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_STORE_GROUPS + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_STORE_ID + " TEXT,"
            + COLUMN_STORE_GROUP_ID + " TEXT,"
            + COLUMN_STORE_GROUP_NAME + " TEXT,"
            + COLUMN_STORE_GROUP_TYPE_CODE + " TEXT" +")";

    /**
     * SQLite has no real DATE or BOOLEAN type; both declarations get NUMERIC affinity, so text
     * that looks like a number is stored as a number and other text stays text.
     */
    private static final String CREATE_TABLE_COUPONS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_COUPONS + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_CATEGORY + " TEXT,"
            + COLUMN_COUPON_ID + " TEXT,"
            + COLUMN_DISPLAY_NAME + " TEXT,"
            + COLUMN_DISPLAY_VALUE + " TEXT,"
            + COLUMN_END_ON + " DATE,"
            + COLUMN_LOGO_URL + " TEXT,"
            + COLUMN_COUPON_TYPE + " TEXT,"
            + COLUMN_PURCHASE_DESCRIPTION + " TEXT,"
            + COLUMN_SAVINGS_VALUE_STATEMENT + " TEXT,"
            + COLUMN_START_ON + " DATE,"
            + COLUMN_VALASSIS_OFFER_ID + " TEXT,"
            + COLUMN_VALUE + " TEXT,"
            + COLUMN_ON_CARD + " BOOLEAN,"
            + COLUMN_TARGETED + " TEXT,"
            + COLUMN_HAS_LEGAL_TERMS + " BOOLEAN,"
            + COLUMN_RANK + " TEXT" + ")" ;


    private static final String CREATE_TABLE_UPC = "CREATE TABLE IF NOT EXISTS "
            + TABLE_UPC + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_UPC_COUPON_ID + " TEXT,"
            + COLUMN_UPC + " TEXT" + ")";

    /**
     * Shared connection for the helper methods. onCreate sets it as well as the constructor,
     * because onCreate runs inside getWritableDatabase, before the constructor's own assignment
     * takes effect.
     */
    protected SQLiteDatabase sqLiteDatabase;

    @Inject
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here does disk work, and can throw SQLiteException, at injection time rather
        // than on the first query.
        sqLiteDatabase = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        sqLiteDatabase = db;

        // No table references another, so creation order has no effect, and IF NOT EXISTS makes
        // each statement a no-op for a table that already exists.
        db.execSQL(CREATE_TABLE_COUPONS);
        db.execSQL(CREATE_TABLE_UPC);
        db.execSQL(CREATE_TABLE_STORES);
        db.execSQL(CREATE_TABLE_STORE_FEATURES);
        db.execSQL(CREATE_TABLE_STORE_HOURS);
        db.execSQL(CREATE_TABLE_STORE_PHARMACY_HOURS);
        db.execSQL(CREATE_TABLE_STORE_GROUPS);
    }

    /**
     * Any version change discards every stored row: all seven tables are dropped and then rebuilt
     * empty by onCreate, so raising DATABASE_VERSION means starting from empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUPONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPC);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_FEATURES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_HOURS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_PHARMACY_HOURS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORE_GROUPS);

        // create new tables
        onCreate(db);
    }

    /**
     * The table name is joined into the SQL unquoted, so the argument must be a plain table name
     * such as one of the TABLE_ constants.
     */
    protected void dropTable(String table){
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + table);
    }

    /**
     * Removes every row but keeps the table. AUTOINCREMENT keeps its counter in sqlite_sequence,
     * so new _id values continue after the highest one used rather than restarting at 1.
     */
    public void deleteTableData(String table){
        sqLiteDatabase.execSQL("DELETE FROM " + table);
    }



    /**
     * Runs a COUNT(*) query on the given table, so a STORES table with 12 rows yields 12; a table
     * that does not exist makes the query throw.
     */
    public long getCount(String tableName) {
        return DatabaseUtils.queryNumEntries(this.sqLiteDatabase, tableName);
    }

}
