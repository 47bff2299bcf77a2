/*
 * Immutable pair of enter and exit confidence levels; no range check, and no ordering between the
 * two, is enforced.
 */
package fenronor.pd.service.userstate;

import java.io.Serializable;

public class ConfidenceLevelThresholds implements Serializable {

	private float mEnter;

	private float mExit;
	
	public ConfidenceLevelThresholds(float enterConfidence , float exitConfidence) {
		mEnter = enterConfidence;
		mExit = exitConfidence;
	}
	
	public float getEnterConfidence() {
		return mEnter;
	}

	public float getExitConfidence() {
		return mExit;
	}
	
}
