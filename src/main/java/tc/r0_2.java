package tc;

import android.os.Parcel;
import android.os.Parcelable;

/** Firebase Auth's user under its R8 name: its uid and phone number. */
public class r0_2 implements Parcelable {
    public final String uid;
    public final String phoneNumber;
    /** Its profile as the provider gave it: {@code a} the uid, {@code c} the display name, {@code f} the e-mail. */
    public final Info b;
    /** Its photo, when the provider gave one. */
    public android.net.Uri photoUrl;

    public static class Info {
        public String a;
        public String c;
        public String f;
    }

    public r0_2(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.b = new Info();
        this.b.a = uid;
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
