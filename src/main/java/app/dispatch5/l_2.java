package app.dispatch5;

import android.os.Parcel;
import android.os.Parcelable;

/** media3's DRM init data under its R8 name. */
public class l_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<l_2> CREATOR = new Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel source) {
            return new l_2();
        }

        @Override
        public l_2[] newArray(int size) {
            return new l_2[size];
        }
    };
}
