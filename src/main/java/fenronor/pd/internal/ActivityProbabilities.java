package fenronor.pd.internal;

import fenronor.pd.service.activityclassification.IActivityClassification$Activity;

/** The last confidence of each activity, by the activity's ordinal. */
public final class ActivityProbabilities {
    /** One activity's confidence. */
    public static final class Probability {
        private double value;

        public double getValue() {
            return value;
        }
    }

    public final Probability[] values = new Probability[IActivityClassification$Activity.values().length];

    public ActivityProbabilities() {
        for (int i = 0; i < values.length; i++) {
            values[i] = new Probability();
        }
    }

    public void set(IActivityClassification$Activity activity, double value) {
        values[activity.ordinal()].value = value;
    }
}
