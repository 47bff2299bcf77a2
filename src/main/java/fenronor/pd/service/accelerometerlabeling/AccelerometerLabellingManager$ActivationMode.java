package fenronor.pd.service.accelerometerlabeling;

/** PASSIVE: samples as they come, at most every 30 minutes; ACTIVE: with the labelling sensors turned on. */
public enum AccelerometerLabellingManager$ActivationMode {
    PASSIVE,
    ACTIVE
}
