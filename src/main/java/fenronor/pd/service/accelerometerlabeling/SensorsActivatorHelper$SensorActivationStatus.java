package fenronor.pd.service.accelerometerlabeling;

/** Whether a labelling sensor delivers data. */
public enum SensorsActivatorHelper$SensorActivationStatus {
    NotActivated,
    Activated,
    Unavailable
}
