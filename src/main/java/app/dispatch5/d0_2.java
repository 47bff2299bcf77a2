package app.dispatch5;

import android.os.Parcel;
import android.os.Parcelable;

/** media3's metadata under its R8 name. */
public class d0_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<d0_2> CREATOR = new Creator<d0_2>() {
        @Override
        public d0_2 createFromParcel(Parcel source) {
            return new d0_2();
        }

        @Override
        public d0_2[] newArray(int size) {
            return new d0_2[size];
        }
    };
}
