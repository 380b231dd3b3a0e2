package com.ixvito.android.feature.shoppinglist.service;

/**
 * The account record under accounts/{uid}. active_list_id names the list whose items are shown.
 */
public class ShoppingListAccountDetails {
    public String active_list_id;
    public boolean is_active;

    public ShoppingListAccountDetails() {
    }

    public ShoppingListAccountDetails(String active_list_id, boolean is_active) {
        this.active_list_id = active_list_id;
        this.is_active = is_active;
    }
}
