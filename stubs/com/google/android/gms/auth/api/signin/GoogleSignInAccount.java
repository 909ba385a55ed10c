// Stand-in for Google Play services' signed-in account (stubs/): a plain Parcelable record.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String email;
    public final String displayName;
    /** When the sign-in expires, in epoch seconds. */
    public final long r;

    public GoogleSignInAccount(String id, String email, String displayName, long r) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.r = r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(email);
        parcel.writeString(displayName);
        // This stub parcels only these four fields; the real account also carries others, such as
        // its ID token and granted scopes.
        parcel.writeLong(r);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
