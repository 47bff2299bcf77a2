package fenronor.pd.internal;

import fenronor.pd.service.activityclassification.IActivityClassification$Activity;

import java.util.EnumMap;

/**
 * Lets an activity through when its confidence reaches the threshold, and keeps the confidence
 * and time each activity was last recorded with.
 */
public final class ActivityFilter {
    /** The least confidence an activity is taken at. */
    public static final double MIN_CONFIDENCE = 0.5;

    public final EnumMap<IActivityClassification$Activity, Double> confidence = new EnumMap<>(IActivityClassification$Activity.class);
    public final EnumMap<IActivityClassification$Activity, Long> recordedAt = new EnumMap<>(IActivityClassification$Activity.class);

    public boolean accepts(IActivityClassification$Activity activity, double confidence) {
        return confidence >= MIN_CONFIDENCE;
    }

    public void record(IActivityClassification$Activity activity, Double confidence) {
        this.confidence.put(activity, confidence);
        recordedAt.put(activity, System.currentTimeMillis());
    }
}
