/*
 * Sleep activity state whose constructors hand every argument or the Parcel straight to
 * ActivityUserStateData, so the base class keeps status, start time, confidence and position.
 * getType always returns UserStateActivityType.ASLEEP.
 */
package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class AsleepUserStateData extends ActivityUserStateData {
	private static final long serialVersionUID = 1L;

	public AsleepUserStateData(UserStateStatus status, long startTime, float confidence,
			double latitude, double longitude) {
		super(status, startTime, confidence, latitude, longitude);
	}

	public AsleepUserStateData(Parcel in){
		super(in);
	}
	
	@Override
	public UserStateActivityType getType() {
		return UserStateActivityType.ASLEEP;
	}

    /**
     * Android reads this static CREATOR to unparcel instances; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<AsleepUserStateData> CREATOR
    		= new Parcelable.Creator<AsleepUserStateData>() {
        public AsleepUserStateData createFromParcel(Parcel in) {
            return new AsleepUserStateData(in);
        }

        public AsleepUserStateData[] newArray(int size) {
            return new AsleepUserStateData[size];
        }
    };
    
}
