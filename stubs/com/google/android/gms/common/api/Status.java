// Stand-in for Google Play services' call status (stubs/): a code, 0 for success, and a message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status k = new Status(0, null);
    public static final Status m = new Status(8, null);

    public final int q;
    public final String message;

    public Status(int code, String message) {
        q = code;
        this.message = message;
    }

    public boolean w0() {
        return q <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the code and message are parcelled here; the real Status also carries a resolution
        // PendingIntent.
        parcel.writeInt(q);
        parcel.writeString(message);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
