package fenronor.pd.service.usersleepdetection;

/**
 * Whether UserSleepDetection takes the user to be awake or sleeping, under the binary name its
 * callers use.
 */
public enum UserSleepDetection$UserSleepState {
    Awake,
    Sleeping
}
