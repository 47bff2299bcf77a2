/*
 * Parcelable creator for UniversityUserStateData: createFromParcel hands the Parcel to the class's
 * Parcel constructor, and newArray returns an array of the requested size whose slots are all
 * null.
 */
package fenronor.pd.service.api.userstate.location;

import android.os.Parcel;
import android.os.Parcelable;

final class UniversityUserStateDataCreator implements
		Parcelable.Creator<UniversityUserStateData> {
	@Override
	public final UniversityUserStateData createFromParcel(final Parcel in) {
		return new UniversityUserStateData(in);
	}

	@Override
	public final UniversityUserStateData[] newArray(final int size) {
		return new UniversityUserStateData[size];
	}
}
