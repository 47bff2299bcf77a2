/*
 * Decides by polling whether the user is asleep: each updateSleepState call moves stateInfo
 * between Awake and Sleeping, using the time since the last motion, the hour of day and the
 * listener's movement and charging reports, and reports each change through SleepStateListener.
 * Callers set enabled, lastEventTime and an initial userSleepState, because a null state makes an
 * enabled update throw IllegalStateException.
 */
package fenronor.pd.service.usersleepdetection;

import fenronor.pd.internal.MotionState;
import fenronor.pd.internal.SensorHub;

import java.util.Calendar;

public final class UserSleepDetection {

	private static final byte[] ENCODED_BYTES = { 83, -114, 31, -82, 26, -4, -2, -8, -72, 64, 17, -8, -8, -1, 10, -81,
			82, 0, -20, 18, -16, -44, -27 };

	private SensorHub sensorHub;

	private final MotionState sensorInfo;

	public UserSleepDetection$UserSleepStateInfo stateInfo = new UserSleepDetection$UserSleepStateInfo();

	public boolean enabled;

	/**
	 * Reference time used when the MotionState has recorded no motion, which shows as a
	 * lastMotionTime of zero.
	 */
	public long lastEventTime;

	private SleepStateListener callback;

	public UserSleepDetection(final SensorHub sensorHub,
			final MotionState sensorInfo, final SleepStateListener callback) {
		this.sensorInfo = sensorInfo;
		this.callback = callback;
		this.sensorHub = sensorHub;
	}

	public final void updateSleepState() {
		if (!enabled) {
			return;
		}

		if (stateInfo.userSleepState == UserSleepDetection$UserSleepState.Awake) {
			if (!canEnterSleep()) {
				return;
			}

			// The state is stamped and set to Sleeping before computeConfidence runs, so
			// getTimeSinceLastEvent applies its sleeping rule of min(stateTime, lastEventTime).
			stateInfo.stateTime = System.currentTimeMillis();
			stateInfo.userSleepState = UserSleepDetection$UserSleepState.Sleeping;
			stateInfo.confidence = computeConfidence();
			callback.notifySleep(stateInfo.confidence);
		} else if (stateInfo.userSleepState == UserSleepDetection$UserSleepState.Sleeping) {
			// Wakes on reported movement, or on motion logged after the sleep entry time.
			boolean isAwake = stateInfo.userSleepState == UserSleepDetection$UserSleepState.Awake
					|| callback.isMoving()
					|| (sensorInfo.lastMotionTime != 0 && sensorInfo.lastMotionTime > stateInfo.stateTime);

			if (isAwake) {
				stateInfo.stateTime = System.currentTimeMillis();
				stateInfo.userSleepState = UserSleepDetection$UserSleepState.Awake;
				stateInfo.confidence = 1.0f;
				callback.notifyAwake(stateInfo.confidence);
			} else {
				// While asleep, confidence rises as time passes, and the listener hears only
				// changes above 0.001, for example 0.5 becoming 0.75 at the one-hour mark.
				float confidence = computeConfidence();
				if (Math.abs(stateInfo.confidence - confidence) > 0.001f) {
					stateInfo.confidence = confidence;
					callback.notifySleep(stateInfo.confidence);

				}
			}
		} else {
			throw new IllegalStateException(decode(ENCODED_BYTES[17], ENCODED_BYTES[17], ENCODED_BYTES[17]).intern()
					+ stateInfo.userSleepState);
		}
	}

	/**
	 * Recorded motion wins; otherwise lastEventTime is used, or, while sleeping, the earlier of
	 * lastEventTime and the sleep entry time.
	 */
	private long getTimeSinceLastEvent() {
		long timeOfLastEvent;

		boolean isSleeping = stateInfo.userSleepState == UserSleepDetection$UserSleepState.Sleeping;

		if (sensorInfo.lastMotionTime != 0) {
			timeOfLastEvent = sensorInfo.lastMotionTime;
		} else {
			if (isSleeping) {
				timeOfLastEvent = Math
						.min(stateInfo.stateTime, lastEventTime);
			} else {
				timeOfLastEvent = lastEventTime;
			}
		}

		return System.currentTimeMillis() - timeOfLastEvent;
	}

	private float computeConfidence() {
		long timeSinceLastEvent = getTimeSinceLastEvent();
		float confidence = 0;

		// Steps by idle time: under 1 h gives 0.5, under 2 h gives 0.75, otherwise 0.9, plus 0.09
		// when charging; 90 idle minutes while charging gives 0.84, and the maximum is 0.99.
		if (timeSinceLastEvent < 1 * 60 * 60 * 1000) {
			confidence = 0.5f;
		} else if (timeSinceLastEvent < 2 * 60 * 60 * 1000) {
			confidence = 0.75f;
		} else {
			confidence = 0.9f;
		}

		if (callback.isPhoneCharging()) {
			confidence += 0.09f;
		}

		return confidence;
	}

	private boolean canEnterSleep() {
		if (stateInfo.userSleepState == UserSleepDetection$UserSleepState.Sleeping) {
			return true;
		} else {
			if (callback.isMoving()) {
				return false;
			}
		}

		// Entry needs no movement, an hour of 22, 23 or 0 to 4, and more than 1,800,000 ms (30
		// minutes) since the last event.
		if (stateInfo.userSleepState != UserSleepDetection$UserSleepState.Sleeping) {
			long curUtcTime = System.currentTimeMillis();
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(curUtcTime);
			int curHour = c.get(Calendar.HOUR_OF_DAY);
			// True for hours 5 to 21 in the default time zone, which blocks sleep entry.
			boolean isHour22To4 = curHour < 22 && curHour > 4;
			if (isHour22To4) {
				return false;
			}

			long duration = getTimeSinceLastEvent();
			if (duration <= 3600000 / 2) {
				return false;
			}
		}

		return true;
	}

	// Builds a string from the running sum of ENCODED_BYTES values.
	private static String decode(byte lengthKey, int startKey, short offsetKey) {
		// Writes 20 - 4*lengthKey bytes: the first is 87 - 2*startKey, and each later byte adds
		// the next ENCODED_BYTES entry plus one, reading from after index 3 - 2*offsetKey.
		int length = 20 - lengthKey * 4;
		byte[] data = ENCODED_BYTES;
		byte[] result = new byte[length];
		int last = length - 1;
		int index = 3 - offsetKey * 2;
		int value = 87 - startKey * 2;
		int pos = 0;
		while (true) {
			result[pos] = (byte) value;
			if (pos == last) {
				return new String(result, 0);
			}
			pos++;
			index++;
			value = value + data[index] + 1;
		}
	}

}
