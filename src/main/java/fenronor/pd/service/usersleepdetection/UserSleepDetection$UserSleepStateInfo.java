/*
 * Mutable snapshot of the sleep detector's state, its confidence and the time that state was
 * entered, shared through UserSleepDetection's public stateInfo field.
 */
package fenronor.pd.service.usersleepdetection;

import java.io.Serializable;

public class UserSleepDetection$UserSleepStateInfo implements Serializable {

	public float confidence;

	public long stateTime;

	public UserSleepDetection$UserSleepState userSleepState;

	static {
		byte[] bytes = { 11, 115, -66, -24 };
	}

	/**
	 * Joins state name, confidence and stateTime with a one-byte separator, and throws
	 * NullPointerException while userSleepState is still null.
	 */
	@Override
	public String toString() {
		return userSleepState.name() + new String(new byte[] { 32 }, 0).intern() + confidence + new String(new byte[] { 32 }, 0).intern() + stateTime;
	}
}
