/*
 * Drives the shopping list end to end: a test signs in through the app component's sign-in model,
 * goes to the Shop tab, taps the first tile and types items into the list toolbar. Each assertion
 * reads two sides, the rows the RecyclerView shows and the items stored in the Firebase database
 * under list_items, then the account id, then the active list id kept in app preferences. Database
 * reads are synchronous through a one-shot listener followed by an idle pass. The home activity is
 * kept in a field across helpers within a test, and the database and auth session are cleared
 * before each test, so helpers that read stored items only work after openList has made a list
 * active.
 */
package com.ixvito.android.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListAccountDetails;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItem;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemAdapter;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemTouchHelper;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;
import com.ixvito.android.svchemistry.organisms.SVManualItemB2C;
import com.ixvito.android.svchemistry.organisms.SVShoppingListToolBarB2C;
import com.ixvito.android.svchemistry.organisms.SVWeeklyAdB2C;
import com.ixvito.svclibrary.molecules.SVDoubleButton;
import com.ixvito.svclibrary.molecules.SVShoppingListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shopping list as its user runs it from the app's start: Jane signs in, opens Shop >
 * Shopping List, and the list lives in the Firebase stand-ins under her account id (the "uid"
 * of the stand-in server's JWT).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {

    /**
     * Every database path read here is built from this id: accounts/UID holds the active list id
     * and list_items/UID/<list id> holds the items.
     */
    private static final String UID = "A-100001";

    /**
     * JUnit makes a new instance per test, so this starts null; openList launches the app only
     * when it is still unset, and reopen and tapShoppingListTile need it set.
     */
    private HomeActivity mHome;

    /**
     * The database stand-in lives as long as the test JVM: each test starts from an empty one.
     */
    @Before
    public void emptyDatabase() {
        // Removing the root empties the whole tree, and signing out makes the current user null,
        // which the refused-token test asserts.
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void theListOpensAfterSignInWithATokenAndLoadsTheActiveList() throws Exception {
        mHome = (HomeActivity) AppRunner.launch();
        mHome.getBottomTabBar().selectTab(4);
        AppRunner.settle();
        // Signed out, the tile opens sign-in; openList then signs in through the model and taps
        // the tile again.
        tapShoppingListTile();
        AppRunner.nextStarted(mHome, SignInUpActivity.class);
        ShoppingListActivity list = openList();

        AppPreferences preferences = Steps.prefs();
        long fetched = preferences.getJWTRetrievedTime();
        // A fetch time above zero shows a token was fetched while the list opened.
        assertTrue(fetched > 0);
        assertEquals(UID, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The active list id kept in preferences must match the one written under the account, or
        // later reads would look at a different list.
        assertEquals(preferences.getActiveListId(), read("accounts/" + UID + "/active_list_id"));
        // No dialog showing is the opposite of the refused-token case, where an alert stays up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_items_layout).getVisibility());
        add(list, "Milk");

        // Opened again: the token is reused and the active list's items load.
        ShoppingListActivity again = reopen();
        // The fetch time staying the same shows the second opening reused the token rather than
        // fetching a new one.
        assertEquals(fetched, (long) preferences.getJWTRetrievedTime());
        assertEquals(list(row("Milk", 1)), rows(again));
    }

    @Test
    public void theWeeklyAdsListButtonOpensTheList() throws Exception {
        openList();
        mHome.getBottomTabBar().selectTab(0);
        AppRunner.settle();
        SVWeeklyAdB2C flyer = mHome.findViewById(R.id.flyer_view);
        // The third of the flyer's floating buttons is the one that opens the list.
        flyer.getFloatingButtons().get(2).performClick();
        AppRunner.settle();
        ShoppingListActivity list = (ShoppingListActivity) AppRunner.follow(mHome);
        add(list, "Milk");
        assertEquals(list(row("Milk", 1)), rows(list));
    }

    @Test
    public void aRefusedTokenLeavesTheListUnavailable() throws Exception {
        // blockingFirst waits until sign-in has completed before the backend is restarted.
        mHome = (HomeActivity) AppRunner.launch();
        ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent().signInUpModel()
                .signIn(Steps.EMAIL, Steps.PASSWORD, "NATIVE").blockingFirst();
        // A restarted stand-in no longer knows Jane's session, so it refuses the token.
        AppRunner.backend();
        ShoppingListActivity list = reopen();

        SVMessageBoxDialog alert = (SVMessageBoxDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.shopping_list_not_available),
                alert.getMessageBox().getMessageTextView().getText().toString());
        // After the refusal the token is cleared, the Firebase user signed out and nothing is
        // written under the account.
        assertNull(Steps.prefs().getJWT());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(read("accounts/" + UID));
        add(list, "Milk");
        // Adding while unavailable stores nothing at all under list_items.
        assertNull(read("list_items"));
    }

    @Test
    public void typingANameAddsItAndTheSameNameRaisesItsQuantity() throws Exception {
        ShoppingListActivity list = openList();

        add(list, "Milk");
        add(list, "Bread");
        SVShoppingListToolBarB2C bar = list.findViewById(R.id.shopping_list_tool_bar);
        // Spaces around the name and a lower-case first letter must still match Milk; this entry
        // goes in through the keyboard's Done action instead of the add button.
        bar.getToolBarTextField().setText(" milk ");
        bar.getToolBarTextField().onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRunner.settle();
        // A name of only spaces adds no row; the stored count staying at two confirms it.
        add(list, "   ");

        // The newest item goes on top; "milk" raised Milk's quantity instead of adding a row.
        assertEquals(list(row("Bread", 1), row("Milk", 2)), rows(list));
        assertEquals(2, items().size());
        // The field is emptied after an entry is handled.
        assertEquals("", bar.getToolBarTextField().getText().toString());
    }

    @Test
    public void atFiveHundredItemsTheLimitShowsAndAddingIsRefused() throws Exception {
        // The account is pointed at a list id of fullList before opening, so the preloaded items
        // below become the active list.
        FirebaseDatabase.getInstance().getReference("accounts/" + UID)
                .setValue(new ShoppingListAccountDetails("fullList", true));
        Map<String, Object> items = new HashMap<>();
        // Indices run from 1 to 499, giving 499 items; the zero-padded keys item001 to item499
        // keep their order as strings.
        for (int index = 1; index < 500; index++) {
            ShoppingListItem item = new ShoppingListItem();
            item.item_name = "Item " + index;
            item.source = ShoppingListModel.TYPE_USER_ENTERED;
            item.quantity = 1;
            item.item_order = index;
            items.put(String.format("item%03d", index), item);
        }
        FirebaseDatabase.getInstance().getReference("list_items/" + UID + "/fullList").setValue(items);
        ShoppingListActivity list = openList();
        View limit = list.findViewById(R.id.form_error);
        // At 499 items the limit message is still hidden; Milk makes 500 and shows it.
        assertEquals(View.GONE, limit.getVisibility());

        add(list, "Milk");
        assertEquals(500, items().size());
        assertEquals(View.VISIBLE, limit.getVisibility());

        add(list, "Bread");
        // At 500 the count stays put and Bread is never stored.
        assertEquals(500, items().size());
        assertFalse(values("item_name").contains("Bread"));
    }

    @Test
    public void anItemIsTickedSwipedAwayAndDraggedIntoASavedOrder() throws Exception {
        ShoppingListActivity list = openList("Apples", "Bread", "Cheese");
        // Each new item goes on top, so the three added in order show Cheese, Bread, Apples.
        assertEquals(list(row("Cheese", 1), row("Bread", 1), row("Apples", 1)), rows(list));

        // Position 1 is Bread; its top stacked icon ticks it, stored as checked and drawn struck
        // through.
        rowView(list, 1).getStackedIcon().getTopStackedIcon().performClick();
        AppRunner.settle();
        assertEquals(true, item("Bread").get("checked"));
        assertTrue((rowView(list, 1).getItemTextView().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The callback is called directly to swipe Cheese, at position 0, away; values sorts by
        // string, so the rest read Apples, Bread.
        touchHelper(list).onSwiped(holder(list, 0), ItemTouchHelper.LEFT);
        AppRunner.settle();
        assertEquals(list("Apples", "Bread"), values("item_name"));

        // Apples dragged up one place: the new order is saved when the drag ends.
        dragUp(list, 1);
        assertEquals(1L, item("Apples").get("item_order"));
        assertEquals(2L, item("Bread").get("item_order"));
        assertEquals(list(row("Apples", 1), row("Bread", 1)), rows(list));
    }

    @Test
    public void editModeSavesItsDeletionsAndOrderOrDiscardsThem() throws Exception {
        ShoppingListActivity list = openList("Apples", "Bread", "Cheese");

        // Sort enters edit mode: the toolbar hides and every row shows its edit state.
        menu(list, "Sort");
        assertEquals(View.GONE, list.findViewById(R.id.shopping_list_tool_bar).getVisibility());
        assertTrue(rowView(list, 0).isEditMode());
        // The left icon of row 0 drops Cheese from the display only; the store still holds three
        // items until the change is saved.
        rowView(list, 0).getLeftIcon().performClick();
        AppRunner.settle();
        assertEquals(list(row("Bread", 1), row("Apples", 1)), rows(list));
        assertEquals(3, items().size());
        ((SVDoubleButton) list.findViewById(R.id.double_button)).getLeftButton().performClick();
        AppRunner.settle();
        assertEquals(list(row("Cheese", 1), row("Bread", 1), row("Apples", 1)), rows(list));
        assertEquals(View.GONE, list.findViewById(R.id.double_button).getVisibility());
        assertFalse(rowView(list, 0).isEditMode());

        menu(list, "Delete");
        // In Delete mode row 1, Bread, is removed; the rows become Cheese, Apples, and the drag
        // moves Apples above Cheese.
        rowView(list, 1).getLeftIcon().performClick();
        AppRunner.settle();
        dragUp(list, 1);
        // Unsaved, Apples keeps its stored order of 3 from when it was first added at the bottom.
        assertEquals(3L, item("Apples").get("item_order"));
        ((SVDoubleButton) list.findViewById(R.id.double_button)).getRightButton().performClick();
        AppRunner.settle();
        assertEquals(list("Apples", "Cheese"), values("item_name"));
        assertEquals(1L, item("Apples").get("item_order"));
        assertEquals(2L, item("Cheese").get("item_order"));
        assertEquals(list(row("Apples", 1), row("Cheese", 1)), rows(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.shopping_list_tool_bar).getVisibility());
    }

    @Test
    public void deleteAllCheckAllAndUncheckAllAskFirst() throws Exception {
        ShoppingListActivity list = openList("Apples", "Bread");

        menu(list, "Check All");
        SVMessageBoxDialog dialog = (SVMessageBoxDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.msg_check_all), dialog.getMessageBox().getMessageTextView().getText().toString());
        // The left button of the Check All box cancels; nothing is stored as checked.
        dialog.getMessageBox().getDoubleButton().getLeftButton().performClick();
        AppRunner.settle();
        assertFalse(dialog.isShowing());
        assertEquals(list(false, false), values("checked"));

        confirm(list, "Check All");
        assertEquals(list(true, true), values("checked"));
        confirm(list, "Uncheck All");
        assertEquals(list(false, false), values("checked"));
        confirm(list, "Delete All");
        // Delete All leaves no items under the active list, so items() returns its empty map and
        // the empty-list layout shows.
        assertTrue(items().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_items_layout).getVisibility());
    }

    @Test
    public void aTypedItemOpensItsDetailsWhereTheStepperChangesItsQuantity() throws Exception {
        ShoppingListActivity list = openList("Milk");

        // A typed item opens details with the manual panel shown and the ad panel hidden.
        rowView(list, 0).performClick();
        ShoppingListDetailsActivity details = (ShoppingListDetailsActivity) AppRunner.follow(list);
        SVManualItemB2C manual = details.findViewById(R.id.manual_details);
        assertEquals(View.VISIBLE, manual.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ad_details).getVisibility());
        assertEquals("Milk", manual.getProductName().getText().toString());
        assertEquals("1", manual.getStepper().getCountTextView().getText().toString());

        // Starting from 1: up to 2, up to 3, down to 2; the database returns whole numbers as
        // Long, hence 2L.
        manual.getStepper().getIncrementIcon().performClick();
        AppRunner.settle();
        manual.getStepper().getIncrementIcon().performClick();
        AppRunner.settle();
        manual.getStepper().getDecrementIcon().performClick();
        AppRunner.settle();
        assertEquals(2L, item("Milk").get("quantity"));
        assertEquals("2", manual.getStepper().getCountTextView().getText().toString());
        // The list row shows the new quantity too, since it reads the same stored item.
        assertEquals(list(row("Milk", 2)), rows(list));
    }

    @Test
    public void aWeeklyAdProductShowsItsDescriptionAndDisclaimerAndACouponOpensItsDetails() throws Exception {
        ShoppingListActivity list = openList();
        AppComponent app = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
        Product cola = new Product();
        cola.id = 6001;
        cola.name = "Fizz cola, 12 pack";
        // The product and coupon are added through the model directly, not through the screen;
        // only the coupon with id 1000003 is taken from the service's list.
        app.shoppingListModel().addWeeklyAd(cola, null);
        for (Coupon coupon : app.couponsModel().getCouponsFromService(CouponsModel.KEY_FROM_COUPONS).blockingFirst()) {
            if ("1000003".equals(coupon.couponId)) {
                app.shoppingListModel().addCoupon(coupon, null);
            }
        }
        AppRunner.settle();
        assertEquals(2, rows(list).size());

        // The coupon was added last and sits on top, so row 1 is the product.
        rowView(list, 1).performClick();
        ShoppingListDetailsActivity details = (ShoppingListDetailsActivity) AppRunner.follow(list);
        SVAdDetailB2C ad = details.findViewById(R.id.ad_details);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Fizz cola, 12 pack", ad.getProductNameText());
        // Neither the description nor the disclaimer was set on the Product built here, yet the
        // details screen shows them.
        assertEquals("12 fl oz cans, all varieties", ad.getProductDescriptionText());
        assertEquals("Save $2 with the digital coupon on your rewards card.", ad.getDisclaimerText());
        assertEquals("1", ad.getSVStepper().getCountTextView().getText().toString());

        // The coupon row opens no details screen of its own; it starts coupon details carrying the
        // coupon and a flag saying it came from the list.
        rowView(list, 0).performClick();
        AppRunner.settle();
        Intent coupon = AppRunner.nextStarted(list, CouponDetailsActivity.class);
        assertEquals("1000003", ((Coupon) coupon.getParcelableExtra(CouponDetailsActivity.COUPON_EXTRA)).couponId);
        assertTrue(coupon.getBooleanExtra(CouponDetailsActivity.NAV_FROM_SHOPPING_LIST, false));
    }

    // Helpers

    private void tapShoppingListTile() {
        // The first child of the first tile row is the Shopping List tile.
        ViewGroup tiles = mHome.findViewById(R.id.shop_list);
        ((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
        AppRunner.settle();
    }

    /**
     * Launches the app if needed, signs Jane in, taps Shop > Shopping List and adds the names.
     */
    private ShoppingListActivity openList(String... names) throws Exception {
        // One launch per test; a test that already launched keeps its own home activity.
        if (mHome == null) {
            mHome = (HomeActivity) AppRunner.launch();
        }
        ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent().signInUpModel()
                .signIn(Steps.EMAIL, Steps.PASSWORD, "NATIVE").blockingFirst();
        // reopen goes through the tab and tile, so signing in first means the tile opens the list
        // instead of sign-in.
        ShoppingListActivity list = reopen();
        for (String name : names) {
            add(list, name);
        }
        return list;
    }

    private ShoppingListActivity reopen() throws Exception {
        mHome.getBottomTabBar().selectTab(4);
        AppRunner.settle();
        tapShoppingListTile();
        return (ShoppingListActivity) AppRunner.follow(mHome);
    }

    /**
     * Each call uses the add button, unlike the Done-action entry in the typing test.
     */
    private static void add(Activity list, String name) {
        SVShoppingListToolBarB2C bar = list.findViewById(R.id.shopping_list_tool_bar);
        bar.getToolBarTextField().requestFocus();
        bar.getToolBarTextField().setText(name);
        bar.getAddToolBarTextButton().performClick();
        AppRunner.settle();
    }

    /**
     * The rows shown, as "name xquantity".
     */
    private static List<String> rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.shopping_list_recycler_view);
        List<String> rows = new ArrayList<>();
        // A hidden recycler counts as no rows, as when the empty-list layout is shown.
        if (recycler.getVisibility() == View.VISIBLE) {
            for (int index = 0; index < recycler.getChildCount(); index++) {
                SVShoppingListItem row = (SVShoppingListItem) recycler.getChildAt(index);
                rows.add(row.getItemText() + " x" + row.getQuantityText());
            }
        }
        return rows;
    }

    private static String row(String name, int quantity) {
        return name + " x" + quantity;
    }

    @SafeVarargs
    private static <T> List<T> list(T... rows) {
        // Arrays.asList gives a fixed-size list, and List.equals compares element by element, so
        // it matches the ArrayList from rows.
        return java.util.Arrays.asList(rows);
    }

    private static SVShoppingListItem rowView(Activity list, int position) {
        return (SVShoppingListItem) holder(list, position).itemView;
    }

    private static RecyclerView.ViewHolder holder(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.shopping_list_recycler_view);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // positions here must be on screen.
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * A touch-helper callback on the list's adapter, driven as the ItemTouchHelper drives it.
     */
    private static ShoppingListItemTouchHelper touchHelper(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.shopping_list_recycler_view);
        // A new callback is built on the live adapter each time; calling it directly stands in for
        // a real finger swipe or drag.
        return new ShoppingListItemTouchHelper((ShoppingListItemAdapter) recycler.getAdapter(), false, list);
    }

    /**
     * Drags the row at position one place up and lets go.
     */
    private static void dragUp(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.shopping_list_recycler_view);
        ShoppingListItemTouchHelper helper = touchHelper(list);
        RecyclerView.ViewHolder dragged = holder(list, position);
        // onMove swaps the two rows, and clearView ends the drag, which is when the new order gets
        // saved.
        helper.onMove(recycler, dragged, holder(list, position - 1));
        helper.clearView(recycler, dragged);
        AppRunner.settle();
    }

    /**
     * Opens the toolbar's menu and taps its option.
     */
    private static void menu(Activity list, String option) {
        SVShoppingListToolBarB2C bar = list.findViewById(R.id.shopping_list_tool_bar);
        bar.getRightIcon().performClick();
        // The menu is a popup window, found through the application's shadow, and its option is
        // tapped by its text.
        Steps.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option);
    }

    /**
     * Taps the menu option, then the dialog's action button.
     */
    private static void confirm(Activity list, String option) {
        menu(list, option);
        // The right button is the action; the left one cancels, as the check-all test shows.
        Steps.messageBox().getDoubleButton().getRightButton().performClick();
        AppRunner.settle();
    }

    /**
     * The items of Jane's active list as stored, by id.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> items() {
        // The path depends on the active list id in preferences; with no items stored the read is
        // null and an empty map is returned.
        Object items = read("list_items/" + UID + "/" + Steps.prefs().getActiveListId());
        return items == null ? new HashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) items;
    }

    private Map<String, Object> item(String name) {
        for (Map<String, Object> item : items().values()) {
            if (name.equals(item.get("item_name"))) {
                return item;
            }
        }
        // Null when no stored item has that name, as Bread after being refused.
        return null;
    }

    /**
     * The value of field in each stored item.
     */
    private List<Object> values(String field) {
        List<Object> values = new ArrayList<>();
        for (Map<String, Object> item : items().values()) {
            values.add(item.get(field));
        }
        // Sorting by String.valueOf makes the result independent of database key order; for
        // booleans "false" comes before "true".
        values.sort(java.util.Comparator.comparing(String::valueOf));
        return values;
    }

    /**
     * The value stored at path, read once.
     */
    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot value back out.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling runs the pending listener so the value is set before returning; if it never
        // fires, or onCancelled runs, the result stays null.
        AppRunner.idle();
        return value[0];
    }
}
