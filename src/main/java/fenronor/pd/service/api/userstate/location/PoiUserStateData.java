package fenronor.pd.service.api.userstate.location;

import android.os.Parcel;

import fenronor.pd.service.api.userstate.UserStateStatus;

/**
 * A location user state at a point of interest: the POI's id and name, and whether the user set
 * it (trainable). Written to the parcel after the LocationUserStateData fields.
 */
public abstract class PoiUserStateData extends LocationUserStateData {
    private static final long serialVersionUID = 1L;

    private final String mPoiId;
    private final String mName;
    private final boolean mIsTrainable;

    protected PoiUserStateData(UserStateStatus status, long timestamp, float accuracy, double latitude, double longitude,
            String poiId, String name, boolean isTrainable) {
        super(status, timestamp, accuracy, latitude, longitude);
        mPoiId = poiId;
        mName = name;
        mIsTrainable = isTrainable;
    }

    protected PoiUserStateData(Parcel in) {
        super(in);
        mPoiId = in.readString();
        mName = in.readString();
        mIsTrainable = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mPoiId);
        dest.writeString(mName);
        dest.writeInt(mIsTrainable ? 1 : 0);
    }
}
