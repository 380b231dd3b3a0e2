/*
 * Carries one shopping list entry (name, source, quantity, checked flag, content id, image URL,
 * timestamps and position) between Android components as a Parcelable, and lets a list of entries
 * be sorted by item_order. The Parcel constructor and writeToParcel must stay in lockstep, because
 * a Parcel keeps values by position only.
 */
package com.ixvito.android.feature.shoppinglist.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class ShoppingListItemResponse implements Comparable, Parcelable {
    public String item_id;
    public String item_name;
    public String source;
    public int quantity;
    public boolean checked;
    public long content_id;
    public String image_url;
    public long create_date;
    public long modified_date;
    public int item_order;

    public ShoppingListItemResponse() {
    }

    /**
     * Sets every field except item_id, which stays null until it is assigned directly.
     */
    public ShoppingListItemResponse(String item_name, String source, int quantity, boolean checked, long content_id, String image_url, long create_date, long modified_date, int item_order) {
        this.item_name = item_name;
        this.source = source;
        this.quantity = quantity;
        this.checked = checked;
        this.content_id = content_id;
        this.image_url = image_url;
        this.create_date = create_date;
        this.modified_date = modified_date;
        this.item_order = item_order;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: item_id, item_order, item_name,
     * source, quantity, checked, content_id, image_url, create_date, modified_date. Adding,
     * removing or moving a field on only one side shifts every later value.
     */
    protected ShoppingListItemResponse(Parcel in) {
        item_id = in.readString();
        item_order = in.readInt();
        item_name = in.readString();
        source = in.readString();
        quantity = in.readInt();
        // checked travels as a single byte, 1 for true and 0 for false.
        checked = in.readByte() != 0;
        content_id = in.readLong();
        image_url = in.readString();
        create_date = in.readLong();
        modified_date = in.readLong();
    }

    public static final Creator<ShoppingListItemResponse> CREATOR = new Creator<ShoppingListItemResponse>() {
        @Override
        public ShoppingListItemResponse createFromParcel(Parcel in) {
            return new ShoppingListItemResponse(in);
        }

        @Override
        public ShoppingListItemResponse[] newArray(int size) {
            return new ShoppingListItemResponse[size];
        }
    };

    @Override
    public int compareTo(@NonNull Object o) {
        int otherOrder = ((ShoppingListItemResponse) o).item_order;
        /* For Ascending order*/
        return this.item_order - otherOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(item_id);
        parcel.writeInt(item_order);
        parcel.writeString(item_name);
        parcel.writeString(source);
        parcel.writeInt(quantity);
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeLong(content_id);
        parcel.writeString(image_url);
        parcel.writeLong(create_date);
        parcel.writeLong(modified_date);
    }
}
