package com.ixvito.android.feature.shoppinglist.service;

/**
 * An item as written under list_items/{uid}/{listId}/{itemId}. Field names equal those of
 * ShoppingListItemResponse, which reads the item back; the dates take the server timestamp
 * placeholder when written.
 */
public class ShoppingListItem {
    public String item_name;
    public String source;
    public int quantity;
    public boolean checked;
    public long content_id;
    public String image_url;
    public Object create_date;
    public Object modified_date;
    public int item_order;
}
