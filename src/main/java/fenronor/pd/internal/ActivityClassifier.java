package fenronor.pd.internal;

import fenronor.pd.service.activityclassification.IActivityClassification$Activity;

import java.util.Arrays;
import java.util.List;

/** The service's own activity classification from the accelerometer: the model and its last answer. */
public final class ActivityClassifier {
    /** The classifier's hidden string table is in no file: empty, and decode answers "" (README, hidden strings). */
    public static final byte[] encodedBytes = new byte[24];

    public boolean enabled = true;
    public final ActivityModel model = new ActivityModel();
    public final List<IActivityClassification$Activity> activities = Arrays.asList(IActivityClassification$Activity.IDLE,
            IActivityClassification$Activity.WALKING, IActivityClassification$Activity.RUNNING,
            IActivityClassification$Activity.BICYCLE, IActivityClassification$Activity.DRIVING);
    public int bestIndex;
    public double[] scores;
    public double confidence;
    public double bestScore;
    public IActivityClassification$Activity currentActivity = IActivityClassification$Activity.IDLE;
    public IActivityClassification$Activity previousActivity = IActivityClassification$Activity.IDLE;

    public static String decode(int first, int second, int third) {
        return "";
    }
}
