/*
 * Carries the result, fault code and message of a prescription submission, and lets them cross
 * Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor handle
 * the three strings in one fixed order.
 */
package com.ixvito.android.feature.prescription_refill.service.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitPrescription implements Parcelable {
    public String result;
    public String faultCode;
    public String message;

    public SubmitPrescription() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would silently swap values between fields.
     */
    protected SubmitPrescription(Parcel in) {
        result = in.readString();
        faultCode = in.readString();
        message = in.readString();
    }

    public static final Creator<SubmitPrescription> CREATOR = new Creator<SubmitPrescription>() {
        @Override
        public SubmitPrescription createFromParcel(Parcel in) {
            return new SubmitPrescription(in);
        }

        @Override
        public SubmitPrescription[] newArray(int size) {
            return new SubmitPrescription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(faultCode);
        dest.writeString(message);
    }
}
