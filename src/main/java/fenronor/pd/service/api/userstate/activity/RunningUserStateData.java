/*
 * Running activity state that only fixes its type: status, start time, confidence, latitude and
 * longitude go unchanged to ActivityUserStateData. getType always returns
 * UserStateActivityType.RUNNING for every instance.
 */
package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class RunningUserStateData extends ActivityUserStateData {
	private static final long serialVersionUID = 1L;

	public RunningUserStateData(UserStateStatus status, long startTime, float confidence,
			double latitude, double longitude) {
		super(status,startTime, confidence, latitude, longitude);
	}

	public RunningUserStateData(Parcel in){
		super(in);
	}
	
	@Override
	public UserStateActivityType getType() {
		return UserStateActivityType.RUNNING;
	}

    /**
     * Lets a Parcel be turned back into a RunningUserStateData through the Parcel constructor;
     * newArray returns an array of the requested length filled with nulls.
     */
    public static final Parcelable.Creator<RunningUserStateData> CREATOR
    		= new Parcelable.Creator<RunningUserStateData>() {
        public RunningUserStateData createFromParcel(Parcel in) {
            return new RunningUserStateData(in);
        }

        public RunningUserStateData[] newArray(int size) {
            return new RunningUserStateData[size];
        }
    };
    
}
