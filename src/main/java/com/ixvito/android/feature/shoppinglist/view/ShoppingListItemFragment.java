/*
 * Fragment acting as the view for ShoppingListItemsPresenter: it shows a shopping list in a
 * RecyclerView, adds items typed into a toolbar field, offers a popover menu of bulk actions, and
 * runs an edit mode for removing and reordering items. onCreate injects dependencies through
 * Dagger, and onCreateView binds views with ButterKnife, attaches itself to the presenter and
 * calls onFirstLoad. After that the presenter drives the screen through the view methods below,
 * and user actions flow back to it. The adapter and touch helper are shared state created by
 * initRecyclerView, and popOverView is created by setMenuOptions, so those must run before any
 * method that uses them. The start, stop and destroy lifecycle callbacks are forwarded to the
 * presenter.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.di.DaggerShoppingListComponent;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenter;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVDynamicArrowMenuPopOverView;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.organisms.SVShoppingListToolBarB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVArrowBackground;
import com.ixvito.svclibrary.molecules.SVDynamicArrowMenu;
import com.ixvito.svclibrary.molecules.SVMessageBox;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShoppingListItemFragment extends BaseFragment implements ShoppingListItemsView, ShoppingListItemAdapter.ShoppingListItemListener {

    /**
     * Screen name reported to Firebase Analytics each time the view is created.
     */
    private static final String mScreenName = "Shopping List";
    /**
     * Action keys given to the confirmation dialog and passed back unchanged to the presenter's
     * onPerformAction when the user confirms.
     */
    public static final String KEY_CHECK_ALL = "checkAll";
    public static final String KEY_UNCHECK_ALL = "uncheckAll";
    public static final String KEY_DELETE_ALL = "deleteAll";
    /**
     * Injected fields are package-private rather than private so the members injector in the same
     * package can assign them directly. ButterKnife-bound views below follow the same rule.
     */
    @Inject
    ShoppingListItemsPresenter mShoppingListItemsPresenter;
    /**
     * Created in initRecyclerView; every method that touches it assumes that has already run.
     */
    private ShoppingListItemAdapter mShoppingListItemAdapter;
    @BindView(R.id.shopping_list_tool_bar)
    SVShoppingListToolBarB2C mShoppingListToolBar;
    @BindView(R.id.shopping_list_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Wraps mShoppingListItemTouchHelper and is kept so onStartDrag can begin drags requested by
     * the adapter.
     */
    private ItemTouchHelper itemTouchHelper;
    private ShoppingListItemTouchHelper mShoppingListItemTouchHelper;
    /**
     * Null until setMenuOptions runs; the listeners set by setMenuClickListener and
     * setMenuOptionsClickListener dereference it.
     */
    private SVDynamicArrowMenuPopOverView popOverView;
    @BindView(R.id.styled_image)
    SVStyledImageB2C mStyledImage;
    @BindView(R.id.no_items_layout)
    LinearLayout noItemsLayout;
    @BindView(R.id.double_button)
    SVDoubleButtonB2C doubleButton;
    @BindView(R.id.form_error)
    SVFormErrorB2C mFormRow;
    /**
     * Focusable placeholder; when it gains focus the keyboard is hidden, see
     * setDummyViewFocusListener.
     */
    @BindView(R.id.dummy_view)
    LinearLayout dummyView;


    @Inject
    FirebaseDatabase mFirebaseDatabase;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because that method already uses
        // mFirebaseAnalytics and the presenter. The cast requires the app's Application to be
        // ApplicationClass; any other class throws ClassCastException.
        DaggerShoppingListComponent.builder().appComponent(((ApplicationClass) getActivity().
                getApplication()).getAppComponent()).build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_list_item, container, false);
        // Views must be bound before the presenter is attached, since onFirstLoad may call back
        // into view methods that use them.
        ButterKnife.bind(this, view);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
        // attachView comes first so the presenter already has its view when onFirstLoad runs.
        mShoppingListItemsPresenter.attachView(this);
        mShoppingListItemsPresenter.onFirstLoad();
        return view;
    }

    /**
     * Sets the three toolbar icons and wires both ways of adding an item: the keyboard Done action
     * and the add button send the same trimmed text to the presenter.
     */
    @Override
    public void setShoppingListToolBar() {
        mShoppingListToolBar.getLeftIcon().getIconImage().setImageDrawable(VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_icn_add, getResources().getColor(R.color.dark_middle_grey)));
        mShoppingListToolBar.getMiddleIcon().getIconImage().setImageDrawable(VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_icn_scan, getResources().getColor(R.color.dark_middle_grey)));
        mShoppingListToolBar.getRightIcon().getIconImage().setImageDrawable(VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_icn_more, getResources().getColor(R.color.dark_middle_grey)));
        // Single-line with a Done action, so pressing enter reaches onEditorAction instead of
        // inserting a newline.
        mShoppingListToolBar.getToolBarTextField().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mShoppingListToolBar.getToolBarTextField().setSingleLine();
        mShoppingListToolBar.getToolBarTextField().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Surrounding whitespace is trimmed, so "  milk " is sent as "milk" and a
                    // field holding only spaces is sent as an empty string.
                    mShoppingListItemsPresenter.addItem(mShoppingListToolBar.getToolBarTextField().getText().toString().trim());
                    // Returning true marks Done as handled; any other action id returns false and
                    // falls back to default handling.
                    return true;
                }
                return false;
            }
        });
        mShoppingListToolBar.getAddToolBarTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShoppingListItemsPresenter.addItem(mShoppingListToolBar.getToolBarTextField().getText().toString().trim());
            }
        });
    }

    /**
     * Colours the two layers of the empty-list illustration: the bottom one in the secondary
     * colour, the top one in white.
     */
    @Override
    public void setStackedImage() {
        mStyledImage.setImageType(2);
        mStyledImage.getStackedImage().getBottomImageView().setBackground(VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_img_no_list_items_1, getResources().getColor(R.color.secondary_color)));
        mStyledImage.getStackedImage().getTopImage().setBackground(VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_img_no_list_items_2, Color.WHITE));
    }

    @Override
    public void setDummyViewFocusListener() {
        dummyView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard();
                }
            }
        });
    }

    /**
     * Builds the overflow popover anchored to the toolbar's right icon. The drawables and label
     * arrays are index-aligned, and the index becomes the position given to onMenuOptionClicked: 0
     * sort, 1 delete, 2 delete all, 3 check all, 4 uncheck all. Changing one array without the
     * other mismatches icons and labels and shifts the positions the presenter receives.
     */
    @Override
    public void setMenuOptions() {
        popOverView = new SVDynamicArrowMenuPopOverView(getActivity());
        Drawable[] drawables = new Drawable[]{VectorColorUtils.
                setDrawableColor(getActivity(), R.drawable.ic_icn_sort, getResources().getColor(R.color.primary_color)),
                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_remove, getResources().getColor(R.color.primary_color)),
                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_remove_all, getResources().getColor(R.color.primary_color)),
                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_checkbox_on, getResources().getColor(R.color.primary_color)),
                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_checkbox_off, getResources().getColor(R.color.primary_color))};
        String[] menuOptions = new String[]{getString(R.string.menu_option_sort), getString(R.string.menu_option_delete),
                getString(R.string.menu_option_delete_all), getString(R.string.menu_option_check_all), getString(R.string.menu_option_uncheck_all)};
        popOverView.getDynamicArrowMenuB2C().setArrowButtons(drawables, menuOptions);
        popOverView.setArrowDirection(SVArrowBackground.defaultPopoverArrowUpDrawable);
        popOverView.setViewToAttach(mShoppingListToolBar.getRightIcon());
    }

    /**
     * The right icon toggles the popover: a click while it is shown dismisses it, otherwise it
     * opens it.
     */
    @Override
    public void setMenuClickListener() {
        mShoppingListToolBar.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popOverView.isShown()) {
                    popOverView.dismissPopover();
                } else {
                    popOverView.showPopover();
                }
            }
        });
    }

    @Override
    public void setMenuOptionsClickListener() {
        popOverView.getDynamicArrowMenuB2C().setOnArrowMenuItemClickListener(new SVDynamicArrowMenu.OnArrowMenuItemClickListener() {
            @Override
            public void onItemClick(int position, String buttonText) {
                // The popover is closed before the presenter handles the choice, so the menu is
                // gone whichever action follows.
                popOverView.dismissPopover();
                mShoppingListItemsPresenter.onMenuOptionClicked(position, buttonText);
            }
        });
    }

    /**
     * Hides the add toolbar while editing and shows it otherwise. The adapter and touch helper get
     * the same flag so rows and gestures agree, then notifyDataSetChanged rebinds every row so it
     * reflects the new mode.
     */
    @Override
    public void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            mShoppingListToolBar.setVisibility(View.GONE);
        } else {
            mShoppingListToolBar.setVisibility(View.VISIBLE);
        }
        mShoppingListItemAdapter.setIsEditMode(isEditMode);
        mShoppingListItemTouchHelper.setIsEditMode(isEditMode);
        mShoppingListItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDoubleButton() {
        doubleButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDoubleButton() {
        doubleButton.setVisibility(View.GONE);
    }

    /**
     * Wires the bar shown during edit mode. Both buttons end by hiding the bar and leaving edit
     * mode, which rebinds the list again.
     */
    @Override
    public void setDoubleButtonClickListener() {
        // Left button discards the edits and restores the original items
        doubleButton.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActualItems is put back as the displayed data before the refresh, so removals
                // and moves made in edit mode disappear from the screen.
                mShoppingListItemAdapter.setData(mShoppingListItemAdapter.getActualItems());
                mShoppingListItemAdapter.notifyDataSetChanged();
                hideDoubleButton();
                setEditMode(false);
            }
        });
        // Right button commits removals and the new order
        doubleButton.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removals are sent before the new order, and both read the adapter's state before
                // setEditMode(false) runs.
                mShoppingListItemsPresenter.removeItems(mShoppingListItemAdapter.getRemovedItemsData());
                mShoppingListItemsPresenter.updateDisplayOrder(mShoppingListItemAdapter.getData());
                hideDoubleButton();
                setEditMode(false);
            }
        });
    }


    @Override
    public void showCheckAllPopUp() {
        showPopUp(getString(R.string.msg_check_all), getString(R.string.cancel), getString(R.string.button_check_all), KEY_CHECK_ALL);
    }

    @Override
    public void showUncheckAllPopUp() {
        showPopUp(getString(R.string.msg_uncheck_all), getString(R.string.cancel), getString(R.string.button_uncheck_all), KEY_UNCHECK_ALL);
    }

    @Override
    public void showDeleteAllPopUp() {
        showPopUp(getString(R.string.msg_delete_all), getString(R.string.cancel), getString(R.string.button_delete_all), KEY_DELETE_ALL);
    }

    /**
     * Shows a two-button confirmation dialog, or does nothing when the fragment has no activity or
     * the activity is finishing, since a dialog needs a live window. The close icon and the left
     * button only dismiss it. Only the right button also passes actionText to onPerformAction, so
     * confirming delete all sends KEY_DELETE_ALL.
     */
    private void showPopUp(String message, String cancelButtonText, String actionButtonText, String actionText) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
                SVMessageBoxB2C svMessageBoxB2C = svMessageBoxDialog.getMessageBox();
                // The message box setters take ints, hence the ordinal() of each enum constant.
                svMessageBoxB2C.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
                svMessageBoxB2C.getIcon().getIconImage().setBackground(VectorColorUtils.
                        setDrawableColor(getActivity(), R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
                svMessageBoxB2C.setMessageText(message);
                svMessageBoxB2C.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
                svMessageBoxB2C.getDoubleButton().getLeftButton().setPrimaryButtonText(cancelButtonText);
                svMessageBoxB2C.getDoubleButton().getRightButton().setPrimaryButtonText(actionButtonText);

                svMessageBoxB2C.getCloseIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        svMessageBoxDialog.dismiss();
                    }
                });

                svMessageBoxB2C.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        svMessageBoxDialog.dismiss();
                    }
                });

                svMessageBoxB2C.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed first, then the presenter is told, so the dialog
                        // is closed before any UI the action shows.
                        svMessageBoxDialog.dismiss();
                        mShoppingListItemsPresenter.onPerformAction(actionText);
                    }
                });
                svMessageBoxDialog.show();
            }
        }
    }

    /**
     * The toolbar's show flag and the icon's own visibility are both set so they agree; hideMenu
     * below clears both the same way.
     */
    @Override
    public void showMenu() {
        mShoppingListToolBar.setShowRightIcon(true);
        mShoppingListToolBar.getRightIcon().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        mShoppingListToolBar.setShowRightIcon(false);
        mShoppingListToolBar.getRightIcon().setVisibility(View.GONE);
    }

    /**
     * With a non-empty list, say three items, the empty layout is hidden, the menu shown and the
     * adapter given the new list. With an empty list the menu is hidden and the empty layout
     * shown. The adapter keeps its previous data behind the hidden RecyclerView, so getAdapterData
     * still returns that data.
     */
    @Override
    public void refreshViews(List<ShoppingListItemResponse> shoppingListItems) {
        if (shoppingListItems.size() > 0) {
            hideNoItemsLayout();
            showMenu();
            mShoppingListItemAdapter.setData(shoppingListItems);
            mShoppingListItemAdapter.notifyDataSetChanged();
        } else {
            hideMenu();
            showNoItemsLayout();
        }
    }

    /**
     * This method and hideNoItemsLayout toggle the empty layout and the RecyclerView as a pair, so
     * exactly one of them is visible.
     */
    @Override
    public void showNoItemsLayout() {
        noItemsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideNoItemsLayout() {
        noItemsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the list with an empty data set, then builds the touch helper around the same adapter
     * and attaches it to the RecyclerView. setEditMode(false) runs last because it needs both the
     * adapter and the touch helper to exist.
     */
    @Override
    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShoppingListItemAdapter = new ShoppingListItemAdapter();
        mRecyclerView.setAdapter(mShoppingListItemAdapter);
        ArrayList<ShoppingListItemResponse> shoppingListItems = new ArrayList<>();
        // The fragment registers as the adapter's listener, so row events come back through the
        // ShoppingListItemListener methods below.
        mShoppingListItemAdapter.setShoppingListItemsDataSet(shoppingListItems, this, getActivity());
        mShoppingListItemAdapter.notifyDataSetChanged();
        mShoppingListItemTouchHelper = new ShoppingListItemTouchHelper(mShoppingListItemAdapter, true, getActivity());
        itemTouchHelper = new ItemTouchHelper(mShoppingListItemTouchHelper);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        setEditMode(false);
    }

    /**
     * Clears the add field, drops its focus and restores the toolbar icons.
     */
    @Override
    public void resetToolBar() {
        mShoppingListToolBar.getToolBarTextField().setText("");
        mShoppingListToolBar.getToolBarTextField().clearFocus();
        mShoppingListToolBar.showIcons();
    }

    /**
     * Opens coupon details for a list item with a slide-in animation. The extra keys are plain
     * strings that the receiving activity must read under the same names. Nothing happens when the
     * fragment has no activity.
     */
    @Override
    public void launchCouponDetails(Coupon coupon, ShoppingListItemResponse shoppingListItem) {
        if (getActivity() != null) {
            Intent intentCouponsDetails = new Intent(getActivity(), CouponDetailsActivity.class);
            intentCouponsDetails.putExtra("Coupon", coupon);
            intentCouponsDetails.putExtra("shoppingList", shoppingListItem);
            intentCouponsDetails.putExtra("fromShoppingList", true);
            startActivity(intentCouponsDetails, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    /**
     * Same launch pattern as the coupon details, passing the item under "ShoppingListItemExtra".
     */
    @Override
    public void launchShoppingListDetails(ShoppingListItemResponse shoppingListItem) {
        Intent intentShoppingListDetails = new Intent(getActivity(), ShoppingListDetailsActivity.class);
        intentShoppingListDetails.putExtra("ShoppingListItemExtra", shoppingListItem);
        startActivity(intentShoppingListDetails, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay).toBundle());
    }

    @Override
    public void showFormRow() {
        mFormRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormRow() {
        mFormRow.setVisibility(View.GONE);
    }

    /**
     * Called by the adapter. Like onItemClicked, updateDisplayOrder, deleteItem and updateChecked
     * below, it passes the item to the presenter unchanged.
     */
    @Override
    public void onAddToCartCheckBoxChecked(ShoppingListItemResponse shoppingListItemResponse) {
        mShoppingListItemsPresenter.updateChecked(shoppingListItemResponse);
    }

    @Override
    public void onDeleteCheckBoxEditModeChecked() {

    }

    @Override
    public void onItemClicked(ShoppingListItemResponse shoppingListItem) {
        mShoppingListItemsPresenter.onItemClicked(shoppingListItem);
    }

    @Override
    public void updateDisplayOrder(List<ShoppingListItemResponse> shoppingListItemResponseList) {
        mShoppingListItemsPresenter.updateDisplayOrder(shoppingListItemResponseList);
    }

    @Override
    public void deleteItem(ShoppingListItemResponse shoppingListItemResponse) {
        mShoppingListItemsPresenter.deleteItem(shoppingListItemResponse);
    }

    @Override
    public void updateChecked(ShoppingListItemResponse shoppingListItemResponse) {
        mShoppingListItemsPresenter.updateChecked(shoppingListItemResponse);
    }

    /**
     * Lets the adapter start a drag through the ItemTouchHelper, whose moves are then reported to
     * mShoppingListItemTouchHelper.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void showProgress() {
        super.showProgress(getString(R.string.getting_items));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showShoppingListNotAvailable() {
        super.showAlert(getString(R.string.shopping_list_not_available));
    }

    /**
     * Returns the adapter's current list so the presenter can read what is displayed.
     */
    @Override
    public List<ShoppingListItemResponse> getAdapterData() {
        return mShoppingListItemAdapter.getData();
    }

    /**
     * Each lifecycle hook runs the superclass first and then tells the presenter.
     */
    @Override
    public void onStart() {
        super.onStart();
        mShoppingListItemsPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mShoppingListItemsPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShoppingListItemsPresenter.onDestroy();
    }
}
