package fenronor.pd.service.accelerometerlabeling;

/** The activity a batch of accelerometer samples is labelled with (the classification's names). */
public enum AccelerometerLabellingManager$Label {
    UNKNOWN,
    IDLE,
    WALKING,
    RUNNING,
    BICYCLE,
    DRIVING
}
