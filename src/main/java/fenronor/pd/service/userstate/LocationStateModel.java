/*
 * StateModel keyed by location type: equality and hash use only the location, and the getClass
 * check keeps a location model from ever equalling an activity model.
 */
package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.location.UserStateLocationType;

public class LocationStateModel extends StateModel {

	private UserStateLocationType mLocation;

	public LocationStateModel(long timeStamp, float confidence, UserStateLocationType location) {
		super(timeStamp, confidence);
		mLocation = location;
	}

	public UserStateLocationType getLocation() {
		return mLocation;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass())
			return false;

		LocationStateModel objToCompare = (LocationStateModel) obj;
		return (objToCompare.getLocation() == getLocation());

	}

	@Override
	public int hashCode() {
		// Throws NullPointerException for a null location.
		return mLocation.hashCode();
	}

}
