/*
 * Carries the prescription check reply, meaning its status fields plus the drug and store details,
 * as public strings, and passes it between screens in a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, because the strings are read back by
 * position, not by name.
 */
package com.ixvito.android.feature.prescription_refill.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the prescription check: the drug and the pharmacy store that fills it. Parcelable so
 * the refill screens can hand it on in their arguments.
 */
public class ValidatePrescription implements Parcelable {
    public String result;
    public String faultCode;
    public String message;
    public String drugName;
    public String storeName;
    public String storeAddress;
    public String storeCity;
    public String storeState;
    /**
     * May be null; PrescriptionSubmittedPresenterImpl then leaves the zip off the address line.
     */
    public String storeZip;
    public String storePhone;

    public ValidatePrescription() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected ValidatePrescription(Parcel in) {
        // A new field must be read here at the same place writeToParcel writes it, or every later
        // field shifts by one.
        result = in.readString();
        faultCode = in.readString();
        message = in.readString();
        drugName = in.readString();
        storeName = in.readString();
        storeAddress = in.readString();
        storeCity = in.readString();
        storeState = in.readString();
        storeZip = in.readString();
        storePhone = in.readString();
    }

    /**
     * The platform rebuilds the object through this public static CREATOR field.
     */
    public static final Creator<ValidatePrescription> CREATOR = new Creator<ValidatePrescription>() {
        @Override
        public ValidatePrescription createFromParcel(Parcel in) {
            return new ValidatePrescription(in);
        }

        @Override
        public ValidatePrescription[] newArray(int size) {
            return new ValidatePrescription[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null field is read back as null.
        dest.writeString(result);
        dest.writeString(faultCode);
        dest.writeString(message);
        dest.writeString(drugName);
        dest.writeString(storeName);
        dest.writeString(storeAddress);
        dest.writeString(storeCity);
        dest.writeString(storeState);
        dest.writeString(storeZip);
        dest.writeString(storePhone);
    }
}
