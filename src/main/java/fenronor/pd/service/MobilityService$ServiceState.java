package fenronor.pd.service;

import fenronor.pd.service.usersleepdetection.UserSleepDetection$UserSleepStateInfo;

import android.location.Location;

/** What the service has made of its inputs (MobilityService.serviceState). */
final class MobilityService$ServiceState {
    /** 1 in a vehicle, 2 on foot, 0 unknown. */
    int activityType;
    boolean broadcastFlag;
    boolean sleepTimeoutEnabled;
    UserSleepDetection$UserSleepStateInfo sleepStateInfo;
    int primaryLocationUpdates;
    int secondaryLocationUpdates;
    double latitude = -1000.0;
    double longitude = -1000.0;
    Location lastLocation;
    /** Where and when the car was last parked: driving, then walking. */
    Location parkedLocation;
    long parkedTime;
    int parkingCount;
}
