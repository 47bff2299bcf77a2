/*
 * Cycling activity state that adds no fields: both constructors delegate to ActivityUserStateData.
 * getType always reports UserStateActivityType.CYCLING, which is the only thing that sets this
 * class apart from the other activity types.
 */
package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class BicycleUserStateData extends ActivityUserStateData {
	private static final long serialVersionUID = 1L;

	public BicycleUserStateData(UserStateStatus status, long startTime, float confidence,
			double latitude, double longitude) {
		super(status, startTime, confidence, latitude, longitude);
	}

	public BicycleUserStateData(Parcel in){
		super(in);
	}
	
	@Override
	public UserStateActivityType getType() {
		return UserStateActivityType.CYCLING;
	}

    /**
     * Rebuilds a BicycleUserStateData from a Parcel through the Parcel constructor; newArray gives
     * a typed array that starts empty.
     */
    public static final Parcelable.Creator<BicycleUserStateData> CREATOR
    		= new Parcelable.Creator<BicycleUserStateData>() {
        public BicycleUserStateData createFromParcel(Parcel in) {
            return new BicycleUserStateData(in);
        }

        public BicycleUserStateData[] newArray(int size) {
            return new BicycleUserStateData[size];
        }
    };
    
}
