package fenronor.pd.service.activityclassification;

/** The activities a classification names, under the binary name its callers use. */
public enum IActivityClassification$Activity {
    IDLE,
    WALKING,
    RUNNING,
    BICYCLE,
    DRIVING
}
