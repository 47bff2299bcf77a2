package fenronor.pd.service.accelerometerlabeling;

/** What asking for the labelling sensors gave. */
public enum SensorsActivatorHelper$ActivationResult {
    Success,
    AlreadyActivated,
    Cooldown
}
