/*
 * Carries one flyer product between screens. writeToParcel flattens the fields into a Parcel, and
 * CREATOR rebuilds them through the protected Parcel constructor, which reads them back in the
 * same sequence. The type only holds data: its fields are public and nothing checks them.
 */
package com.ixvito.android.feature.weeklyad.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a weekly ad publication. left, top, width and height place the product on the
 * flyer page. Parcelable so it can be passed to the product details screen.
 */
public class Product implements Parcelable {
    public long id;
    public String name;
    public String description;
    public String disclaimer;
    public int item_type;
    public String sku;
    public String pre_price_text;
    public String price_text;
    public String post_price_text;
    public String sale_story;
    public String valid_from;
    public String valid_to;
    public String large_image_url;
    public String video_url;
    public String web_url;
    public double left;
    public double top;
    public double width;
    public double height;

    /**
     * The no-argument constructor leaves every field at its Java default (0, 0.0 or null), so
     * callers fill it by assigning the public fields.
     */
    public Product() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected Product(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        disclaimer = in.readString();
        item_type = in.readInt();
        sku = in.readString();
        pre_price_text = in.readString();
        price_text = in.readString();
        post_price_text = in.readString();
        sale_story = in.readString();
        valid_from = in.readString();
        valid_to = in.readString();
        large_image_url = in.readString();
        video_url = in.readString();
        web_url = in.readString();
        left = in.readDouble();
        top = in.readDouble();
        width = in.readDouble();
        height = in.readDouble();
    }

    /**
     * Android finds this field by name to unparcel a Product, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        // Lets Parcel build typed arrays, for example when a Product[] is read back.
        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Zero, because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the sequence the Parcel constructor reads. A new field must go at the same
     * position in both, or every later read gets the wrong value, such as a double read where a
     * string was written. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(disclaimer);
        dest.writeInt(item_type);
        dest.writeString(sku);
        dest.writeString(pre_price_text);
        dest.writeString(price_text);
        dest.writeString(post_price_text);
        dest.writeString(sale_story);
        dest.writeString(valid_from);
        dest.writeString(valid_to);
        dest.writeString(large_image_url);
        dest.writeString(video_url);
        dest.writeString(web_url);
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(width);
        dest.writeDouble(height);
    }
}
