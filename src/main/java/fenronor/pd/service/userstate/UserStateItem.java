/*
 * Pairs a StateModel with a UserStateStatus event and sorts it into the Activity or Location
 * category by the model's subclass. Timestamp and confidence are forwarded from the model, while
 * the typed getters cast it, so callers should check getCategory first. Two items are equal when
 * their models share a type value and their statuses match; time and confidence are ignored. Error
 * and toString text is built by decode from the ENCODED_BYTES table.
 */
package fenronor.pd.service.userstate;

import fenronor.pd.service.api.userstate.UserStateCategory;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

import java.io.Serializable;

public class UserStateItem implements Serializable {

	private StateModel mStateModel;

	private UserStateStatus mEventType;

	public UserStateItem(StateModel mStateModel, UserStateStatus eventType) {
		this.mStateModel = mStateModel;
		this.mEventType = eventType;
	}

	public UserStateCategory getCategory() {
		UserStateCategory category;
		// Any other StateModel subclass throws IllegalStateException.
		if (mStateModel instanceof ActivityStateModel) {
			category = UserStateCategory.Activity;
		} else if (mStateModel instanceof LocationStateModel) {
			category = UserStateCategory.Location;
		} else {
			throw new IllegalStateException(decode((byte) 41, ENCODED_BYTES[1], ENCODED_BYTES[1]).intern());
		}

		return category;
	}

	public UserStateLocationType getUserStateLocation() {
		// Throws ClassCastException when the model is an ActivityStateModel.
		LocationStateModel model = (LocationStateModel) mStateModel;
		return model.getLocation();

	}

	public UserStateActivityType getUserStateActivity() {
		// Throws ClassCastException when the model is a LocationStateModel.
		ActivityStateModel model = (ActivityStateModel) mStateModel;
		return model.getActivity();
	}

	public UserStateStatus getEventStatus() {
		return mEventType;
	}

	public long getTimeStamp() {
		return mStateModel.getTimestamp();
	}

	public float getConfidence() {
		return mStateModel.getConfidence();
	}

	public StateModel getStateModel() {
		return mStateModel;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass())
			return false;

		UserStateItem objToCompare = (UserStateItem) obj;

		// Relies on StateModel equality, which ignores timestamp and confidence.
		return (objToCompare.mStateModel.equals(this.mStateModel) && (objToCompare.mEventType == this.mEventType));

	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String type;
		if (mStateModel instanceof ActivityStateModel) {
			type = getUserStateActivity().name();
		} else if (mStateModel instanceof LocationStateModel) {
			type = getUserStateLocation().name();
		} else {
			throw new IllegalStateException(decode((byte) 41, ENCODED_BYTES[1], ENCODED_BYTES[1]).intern());
		}

		// Alternates decoded fragments with the type name and the status name; keySeed >>> 1 gives
		// the start key of the last fragment.
		sb.append(decode((byte) 47, ENCODED_BYTES[18], ENCODED_BYTES[1]).intern()).append(type)
				.append(decode(ENCODED_BYTES[1], ENCODED_BYTES[18], ENCODED_BYTES[1]).intern())
				.append(mEventType.name())
				.append(decode((byte) (keySeed >>> 1), ENCODED_BYTES[18], ENCODED_BYTES[1]).intern());
		return sb.toString();
	}

	// Builds a string by stepping through ENCODED_BYTES from the given keys.
	private static String decode(byte startKey, int lengthKey, byte offsetKey) {
		// Writes 24 - 23*lengthKey bytes, so a lengthKey of 0 gives 24 and 1 gives 1; the first
		// byte is startKey + 44, and each later byte subtracts the table entry read from
		// offsetKey*4 + 4 onward, then adds 3.
		int length = 24 - lengthKey * 23;
		byte[] data = ENCODED_BYTES;
		byte[] result = new byte[length];
		int value = startKey + 44;
		int index = offsetKey * 4 + 4;
		int pos = 0;
		while (true) {
			result[pos] = (byte) value;
			if (++pos == length) {
				return new String(result, 0);
			}
			byte step = data[index];
			index++;
			value = value - step + 3;
		}
	}

	/**
	 * Static fields are set when the class loads, so decode can use them although they are
	 * declared after it.
	 */
	private static final byte[] ENCODED_BYTES = { 65, 0, 83, 86, -22, 6, 0, 2, -5, 12, 81, -80, 2, 22, -16, 18, 72, -74, 1, 14, 2,
		-4, 79, -81, -2, 12, 14 };
	private static int keySeed = 98;

}
