/*
 * Base class for timestamped state keys that carry a confidence. Subclasses must define equality,
 * and CurrentUserState and UserStateItem rely on it.
 */
package fenronor.pd.service.userstate;

import java.io.Serializable;

public abstract class StateModel implements Serializable {

	private long mTimestamp;

	private float mConfidence;

	public StateModel(long timeStamp, float confidence) {
		mTimestamp = timeStamp;
		mConfidence = confidence;
		// Caps confidence at 1.0, so 0.99 stays and 1.2 becomes 1.0; values below zero are kept as
		// given.
		if (confidence > 1.0f) {
			mConfidence = 1.0f;
		} else {
			mConfidence = confidence;
		}
	}

	public float getConfidence() {
		return mConfidence;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	@Override
	public abstract boolean equals(Object o);

	@Override
	public abstract int hashCode();
}
