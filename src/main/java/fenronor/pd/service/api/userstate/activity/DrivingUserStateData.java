/*
 * Driving activity state in which all data lives in ActivityUserStateData, reached through either
 * the value constructor or the Parcel constructor. The single override, getType, always answers
 * UserStateActivityType.DRIVING.
 */
package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingUserStateData extends ActivityUserStateData {
	private static final long serialVersionUID = 1L;

	public DrivingUserStateData(UserStateStatus status, long startTime, float confidence,
			double latitude, double longitude) {
		super(status, startTime, confidence, latitude, longitude);
	}

	public DrivingUserStateData(Parcel in){
		super(in);
	}
	
	@Override
	public UserStateActivityType getType() {
		return UserStateActivityType.DRIVING;
	}

    /**
     * Static creator that the Parcelable mechanism needs: createFromParcel defers to the Parcel
     * constructor, and newArray sizes a typed array with null slots.
     */
    public static final Parcelable.Creator<DrivingUserStateData> CREATOR
    		= new Parcelable.Creator<DrivingUserStateData>() {
        public DrivingUserStateData createFromParcel(Parcel in) {
            return new DrivingUserStateData(in);
        }

        public DrivingUserStateData[] newArray(int size) {
            return new DrivingUserStateData[size];
        }
    };
    
}
