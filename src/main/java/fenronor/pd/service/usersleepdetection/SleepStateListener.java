/*
 * Callback that UserSleepDetection notifies of sleep and wake changes and polls for charging and
 * movement.
 */
package fenronor.pd.service.usersleepdetection;

public interface SleepStateListener {
	void notifyAwake(float confidence);

	void notifySleep(float confidence);

	boolean isPhoneCharging();

	boolean isMoving();
}
