/*
 * A PoiUserStateData subclass whose getType always reports UNIVERSITY, with every field held, and
 * written to or read from a Parcel, by the superclass. The CREATOR field lets Android rebuild
 * instances from a Parcel through the Parcel constructor, which leaves the read order to the
 * superclass.
 */
package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

public class UniversityUserStateData extends PoiUserStateData {
	private static final long serialVersionUID = 1L;
	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UniversityUserStateData> CREATOR = new UniversityUserStateDataCreator();

	public UniversityUserStateData(final UserStateStatus type,
			final long timeInMillis, final float confidence,
			final double latitude, final double longitude, final String name,
			final String address, final boolean toNotifyListeners) {
		super(type, timeInMillis, confidence, latitude, longitude, name,
				address, toNotifyListeners);
	}

	public UniversityUserStateData(final Parcel in) {
		super(in);
	}

	@Override
	public UserStateLocationType getType() {
		return UserStateLocationType.UNIVERSITY;
	}
}
