package com.ixvito.android.feature.coupons.webservice.getcoupons.response;

/**
 * One category of the refine screen with the number of stored coupons in it.
 */
public class CouponCategoryItem {
    public String category;
    public int count;
    public boolean isSelected;

    public CouponCategoryItem(Builder builder) {
        category = builder.category;
        count = builder.count;
        isSelected = builder.isSelected;
    }

    /**
     * Unset fields keep their defaults: a null category, a count of 0 and not selected.
     */
    public static final class Builder {
        private String category;
        private int count;
        private boolean isSelected;

        public Builder() {
        }

        public Builder category(String val) {
            category = val;
            return this;
        }

        public Builder count(int val) {
            count = val;
            return this;
        }

        public Builder isSelected(boolean val) {
            isSelected = val;
            return this;
        }

        public CouponCategoryItem build() {
            return new CouponCategoryItem(this);
        }
    }
}
