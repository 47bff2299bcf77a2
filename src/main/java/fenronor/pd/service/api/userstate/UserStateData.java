package fenronor.pd.service.api.userstate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A reported user state: its status, when it was reached, how sure (or how near) it is and where.
 * Subclasses read their parcel through the Parcel constructor, in the order writeToParcel writes.
 */
public abstract class UserStateData implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private final UserStateStatus mStatus;
    private final long mTimestamp;
    private final float mAccuracy;
    private final double mLatitude;
    private final double mLongitude;

    protected UserStateData(UserStateStatus status, long timestamp, float accuracy, double latitude, double longitude) {
        mStatus = status;
        mTimestamp = timestamp;
        mAccuracy = accuracy;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    protected UserStateData(Parcel in) {
        mStatus = (UserStateStatus) in.readSerializable();
        mTimestamp = in.readLong();
        mAccuracy = in.readFloat();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mStatus);
        dest.writeLong(mTimestamp);
        dest.writeFloat(mAccuracy);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }
}
