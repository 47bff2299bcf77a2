/*
 * Answers MobilityInfo queries from the service's live state at call time, with no caching. The
 * four activity probabilities come from the service's ActivityProbabilities array. The point,
 * moving and tracking queries go to the tracker. The debug and logging flags are read from the
 * tracker's preferences under keys rebuilt by SettingsKeys. The vehicle, on-foot, POI and sleep
 * answers come from shared static state.
 */
package fenronor.pd.service;

import fenronor.pd.internal.MobilityInfo;
import fenronor.pd.internal.SettingsKeys;
import fenronor.pd.internal.ResourceHelper;
import fenronor.pd.internal.ActivityProbabilities;
import fenronor.pd.internal.MotionState;
import fenronor.pd.service.activityclassification.IActivityClassification$Activity;
import fenronor.pd.service.util.Point;

import android.location.Location;

public final class MobilityService$16 implements MobilityInfo {
    private MobilityService this$0;

    MobilityService$16(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final float getBicycleProbability() {
        ActivityProbabilities probabilities = this.this$0.activityProbabilities;
        IActivityClassification$Activity activity = IActivityClassification$Activity.BICYCLE;
        // values is indexed by enum ordinal, so its order must match the declaration order of
        // IActivityClassification$Activity. Each getValue() result is cast to float.
        return (float) probabilities.values[activity.ordinal()].getValue();
    }

    @Override
    public final Point getCurrentPoint() {
        // getCurrentPoint and getLastPoint both return the tracker's getPoint(), so the two give
        // the same answer.
        return this.this$0.trackingManager.tracker.getPoint();
    }

    @Override
    public final float getDrivingProbability() {
        ActivityProbabilities probabilities = this.this$0.activityProbabilities;
        IActivityClassification$Activity activity = IActivityClassification$Activity.DRIVING;
        return (float) probabilities.values[activity.ordinal()].getValue();
    }

    @Override
    public final Location getLastLocation() {
        return MobilityService.serviceState.lastLocation;
    }

    @Override
    public final Point getLastPoint() {
        return this.this$0.trackingManager.tracker.getPoint();
    }

    @Override
    public final float getRunningProbability() {
        ActivityProbabilities probabilities = this.this$0.activityProbabilities;
        IActivityClassification$Activity activity = IActivityClassification$Activity.RUNNING;
        return (float) probabilities.values[activity.ordinal()].getValue();
    }

    @Override
    public final float getWalkingProbability() {
        ActivityProbabilities probabilities = this.this$0.activityProbabilities;
        IActivityClassification$Activity activity = IActivityClassification$Activity.WALKING;
        return (float) probabilities.values[activity.ordinal()].getValue();
    }

    @Override
    public final boolean isDebugEnabled() {
        // When the key is absent, the preference lookup returns false, so debug stays off by
        // default.
        return this.this$0.trackingManager.tracker.preferences.getBoolean(SettingsKeys.decode((byte) (SettingsKeys.seed & 0xf7), SettingsKeys.DATA[28], (short) 273), false);
    }

    @Override
    public final boolean isInVehicle() {
        // activityType 1 counts as in-vehicle here and 2 as on-foot in isOnFoot; any other value
        // makes both methods return false.
        return MobilityService.serviceState.activityType == 1;
    }

    @Override
    public final boolean isLoggingEnabled() {
        return this.this$0.trackingManager.tracker.preferences.getBoolean(SettingsKeys.decode((byte) (SettingsKeys.seed & 0xf7), SettingsKeys.DATA[5], (short) 179), false);
    }

    @Override
    public final boolean isMoving() {
        return this.this$0.trackingManager.tracker.isMoving();
    }

    @Override
    public final boolean isOnFoot() {
        return MobilityService.serviceState.activityType == 2;
    }

    @Override
    public final boolean isPoiNearby() {
        MotionState state = MobilityService.motionState;
        if (state.poiCount > 0) {
            // This query has a side effect: a positive poiCount first triggers
            // ResourceHelper.refresh on the POI data, then the method returns true.
            ResourceHelper.refresh(state.poiData);
            return true;
        }

        return false;
    }

    @Override
    public final boolean isSleepDetected() {
        // A zero or negative sleepCount means no sleep is reported.
        return MobilityService.motionState.sleepCount > 0;
    }

    @Override
    public final boolean isTracking() {
        return this.this$0.trackingManager.tracker.isTracking();
    }
}
