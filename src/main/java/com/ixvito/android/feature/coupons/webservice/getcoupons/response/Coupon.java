/*
 * Holds one coupon in public fields, lets it be built step by step through a nested builder, and
 * flattens it into an Android Parcel and back so it can be passed between components. The parcel
 * constructor and writeToParcel must handle the same fields in the same order, and that order
 * differs from the declaration order. Booleans travel as single bytes and the two lists as string
 * lists.
 */
package com.ixvito.android.feature.coupons.webservice.getcoupons.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Coupon implements Parcelable {
	public List<String> category;
	public String couponId;
	public String startOn;
	public String endOn;
	public String linkUrl;
	public String logoUrl;
	public String purchaseDescription;
	public String savingsValueStatement;
	public String value;
	public String displayName;
	public String displayValue;
	public String valassisOfferId;
	public boolean onList;
	public boolean onCard;
	public boolean printable;
	public boolean cardable;
	public String channel;
	public boolean redeemed;
	public boolean targeted;
	public String couponType;
	public boolean hasLegalTerms;
	public String rank;

	public List<String> upcs;

	public long databaseId;

    /**
     * Leaves every field at its default: null strings and lists, false flags and a database id of
     * 0.
     */
    public Coupon() {

    }

	/**
	 * Copies each builder field by reference, so the category and upcs lists are shared with the
	 * builder and with any other coupon built from it.
	 */
	public Coupon(Builder builder) {
		category = builder.category;
		cardable = builder.cardable;
		startOn = builder.startOn;
		endOn = builder.endOn;
		targeted = builder.targeted;
		purchaseDescription = builder.purchaseDescription;
		redeemed = builder.redeemed;
		hasLegalTerms = builder.hasLegalTerms;
		valassisOfferId = builder.valassisOfferId;
		linkUrl = builder.linkUrl;
		value = builder.value;
		couponType = builder.couponType;
		savingsValueStatement = builder.savingsValueStatement;
		onCard = builder.onCard;
		printable = builder.printable;
		displayName = builder.displayName;
		onList = builder.onList;
		displayValue = builder.displayValue;
		couponId = builder.couponId;
		logoUrl = builder.logoUrl;
		channel = builder.channel;
		rank = builder.rank;
		upcs = builder.upcs;
		databaseId = builder.databaseId;
	}

	/**
	 * Reads values in exactly the sequence writeToParcel writes them; moving, adding or removing a
	 * field on only one side shifts every later read and corrupts the coupon.
	 */
	protected Coupon(Parcel in) {
		couponId = in.readString();
		startOn = in.readString();
		endOn = in.readString();
		linkUrl = in.readString();
		logoUrl = in.readString();
		purchaseDescription = in.readString();
		savingsValueStatement = in.readString();
		value = in.readString();
		displayName = in.readString();
		displayValue = in.readString();
		valassisOfferId = in.readString();
		// A flag written as 1 reads back true and 0 reads back false; any other non-zero byte also
		// counts as true.
		onList = in.readByte() != 0;
		onCard = in.readByte() != 0;
		printable = in.readByte() != 0;
		cardable = in.readByte() != 0;
		channel = in.readString();
		redeemed = in.readByte() != 0;
		targeted = in.readByte() != 0;
		// A null list written by writeStringList comes back as null here, and an empty list comes
		// back as a new empty ArrayList.
		category = in.createStringArrayList();
		couponType = in.readString();
		hasLegalTerms = in.readByte() != 0;
		rank = in.readString();
		upcs = in.createStringArrayList();
		databaseId = in.readLong();
	}

	/**
	 * This sequence is the format the parcel constructor reads: eleven strings, four flags,
	 * channel, two flags, the category list, couponType, hasLegalTerms, rank, upcs and finally
	 * databaseId as a long.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(couponId);
		dest.writeString(startOn);
		dest.writeString(endOn);
		dest.writeString(linkUrl);
		dest.writeString(logoUrl);
		dest.writeString(purchaseDescription);
		dest.writeString(savingsValueStatement);
		dest.writeString(value);
		dest.writeString(displayName);
		dest.writeString(displayValue);
		dest.writeString(valassisOfferId);
		dest.writeByte((byte) (onList ? 1 : 0));
		dest.writeByte((byte) (onCard ? 1 : 0));
		dest.writeByte((byte) (printable ? 1 : 0));
		dest.writeByte((byte) (cardable ? 1 : 0));
		dest.writeString(channel);
		dest.writeByte((byte) (redeemed ? 1 : 0));
		dest.writeByte((byte) (targeted ? 1 : 0));
		dest.writeStringList(category);
		dest.writeString(couponType);
		dest.writeByte((byte) (hasLegalTerms ? 1 : 0));
		dest.writeString(rank);
		dest.writeStringList(upcs);
		dest.writeLong(databaseId);
	}

	@Override
	public int describeContents() {
		// Zero signals that the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild coupons from a parcel, and
	 * createFromParcel delegates to the parcel constructor.
	 */
	public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
		@Override
		public Coupon createFromParcel(Parcel in) {
			return new Coupon(in);
		}

		@Override
		public Coupon[] newArray(int size) {
			// Returns an array of the given size with every slot null.
			return new Coupon[size];
		}
	};

	/**
	 * Mirrors every coupon field in a private copy; each setter stores its argument and returns
	 * the same builder so calls can be chained, and fields never set keep their defaults.
	 */
	public static final class Builder {
		private List<String> category;
		private boolean cardable;
		private String startOn;
		private String endOn;
		private boolean targeted;
		private String purchaseDescription;
		private boolean redeemed;
		private boolean hasLegalTerms;
		private String valassisOfferId;
		private String linkUrl;
		private String value;
		private String couponType;
		private String savingsValueStatement;
		private boolean onCard;
		private boolean printable;
		private String displayName;
		private boolean onList;
		private String displayValue;
		private String couponId;
		private String logoUrl;
		private String channel;
		private String rank;
		private List<String> upcs;
		private long databaseId;

		public Builder() {
		}

		public Builder setCouponId(String val) {
			couponId = val;
			return this;
		}

		public Builder setStartOn(String val) {
			startOn = val;
			return this;
		}

		public Builder setEndOn(String val) {
			endOn = val;
			return this;
		}

		public Builder setLinkUrl(String val) {
			linkUrl = val;
			return this;
		}

		public Builder setLogoUrl(String val) {
			logoUrl = val;
			return this;
		}

		public Builder setPurchaseDescription(String val) {
			purchaseDescription = val;
			return this;
		}

		public Builder setSavingsValueStatement(String val) {
			savingsValueStatement = val;
			return this;
		}

		public Builder setValue(String val) {
			value = val;
			return this;
		}

		public Builder setDisplayName(String val) {
			displayName = val;
			return this;
		}

		public Builder setDisplayValue(String val) {
			displayValue = val;
			return this;
		}

		public Builder setValassisOfferId(String val) {
			valassisOfferId = val;
			return this;
		}

		public Builder setOnList(boolean val) {
			onList = val;
			return this;
		}

		public Builder setOnCard(boolean val) {
			onCard = val;
			return this;
		}

		public Builder setPrintable(boolean val) {
			printable = val;
			return this;
		}

		public Builder setCardable(boolean val) {
			cardable = val;
			return this;
		}

		public Builder setChannel(String val) {
			channel = val;
			return this;
		}

		public Builder setRedeemed(boolean val) {
			redeemed = val;
			return this;
		}

		public Builder setTargeted(boolean val) {
			targeted = val;
			return this;
		}

		/**
		 * Stores the list reference itself, so later changes to that list show through in every
		 * coupon built from this builder.
		 */
		public Builder setCategory(List<String> val) {
			category = val;
			return this;
		}

		public Builder setCouponType(String val) {
			couponType = val;
			return this;
		}

		public Builder setHasLegalTerms(boolean val) {
			hasLegalTerms = val;
			return this;
		}

		public Builder setRank(String val) {
			rank = val;
			return this;
		}

		public Builder setUpcs(List<String> val) {
			upcs = val;
			return this;
		}

		public Builder setDatabaseId(long val) {
			databaseId = val;
			return this;
		}

		/**
		 * Each call makes a new Coupon from the current builder values, so one builder can produce
		 * several coupons that differ only where setters ran between calls.
		 */
		public Coupon build() {
			return new Coupon(this);
		}
	}
}
