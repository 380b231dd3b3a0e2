package com.ixvito.android.utils;

import io.reactivex.Observable;

/**
 * Error that ends a model's stream when a reply can't be used. Code 0 marks a failed or empty
 * service reply, code 1 missing data (e.g. no coupon list, or a store not in the database).
 */
public class CustomException extends Exception {

    private CustomException(int errorCode) {
        super("Error code " + errorCode);
    }

    /**
     * An Observable of any type that emits nothing and fails with a CustomException of errorCode.
     */
    public static <T> Observable<T> getErrorObservableForException(int errorCode) {
        return Observable.error(new CustomException(errorCode));
    }
}
