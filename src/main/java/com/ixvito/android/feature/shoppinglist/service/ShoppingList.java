package com.ixvito.android.feature.shoppinglist.service;

/**
 * A list record under shopping_lists/{uid}/{listId}. The dates take the database's server
 * timestamp placeholder when written.
 */
public class ShoppingList {
    public Object create_date;
    public Object modified_date;
    public String owner;
    public String name;

    public ShoppingList() {
    }

    public ShoppingList(Object create_date, Object modified_date, String owner, String name) {
        this.create_date = create_date;
        this.modified_date = modified_date;
        this.owner = owner;
        this.name = name;
    }
}
