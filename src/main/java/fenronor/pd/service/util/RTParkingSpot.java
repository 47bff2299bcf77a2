package fenronor.pd.service.util;

import android.os.Parcel;
import android.os.Parcelable;

/** A parking spot the server knows near a place, as SpotFetchTask reads it from a row. */
public class RTParkingSpot implements Parcelable {
    public final double latitude;
    public final double longitude;
    public final int capacity;
    public final int free;
    public final boolean paid;
    public final boolean covered;
    public final boolean disabled;
    public final boolean reserved;
    public final int type;
    public final int age;

    public RTParkingSpot(double latitude, double longitude, int capacity, int free, boolean paid, boolean covered,
            boolean disabled, boolean reserved, int type, int age) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.capacity = capacity;
        this.free = free;
        this.paid = paid;
        this.covered = covered;
        this.disabled = disabled;
        this.reserved = reserved;
        this.type = type;
        this.age = age;
    }

    protected RTParkingSpot(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0,
                in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(capacity);
        dest.writeInt(free);
        dest.writeInt(paid ? 1 : 0);
        dest.writeInt(covered ? 1 : 0);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeInt(reserved ? 1 : 0);
        dest.writeInt(type);
        dest.writeInt(age);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RTParkingSpot> CREATOR = new Creator<RTParkingSpot>() {
        @Override
        public RTParkingSpot createFromParcel(Parcel in) {
            return new RTParkingSpot(in);
        }

        @Override
        public RTParkingSpot[] newArray(int size) {
            return new RTParkingSpot[size];
        }
    };
}
