/*
 * Walking activity state that stores nothing itself; both constructors pass their input to
 * ActivityUserStateData, which holds the status, timing, confidence and location. getType always
 * returns UserStateActivityType.WALKING, marking each instance as walking.
 */
package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class WalkingUserStateData extends ActivityUserStateData {
    private static final long serialVersionUID = 1L;

    public WalkingUserStateData(UserStateStatus status, long startTime, float confidence,
            double latitude, double longitude) {
        super(status,startTime, confidence, latitude, longitude);
    }

    public WalkingUserStateData(Parcel in){
        super(in);
    }

    @Override
    public UserStateActivityType getType() {
        return UserStateActivityType.WALKING;
    }

    /**
     * Android calls createFromParcel to restore an instance through the Parcel constructor, and
     * newArray to get a typed array whose slots all start null.
     */
    public static final Parcelable.Creator<WalkingUserStateData> CREATOR
    = new Parcelable.Creator<WalkingUserStateData>() {
        public WalkingUserStateData createFromParcel(Parcel in) {
            return new WalkingUserStateData(in);
        }

        public WalkingUserStateData[] newArray(int size) {
            return new WalkingUserStateData[size];
        }
    };
}
