package tc;

import android.os.Parcel;
import android.os.Parcelable;

/** Firebase Auth's user under its R8 name: its uid and phone number. */
public class r0_2 implements Parcelable {
    public final String uid;
    public final String phoneNumber;

    public r0_2(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(phoneNumber);
    }

    public static final Creator<r0_2> CREATOR = new Creator<r0_2>() {
        @Override
        public r0_2 createFromParcel(Parcel in) {
            return new r0_2(in.readString(), in.readString());
        }

        @Override
        public r0_2[] newArray(int size) {
            return new r0_2[size];
        }
    };
}
