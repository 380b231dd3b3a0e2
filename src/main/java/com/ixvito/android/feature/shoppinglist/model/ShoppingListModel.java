/*
 * Keeps one user's shopping list in Firebase Realtime Database and mirrors it in an in-memory list
 * that is pushed to a UI listener. Setup runs in a chain. getJWT reuses or fetches a token through
 * the Retrofit service. fireBaseAuthLogIn signs into Firebase Auth with that token, and
 * checkAccountAvailability then reads or creates the account and its active list id.
 * getActiveListItems loads the items and attaches a child listener that keeps itemNames current.
 * Item writes go to list_items/<uid>/<listId>/<itemId>, and the isConnected flag from
 * .info/connected decides whether a write's callback waits for the server. onStart, onStop and the
 * item-details hooks attach and detach the same stored listeners.
 */
package com.ixvito.android.feature.shoppinglist.model;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.service.JWTRequestBody;
import com.ixvito.android.feature.shoppinglist.service.JWTResponse;
import com.ixvito.android.feature.shoppinglist.service.ShoppingList;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListAccountDetails;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItem;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListService;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.URLUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Methods that build list paths read the uid and active list id from preferences, so they need
 * fireBaseAuthLogIn and checkAccountAvailability to have stored both first.
 */
public class ShoppingListModel {
    private static final String TAG = "ShoppingListModel";

    /**
     * These values are stored in each item's source field, and getItemType maps them to analytics
     * labels.
     */
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_WEEKLY_AD = "ad";
    public static final String TYPE_COUPON = "coupon";
    public static final String TYPE_USER_SELECTED = "userSelected";
    public static final String TYPE_USER_ENTERED = "userEntered";

    /**
     * addItem refuses to write once the stored list holds this many children. The load and
     * child-added paths show the limit error at or above it, and only onChildRemoved hides it
     * again, once the count drops below it.
     */
    private static final int MAX_ITEMS_COUNT = 500;

    private UpdateListener mUpdateListener;
    private QuantityUpdateListener mQuantityUpdateListener;

    private ShoppingListService mShoppingListService;
    private DatabaseReference mAccountReference;
    private DatabaseReference mShoppingListReference;
    private DatabaseReference mListItemsReference;
    private DatabaseReference mMyAccountReference;
    private AppPreferences mAppPreferences;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ValueEventListener myAccountValueEventListener;
    private ChildEventListener itemsChildListener;
    private ValueEventListener quantityEventListener;

    /**
     * In-memory copy of the active list, with item_id filled from each snapshot key. This same
     * list object is passed to UpdateListener and ItemsCallBack, so they see later changes made to
     * it here.
     */
    private List<ShoppingListItemResponse> itemNames;
    /**
     * Set when the account is read or created, but list paths read the id from preferences through
     * getActiveListId rather than from this field.
     */
    private String activeListId;
    private Application mApplication;

    private DatabaseReference connectionReference;
    private ValueEventListener connectionListener;
    /**
     * Last value reported by .info/connected. It starts false, so until the connection listener
     * fires, deleteItem and addItem take the offline branch and report success at once.
     */
    private boolean isConnected;

    /**
     * Kept so onStart can attach the same child listener to the same ordered query again.
     */
    private Query itemOrderQuery;

    public ShoppingListModel(ShoppingListService service, FirebaseDatabase firebaseDatabase,
                             AppPreferences preferences, FirebaseAuth firebaseAuth,
                             FirebaseAnalytics firebaseAnalytics, Application application) {

        mAppPreferences = preferences;
        mShoppingListService = service;
        mFirebaseAuth = firebaseAuth;
        mFirebaseAnalytics = firebaseAnalytics;
        mApplication = application;

        // Root reference under which the accounts, shopping_lists and list_items nodes sit.
        // .info/connected is a Firebase path that reports whether the client is connected.
        DatabaseReference mDatabaseReference = firebaseDatabase.getReference();

        // connection reference
        connectionReference = firebaseDatabase.getReference(".info/connected");

        // custom account reference
        mAccountReference = mDatabaseReference.child("accounts");

        // shopping list reference
        mShoppingListReference = mDatabaseReference.child("shopping_lists");

        // custom reference for list items
        mListItemsReference = mDatabaseReference.child("list_items");

        itemNames = new ArrayList<>();
    }

    /**
     * The Firebase Auth uid stored after sign-in, used as the per-user path segment under
     * accounts, shopping_lists and list_items.
     */
    private String getCustomerFirebaseToken() {
        return mAppPreferences.getCustomerFirebaseToken();
    }

    /**
     * True only when all five checks pass: a stored uid, a current Firebase user, a stored JWT, a
     * stored active list id and the app's own login flag. The lifecycle hooks use it so they skip
     * listener work before setup has finished.
     */
    public boolean isUserLoggedIn() {
        return !(TextUtils.isEmpty(mAppPreferences.getCustomerFirebaseToken())) && mFirebaseAuth.getCurrentUser() != null
                && !TextUtils.isEmpty(mAppPreferences.getJWT()) && !TextUtils.isEmpty(getActiveListId()) &&
                mAppPreferences.isLoggedIn();
    }

    private String getActiveListId() {
        return mAppPreferences.getActiveListId();
    }

    /**
     * Reuses the cached token for less than one whole hour. toHours truncates, so 59 minutes gives
     * 0 and emits true with no call, while 60 minutes gives 1 and refetches. A stored time of zero
     * or less means no token was ever fetched, so that case falls through to the service.
     */
    public Observable<Boolean> getJWT() {

        long lastJWTRetrievedTime = mAppPreferences.getJWTRetrievedTime();

        if (lastJWTRetrievedTime > 0) {
            long difference = System.currentTimeMillis() - lastJWTRetrievedTime;
            long differenceHours = TimeUnit.MILLISECONDS.toHours(difference);
            if (differenceHours >= 1) {
                // service call
                return getJWTFromService();
            } else {
                return Observable.just(true);
            }
        }

        // service call
        return getJWTFromService();
    }

    /**
     * Requests a token from the service. A 200 with a body stores the token and its time and emits
     * true. A 200 with a null body completes empty, which defaultIfEmpty turns into false. Any
     * other status errors the stream, so subscribers get onError rather than false.
     */
    private Observable<Boolean> getJWTFromService() {
        return mShoppingListService.getJWT("3.0.2", BuildConstant.OS_VERSION,
                "YOUR_APP_UID", mAppPreferences.getUserToken(), new JWTRequestBody(mAppPreferences.getAccountId(),
                        mAppPreferences.getBannerId(), mAppPreferences.getCustomerLoginId(), URLUtils.getProjectId(mApplication)))
                .flatMap(new Function<Response<JWTResponse>, ObservableSource<JWTResponse>>() {
                    @Override
                    public ObservableSource<JWTResponse> apply(Response<JWTResponse> jwtResponseResponse) throws Exception {
                        if (jwtResponseResponse.code() == 200) {
                            // success
                            return jwtResponseResponse.body() != null
                                    ? Observable.just(jwtResponseResponse.body()) : Observable.<JWTResponse>empty();
                        } else {
                            // failure
                            Log.e(TAG, "JWT service failure");
                            return Observable.error(new Throwable("error"));
                        }
                    }
                })
                .flatMap(new Function<JWTResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(JWTResponse response) throws Exception {
                        if (response != null) {
                            mAppPreferences.setJWT(response.getToken());
                            // Recording this time is what lets getJWT skip the service for the
                            // next hour.
                            mAppPreferences.setJWTRetrievedTime(System.currentTimeMillis());
                            Log.e(TAG, "JWT service success");
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                })
                .defaultIfEmpty(false);
    }

    /**
     * Uses the stored JWT as a Firebase custom token, so getJWT must have succeeded first. On
     * success it stores the uid and continues into checkAccountAvailability, passing setListeners
     * through. dismissProgress runs on both outcomes when sign-in finishes, before the account
     * read completes.
     */
    public void fireBaseAuthLogIn(final boolean setListeners) {
        mFirebaseAuth.signInWithCustomToken(mAppPreferences.getJWT())
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful() && mFirebaseAuth.getCurrentUser() != null) {
                            // auth login success
                            Log.e(TAG, "auth login success");

                            // Must be stored before checkAccountAvailability, which reads it back
                            // to build the accounts path.
                            mAppPreferences.setCustomerFirebaseToken(mFirebaseAuth.getCurrentUser().getUid());

                            // check for account existence - if present then fetch - if not then create
                            checkAccountAvailability(setListeners);

                        } else {
                            // auth login failure
                            Log.e(TAG, "auth login exception - " + task.getException());
                        }

                        if (mUpdateListener != null) {
                            mUpdateListener.dismissProgress();
                        }
                    }
                });
    }

    /**
     * Reads accounts/<uid> once. An existing account supplies active_list_id, and a missing one is
     * created by createNewAccount. With setListeners it then attaches the account listener, loads
     * the items with a child listener and starts connection tracking. The item load reads the list
     * id that was just stored in preferences.
     */
    public void checkAccountAvailability(final boolean setListeners) {

        mAccountReference.child(getCustomerFirebaseToken())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            Log.e(TAG, "Account exists");
                            // get active list
                            activeListId = (String) dataSnapshot.child("active_list_id").getValue();
                            mAppPreferences.setActiveListId(activeListId);
                            // setMyAccountChangedListener attaches to this reference, so it must
                            // be set here or in createNewAccount first.
                            mMyAccountReference = mAccountReference.child(getCustomerFirebaseToken());
                        } else {
                            Log.e(TAG, "No Account exists - creating new one");
                            // create new account and list
                            createNewAccount();
                        }

                        // With false, only the account and list ids are refreshed and no listeners
                        // or items are loaded.
                        if (setListeners) {
                            // set myaccount change listener
                            setMyAccountChangedListener();
                            // get active list items and listen to changes
                            getActiveListItems(true, null);
                            // set connection status change listener
                            setConnectionListener();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e(TAG, "databaseError - " + databaseError.getDetails());
                    }
                });
    }

    /**
     * Each call builds a new listener and replaces the field, so the lifecycle hooks attach and
     * detach only the newest one. deleteItem, addItem and updateQuantityManually read the
     * isConnected flag it keeps.
     */
    public void setConnectionListener() {
        connectionListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null) {
                    isConnected = snapshot.getValue(Boolean.class);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };

        connectionReference.addValueEventListener(connectionListener);
    }

    /**
     * Builds the records for a user with no account. The new list id is a push() key, which
     * Firebase generates on the client without writing anything. The account node stores that id,
     * and shopping_lists/<uid>/<listId> gets a list whose ServerValue.TIMESTAMP fields the server
     * fills in on write.
     */
    private void createNewAccount() {
        mMyAccountReference = mAccountReference.child(getCustomerFirebaseToken());

        // create new id for active list
        activeListId = mMyAccountReference.push().getKey();
        // getActiveListItems reads the list id from preferences, so it has to be stored here
        // before that call.
        mAppPreferences.setActiveListId(activeListId);

        // create account
        ShoppingListAccountDetails accountDetails = new ShoppingListAccountDetails(activeListId, true);
        mAccountReference.child(getCustomerFirebaseToken()).setValue(accountDetails);

        // create shopping list
        ShoppingList shoppingList = new ShoppingList(ServerValue.TIMESTAMP, ServerValue.TIMESTAMP, getCustomerFirebaseToken(), "My Shopping List");
        mShoppingListReference.child(getCustomerFirebaseToken()).child(activeListId).setValue(shoppingList);

        //analytics
        Bundle bundle = new Bundle();
        // The analytics bundle carries the rewards number only while logged in, and an empty
        // string otherwise. The other analytics blocks follow the same rule.
        if (mAppPreferences.isLoggedIn()) {
            bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            bundle.putString("rewards_number", "");
        }
        mFirebaseAnalytics.logEvent("create_list", bundle);
    }

    /**
     * Kept in a field so onStart and onStop can attach and detach the same instance on
     * mMyAccountReference, which must already be set.
     */
    private void setMyAccountChangedListener() {
        myAccountValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ShoppingListAccountDetails accountDetails = dataSnapshot.getValue(ShoppingListAccountDetails.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        mMyAccountReference.addValueEventListener(myAccountValueEventListener);
    }

    /**
     * Reads list_items/<uid>/<listId> once and rebuilds itemNames from scratch. Each child key is
     * copied into item_id, because the key is not part of the stored value. The list is sorted by
     * the response type's Comparable order, then it updates the UI, optionally attaches the child
     * listener, and finally calls back with the live list, or null if the read is cancelled.
     */
    public void getActiveListItems(final boolean setChildListener, final ItemsCallBack itemsCallBack) {
        Log.e(TAG, "get active list items");

        mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        itemNames.clear();
                        for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
                            ShoppingListItemResponse response = itemSnapshot.getValue(ShoppingListItemResponse.class);
                            if (response != null) {
                                response.item_id = itemSnapshot.getKey();
                                itemNames.add(response);
                            }
                        }
                        Log.e(TAG, "items size - " + itemNames.size());

                        // Only shows the error at 500 or more items. A smaller count does not hide
                        // an earlier error here.
                        if (itemNames.size() >= MAX_ITEMS_COUNT) {
                            // max limit achieved
                            setFormError(true);
                        }

                        // sort items
                        Collections.sort(itemNames);

                        // update items in UI
                        updateViews();

                        // set items changed listener
                        if (setChildListener) {
                            // Attached after the initial load. A Firebase child listener also
                            // fires onChildAdded for every existing child, and checkIfItemExists
                            // keeps those from being added twice.
                            setItemsChangedChildListener();
                        }

                        if (itemsCallBack != null) {
                            itemsCallBack.itemStatusCallBack(itemNames);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (itemsCallBack != null) {
                            itemsCallBack.itemStatusCallBack(null);
                        }
                        Log.e(TAG, "database error - " + databaseError.getMessage());
                    }
                });
    }

    /**
     * Orders the query by item_order. Each callback copies the snapshot key into item_id before
     * comparing items by that id.
     */
    private void setItemsChangedChildListener() {
        Log.e(TAG, "set items changed listener");
        itemOrderQuery = mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId()).orderByChild("item_order");
        itemsChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // A new item goes to index 0, and updateDisplayOrder then renumbers every item
                // from 1. Example: [A, B] plus new C becomes [C, A, B] with orders C=1, A=2, B=3.
                // Each of those writes comes back through onChildChanged.
                ShoppingListItemResponse response = dataSnapshot.getValue(ShoppingListItemResponse.class);
                Log.e(TAG, "item added");
                if (response != null) {
                    response.item_id = dataSnapshot.getKey();
                    // if item not exists in list then add only - helps to check for unique item added
                    if (!checkIfItemExists(response)) {
                        itemNames.add(0, response);
                        updateDisplayOrder(itemNames);
                        updateViews();
                    }

                    // The limit check runs even when the item was already known and nothing was
                    // added.
                    if (itemNames.size() >= MAX_ITEMS_COUNT) {
                        // max limit achieved
                        setFormError(true);
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.e(TAG, "item changed");
                // Replaces the entry with a matching item_id, or appends it if it is unknown.
                ShoppingListItemResponse response = dataSnapshot.getValue(ShoppingListItemResponse.class);
                if (response != null) {
                    response.item_id = dataSnapshot.getKey();
                    // if item not already in list, then add
                    // here also setting new item values if it already exists in the list
                    if (!updateIfItemExists(response)) {
                        itemNames.add(response);
                    }
                    // A renumbering is one write per item, and its last write need not move
                    // anything, so the order is kept here too.
                    Collections.sort(itemNames);
                    updateViews();
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.e(TAG, "item removed");
                // Removes the entry by item_id, then hides the limit error once fewer than 500
                // remain.
                ShoppingListItemResponse response = dataSnapshot.getValue(ShoppingListItemResponse.class);
                if (response != null) {
                    response.item_id = dataSnapshot.getKey();
                    deleteIfItemExists(response);

                    if (itemNames.size() < MAX_ITEMS_COUNT) {
                        // allow new items now
                        setFormError(false);
                    }
                    updateViews();
                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                Log.e(TAG, "item moved");
                // Fired when an item's item_order changes its place in the query. Only known items
                // are replaced and re-sorted; unlike onChildChanged, an unknown item is not added
                // here.
                ShoppingListItemResponse response = dataSnapshot.getValue(ShoppingListItemResponse.class);
                if (response != null) {
                    response.item_id = dataSnapshot.getKey();
                    if (updateIfItemExists(response)) {
                        // if moved, then sort
                        Collections.sort(itemNames);
                    }
                    updateViews();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        itemOrderQuery.addChildEventListener(itemsChildListener);
    }

    /**
     * Hands over the same itemNames object, not a copy.
     */
    private void updateViews() {
        if (mUpdateListener != null) {
            mUpdateListener.updateViews(itemNames);
        }
    }

    /**
     * Linear scan by item_id over at most a few hundred entries.
     */
    private boolean checkIfItemExists(ShoppingListItemResponse response) {
        boolean isFound = false;
        for (int index = 0; index < itemNames.size(); index++) {
            if (response.item_id.equals(itemNames.get(index).item_id)) {
                isFound = true;
                break;
            }
        }

        return isFound;
    }

    /**
     * Replaces the stored object with the new snapshot's object, not just its fields. Returns
     * false so the caller can decide whether to append.
     */
    private boolean updateIfItemExists(ShoppingListItemResponse response) {
        boolean isFound = false;
        for (int index = 0; index < itemNames.size(); index++) {
            if (response.item_id.equals(itemNames.get(index).item_id)) {
                isFound = true;
                itemNames.set(index, response);
                break;
            }
        }

        return isFound;
    }

    /**
     * Changes only itemNames; the database child is already gone when onChildRemoved calls this.
     */
    private void deleteIfItemExists(ShoppingListItemResponse response) {
        for (int index = 0; index < itemNames.size(); index++) {
            if (response.item_id.equals(itemNames.get(index).item_id)) {
                itemNames.remove(index);
            }
        }
    }

    /**
     * Sets item_order to position plus one for each item in the given order, as a separate write
     * per item. Example: three items get 1, 2 and 3.
     */
    public void updateDisplayOrder(List<ShoppingListItemResponse> items) {
        for (int count = 0; count < items.size(); count++) {
            mListItemsReference.child(getCustomerFirebaseToken())
                    .child(getActiveListId())
                    .child(items.get(count).item_id)
                    .child("item_order")
                    .setValue(count + 1);
        }
    }

    /**
     * Online, the callback waits for the server and reports the task's result. Offline, Firebase
     * queues the removal locally, so the callback reports true at once. The analytics event is
     * logged whatever the outcome.
     */
    public void deleteItem(ShoppingListItemResponse response, final CallBack callBack) {
        DatabaseReference reference = mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId()).child(response.item_id);

        if (isConnected) {
            Task<Void> task = reference.removeValue();
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (callBack != null) {
                        callBack.statusCallBack(task.isSuccessful());
                    }
                }
            });
        } else {
            reference.removeValue();
            if (callBack != null) {
                callBack.statusCallBack(true);
            }
        }

        //analytics
        Bundle bundle = new Bundle();
        if (mAppPreferences.isLoggedIn()) {
            bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            bundle.putString("rewards_number", "");
        }
        mFirebaseAnalytics.logEvent("delete_from_list", bundle);
    }

    /**
     * Adds one to the in-memory quantity and writes every field back through updateChildren.
     * Unlike performQuantityTransaction, this works from the local copy.
     */
    private void updateQuantity(ShoppingListItemResponse response) {
        DatabaseReference reference = mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId()).child(response.item_id);
        response.quantity = response.quantity + 1;
        updateChildren(reference, response);
    }

    /**
     * Writes only the items whose flag actually changes, one update each. The passed objects are
     * changed in place, so the UI shows the new state before the server echo.
     */
    public void checkAll(List<ShoppingListItemResponse> items) {
        for (ShoppingListItemResponse item : items) {
            if (!item.checked) {
                item.checked = true;
                updateChecked(item);
            }
        }
    }

    public void uncheckAll(List<ShoppingListItemResponse> items) {
        for (ShoppingListItemResponse item : items) {
            if (item.checked) {
                item.checked = false;
                updateChecked(item);
            }
        }
    }

    /**
     * Writes every listed field of the item, not only checked. The check-off event is logged only
     * when the item becomes checked.
     */
    public void updateChecked(ShoppingListItemResponse response) {
        // update checked status
        DatabaseReference reference = mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId()).child(response.item_id);
        updateChildren(reference, response);

        if (response.checked) {
            //analytics
            Bundle bundle = new Bundle();
            if (mAppPreferences.isLoggedIn()) {
                bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
            } else {
                bundle.putString("rewards_number", "");
            }
            mFirebaseAnalytics.logEvent("check_off_from_list", bundle);
        }
    }

    /**
     * updateChildren overwrites only the keys in the map and leaves the item's other children as
     * they are. modified_date is set to the server's time on write, and item_id is never written
     * because it is the node key.
     */
    private void updateChildren(DatabaseReference reference, ShoppingListItemResponse response) {
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("checked", response.checked);
        childUpdates.put("image_url", response.image_url);
        childUpdates.put("item_name", response.item_name);
        childUpdates.put("item_order", response.item_order);
        childUpdates.put("modified_date", ServerValue.TIMESTAMP);
        childUpdates.put("content_id", response.content_id);
        childUpdates.put("quantity", response.quantity);
        childUpdates.put("source", response.source);

        reference.updateChildren(childUpdates);
    }

    /**
     * Removes the whole list node. The child listener then gets onChildRemoved for each item, and
     * that empties itemNames.
     */
    public void deleteAllItems() {
        mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId())
                .removeValue();
    }

    /**
     * Matches the first in-memory item whose content_id equals productId. Manual entries store
     * content_id 0, so passing 0 matches the first of them.
     */
    public void removeItem(long productId, CallBack back) {
        for (ShoppingListItemResponse item : itemNames) {
            if (item.content_id == productId) {
                deleteItem(item, back);
                break;
            }
        }
    }

    /**
     * Blank names are ignored. A name already in the list, compared without case, raises that
     * item's quantity instead, and the callback is not called then. A new entry starts with
     * quantity 1, item_order 0 and content_id 0.
     */
    public void addManualItem(String itemName, CallBack back) {
        if (!TextUtils.isEmpty(itemName)) {
            if (!updateQuantityIfExists(itemName)) {
                ShoppingListItem item = new ShoppingListItem();
                item.item_name = itemName;
                item.source = TYPE_USER_ENTERED;
                item.quantity = 1;
                item.checked = false;
                item.content_id = 0;
                item.image_url = "";
                item.create_date = ServerValue.TIMESTAMP;
                item.modified_date = ServerValue.TIMESTAMP;
                item.item_order = 0;

                addItem(item, back);
            }
        }
    }

    /**
     * Uses TYPE_COUPON as the item source.
     */
    public void addCoupon(Coupon coupon, CallBack back) {
        addCoupon(coupon, TYPE_COUPON, back);
    }

    /**
     * couponId must be numeric, since Long.parseLong throws NumberFormatException otherwise. A
     * name that is already listed only raises its quantity and calls no callback.
     */
    public void addCoupon(Coupon coupon, String type, CallBack back) {

        if (coupon != null && !TextUtils.isEmpty(coupon.displayName)) {
            if (!updateQuantityIfExists(coupon.displayName)) {
                ShoppingListItem item = new ShoppingListItem();
                item.item_name = coupon.displayName;
                item.source = type;
                item.quantity = 1;
                item.checked = false;
                item.image_url = coupon.logoUrl;
                item.create_date = ServerValue.TIMESTAMP;
                item.modified_date = ServerValue.TIMESTAMP;
                item.content_id = Long.parseLong(coupon.couponId);
                item.item_order = 0;

                addItem(item, back);
            }
        }
    }

    /**
     * Stores the product id as content_id and the large image as image_url. An existing name
     * raises quantity instead of adding a new item.
     */
    public void addWeeklyAd(Product product, CallBack back) {
        if (product != null && !TextUtils.isEmpty(product.name)) {
            if (!updateQuantityIfExists(product.name)) {
                ShoppingListItem item = new ShoppingListItem();
                item.item_name = product.name;
                item.source = TYPE_WEEKLY_AD;
                item.quantity = 1;
                item.checked = false;
                item.content_id = product.id;
                item.image_url = product.large_image_url;
                item.create_date = ServerValue.TIMESTAMP;
                item.modified_date = ServerValue.TIMESTAMP;
                item.item_order = 0;

                addItem(item, back);
            }
        }
    }

    /**
     * Counts the stored children with a one-time read rather than using itemNames, so the limit
     * applies to the list as the database reports it. Below the limit it writes the item under a
     * new key and logs add_to_list with the source label.
     */
    private void addItem(final ShoppingListItem item, final CallBack callBack) {
        // check the item limit before adding
        mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        boolean isItemAdded = false;

                        if (dataSnapshot.getChildrenCount() >= MAX_ITEMS_COUNT) {
                            // max limit achieved - do not add
                            setFormError(true);
                            if (callBack != null) {
                                callBack.statusCallBack(isItemAdded);
                            }
                            // Returning here skips the analytics event, so refused adds are not
                            // logged.
                            return;
                        } else {
                            // The key comes from push() on the list_items root only to get a
                            // unique id; no write happens at that root.
                            String uuid = mListItemsReference.push().getKey();
                            // Online, the callback waits for the write; offline, the write is
                            // queued locally and success is reported at once.
                            DatabaseReference reference = mListItemsReference
                                    .child(getCustomerFirebaseToken()).child(getActiveListId()).child(uuid);
                            if (isConnected) {
                                reference.setValue(item)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (callBack != null) {
                                                    callBack.statusCallBack(task.isSuccessful());
                                                }
                                            }
                                        });
                            } else {
                                reference.setValue(item);
                                if (callBack != null) {
                                    callBack.statusCallBack(true);
                                }
                            }
                        }

                        //analytics
                        Bundle bundle = new Bundle();
                        if (mAppPreferences.isLoggedIn()) {
                            bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
                        } else {
                            bundle.putString("rewards_number", "");
                        }
                        bundle.putString("added_by", getItemType(item.source));
                        mFirebaseAnalytics.logEvent("add_to_list", bundle);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (callBack != null) {
                            callBack.statusCallBack(false);
                        }
                        Log.e(TAG, "database error - " + databaseError.getMessage());
                    }
                });
    }

    /**
     * Maps a source to its analytics label. Unknown values fall through from default to the
     * user-entered case and return Manual Entry. A null source would throw NullPointerException in
     * the string switch.
     */
    private String getItemType(String type) {
        switch (type) {

            case TYPE_PRODUCT:
                return "Barcode Scan";
            case TYPE_WEEKLY_AD:
                return "Ad Clip";
            case TYPE_COUPON:
                return "Coupon Clip";
            case TYPE_USER_SELECTED:
                return "Suggestion";
            default:
            case TYPE_USER_ENTERED:
                return "Manual Entry";

        }
    }

    /**
     * Stops at the first case-insensitive name match, so only one item's quantity rises.
     */
    private boolean updateQuantityIfExists(String name) {
        boolean isUpdated = false;
        for (ShoppingListItemResponse response : itemNames) {
            if (name.equalsIgnoreCase(response.item_name)) {
                updateQuantity(response);
                isUpdated = true;
                break;
            }
        }
        return isUpdated;
    }

    /**
     * Listens to one item's quantity node and forwards each non-null integer to
     * QuantityUpdateListener. Each call replaces the stored listener, so onItemDetailsOnStart and
     * onItemDetailsOnStop handle only the latest.
     */
    public void setQuantityValueEventListener(String itemId) {
        quantityEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.getValue(Integer.class) != null && mQuantityUpdateListener != null) {
                    mQuantityUpdateListener.updateQuantity(dataSnapshot.getValue(Integer.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId())
                .child(itemId)
                .child("quantity")
                .addValueEventListener(quantityEventListener);
    }

    /**
     * Runs a Firebase transaction on the whole item node. It reads the map, moves quantity by one,
     * stamps modified_date and writes the map back. Firebase reruns doTransaction when the server
     * value differs from the local one, so a change made elsewhere is not overwritten. There is no
     * lower bound: 1 decreases to 0.
     */
    public void performQuantityTransaction(String itemId, final boolean increase) {
        DatabaseReference quantityReference = mListItemsReference.child(getCustomerFirebaseToken())
                .child(getActiveListId()).child(itemId);

        quantityReference.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                if (mutableData != null) {
                    Map<String, Object> item = (Map<String, Object>) mutableData.getValue();
                    // A null value means there is no local copy yet or the item was deleted; the
                    // data is returned unchanged and Firebase retries with the server value when
                    // it differs.
                    if (item == null) {
                        return Transaction.success(mutableData);
                    }

                    // Whole numbers come back from the database as Long, hence this cast before
                    // the value is stored back as int.
                    long amount = (long) item.get("quantity");
                    if (increase) {
                        amount = amount + 1;
                    } else {
                        amount = amount - 1;
                    }
                    item.put("quantity", (int) amount);
                    item.put("modified_date", ServerValue.TIMESTAMP);

                    // Set value and report transaction success
                    mutableData.setValue(item);
                    return Transaction.success(mutableData);
                } else {
                    return Transaction.success(mutableData);
                }
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean databaseSuccess, DataSnapshot dataSnapshot) {
                // Transaction completed
            }
        });
    }

    /**
     * Attaches each stored listener again only if it exists and isUserLoggedIn holds. Those
     * listeners exist only after checkAccountAvailability ran with setListeners true.
     */
    public void onStart() {

        if (itemsChildListener != null && itemOrderQuery != null && isUserLoggedIn()) {
            Log.e(TAG, "on start - added child event listener");
            itemOrderQuery.addChildEventListener(itemsChildListener);
        }

        if (myAccountValueEventListener != null && isUserLoggedIn()) {
            Log.e(TAG, "on start - added account listener");
            mMyAccountReference.addValueEventListener(myAccountValueEventListener);
        }

        if (connectionListener != null && isUserLoggedIn()) {
            Log.e(TAG, "on start - added connection");
            connectionReference.addValueEventListener(connectionListener);
        }
    }

    /**
     * Detaches the account and connection listeners from the references they were added to, under
     * the same login check as onStart.
     */
    public void onStop() {

        if (itemsChildListener != null && isUserLoggedIn()) {
            Log.e(TAG, "on stop - removed child event listener");
            mListItemsReference.child(getCustomerFirebaseToken()).child(getActiveListId()).removeEventListener(itemsChildListener);
        }

        if (myAccountValueEventListener != null && isUserLoggedIn()) {
            Log.e(TAG, "on stop - removed account listener");
            mMyAccountReference.removeEventListener(myAccountValueEventListener);
        }

        if (connectionListener != null && isUserLoggedIn()) {
            Log.e(TAG, "on stop - removed connection listener");
            connectionReference.removeEventListener(connectionListener);
        }
    }

    /**
     * For the item-details screen. The quantity listener follows the login check, but the
     * connection listener is attached regardless of it.
     */
    public void onItemDetailsOnStart(String itemId) {

        if (quantityEventListener != null && isUserLoggedIn()) {
            mListItemsReference.child(getCustomerFirebaseToken()).child(getActiveListId()).child(itemId).
                    child("quantity").addValueEventListener(quantityEventListener);
        }

        if (connectionListener != null) {
            connectionReference.addValueEventListener(connectionListener);
        }
    }

    /**
     * Mirrors onItemDetailsOnStart for the same itemId, so pass the id used there.
     */
    public void onItemDetailsOnStop(String itemId) {

        if (quantityEventListener != null && isUserLoggedIn()) {
            mListItemsReference.child(getCustomerFirebaseToken()).child(getActiveListId()).child(itemId)
                    .child("quantity").removeEventListener(quantityEventListener);
        }

        if (connectionListener != null) {
            connectionReference.removeEventListener(connectionListener);
        }
    }

    /**
     * Only while offline, writes the item's current in-memory fields through updateChecked. That
     * also logs a check-off event if the item is checked.
     */
    public void updateQuantityManually(String itemId) {
        if (!isConnected && getItem(itemId) != null) {
            updateChecked(getItem(itemId));
        }
    }

    /**
     * Looks the item up by item_id in itemNames and returns null when it is absent.
     */
    private ShoppingListItemResponse getItem(String itemId) {
        for (ShoppingListItemResponse item : itemNames) {
            if (item.item_id.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does nothing when no UpdateListener is set; true shows the limit error and false hides it.
     */
    private void setFormError(boolean showError) {
        if (mUpdateListener != null) {
            if (showError) {
                mUpdateListener.showLimitReachedError();
            } else {
                mUpdateListener.hideLimitReachedError();
            }
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    public void setQuantityUpdateListener(QuantityUpdateListener quantityUpdateListener) {
        mQuantityUpdateListener = quantityUpdateListener;
    }

    /**
     * Receives quantity values from the listener set up by setQuantityValueEventListener.
     */
    public interface QuantityUpdateListener {
        void updateQuantity(int count);
    }

    /**
     * Receives the live itemNames list, the end of sign-in, and the item-limit state changes.
     */
    public interface UpdateListener {
        void updateViews(List<ShoppingListItemResponse> mItems);

        void dismissProgress();

        void showLimitReachedError();

        void hideLimitReachedError();
    }

    /**
     * Reports whether an add or delete succeeded. Offline writes report true before the server
     * confirms them.
     */
    public interface CallBack {
        void statusCallBack(boolean success);
    }

    /**
     * Receives the loaded list, or null when the read was cancelled.
     */
    public interface ItemsCallBack {
        void itemStatusCallBack(List<ShoppingListItemResponse> mItems);
    }


}
